/*
 * Holds the login and account form fields as observable strings and publishes each server result
 * through its own live data. Each action wraps an awaited request in rxHttpRequest: the onRequest
 * block reads the current field values, awaits the call and assigns the result, while retry,
 * loading and tag configure that request. Forget and register follow their first call with a
 * login, so loginData also fires after those flows.
 */
package com.garlador.productcenter.ui.login.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garlador.productcenter.app.network.ApiService
import com.garlador.productcenter.app.ext.KvStore
import com.helper.base.BaseViewModel
import com.helper.core.StringObservableField
import com.helper.ext.getStringExt
import com.helper.ext.rxHttpRequest
import com.helper.ext.rxHttpRequestCallBack
import com.garlador.productcenter.R
import com.garlador.productcenter.ui.login.entity.UserInfoBean
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.param.toAwaitResponse

class LoginViewModel : BaseViewModel() {
    val userName = StringObservableField()
    val code = StringObservableField()
    val password = StringObservableField()
    val newPassword = StringObservableField()
    /**
     * Written by login, noPasslogin, register and forget, so a single observer sees the result of
     * every login path.
     */
    val loginData = MutableLiveData<UserInfoBean>()

    val registerData = MutableLiveData<Any>()
    val forgetData = MutableLiveData<UserInfoBean>()

    val codeData = MutableLiveData<Any>()
    val userInfoData = MutableLiveData<Any>()

    fun  forget(){
        rxHttpRequest {
            onRequest {
                forgetData.value = ApiService.forgetPassword(userName.get(),code.get(),password.get(),newPassword.get()).await()
                // Log in with the new password once it has been reset
                loginData.value =ApiService.login(userName.get(), password.get()).await()
            }
            retry(1)
            loading(getStringExt(R.string.Loading))
            tag("forget")
        }
    }

    /**
     * Builds and returns the live data from rxHttpRequestCallBack, so the caller observes the
     * returned object rather than a field of this class.
     */
    fun getUserImageUpload(photo:String): MutableLiveData<String>?{
        return rxHttpRequestCallBack<String> {
            onRequest {
                // The upload only runs while there is a live data to deliver the result to
                resultData?.value = RxHttp.postForm("uploadImage")
                    .add("photo",photo)
                    .add("userid", KvStore.instance().decodeString("userid"))
                    .toAwaitResponse<String>()
                    .await()
            }
            // Unlike the login flows, no retry or loading message is set here.
            tag("uploadImage")
        }

    }

    /**
     * Sends the profile edit as JSON, with the id read from KvStore; the two-argument overload
     * below sends the same body without the photo key.
     */
    fun getUserInfoUpdate(userName:String,qianming:String,image:String){
        rxHttpRequest {
            onRequest {
                userInfoData.value = RxHttp.postJson("userUpdate")
                    .add("id",KvStore.instance().decodeString("id"))
                    .add("name",userName)
                    .add("qianming",qianming)
                    .add("photo",image)
                    .toAwaitResponse<Any>()
                    .await()
            }
            tag("userUpdate")
        }
    }

    fun login() {
        rxHttpRequest {
            onRequest {
                loginData.value =ApiService.login(userName.get(), password.get()).await()
            }
            retry(1)
            loading(getStringExt(R.string.Loading))
            tag("login")
        }
    }

    /**
     * Logs in with the verification code instead of the password, and publishes to loginData just
     * like the password login.
     */
    fun noPasslogin() {
        rxHttpRequest {
            onRequest {
                loginData.value = RxHttp.postJson("codelogin")
                    .add("username", userName.get())
                    .add("code",  code.get())
                    .toAwaitResponse<UserInfoBean>()
                    .await()
            }
            retry(1)
            loading(getStringExt(R.string.Loading))
            tag("codelogin")
        }
    }

    fun register() {
        rxHttpRequest {
            onRequest {
                // The registration response is awaited but not stored; only the login that follows
                // it is published.
                ApiService.register(userName.get(),code.get(), password.get(),newPassword.get()).await()
                // Log in with the new account once registration succeeded
                loginData.value =ApiService.login(userName.get(), password.get()).await()
            }
            retry(1)
            loading(getStringExt(R.string.Loading))
            tag("reg")
        }
    }

    /**
     * Requests a code for the entered user name; noPasslogin, register and forget all read the
     * code field later.
     */
    fun sendCode() {
        rxHttpRequest {
            onRequest {
                codeData.value = ApiService.sendCode(userName.get()).await()
            }
            retry(1)
            loading(getStringExt(R.string.Loading))
            tag("sendCode")
        }
    }
    /**
     * Same request as the three-argument version, minus the photo, so the stored picture is not
     * sent.
     */
    fun getUserInfoUpdate(userName:String,qianming:String){
        rxHttpRequest {
            onRequest {
                userInfoData.value = RxHttp.postJson("userUpdate")
                    .add("id",KvStore.instance().decodeString("id"))
                    .add("name",userName)
                    .add("qianming",qianming)
                    .toAwaitResponse<Any>()
                    .await()
            }
            tag("userUpdate")
        }
    }
}
