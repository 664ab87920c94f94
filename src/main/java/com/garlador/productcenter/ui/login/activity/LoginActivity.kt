package com.garlador.productcenter.ui.login.activity

import android.os.Bundle

import com.drake.spannable.addSpan
import com.drake.spannable.movement.ClickableMovementMethod
import com.drake.spannable.replaceSpan
import com.drake.spannable.span.ColorSpan
import com.drake.spannable.span.HighlightSpan
import com.helper.ext.AppUtils
import com.helper.ext.DensityUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupPosition
import com.garlador.productcenter.R
import com.garlador.productcenter.app.base.BaseActivity
import com.garlador.productcenter.databinding.ActivityLoginBinding
import com.garlador.productcenter.ui.login.viewmodel.LoginViewModel
import com.garlador.productcenter.ui.main.MainActivity
import com.garlador.productcenter.ui.nav.activity.WebViewActivity
import com.garlador.productcenter.ui.widget.view.PopupProtocolView
import helper.KvStore
import helper.initRightTitleImage
import input.InputTextHelper
import request.LoadStatus

/**
 * 登录
 */
class LoginActivity : BaseActivity<LoginViewModel, ActivityLoginBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        mToolbar.initRightTitleImage(
            rightTitle = AppUtils.getString(R.string.login_password_free),
            rightImage = R.drawable.ic_arrows_right,
            onBack = {},
            onRightClick = { AppUtils.startActivity(VerificationActivity::class.java) }
        )
        with(mBind) {
            InputTextHelper.with(this@LoginActivity)
                .addView(retLoginPassword)
                .addView(retLoginUsername)
                .setMainView(btLogin)
                .build()
            viewModel = mViewModel
            click = LoginClickHandler()

            tvLoginRegister.text = AppUtils.getString(R.string.login_noacc).addSpan(
                AppUtils.getString(R.string.login_register),
                ColorSpan(AppUtils.getColor(R.color.blue_005))
            )

            val textView = tvLoginProtocol
            textView.text = AppUtils.getString(R.string.login_protocol)
            // Without this movement method, taps on the highlighted spans would not trigger their
            // onClick.
            textView.movementMethod = ClickableMovementMethod.getInstance()
            // 协议文字中的隐私政策与用户协议高亮并可点击
            textView.text.replaceSpan(AppUtils.getString(R.string.login_policy_one)) {
                HighlightSpan(AppUtils.getColor(R.color.blue_005),
                    onClick = {
                        val bundle = Bundle()
                        bundle.putString("title", AppUtils.getString(R.string.login_policy))
                        bundle.putString("url", "/my/yinsi?type=phone")
                        AppUtils.startActivityWithBundle(WebViewActivity::class.java, bundle)
                    }
                )
            }.replaceSpan(AppUtils.getString(R.string.login_agreement_one)) {
                HighlightSpan(AppUtils.getColor(R.color.blue_005),
                    onClick = {
                        val bundle = Bundle()
                        bundle.putString("title", AppUtils.getString(R.string.login_agreement))
                        bundle.putString("url", "/my/xieyi?type=phone")
                        AppUtils.startActivityWithBundle(WebViewActivity::class.java, bundle)
                    }
                )
            }
        }
    }

    /**
     * 登录失败
     */
    override fun onRequestError(loadStatus: LoadStatus) {
        // Only failures of the "login" request are handled here. Errors from other requests get no
        // response from this method.
        if (loadStatus.requestCode == "login") {
            // Error code 101 offers to set a password through RegisterActivity with key 1. Every
            // other error code only shows its message as a toast.
            if (loadStatus.errorCode == 101) {
                XPopup.Builder(this).isDestroyOnDismiss(true)
                    .asConfirm("", AppUtils.getString(R.string.login_not_password),
                        AppUtils.getString(R.string.cancel_easy_photos), AppUtils.getString(R.string.login_set_password),
                        {
                            val bundle = Bundle()
                            // Key 1 opens RegisterActivity in a different mode from the key 0 used
                            // by the register link.
                            bundle.putInt("key", 1)
                            AppUtils.startActivityWithBundle(RegisterActivity::class.java, bundle)
                        }, { }, false, R.layout.layout_password_dialog).show()
            } else {
                AppUtils.showToast(loadStatus.errorMessage)
            }
        }
    }

    /**
     * 登录成功
     */
    override fun onRequestSuccess() {
        super.onRequestSuccess()
        // The stored fields are written before either navigation below, so the next screen can
        // read them from KvStore.
        mViewModel.loginData.observe(this) {
            // A null or blank name is replaced with a fixed default, so the stored username is
            // never blank.
            if (it.name.isNullOrBlank()) {
                KvStore.mmkv().encode("username", "Northwind")
            } else {
                KvStore.mmkv().encode("username", it.name)
            }
            KvStore.mmkv().encode("token", it.utoken)
            KvStore.mmkv().encode("id", it.id)
            KvStore.mmkv().encode("userid", it.userid)
            KvStore.mmkv().encode("qianming", it.qianming)
            KvStore.mmkv().encode("phone", it.phone)
            KvStore.mmkv().encode("email", it.email)
            KvStore.mmkv().encode("avatar", it.photo)

            // When the downDoct flag is set, login only closes this screen and returns to the
            // previous one instead of opening MainActivity. The flag is reset first, so later
            // logins go to MainActivity again.
            if (KvStore.mmkv().getBoolean("downDoct", false)) {
                KvStore.mmkv().encode("downDoct", false)
                finish()
            } else {
                AppUtils.startActivity(MainActivity::class.java)
                finish()
            }
        }
    }

    inner class LoginClickHandler {

        /**
         * 切换协议的选中与不选中
         */
        fun toggleProtocolCheck() {
            mBind.cbLoginProtocol.isChecked = !mBind.cbLoginProtocol.isChecked
        }

        /**
         * 跳转注册界面
         */
        fun onRegisterClick() {
            // Both input fields are emptied before leaving, so the old credentials are not kept in
            // the view model.
            mViewModel.userName.set("")
            mViewModel.password.set("")
            val bundle = Bundle()
            bundle.putInt("key", 0)
            AppUtils.startActivityWithBundle(RegisterActivity::class.java, bundle)
        }

        /**
         * 点击登陆按钮
         */
        fun onLoginClick() {
            // The login request is sent only while the protocol checkbox is checked. Otherwise a
            // prompt is shown anchored below the checkbox.
            if (mBind.cbLoginProtocol.isChecked) {
                mViewModel.login()
            } else {
                XPopup.Builder(this@LoginActivity)
                    .atView(mBind.cbLoginProtocol)
                    .popupPosition(PopupPosition.Bottom)
                    .hasShadowBg(false)
                    .offsetX(-13)
                    .offsetY(DensityUtils.dpToPx(-10.0f))
                    .isDestroyOnDismiss(true)
                    .asCustom(PopupProtocolView(this@LoginActivity, AppUtils.getString(R.string.popup_protocol)))
                    .show()
            }
        }

        /**
         * 跳转重置密码界面
         */
        fun forgetPassword() {
            // The entered credentials are emptied here as well, before opening the reset screen.
            mViewModel.userName.set("")
            mViewModel.password.set("")
            AppUtils.startActivity(ForgetActivity::class.java)
        }
    }
}
