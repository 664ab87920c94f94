package com.garlador.productcenter.ui.main.fragment

import android.os.Bundle
import com.bumptech.glide.Glide
import com.helper.base.BaseViewModel
import com.helper.ext.AppUtils
import com.garlador.productcenter.R
import com.garlador.productcenter.app.base.BaseFragment
import com.garlador.productcenter.databinding.FragmentUserBinding
import com.garlador.productcenter.ui.login.activity.InformationActivity
import com.garlador.productcenter.ui.login.activity.LoginActivity
import com.garlador.productcenter.ui.mine.activity.AboutUsActivity
import com.garlador.productcenter.ui.mine.activity.AccountSecurityActivity
import com.garlador.productcenter.ui.mine.activity.DocumentActivity
import com.garlador.productcenter.ui.mine.activity.FavoriteActivity
import com.garlador.productcenter.ui.mine.activity.SetActivity
import com.garlador.productcenter.ui.mine.activity.ShareGarladorActivity
import com.bumptech.glide.load.MultiTransformation
import p2.ApiConfig
import q2.KvStore
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop

class UserFragment : BaseFragment<BaseViewModel, FragmentUserBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        // The layout's click handlers call the methods of this handler, so renaming one of them
        // breaks that binding.
        mBind.click=ClickHandler()
    }

    /**
     * Values are read on every resume rather than once in initView, so profile changes saved while
     * another screen was open show on return.
     */
    override fun onResume() {
        super.onResume()
        // A null or empty stored username shows the login prompt instead.
        if (KvStore.mmkv().decodeString("username").isNullOrEmpty()) {
            mBind.tvUserUsername.text = getString(R.string.login_now)
        } else {
            mBind.tvUserUsername.text = KvStore.mmkv().decodeString("username")
        }
        if (KvStore.mmkv().decodeString("qianming").isNullOrEmpty()) {
            mBind.tvUserQianming.text = getString(R.string.login_qianming_now)
        } else {
            mBind.tvUserQianming.text = KvStore.mmkv().decodeString("qianming")
        }
        // With no stored avatar the bundled drawable is used. Otherwise the stored value is
        // treated as a file name, so "a.png" loads base URL + "uploads/userphoto/a.png".
        if (KvStore.mmkv().decodeString("avatar").isNullOrEmpty()) {
            mBind.ivUserPhoto.setImageDrawable(
                AppUtils.getDrawableRes(R.drawable.ic_avatar))
        } else {
            // Load the avatar with two combined transformations and a placeholder
            Glide.with(this)
                .load(ApiConfig.getBaseUrl() + "uploads/userphoto/" + KvStore.mmkv().decodeString("avatar"))
                .transform(MultiTransformation(CenterCrop(), CircleCrop()))
                .placeholder(R.drawable.image_placeholder)
                .into(mBind.ivUserPhoto)
        }
    }

     inner class ClickHandler(){
         fun  openAboutUs() {
             AppUtils.startActivity(AboutUsActivity::class.java)
         }

          fun openFavorites(){
             // Without a token this only shows a toast and does not navigate. Account security
             // behaves the same way.
             if (KvStore.mmkv().decodeString("token").isNullOrEmpty()){
                 AppUtils.showToast(AppUtils.getStringRes(R.string.mine_please_login))
             }else{
                 AppUtils.startActivity(FavoriteActivity::class.java)
             }
         }

          fun openDocument(){
             AppUtils.startActivity(DocumentActivity::class.java)
         }

          fun openAccountSecurity() {
             if (KvStore.mmkv().decodeString("token").isNullOrEmpty()){
                 AppUtils.showToast(AppUtils.getStringRes(R.string.mine_please_login))
             }else{
                 AppUtils.startActivity(AccountSecurityActivity::class.java)
             }
         }

          fun openSettings() {
             AppUtils.startActivity(SetActivity::class.java)
         }

          fun openShare(){
             val bundle = Bundle()
             // The url is a relative path, passed along with the title to the share screen.
             bundle.putString("url", "/my/fenxiang?type=phone")
             bundle.putString("title", AppUtils.getStringRes(R.string.mine_user_share))
             AppUtils.startActivityWithBundle(ShareGarladorActivity::class.java, bundle)
         }

          fun openInformation(){
             // Unlike favorites and account security, a missing token opens the login screen
             // directly instead of showing a toast.
             if (KvStore.mmkv().decodeString("token").isNullOrEmpty()){
                 AppUtils.startActivity(LoginActivity::class.java)
             }else{
                 val bundle = Bundle()
                 bundle.putInt("type", 1)
                 AppUtils.startActivityWithBundle(InformationActivity::class.java, bundle)
             }
         }
    }

}
