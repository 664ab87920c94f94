/*
 * Opens DataPdfActivity when a document row is tapped, passing the row's catalogue fields as
 * string extras in a Bundle.
 */
package com.garlador.productcenter.ui.nav.fragment

import android.os.Bundle
import com.drake.brv.BindingAdapter
import com.helper.ext.AppUtils
import com.garlador.productcenter.ui.nav.activity.DataPdfActivity
import com.garlador.productcenter.ui.nav.entity.DataManageBeanItem

/**
 * The click view id argument is ignored. downUrl takes catalogue_img while productImg takes image,
 * and downType "-1" and downModel "1" are the same for every document row.
 */
internal val DocumentItemClick: BindingAdapter.BindingViewHolder.(Int) -> Unit = {
    val item = getModel<DataManageBeanItem>()
    val bd = Bundle()
    bd.putString("modelId",item.catalogue_id)
    bd.putString("title",item.catalogue_title)
    bd.putString("productImg",item.image)
    bd.putString("downDesc",item.catalogue_desc)
    bd.putString("downName","")
    bd.putString("downType","-1")
    bd.putString("downUrl",item.catalogue_img)
    bd.putString("downVersion","")
    bd.putString("downModel","1")
    AppUtils.startActivity(DataPdfActivity::class.java,bd)
}
