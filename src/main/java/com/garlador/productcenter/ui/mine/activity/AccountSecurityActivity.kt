/*
 * Shows the account security screen and sends each row to the screen that edits it. Row values are
 * read from KvStore in onResume rather than initView, so they are refreshed every time the screen
 * comes back into view. Phone and email actions all open ChangePhoneActivity, which is told what
 * to do by a string "type" extra chosen from whether a value is already stored.
 */
package com.garlador.productcenter.ui.mine.activity

import android.os.Bundle
import com.garlador.productcenter.app.ext.KvStore
import com.garlador.productcenter.app.ext.initBack
import com.helper.base.BaseViewModel
import com.helper.ext.getStringExt
import com.helper.ext.launchActivity
import com.helper.ext.launchActivityWithExtras
import com.garlador.productcenter.R
import com.garlador.productcenter.app.base.BaseActivity
import com.garlador.productcenter.databinding.ActivityAccountSecurityBinding
import com.garlador.productcenter.ui.login.activity.InformationActivity

class AccountSecurityActivity : BaseActivity<BaseViewModel, ActivityAccountSecurityBinding>() {
    override fun initView(savedInstanceState: Bundle?) {
        mToolbar.initBack(
            getStringExt(R.string.mine_account_security),
            backImg = R.drawable.ic_back,
            onBack = {
                finish()
            },
            onRight = {}
        )
        // The handler is an inner class so its methods can call the activity's launch helpers.
        mBind.click = AccountSecurityClickHandler()
    }

    override fun onResume() {
        super.onResume()
        // An empty username leaves the row's text unchanged, while phone and email fall back to
        // the unbound label below.
        if(!KvStore.instance().decodeString("username").isNullOrEmpty()){
            mBind.sbAccountUsername.setRightText(KvStore.instance().decodeString("username"))
        }
        if(!KvStore.instance().decodeString("phone").isNullOrEmpty()){
            mBind.sbAccountPhone.setRightText(KvStore.instance().decodeString("phone"))
        }else{
            mBind.sbAccountPhone.setRightText(getString(R.string.mine_account_unbound))
        }
        if(!KvStore.instance().decodeString("email").isNullOrEmpty()){
            mBind.sbAccountEmail.setRightText(KvStore.instance().decodeString("email"))
        }else{
            mBind.sbAccountEmail.setRightText(getString(R.string.mine_account_unbound))
        }
    }


    inner class AccountSecurityClickHandler {
        fun unbindPhone() {
            val bundle = Bundle()
            // "4" is the code for unbinding; the other codes sent to ChangePhoneActivity are
            // chosen in changePhone and changeEmail.
            bundle.putString("type", "4")
            launchActivityWithExtras(ChangePhoneActivity::class.java,bundle)
        }

        fun openInformation() {
            val bundle = Bundle()
            // Unlike the string type codes used for ChangePhoneActivity, this one is put as an
            // Int, so a String lookup of this key on the receiving side would not find it.
            bundle.putInt("type", 1)
            launchActivityWithExtras(InformationActivity::class.java, bundle)
        }

        fun changePhone() {
            val bundle = Bundle()
            // Chooses "0" only when no phone is stored (the row then shows the unbound label), otherwise "1".
            if (KvStore.instance().decodeString("phone").isNullOrEmpty()) {
                bundle.putString("type", "0")
                launchActivityWithExtras(ChangePhoneActivity::class.java,bundle)
            }else{
                bundle.putString("type", "1")
                launchActivityWithExtras(ChangePhoneActivity::class.java,bundle)
            }
        }

        fun changePassword() {
            // Unlike the phone and email entries, no type extra is sent here.
            launchActivity(ChangePasswordActivity::class.java)
        }

        fun changeEmail() {
            val bundle = Bundle()
            // Same rule as for phone: "2" when no email is stored, otherwise "3".
            if (KvStore.instance().decodeString("email").isNullOrEmpty()) {
                bundle.putString("type", "2")
                launchActivityWithExtras(ChangePhoneActivity::class.java, bundle)
            } else {
                bundle.putString("type", "3")
                launchActivityWithExtras(ChangePhoneActivity::class.java, bundle)
            }
        }
    }
}
