/*
 * Drives a password-reset screen whose fields are bound to the shared LoginViewModel through data
 * binding. ForgetButtonHandler checks the input before asking the view model to send a code or
 * submit the reset. Observers on the view model's results are attached in onRequestSuccess: a code
 * result starts the countdown view, and a login result goes to LoginSuccessHandler, which stores
 * the user data and opens MainActivity. Failed requests only show a toast.
 */
package com.garlador.productcenter.ui.login.activity

import android.os.Bundle
import com.helper.ext.ActivityStack
import com.helper.ext.AppUtils
import com.garlador.productcenter.R
import com.garlador.productcenter.app.base.BaseActivity
import com.garlador.productcenter.databinding.ActivityForgetBinding
import com.garlador.productcenter.ui.login.entity.UserInfoBean
import com.garlador.productcenter.ui.login.viewmodel.LoginViewModel
import com.garlador.productcenter.ui.main.MainActivity
import com.garlador.productcenter.app.ext.KvStore
import com.garlador.productcenter.app.ext.initBack
import com.garlador.productcenter.app.util.InputTextHelper
import com.garlador.productcenter.app.network.LoadStatus

class ForgetActivity : BaseActivity<LoginViewModel, ActivityForgetBinding>() {

    override fun initView(savedInstanceState: Bundle?) {

        // The back arrow closes this screen, and the right-side action does nothing.
        mToolbar.initBack(
            onBack = { finish() },
            onRight = {},
            backImg = R.drawable.ic_back,
        )

        // The submit button is only enabled once all input fields are filled
        InputTextHelper.with(this).addView(mBind.retForgetUsername).addView(mBind.retForgetCode).addView(mBind.retForgetPassword).addView(mBind.retForgetNewpassword).setMainView(mBind.btForget).build()

        // The layout's binding expressions read their fields from the view model and their clicks
        // from the handler, so both must be set here.
        mBind.viewModel = mViewModel
        mBind.click = ForgetButtonHandler()
    }

    override fun onRequestError(loadStatus: LoadStatus) {
        // Only the error message is shown. Nothing is retried and no input is cleared.
        AppUtils.showToast(loadStatus.errorMessage)
    }

    /**
     * 监听数据封装
     */
    override fun onRequestSuccess() {
        super.onRequestSuccess()
        mViewModel.loginData.observe(this@ForgetActivity) {
            LoginSuccessHandler.onUserInfoReceived(it)
        }
        mViewModel.codeData.observe(this@ForgetActivity) {
            mBind.cvGetCode.start()
        }
    }

    /**
     * 点击事件
     */
    inner class ForgetButtonHandler {

        fun onSubmitClick() {
            // The reset is sent only when both password fields match. Otherwise a toast is shown
            // and no request is made.
            if (AppUtils.isSame(mViewModel.password.get(), mViewModel.newPassword.get())) {
                mViewModel.forget()
            } else {
                AppUtils.showToast(AppUtils.getString(R.string.register_password_not))
            }

        }

        fun onSendCodeClick() {
            // A blank user name stops the code request and shows a toast instead.
            if (mViewModel.userName.get().isNotEmpty()) {
                mViewModel.sendCode()
            } else {
                AppUtils.showToast(AppUtils.getString(R.string.phone_mail_isnull))
            }
        }
    }

    /**
     * 登录成功保存必要的数据并跳转主页面
     */
    object LoginSuccessHandler {
        fun onUserInfoReceived(item: UserInfoBean) {
            // Each value is stored under a fixed key string, so any code that reads these values
            // must use the same keys.
            KvStore.get().encode("token", item.utoken)
            KvStore.get().encode("username", item.name)
            KvStore.get().encode("id", item.id)
            KvStore.get().encode("userid", item.userid)
            KvStore.get().encode("qianming", item.qianming)
            KvStore.get().encode("phone", item.phone)
            KvStore.get().encode("email", item.email)
            KvStore.get().encode("avatar", item.photo)
            ActivityStack.finishAll()
            AppUtils.startActivity(MainActivity::class.java)
        }

    }
}
