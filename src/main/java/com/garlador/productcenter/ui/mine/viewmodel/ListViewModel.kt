/*
 * Fetches three per-user lists from the server and publishes each through its own LiveData for the
 * UI to observe. Each fetch method sends a JSON POST carrying the user id read from the "id" key
 * in KvStore, awaits the typed response inside rxHttpRequest, and assigns the result to its
 * matching field. The three fetches share no state and can be called in any order. isVisible is a
 * separate flag that no method here writes.
 */
package com.garlador.productcenter.ui.mine.viewmodel

import androidx.lifecycle.MutableLiveData
import com.helper.base.BaseViewModel
import com.helper.ext.rxHttpRequest
import com.garlador.productcenter.ui.main.entity.ProductDataBean
import com.garlador.productcenter.ui.main.entity.ProgramDataList
import com.garlador.productcenter.ui.nav.entity.CaseDataBean
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.param.toAwaitResponse
import com.garlador.productcenter.app.ext.KvStore
import java.util.ArrayList

class ListViewModel:BaseViewModel(){

    var listData=MutableLiveData<ArrayList<ProductDataBean.Children>>()
    fun getProductGemList() {
        rxHttpRequest {
            // The LiveData is assigned only after await returns, so observers see no new value
            // while the request is still pending.
            request = {
                listData.value = RxHttp.postJson("productGemList")
                    .add("user_id", KvStore.instance().decodeString("id"))
                    .toAwaitResponse<ArrayList<ProductDataBean.Children>>()
                    .await()
            }
        }
    }
    var programList= MutableLiveData<ArrayList<ProgramDataList.itemBean>>()
    fun getScheGemList() {
        rxHttpRequest {
            request = {
                programList.value = RxHttp.postJson("schemeGemList")
                    .add("user_id", KvStore.instance().decodeString("id"))
                    .toAwaitResponse<ArrayList<ProgramDataList.itemBean>>()
                    .await()
            }
        }
    }

    var caseList=MutableLiveData<ArrayList<CaseDataBean.CaseBean>>()
    fun getProjectGemList() {
        rxHttpRequest {
            request = {
                caseList.value =
                    RxHttp.postJson("projectGemList")
                        .add("user_id", KvStore.instance().decodeString("id"))
                        .toAwaitResponse<ArrayList<CaseDataBean.CaseBean>>()
                        .await()
            }
        }
    }

    var isVisible=MutableLiveData<Boolean>()
}
