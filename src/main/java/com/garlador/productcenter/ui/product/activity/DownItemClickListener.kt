package com.garlador.productcenter.ui.product.activity

import android.Manifest

import com.drake.brv.BindingAdapter
import com.helper.ext.AppUtils
import com.garlador.productcenter.ui.main.entity.ProductDownItem

import com.hjq.permissions.XXPermissions

import storage.KvStore

class DownItemClickListener(private val activity: ProductDetailsActivity) :
    (BindingAdapter.BindingViewHolder, Int) -> Unit {
    override fun invoke(holder: BindingAdapter.BindingViewHolder, position: Int) {
        val item = holder.getModel<ProductDownItem>()
        // 这些类型需要先登录
        if (AppUtils.isSame(item.down_type, "10") || AppUtils.isSame(item.down_type, "11") || AppUtils.isSame(item.down_type, "4")) {
            val token = KvStore.mmkv().decodeString("token")
            // A null or empty token counts as logged out, so login opens and no permission request
            // is made.
            if (token.isNullOrEmpty()) {
                activity.toLogin()
                return
            }
        }
        // Storage permission is requested on every click; the download starts only from the
        // callback.
        XXPermissions.with(holder.context)
            .permission(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
            .request(DownPermissionCallback(item, activity, holder))
    }
}
