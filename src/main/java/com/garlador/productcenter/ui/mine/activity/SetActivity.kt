package com.garlador.productcenter.ui.mine.activity

import android.os.Bundle
import com.helper.ext.AppUtils
import com.helper.ext.ViewExtKt
import com.helper.ext.AppExt
import com.garlador.productcenter.R
import com.garlador.productcenter.app.base.BaseActivity
import com.garlador.productcenter.databinding.ActivitySetBinding
import com.garlador.productcenter.ui.mine.viewmodel.SetViewModel
import com.garlador.productcenter.ui.widget.view.UpdateDialog
import appext.KvStore
import appext.ToolbarHelper
import com.lxj.xpopup.XPopup

class SetActivity : BaseActivity<SetViewModel, ActivitySetBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        ToolbarHelper.initBack(
            mToolbar,
            AppUtils.getString(R.string.mine_set),
            null,
            R.drawable.ic_back,
            null,
            {
                finish()
            },
            {})
        mBind.setClick(SettingsActions())
        //对登录状态的判断，登录显示 退出按钮，未登录不显示
        if (KvStore.mmkv().decodeString("token").isNullOrEmpty()) {
            // A null token and an empty token are both treated as logged out.
            ViewExtKt.gone(mBind.btLogout)
        } else {
            ViewExtKt.visible(mBind.btLogout)
        }
    }
    override fun onRequestSuccess() {
        super.onRequestSuccess()
        mViewModel.updataData.observe(this) {
            //接口数据中的versioncode >当前版本
            if (it.versioncode > AppExt.getAppVersionCode(this)) {
                // Only force == 1 is passed to UpdateDialog as true; any other value passes false.
                XPopup.Builder(this)
                    .isDestroyOnDismiss(true)
                    .dismissOnBackPressed(false)
                    .dismissOnTouchOutside(false)
                    .asCustom(UpdateDialog(this, it.versionname, it.desc, it.url, it.force == 1))
                    .show()
            } else {
                // An equal or older server version only shows a toast.
                AppUtils.showToast(AppUtils.getString(R.string.about_version))
            }
        }
    }

    inner class SettingsActions {
        fun openLanguageSettings() {
            AppUtils.toStartActivity(LanguageChangeActivity::class.java)
        }

        /**
         * This clears the same seven keys as a language change, then closes only this screen;
         * unlike a language change, nothing restarts.
         */
        fun logout() {
            KvStore.mmkv().removeValueForKey("username")
            KvStore.mmkv().removeValueForKey("token")
            KvStore.mmkv().removeValueForKey("qianming")
            KvStore.mmkv().removeValueForKey("phone")
            KvStore.mmkv().removeValueForKey("email")
            KvStore.mmkv().removeValueForKey("avatar")
            KvStore.mmkv().removeValueForKey("id")
            finish()
        }

        fun checkUpdate() {
            // This only starts the request; its result is handled by the updataData observer set
            // up in onRequestSuccess.
            mViewModel.getUpdata()
        }
    }
}
