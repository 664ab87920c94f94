/*
 * Names a mutable list of BsUserDataBean items as its own type.
 */
package com.garlador.productcenter.ui.nav.entity

class BsUserData : ArrayList<BsUserDataBean>()
