package com.garlador.productcenter.ui.login.activity

import android.os.Bundle
import com.helper.ext.AppUtils
import com.helper.ext.DimenExtKt
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupPosition
import com.garlador.productcenter.R
import com.garlador.productcenter.app.base.BaseActivity
import com.garlador.productcenter.databinding.ActivityRegisterBinding
import com.garlador.productcenter.ui.login.viewmodel.LoginViewModel
import com.garlador.productcenter.ui.main.MainActivity
import com.garlador.productcenter.ui.widget.view.PopupProtocolView
import input.InputTextHelper
import com.drake.spannable.replaceSpan
import state.LoadStatus
import util.KvStore
import util.setToolbarConfig

class RegisterActivity : BaseActivity<LoginViewModel, ActivityRegisterBinding>() {

    /**
     * 0-->注册账号页面
     * 1-->修改密码页面
     */
    var type = 0

    override fun initView(savedInstanceState: Bundle?) {
        mToolbar.setToolbarConfig(
            leftIconID = R.drawable.ic_back,
            leftAction = { finish() },
            rightAction = EmptyToolBarAction::onToolbarClick
        )
        InputTextHelper.with(this).addView(mBind.etRegPhone).addView(mBind.cvGetCode)
            .addView(mBind.etRegPassword).addView(mBind.etRegNewPassword)
            .setMainView(mBind.btReg).build()
        mBind.viewModel = mViewModel
        mBind.click = ClickHandler()

        // Throws if the activity starts without extras. "key" 1 selects change-password mode; any
        // other value behaves as registration.
        type = intent.extras!!.getInt("key")
        if (type == 1) {
            //修改密码
            mBind.tvRegisterTitle.text = AppUtils.getString(R.string.register_set_password)
        }

        mBind.tvRegisterProtocol.movementMethod = com.drake.spannable.movement.ClickableMovementMethod.getInstance()
        mBind.tvRegisterProtocol.text.replaceSpan(
            AppUtils.getString(R.string.login_policy_one),
            replacement = PrivacyPolicySpanFactory::invoke
        ).replaceSpan(
            AppUtils.getString(R.string.login_agreement_one),
            replacement = AgreementSpanFactory::invoke
        )
    }

    /**
     * The server's error message is shown for every failed request, whatever its request code.
     */
    override fun onRequestError(error: LoadStatus) {
        AppUtils.showToast(error.errorMessage)
        when (error.requestCode) {
            "sendCode" -> {

            }
            "reg" -> {

            }
        }
    }

    override fun onRequestSuccess() {
        super.onRequestSuccess()
        // The code countdown starts only once the send-code request succeeds, not when the button
        // is tapped.
        mViewModel.codeData.observe(this) {
            mBind.cvGetCode.start()
        }
        mViewModel.loginData.observe(this) {
            //登录注册成功 保存用户信息
            if (it.name.isNullOrBlank()) {
                KvStore.getKv().encode("username", "Acme")
            } else {
                KvStore.getKv().encode("username", it.name)
            }
            KvStore.getKv().encode("token", it.utoken)
            KvStore.getKv().encode("id", it.id)
            KvStore.getKv().encode("userid", it.userid)
            KvStore.getKv().encode("qianming", it.qianming)
            KvStore.getKv().encode("phone", it.phone)
            KvStore.getKv().encode("email", it.email)
            KvStore.getKv().encode("avatar", it.photo)

            // Change-password mode goes to the main screen. Registration opens InformationActivity
            // with type 0.
            if (type == 1) {
                AppUtils.startActivity(MainActivity::class.java)
            } else {
                AppUtils.startActivityWithBundle(InformationActivity::class.java, Bundle().apply {
                    putInt("type", 0)
                })
            }
            // Closes this screen so Back does not return to the form after success.
            finish()
        }
    }

    inner class ClickHandler {
        fun onSendCodeClick() {
            // An empty phone or email only shows a toast, and no code request is sent.
            if (mViewModel.userName.get().isEmpty()) {
                AppUtils.showToast(AppUtils.getString(R.string.phone_mail_isnull))
            } else {
                mViewModel.sendCode()
            }
        }

        fun onProtocolToggle() {
            // Flips the agreement checkbox that onRegisterClick checks before sending anything.
            mBind.cbRegisterProtocol.isChecked = !mBind.cbRegisterProtocol.isChecked
        }

        fun onRegisterClick() {
            // The checks run in order: agreement accepted, then both passwords equal, then the
            // request for the current mode.
            if (mBind.cbRegisterProtocol.isChecked) {
                if (AppUtils.isSameText(
                        mViewModel.password.get(),
                        mViewModel.newPassword.get()
                    )
                ) {
                    if (type == 1) {
                        mViewModel.forget()
                    } else {
                        mViewModel.register()
                    }
                } else {
                    AppUtils.showToast(AppUtils.getString(R.string.register_password_not))
                }
            } else {
                // With the agreement unchecked, no request is sent. A protocol popup is shown
                // anchored to the checkbox instead.
                XPopup.Builder(this@RegisterActivity)
                    .atView(mBind.cbRegisterProtocol)
                    .popupPosition(PopupPosition.Bottom)
                    .hasShadowBg(false)
                    .offsetX(-13)
                    .offsetY(DimenExtKt.dpToPx(-10f))
                    .isDestroyOnDismiss(true)
                    .asCustom(
                        PopupProtocolView(
                            this@RegisterActivity,
                            AppUtils.getString(R.string.popup_protocol)
                        )
                    )
                    .show()
            }
        }
    }
}
