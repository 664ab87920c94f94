/*
 * Names a mutable list of DataManageBeanItem entries as its own type.
 */
package com.garlador.productcenter.ui.nav.entity

class DataManageBean : ArrayList<DataManageBeanItem>()
