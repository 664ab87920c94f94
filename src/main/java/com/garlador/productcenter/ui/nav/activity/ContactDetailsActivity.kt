package com.garlador.productcenter.ui.nav.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.gyf.immersionbar.ImmersionBar
import com.helper.base.BaseHelper
import com.helper.ext.AppUtils
import com.hjq.bar.TitleBar
import com.garlador.productcenter.R
import com.garlador.productcenter.app.base.BaseActivity
import com.garlador.productcenter.app.util.PermissionNameFormatter
import com.garlador.productcenter.databinding.ActivityContactDetailsBinding
import com.garlador.productcenter.ui.nav.entity.BsUserDataBean
import com.garlador.productcenter.ui.nav.viewmodel.NavViewModel
import e1.LoadStatus
import com.hjq.bar.OnTitleBarListener
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import r0.TextConcat
import com.lxj.xpopup.XPopup

//联系我们详情
class ContactDetailsActivity : BaseActivity<NavViewModel, ActivityContactDetailsBinding>() {

    var title: String = ""
    var classId: String = ""

    fun telPhone(phone_number: String?) {
        // ACTION_DIAL only opens the dialer with the number filled in. A null number becomes
        // "tel:null".
        val phoneIntent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone_number"))
        startActivity(phoneIntent)
    }

    /**
     * 初始化沉浸式
     */
    override fun initView(savedInstanceState: Bundle?) {
        // Pads the layout's own title bar below the status bar, since the base toolbar is turned
        // off in showToolBar.
        ImmersionBar.with(this, false)
            .titleBar(mBind.tbContactDetails)
            .init()
        val bundle: Bundle? = intent.extras
        // A missing extra turns into the text "null" here, not an empty string. The same goes for
        // classId.
        title = bundle?.getString("title").toString()
        classId = bundle?.getString("classId").toString()
        mBind.tbContactDetails.setTitle(title)
        mBind.recyContactItem.linear().setup {
            addType<BsUserDataBean>(R.layout.item_contactus_item)
            onBind(ContactItemBinder)
            onClick(R.id.bt_contact_item_call) {
                var item = getModel<BsUserDataBean>()
                val activity = this@ContactDetailsActivity
                // The dialer is opened only after CALL_PHONE is granted. Otherwise a confirm
                // dialog asks first, then the permission is requested.
                if (XXPermissions.isGranted(activity, android.Manifest.permission.CALL_PHONE)) {
                    telPhone(item.phone)
                } else {
                    XPopup.Builder(activity).isDestroyOnDismiss(true).asConfirm("请开启拨打电话权限","开启拨打电话权限，联系我们") {
                        // Inside this click block, this is the row's BindingViewHolder. Its
                        // context is later used to open settings.
                        requestCallPermission(activity,item,this)
                    }.show()
                }
            }

        }

        mViewModel.getBsUserList(classId)
    }

    // 通话权限申请
    private fun requestCallPermission(
        activity: ContactDetailsActivity,
        item:BsUserDataBean,
        holder: BindingAdapter.BindingViewHolder
    ) {
        XXPermissions.with(activity).permission(android.Manifest.permission.CALL_PHONE).request(object : OnPermissionCallback {
            override fun onDenied(permissions: List<String?>, doNotAskAgain: Boolean) {
                // Both branches open the app settings. Only the toast text differs.
                if (doNotAskAgain) {
                    AppUtils.showToast(
                        PermissionNameFormatter.format(
                            permissions
                        )
                    )
                    XXPermissions.startPermissionActivity(holder.context, permissions)
                } else {
                    AppUtils.showToast(
                        AppUtils.getString(R.string.permission_dis)
                    )
                    XXPermissions.startPermissionActivity(holder.context, permissions)
                }
            }

            override fun onGranted(permissions: List<String?>, allGranted: Boolean) {
                // If allGranted is false, only some permissions were granted. The denied state is
                // shown and settings are opened instead of dialing.
                if (allGranted) {
                    activity.telPhone(item.phone)
                } else {
                    AppUtils.showToast(
                        TextConcat.concat(
                            AppUtils.getString(R.string.permission_dis),
                            permissions.toString()
                        )
                    )
                    XXPermissions.startPermissionActivity(holder.context, permissions)
                }
            }
        })
    }

    /**
     * 初始化点击事件
     */
    override fun onBindViewClick() {
        super.onBindViewClick()
        mBind.tbContactDetails.setOnTitleBarListener(object :OnTitleBarListener{
            override fun onLeftClick(titleBar: TitleBar) {
                finish()
            }
        })
    }

    //页面重试
    override fun onLoadRetry() {
        // Retry uses the classId read from the intent in initView.
        mViewModel.getBsUserList(classId)
    }





    //页面请求错误
    override fun onRequestError(loadStatus: LoadStatus) {
        super.onRequestError(loadStatus)
        BaseHelper.ErrorPageHelper.show(this)
    }


    //页面请求成功
    override fun onRequestSuccess() {
        super.onRequestSuccess()
        // Each emission replaces the whole list and switches to the success UI.
        mViewModel.bsUserListData.observe(this){
            showSuccessUi()
            mBind.recyContactItem.models = it

        }
    }

    override fun showToolBar(): Boolean {
        return false
    }


}
