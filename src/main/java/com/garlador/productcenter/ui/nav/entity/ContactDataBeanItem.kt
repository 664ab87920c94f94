package com.garlador.productcenter.ui.nav.entity

import java.io.Serializable

/**
 * A contact group and its sub-groups; a tapped group goes to the next screen as a Serializable.
 */
data class ContactDataBeanItem(
    var class_id: Int,
    var class_name: String,
    var children: ArrayList<ContactDataBeanItem>
) : Serializable
