/*
 * Fills one contact row from its BsUserDataBean, setting the name, phone and email as text and
 * loading an image from the wx path. It is run by the list adapter for each row it binds.
 */
package com.garlador.productcenter.ui.nav.activity

import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.drake.brv.BindingAdapter
import com.helper.ext.gone
import com.helper.ext.visible
import com.garlador.productcenter.R
import com.garlador.productcenter.ui.nav.entity.BsUserDataBean
import com.garlador.productcenter.app.network.ApiConfig

/**
 * As a function object it can be passed straight to onBind, and since it holds no state one
 * instance serves every row.
 */
object ContactItemBinder : (BindingAdapter.BindingViewHolder) -> Unit {
    override fun invoke(holder: BindingAdapter.BindingViewHolder) {
       var item = holder.getModel<BsUserDataBean>()
        val ivWx= holder.findView<ImageView>(R.id.iv_contact_item_wx)
        val tvWxItem= holder.findView<TextView>(R.id.tv_contact_item_wx)
        val tvTitle= holder.findView<TextView>(R.id.tv_contact_item_name)
        val tvPhone= holder.findView<TextView>(R.id.tv_contact_item_phone)
        val tvEmail= holder.findView<TextView>(R.id.tv_contact_item_email)
        tvTitle.text = item.name
        // A blank value clears the view's text.
        if(item.phone.isNotBlank()){
            //两个电话号码
            if(item.phone.contains("/")){
                // Several values share one string separated by "/", so "123/456" shows as two
                // lines, "123" and "456". Email below follows the same rule.
                tvPhone.text = item.phone.replace("/","\n")
            }else{
                tvPhone.text = item.phone
            }
        }else{
            tvPhone.text = ""
        }
        if(item.email.isNotBlank()){
            //两个邮箱
            if(item.email.contains("/")){
                tvEmail.text = item.email.replace("/","\n")
            }else{
                tvEmail.text = item.email
            }
        }else{
            tvEmail.text = ""
        }
        if(item.wx.isNotBlank()){
            visible(ivWx)
            visible(tvWxItem)
            // wx holds a path that is appended to ApiConfig.getBaseUrl(), and the placeholder
            // shows while Glide loads the image.
            Glide.with(holder.itemView).load(ApiConfig.getBaseUrl()+item.wx).placeholder(R.drawable.image_placeholder).into(ivWx)
        }else{
            // A blank wx hides both the image and its label. Each branch sets visibility
            // explicitly because recycled rows keep the previous row's state.
            gone(ivWx)
            gone(tvWxItem)
        }
    }


}
