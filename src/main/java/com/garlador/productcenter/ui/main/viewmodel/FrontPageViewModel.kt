/*
 * Holds the front page's four data streams and the requests that fill them. Each public method
 * starts one request through rxHttpRequest and writes the awaited result into its own
 * MutableLiveData, which UI code can observe. The methods share no state, so they can be called in
 * any order. Only getIndex sets a loading type and message; the others set just a request code.
 */
package com.garlador.productcenter.ui.main.viewmodel

import androidx.lifecycle.MutableLiveData
import com.helper.base.BaseViewModel
import com.helper.ext.AppUtils
import com.helper.ext.rxHttpRequest
import com.garlador.productcenter.R
import com.garlador.productcenter.ui.login.entity.IndexDataBean
import com.garlador.productcenter.ui.main.entity.ClassDataList
import com.garlador.productcenter.ui.main.entity.ProductDataList
import com.garlador.productcenter.ui.main.entity.ProgramDataList
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.param.toAwaitResponse
import com.garlador.productcenter.app.network.ApiService

class FrontPageViewModel : BaseViewModel() {

    /**
     * Each LiveData starts with no value and is assigned only after its request's await returns.
     */
    val indexData: MutableLiveData<IndexDataBean> = MutableLiveData<IndexDataBean>()
    val schemeClassData: MutableLiveData<ClassDataList> = MutableLiveData<ClassDataList>()
    val productData: MutableLiveData<ProductDataList> = MutableLiveData<ProductDataList>()
    val schemelistData: MutableLiveData<ProgramDataList> = MutableLiveData<ProgramDataList>()

    /**
     * 获取首页数据
     */
    fun getIndex() {
        rxHttpRequest {
            // This calls RxHttp directly with the "index" path and parses the body as
            // IndexDataBean, rather than going through ApiService like the other three methods.
            onRequest {
                // The data of the response body is parsed as IndexDataBean.
                indexData.value = RxHttp.get("index").toAwaitResponse<IndexDataBean>().await()
            }
            this.loadingType = 1
            this.loadingMessage = AppUtils.getStringRes(R.string.Loading)
            this.requestCode = "index"
        }
    }

    /**
     * 根据分类id获取产品列表
     */
    fun getProduct(catId: String) {
        rxHttpRequest {
            onRequest {
                // catId is passed through as given. Each result replaces the earlier productData
                // value, so the request that finishes last wins.
                productData.value = ApiService.getProductList(catId).await()
            }
            requestCode = "iphoneProductsList"
        }
    }

    /**
     * 获取设计方案分类列表
     */
    fun getProgram() {
        rxHttpRequest {
            onRequest {
                schemeClassData.value = ApiService.getScheme().await()
            }
            requestCode = "schemeClass"
        }
    }

    /**
     * 根据分类id获取设计方案列表
     */
    fun getProgramList( classId: Int) {
        rxHttpRequest {
            onRequest {
                // Takes an Int class id, whereas getProduct takes a String.
                schemelistData.value = ApiService.getSchemeList(classId).await()
            }
            requestCode = "schemeList"
        }
    }


}
