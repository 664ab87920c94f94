/*
 * Requests app update information and exposes it through updataData for the UI to observe.
 */
package com.garlador.productcenter.ui.mine.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garlador.productcenter.app.network.ApiService
import com.helper.base.BaseViewModel
import com.helper.ext.AppUtils
import com.helper.ext.rxHttpRequest
import com.garlador.productcenter.R
import com.garlador.productcenter.ui.login.entity.UpdataBean

class SetViewModel : BaseViewModel() {
    val updataData = MutableLiveData<UpdataBean>()

    fun getUpdata() {
        rxHttpRequest {
            request = {
                updataData.value =
                    ApiService.fetchAppInfo().await()
            }
            // These settings go to rxHttpRequest alongside the request: a loading type, a
            // localized loading text, and the code "getAppInfo" that identifies this call.
            loadingType = 1
            loadingMessage = AppUtils.getString(R.string.Loading)
            requestCode = "getAppInfo"
        }

    }
}
