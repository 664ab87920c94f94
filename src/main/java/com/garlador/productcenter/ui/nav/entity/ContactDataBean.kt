/*
 * Names a mutable list of ContactDataBeanItem entries as its own type.
 */
package com.garlador.productcenter.ui.nav.entity

class ContactDataBean : ArrayList<ContactDataBeanItem>()
