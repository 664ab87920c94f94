/*
 * Holds the main screen's network-backed state: each public method starts one request through
 * rxHttpRequest, awaits an ApiService call and writes the result into a LiveData that the screen
 * observes. The search request reads its query from searchKey when it runs, so the key must be set
 * before searchList() is called.
 */
package com.garlador.productcenter.ui.main.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garlador.productcenter.app.network.ApiService
import com.helper.base.BaseViewModel
import com.helper.core.StringObservableField
import com.helper.ext.getStringExt
import com.helper.ext.rxHttpRequest
import com.garlador.productcenter.R
import com.garlador.productcenter.ui.login.entity.UpdataBean
import com.garlador.productcenter.ui.login.entity.UserInfoBean
import com.garlador.productcenter.ui.main.entity.SearchDataBean

class MainViewModel: BaseViewModel() {
    val UserInfoData : MutableLiveData<UserInfoBean> = MutableLiveData<UserInfoBean>()
    val UpdataData : MutableLiveData<UpdataBean> = MutableLiveData<UpdataBean>()
    val searchList: MutableLiveData<SearchDataBean> = MutableLiveData<SearchDataBean>()
    val searchKey = StringObservableField()

    fun getUpdata() {
        rxHttpRequest {
            onRequest {
                // The value is assigned only after await returns, so a request that never
                // completes leaves the previous value in place.
                UpdataData.value = ApiService.fetchAppInfo().await()
            }
            requestCode("getAppInfo")
        }
    }

    fun getUserInfoByToken(token: String) {
        rxHttpRequest {
            onRequest {
                UserInfoData.value = ApiService.fetchUserInfo(token).await()
            }
            requestCode("getUserinfo")
        }
    }

    /**
     * 搜索
     */
    fun searchList() {
        rxHttpRequest {
            onRequest {
                // The current text of searchKey is sent as it is; an empty key is not filtered out
                // here.
                searchList.value = ApiService.search(searchKey.get()).await()
            }
            loadingType(1)
            loadingMessage(getStringExt(R.string.Loading))
            requestCode("searchList")
        }
    }
}
