package com.garlador.productcenter.ui.login.activity

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import com.drake.spannable.span.HighlightSpan
import com.helper.ext.ActivityStack
import com.helper.ext.AppUtils
import com.helper.ext.dpToPx
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupPosition
import com.garlador.productcenter.R
import com.garlador.productcenter.app.base.BaseActivity
import com.garlador.productcenter.databinding.ActivityVerificationBinding
import com.garlador.productcenter.ui.login.entity.UserInfoBean
import com.garlador.productcenter.ui.login.viewmodel.LoginViewModel
import com.garlador.productcenter.ui.main.MainActivity
import com.garlador.productcenter.ui.nav.activity.WebViewActivity
import com.garlador.productcenter.ui.widget.CustomToolBar
import com.garlador.productcenter.ui.widget.view.PopupProtocolView
import ext.KvStore
import ext.ToolbarHelper
import kotlin.text.MatchResult
import com.drake.spannable.replaceSpan

/**
 * Code-based login: sends a verification code for the entered user name, and logs in only once the
 * protocol checkbox is ticked.
 */
class VerificationActivity : BaseActivity<LoginViewModel, ActivityVerificationBinding>() {
    override fun initView(savedInstanceState: Bundle?) {
        ToolbarHelper.setupToolbar(
            mToolbar,
            title = AppUtils.getString(R.string.login_password),
            secondaryIcon = R.drawable.ic_arrows_right,
            onSecondaryClick = EmptyToolbarListener,
            onBackClick = {
                finish()
            }
        )
        r2.a_2.h(this).a(mBind.etNoCode).a(mBind.etNoPhone).e(mBind.btNoLogin).b()
        mBind.viewModel = mViewModel
        mBind.click = ClickHandler()
        mBind.tvLoginProtocol.run {
            text = AppUtils.getString(R.string.login_protocol)
            movementMethod = com.drake.spannable.movement.ClickableMovementMethod.getInstance()
            text.replaceSpan(
                AppUtils.getString(R.string.login_policy_one),
                replacement = PolicySpanFactory
            ).replaceSpan(
                AppUtils.getString(R.string.login_agreement_one),
                replacement = AgreementSpanFactory
            )
        }
    }

    override fun onRequestSuccess() {
        super.onRequestSuccess()
        // The countdown starts only when code data arrives, so a send that yields no data does not
        // start the timer.
        mViewModel.codeData.observe(this) {
            mBind.cvGetCode.start()
        }
        // Success replaces the whole task with the main screen, so login screens are not left
        // behind it.
        mViewModel.loginData.observe(this, LoginSuccessHandler)
    }

    inner class ClickHandler {
        fun onLoginClick() {
            // An unticked box sends no login request; instead a prompt anchored to the checkbox
            // explains that agreement is required.
            if (mBind.cbLoginProtocol.isChecked) {
                mViewModel.noPasslogin()
            } else {
                XPopup.Builder(this@VerificationActivity)
                    .atView(mBind.cbLoginProtocol)
                    .popupPosition(PopupPosition.Bottom)
                    .hasShadowBg(false)
                    .offsetX(-13)
                    .offsetY(dpToPx(-10f))
                    .isDestroyOnDismiss(true)
                    .asCustom(
                        PopupProtocolView(
                            this@VerificationActivity,
                            AppUtils.getString(R.string.popup_protocol)
                        )
                    )
                    .show()
            }
        }

        fun onProtocolToggle() {
            mBind.cbLoginProtocol.run {
                isChecked = !isChecked
            }
        }

        fun onGetCodeClick() {
            // An empty user name sends no request and only shows a toast.
            if (mViewModel.userName.get().isEmpty()) {
                AppUtils.showToast(AppUtils.getString(R.string.phone_mail_isnull))
            } else {
                mViewModel.sendCode()
            }
        }
    }

    /**
     * A new span is built per match; both factories use the same colour and differ only in the
     * page they open.
     */
    object PolicySpanFactory : (MatchResult) -> Any {
        override fun invoke(match: MatchResult): Any {
            return HighlightSpan(AppUtils.getColor(R.color.blue_005), onClick = PrivacyPolicyClickListener)
        }
    }

    object AgreementSpanFactory : (MatchResult) -> Any {
        override fun invoke(match: MatchResult): Any {
            return HighlightSpan(AppUtils.getColor(R.color.blue_005), onClick = AgreementClickListener)
        }
    }

    object LoginSuccessHandler : (UserInfoBean) -> Unit {
        override fun invoke(data: UserInfoBean) {
            saveUserInfo(data)
        }

        private fun saveUserInfo(data: UserInfoBean) {
            // A null or blank name falls back to a fixed default, so "username" is never stored
            // blank.
            if (data.name.isNullOrBlank()) {
                KvStore.instance().encode("username", "Acme")
            } else {
                KvStore.instance().encode("username", data.name)
            }
            // All fields are written before the main screen is started, so it can read them on
            // launch.
            KvStore.instance().encode("token", data.utoken)
            KvStore.instance().encode("id", data.id)
            KvStore.instance().encode("userid", data.userid)
            KvStore.instance().encode("qianming", data.qianming)
            KvStore.instance().encode("phone", data.phone)
            KvStore.instance().encode("email", data.email)
            KvStore.instance().encode("avatar", data.photo)

            // The main screen is started before the stack is cleared, so the app is not left with
            // no activity.
            AppUtils.startActivity(MainActivity::class.java)
            ActivityStack.finishAll()
        }
    }

    object PrivacyPolicyClickListener : (View) -> Unit {
        override fun invoke(it: View) {
            openPrivacyPolicy(it)
        }

        private fun openPrivacyPolicy(view: View) {
            AppUtils.startActivityWithBundle(
                WebViewActivity::class.java,
                bundleOf(
                    "title" to AppUtils.getString(R.string.login_policy),
                    "url" to "/my/yinsi?type=phone"
                )
            )
        }
    }

    object AgreementClickListener : (View) -> Unit {
        override fun invoke(it: View) {
            openUserAgreement(it)
        }

        private fun openUserAgreement(view: View) {
            AppUtils.startActivityWithBundle(
                WebViewActivity::class.java,
                bundleOf(
                    "title" to AppUtils.getString(R.string.login_agreement),
                    "url" to "/my/xieyi?type=phone"
                )
            )
        }
    }

    // The toolbar's secondary button does nothing on this screen.
    object EmptyToolbarListener : (CustomToolBar) -> Unit {
        override fun invoke(toolBar: CustomToolBar) {
        }
    }
}
