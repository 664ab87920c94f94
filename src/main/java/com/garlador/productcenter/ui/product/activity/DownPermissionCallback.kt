package com.garlador.productcenter.ui.product.activity

import android.os.Bundle

import com.drake.brv.BindingAdapter
import com.helper.ext.AppUtils
import com.helper.ext.getTextString
import com.garlador.productcenter.R
import com.garlador.productcenter.app.util.PermissionNameFormatter
import com.garlador.productcenter.ui.main.entity.ProductDownItem
import com.garlador.productcenter.ui.nav.activity.DataPdfActivity

import config.ApiConfig

import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions

class DownPermissionCallback(
    private val item: ProductDownItem,
    private val activity: ProductDetailsActivity,
    private val holder: BindingAdapter.BindingViewHolder
) : OnPermissionCallback {
    override fun onDenied(
        permissions: List<String>,
        doNotAskAgain: Boolean
    ) {
        // When the user chose not to be asked again, only settings can grant it, so settings opens
        // after the permission names are shown.
        if (doNotAskAgain) {
            AppUtils.showToast(PermissionNameFormatter.format(permissions))
            XXPermissions.startPermissionActivity(holder.context, permissions)
        } else {
            AppUtils.showToast(AppUtils.getString(R.string.permission_dis))
        }
    }

    override fun onGranted(permissions: List<String>, allGranted: Boolean) {
        if (allGranted) {
            // Types 2 and 4 download directly from the base URL plus down_value; every other type
            // opens DataPdfActivity with the item passed in the bundle.
            if (item.down_type == "2" || item.down_type == "4") {
                val url = ApiConfig.instance.baseUrl() + item.down_value
                activity.downSpecial(url)
            } else {
                val bundle = Bundle()
                bundle.putString("modelId", activity.productId)
                bundle.putString("title", activity.mBind.tvProductDetailsTitle.getTextString())
                bundle.putString("productImg", activity.productImage)
                bundle.putString("downDesc", "")
                bundle.putString("downName", item.downname)
                bundle.putString("downType", item.down_type)
                bundle.putString("downUrl", item.down_value)
                bundle.putString("downVersion", item.version)
                bundle.putString("downModel", "0")
                AppUtils.skipToActivity(DataPdfActivity::class.java, bundle)
            }
        } else {
            // A partial grant also lands here and sends the user to settings.
            AppUtils.showToast(AppUtils.getString(R.string.permission_dis))
            XXPermissions.startPermissionActivity(holder.context, permissions)
        }
    }
}
