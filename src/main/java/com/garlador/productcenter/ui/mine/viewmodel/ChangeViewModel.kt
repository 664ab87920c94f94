/*
 * Holds the form fields for the account screens and sends one request per action through
 * rxHttpRequest, each with a loading dialog and a requestCode tag. The fields must be filled,
 * usually through binding, before an action is called, since each request reads them at send time.
 * sendCode publishes to codeData, while changePassword, logOut and update all publish to
 * changeData.
 */
package com.garlador.productcenter.ui.mine.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garlador.productcenter.app.network.ApiService
import com.helper.base.BaseViewModel
import com.helper.core.StringObservableField
import com.helper.ext.getStringExt
import com.helper.ext.rxHttpRequest
import com.garlador.productcenter.R
import rxhttp.wrapper.param.toAwaitResponse
import rxhttp.wrapper.param.RxHttp

class ChangeViewModel : BaseViewModel() {
    //登录账号
    val userName: StringObservableField = StringObservableField()

    //验证码
    val code: StringObservableField = StringObservableField()

    //旧密码
    val oldpassword: StringObservableField = StringObservableField()

    //新密码
    val newpassword = StringObservableField()

    //请求回来的数据
    val codeData = MutableLiveData<Any>()

    /**
     * Written by three different requests, so an observer cannot tell from the value alone which
     * call produced it.
     */
    val changeData = MutableLiveData<Any>()

    fun changePassword() {
        rxHttpRequest {
            // await() suspends until the response arrives, and the result is set on changeData
            // only if the call does not throw.
            onRequest = {
                changeData.value = ApiService.changePassword(oldpassword.get(), newpassword.get()).await()
            }
            loadingType = 1
            loadingMessage = getStringExt(R.string.Loading)
            requestCode = "changePassword"
        }
    }

    /**
     * Posts a JSON body with username and code to the relative path "logout" through RxHttp
     * directly, not through ApiService, and uses the same "sendCode" tag as sendCode.
     */
    fun logOut() {
        rxHttpRequest {
            onRequest = {
                changeData.value = RxHttp.postJson("logout")
                    .add("username", userName.get())
                    .add("code", code.get())
                    .toAwaitResponse<Any>()
                    .await()
            }
            loadingType = 1
            loadingMessage = getStringExt(R.string.Loading)
            requestCode = "sendCode"
        }
    }

    fun sendCode() {
        rxHttpRequest {
            onRequest = {
                codeData.value = ApiService.sendCode(userName.get()).await()
            }
            loadingType = 1
            loadingMessage = getStringExt(R.string.Loading)
            requestCode = "sendCode"
        }
    }

    /**
     * Sends the entered account name and the code received from sendCode, so sendCode must have
     * been called first.
     */
    fun update() {
        rxHttpRequest {
            onRequest = {
                changeData.value = ApiService.updateEmail(userName.get(), code.get()).await()
            }
            loadingType = 1
            loadingMessage = getStringExt(R.string.Loading)
            requestCode = "updateEmail"
        }
    }
}
