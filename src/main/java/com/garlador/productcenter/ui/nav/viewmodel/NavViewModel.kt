package com.garlador.productcenter.ui.nav.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.garlador.productcenter.app.network.ApiService
import com.helper.ext.AppUtils
import com.helper.ext.RequestScope
import com.garlador.productcenter.R
import com.garlador.productcenter.ui.main.entity.ProductDataList
import com.garlador.productcenter.ui.main.entity.ProductDown
import com.garlador.productcenter.ui.main.entity.ToolDownItem
import com.garlador.productcenter.ui.nav.entity.productSeriesBean
import rxhttp.wrapper.param.toAwaitResponse
import rxhttp.wrapper.param.RxHttp

class NavViewModel : ViewModel() {
    val productSearch = MutableLiveData<productSeriesBean>()
    val offListData = MutableLiveData<productSeriesBean>()
    val productListData = MutableLiveData<productSeriesBean>()
    val productDownData = MutableLiveData<ProductDown>()
    val toolData = MutableLiveData<ArrayList<ToolDownItem>>()
    val productData = MutableLiveData<ProductDataList>()

    /**
     * A function of RequestScope, so an instance can be passed where a scope-configuring lambda is
     * expected; it sets the request body and loading options on the scope.
     */
    inner class ProductSearchRequestBlock(
        val loadingXml: Boolean,
        private val key: String,
        private val pageIndex: Int
    ) : Function1<RequestScope, Unit> {
        override fun invoke(scope: RequestScope) {
            // LiveData.value may only be set on the main thread, so this block must resume there.
            scope.onRequest {
                // Page size is fixed at 20; key and pageIndex are sent unchanged.
                productSearch.value = RxHttp.postJson("downloadList").add("key", key).add("limit", "20").add("page", pageIndex).toAwaitResponse<productSeriesBean>().await()
            }
            // loadingXml true gives loading type 1, false gives 0.
            scope.loadingType(if (loadingXml) 1 else 0)
            scope.loadingMessage(AppUtils.getString(R.string.Loading))
            scope.requestCode("downloadList")
        }

    }

    inner class ProductFetch(private val catId: String) {
        suspend operator fun invoke() {
            // Each call replaces productData with the result for this catId.
            productData.value = ApiService.getProductDataList(catId).await()
        }
    }

    inner class ToolListFetch {
        suspend operator fun invoke() {
            toolData.value = ApiService.getToolList().await()
        }
    }

    inner class ProductListFetch(private val catId: String) {
        suspend operator fun invoke() {
            productListData.value = RxHttp.postJson("productsList").add("cat_id", catId).toAwaitResponse<productSeriesBean>().await()
        }
    }

    inner class ProductDownFetch(private val productId: String) {
        suspend operator fun invoke() {
            productDownData.value = ApiService.getProductDown(productId).await()
        }
    }

    inner class OffListRequestBlock( val loadingXml: Boolean,
                                     private val pageIndex: Int
    ) : Function1<RequestScope, Unit> {
        override fun invoke(scope: RequestScope) {
            scope.onRequest {
                // Page size is fixed at 9999 while the page number still comes from pageIndex.
                offListData.value = RxHttp.postJson("offdownloadList").add("limit", "9999").add("page", pageIndex).toAwaitResponse<productSeriesBean>().await()
            }
            scope.loadingType(if (loadingXml) 1 else 0)
            scope.loadingMessage(AppUtils.getString(R.string.Loading))
            scope.requestCode("offdownloadList")
        }

    }

}
