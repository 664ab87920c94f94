/*
 * Lets the user set a new password: the layout is bound to ChangeViewModel, and the submit handler
 * checks that the confirmation field matches the view model's new password before it asks the view
 * model to send the change. Errors are shown as a toast, and a result in changeData closes the
 * screen with a success message.
 */
package com.garlador.productcenter.ui.mine.activity

import android.os.Bundle
import com.garlador.productcenter.app.ext.initBack
import com.helper.ext.getStringExt
import com.helper.ext.showToast
import com.helper.ext.isEqual
import com.helper.ext.textString
import com.garlador.productcenter.R
import com.garlador.productcenter.app.base.BaseActivity
import com.garlador.productcenter.databinding.ActivityChangePasswordBinding
import com.garlador.productcenter.ui.mine.viewmodel.ChangeViewModel
import com.garlador.productcenter.app.network.LoadStatus

class ChangePasswordActivity : BaseActivity<ChangeViewModel, ActivityChangePasswordBinding>() {
    override fun initView(savedInstanceState: Bundle?) {
        mToolbar.initBack(
            getStringExt(R.string.mine_account_changepass),
            backImg = R.drawable.ic_back,
            onBack = {
                finish()
            },
            onRight = {}
        )
        mBind.model = mViewModel
        mBind.click = ChangePasswordClickHandler()
    }

    override fun onRequestError(loadStatus: LoadStatus) {
        // A failed request only shows its error message, and the screen stays open so the user can
        // try again.
        showToast(loadStatus.errorMessage)
    }

    override fun onRequestSuccess() {
        super.onRequestSuccess()
        mViewModel.changeData.observe(this) {
            showToast(getStringExt(R.string.mine_success))
            finish()
        }
    }

    inner class ChangePasswordClickHandler {

        fun submitNewPassword() {
            if (isEqual(
                    mViewModel.newpassword.get(), mBind.etChangePasswordTwo.textString()
                )
            ) {
                // Only a matching pair reaches the network; a mismatch shows a toast and sends
                // nothing.
                mViewModel.changePassword()
            } else {
                showToast(getStringExt(R.string.register_password_not))
            }
        }
    }
}
