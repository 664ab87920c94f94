/*
 * Hosts the main screen's paged tabs and, on start, requests the update info and, when a token is
 * stored, the user's info. initView hides the older title bar and tabs in the layout, shows the
 * tab layout and links it to the ViewPager2, whose pages come from MainAdapter. onRequestSuccess
 * observes both replies: the update reply may open the update dialog, and the user reply is copied
 * into the key-value store under fixed keys.
 */
package com.garlador.productcenter.ui.main

import android.os.Bundle
import android.view.View
import com.angcyo.tablayout.delegate2.ViewPager2Delegate
import com.garlador.productcenter.R
import com.garlador.productcenter.app.base.BaseActivity
import com.garlador.productcenter.app.ext.KvStore
import com.garlador.productcenter.databinding.ActivityMainBinding
import com.garlador.productcenter.ui.main.viewmodel.MainViewModel
import com.garlador.productcenter.ui.widget.view.UpdateDialog
import com.helper.ext.AppExt
import com.lxj.xpopup.XPopup

/**
 * 主页面：首页、方案、产品、我的四个标签页；启动时检查更新，已登录时刷新用户信息
 */
class MainActivity : BaseActivity<MainViewModel, ActivityMainBinding>() {

    override fun showToolBar() = false

    override fun initView(savedInstanceState: Bundle?) {
        // activity_main also holds the older version's title bar and tabs, which this screen doesn't use, and its own tabs, gone until shown here
        (mBind.root.findViewById<View>(R.id.main_leftArea).parent as View).visibility = View.GONE
        mBind.root.findViewById<View>(R.id.rg_tab).visibility = View.GONE
        mBind.tbMain.visibility = View.VISIBLE
        mBind.vpMain.adapter = MainAdapter(this)
        ViewPager2Delegate.install(mBind.vpMain, mBind.tbMain)
        mViewModel.getUpdata()
        val token = KvStore.mmkv().decodeString("token")
        // A null or empty token skips the user-info request, so a logged-out start sends only the
        // update request.
        if (!token.isNullOrEmpty()) mViewModel.getUserInfoByToken(token)
    }

    override fun onRequestSuccess() {
        super.onRequestSuccess()
        //接口数据中的versioncode >当前版本
        mViewModel.UpdataData.observe(this) {
            if (it.versioncode > AppExt.getAppVersionCode(this)) {
                // The dialog closes neither on back nor on an outside touch. A force of 1 passes
                // true and any other value passes false; for example, versioncode 12 against
                // installed version 11 with force 0 shows an optional update.
                XPopup.Builder(this)
                    .isDestroyOnDismiss(true)
                    .dismissOnBackPressed(false)
                    .dismissOnTouchOutside(false)
                    .asCustom(UpdateDialog(this, it.versionname, it.desc, it.url, it.force == 1))
                    .show()
            }
        }
        mViewModel.UserInfoData.observe(this) {
            // as the login screens, a blank name is never stored: the one they stored stays
            if (!it.name.isNullOrBlank()) KvStore.mmkv().encode("username", it.name)
            KvStore.mmkv().encode("qianming", it.qianming)
            KvStore.mmkv().encode("phone", it.phone)
            KvStore.mmkv().encode("email", it.email)
            KvStore.mmkv().encode("avatar", it.photo)
        }
    }
}
