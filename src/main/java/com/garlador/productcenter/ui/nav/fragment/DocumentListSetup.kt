/*
 * Configures a BindingAdapter for the document list by tying layout_document_two to
 * DataManageBeanItem, binding rows with DocumentItemBinder, and handling taps.
 */
package com.garlador.productcenter.ui.nav.fragment

import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.garlador.productcenter.R
import com.garlador.productcenter.ui.nav.entity.DataManageBeanItem

/**
 * 设置RecyclerView
 */
internal fun BindingAdapter.setupDocumentList(rv: RecyclerView) {
    addType<DataManageBeanItem>(R.layout.layout_document_two)
    onBind(DocumentItemBinder)
    // Only taps on ll_document_two run DocumentItemClick.
    onClick(R.id.ll_document_two, block = DocumentItemClick)
}
