/*
 * Runs one screen in five modes, chosen by the "type" extra: bind or change a phone, bind or
 * change an email, or close the account. initView reads the mode and relabels the title, hint and
 * button; in the two change modes it also fills the view model's field with the saved phone or
 * email. ClickHandler sends submit to update or logOut and sends code requests to sendCode. The
 * observers set up in onRequestSuccess then react. A code result starts the countdown view. A
 * change result shows a message and closes the screen, or in mode 4 clears the saved user data and
 * returns to login.
 */
package com.garlador.productcenter.ui.mine.activity

import android.os.Bundle
import com.helper.ext.ActivityStack
import com.helper.ext.AppUtils
import com.garlador.productcenter.R
import com.garlador.productcenter.app.base.BaseActivity
import com.garlador.productcenter.databinding.ActivityChangePhoneBinding
import com.garlador.productcenter.ui.login.activity.LoginActivity
import com.garlador.productcenter.ui.mine.viewmodel.ChangeViewModel
import com.garlador.productcenter.app.util.InputTextHelper
import com.garlador.productcenter.app.network.LoadStatus
import com.garlador.productcenter.app.ext.KvStore
import com.garlador.productcenter.app.ext.initBack

/** 提交更改 */
class ChangePhoneActivity : BaseActivity<ChangeViewModel, ActivityChangePhoneBinding>() {
    /**
     * Mode code from "0" to "4", as listed on initView; until an extra arrives it stays "0", so
     * the screen acts as phone binding.
     */
    var type: String = "0"

    /**
     * @param savedInstanceState Bundle?
     * type: 0: 绑定手机号 1：修改手机号 2：绑定邮箱 3：修改邮箱 4：注销账号
     */
    override fun initView(savedInstanceState: Bundle?) {
        mToolbar.initBack(backImg = R.drawable.ic_back, onBack = { finish() }, onRight = {})
        InputTextHelper.with(this).addView(mBind.etChangePhone).setMainView(mBind.btChangeSuccess).build()
        mBind.click = ClickHandler()
        mBind.viewmodel = mViewModel

        intent.extras?.let {
            // A missing key makes getString return null, and the string template turns it into
            // "null". That matches no branch, so the layout's default texts stay and submit does
            // nothing.
            type = "${it.getString("type")}"
        }

        when (type) {
            "0" -> {
                mBind.tvChangeTitle.text = AppUtils.getString(R.string.mine_bind_phone)
                mBind.btChangeSuccess.text = AppUtils.getString(R.string.mine_bind_now)
            }
            "1" -> {
                // userName is the view model's observable field, so the layout shows the current
                // phone as the starting value to replace.
                mViewModel.userName.set(KvStore.get().decodeString("phone"))
                mBind.tvChangeTitle.text = AppUtils.getString(R.string.mine_change_phone_new)
                mBind.etChangePhone.hint = AppUtils.getString(R.string.mine_change_input_new)
                mBind.btChangeSuccess.text = AppUtils.getString(R.string.mine_define)
            }
            "2" -> {
                mBind.tvChangeTitle.text = AppUtils.getString(R.string.mine_bind_email)
                mBind.etChangePhone.hint = AppUtils.getString(R.string.mine_bind_input_email)
                mBind.btChangeSuccess.text = AppUtils.getString(R.string.mine_bind_now)
            }
            "3" -> {
                mViewModel.userName.set(KvStore.get().decodeString("email"))
                mBind.tvChangeTitle.text = AppUtils.getString(R.string.mine_change_email)
                mBind.etChangePhone.hint = AppUtils.getString(R.string.mine_bind_new_email)
                mBind.btChangeSuccess.text = AppUtils.getString(R.string.mine_define)
            }
            "4" -> {
                mBind.tvChangeTitle.text = AppUtils.getString(R.string.mine_account_logout)
                mBind.etChangePhone.hint = AppUtils.getString(R.string.mine_input_acc)
                mBind.btChangeSuccess.text = AppUtils.getString(R.string.mine_logout)
            }
        }

    }

    override fun onRequestError(loadStatus: LoadStatus) {
        // Every failed request shows its message, whatever its requestCode.
        AppUtils.showError(loadStatus.errorMessage)
        when (loadStatus.requestCode) {
            "updateEmail" -> {

            }
            "sendCode" -> {

            }
        }
    }

    override fun onRequestSuccess() {
        super.onRequestSuccess()
        // Each codeData emission restarts the countdown on the get-code control; the emitted value
        // itself is ignored.
        mViewModel.codeData.observe(this) {
            mBind.cvGetCode.start()
        }
        mViewModel.changeData.observe(this) {
            // Branches use the mode fixed in initView, not anything in the emitted value.
            when (type) {
                "0" -> {
                    AppUtils.showSuccess(AppUtils.getString(R.string.mine_bind_success))
                    finish()
                }
                "1" -> {
                    AppUtils.showSuccess(AppUtils.getString(R.string.mine_success))
                    finish()
                }
                "2" -> {
                    AppUtils.showSuccess(AppUtils.getString(R.string.mine_bind_success))
                    finish()
                }
                "3" -> {
                    AppUtils.showSuccess(AppUtils.getString(R.string.mine_success))
                    finish()
                }
                "4" -> {
                    // Account closure removes every saved user key listed here. It then finishes
                    // the activity stack and opens LoginActivity, so no screen from the closed
                    // session stays behind.
                    KvStore.get().removeValueForKey("username")
                    KvStore.get().removeValueForKey("token")
                    KvStore.get().removeValueForKey("qianming")
                    KvStore.get().removeValueForKey("phone")
                    KvStore.get().removeValueForKey("email")
                    KvStore.get().removeValueForKey("avatar")
                    KvStore.get().removeValueForKey("id")
                    ActivityStack.finishAll()
                    AppUtils.startActivity(LoginActivity::class.java)
                }
            }
        }
    }

    inner class ClickHandler {
        /**
         * Modes 0 to 3 all call update, and the view model decides what to change. Only mode 4
         * calls logOut, and any other mode does nothing.
         */
        fun submit() {
            when (type) {
                "0" -> {
                    mViewModel.update()
                }
                "1" -> {
                    mViewModel.update()
                }
                "2" -> {
                    mViewModel.update()
                }
                "3" -> {
                    mViewModel.update()
                }
                "4" -> {
                    mViewModel.logOut()
                }
            }
        }

        fun requestCode() {
            mViewModel.sendCode()
        }

    }

}
