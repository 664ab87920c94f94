/*
 * Holds the LiveData that the navigation screens observe and starts the network calls that fill
 * it. Most public get methods hand BaseViewModel's launch a RequestScope setup: a suspend
 * onRequest block, an optional loading type and message, and a request code string. The onRequest
 * block writes its parsed response straight into one of the fields. The inner request classes
 * capture their arguments when a loader is called but do their work only when the scope runs the
 * block. For the two paged blocks shown here, a flag picks the loading type.
 */
package com.garlador.productcenter.ui.nav.viewmodel

import androidx.lifecycle.MutableLiveData

import com.garlador.productcenter.app.network.ApiService
import com.helper.base.BaseViewModel
import com.helper.core.StringObservableField
import com.helper.ext.AppUtils
import com.helper.ext.launch
import com.helper.ext.launchForResult
import com.helper.ext.RequestScope
import com.garlador.productcenter.R
import com.garlador.productcenter.data.response.CommentListDataBean
import com.garlador.productcenter.ui.main.entity.ProductDataList
import com.garlador.productcenter.ui.main.entity.ProductDown
import com.garlador.productcenter.ui.main.entity.ToolDownItem
import com.garlador.productcenter.ui.nav.entity.BsUserData
import com.garlador.productcenter.ui.nav.entity.CaseDataBean
import com.garlador.productcenter.ui.nav.entity.ContactDataBean
import com.garlador.productcenter.ui.nav.entity.DataManageBean
import com.garlador.productcenter.ui.nav.entity.EcuDataBean
import com.garlador.productcenter.ui.nav.entity.EfiDrawingsBean
import com.garlador.productcenter.ui.nav.entity.FaqDataBean
import com.garlador.productcenter.ui.nav.entity.FeedbackHisBeanItem
import com.garlador.productcenter.ui.nav.entity.NewsDataBean
import com.garlador.productcenter.ui.nav.entity.productSeriesBean

import rxhttp.wrapper.param.toAwaitResponse
import rxhttp.wrapper.param.RxHttp

import java.io.File
import java.util.ArrayList

/**
 * The fields are public MutableLiveData, so the request code writes them directly through value.
 * If await throws, the assignment is skipped and observers keep the last value they received.
 */
class NavViewModel : BaseViewModel() {
    //资讯列表/热点项目列表
    val newsListData = MutableLiveData<NewsDataBean>()
    val caseListData = MutableLiveData<CaseDataBean>()
    val caseCollectionData = MutableLiveData<CaseDataBean>()
    val catalogueData = MutableLiveData<DataManageBean>()
    val toolData = MutableLiveData<ArrayList<ToolDownItem>>()
    val productData = MutableLiveData<ProductDataList>()
    val productListData = MutableLiveData<productSeriesBean>()
    val productDownData = MutableLiveData<ProductDown>()
    val efiDrawingsData = MutableLiveData<EfiDrawingsBean>()
    val faqDataList = MutableLiveData<FaqDataBean>()
    val ecuDataList = MutableLiveData<EcuDataBean>()
    val contactUsListData = MutableLiveData<ContactDataBean>()
    val bsUserListData = MutableLiveData<BsUserData>()
    val feedbackUpload = MutableLiveData<Array<Any>>()
    val feedbackAdd = MutableLiveData<Any>()
    val feedbackList = MutableLiveData<ArrayList<FeedbackHisBeanItem>>()
    val caseAddCollectionData = MutableLiveData<Any>()
    val caseDelCollectionData = MutableLiveData<Any>()
    val productSearch = MutableLiveData<productSeriesBean>()
    val offListData = MutableLiveData<productSeriesBean>()

    val searchQues : StringObservableField = StringObservableField()
    val spn : StringObservableField = StringObservableField()
    val fmi : StringObservableField = StringObservableField()

    val commentListData = MutableLiveData<CommentListDataBean>()
    val commentData = MutableLiveData<Any>() //评论成功
    val commentLikeData = MutableLiveData<Any>() //点赞返回，无data
    val commentReplyLikeData = MutableLiveData<Any>() //点赞返回，无data

    /**
     * Returns whatever launchForResult gives back instead of one of the fields. The result type is
     * nullable, so callers must handle null.
     */
    fun getInvestor(): MutableLiveData<String>? = launchForResult(InvestorRequestBlock)

    /**
     *  获取资讯列表
     *  资讯列表
     */
    fun getNewsList(page: Int, isRefresh: Boolean = false) {
        // The block receives isRefresh, then this model, then the page. getCaseList below passes
        // page first.
        launch(NewsRequestBlock(isRefresh, this, page))
    }

    /**
     *  获取项目列表
     */
    fun getCaseList(page: Int, isRefresh: Boolean = false) {
        launch(caseListRequest(page, isRefresh))
    }

    /**
     * Loading type 1 with the localized Loading message is the setup shared by the non-paged
     * loaders that show progress. The request code names this call inside the scope.
     */
    fun getCatalogueList() {
        launch {
            onRequest { requestCatalogueList() }
            loadingType(1)
            loadingMessage(AppUtils.getString(R.string.Loading))
            requestCode("catalogueList")
        }
    }

    fun getToolList(){
        launch {
            // The fetch object is built when getToolList runs. Its network call happens only when
            // the scope executes the onRequest lambda.
            val request = ToolListFetch()
            onRequest { request.invoke() }
            loadingType(1)
            loadingMessage(AppUtils.getString(R.string.Loading))
            requestCode("toolList")
        }
    }

    fun getProduct(catId: String){
        launch {
            val request = ProductFetch(catId)
            onRequest { request.invoke() }
            loadingType(1)
            loadingMessage(AppUtils.getString(R.string.Loading))
            requestCode("catList")
        }
    }


    /**
     * The request code is the same string that getProduct sets.
     */
    fun getProductDown(productId: String){
        launch{
            val request = ProductDownFetch(productId)
            onRequest { request.invoke() }
            loadingType(1)
            loadingMessage(AppUtils.getString(R.string.Loading))
            requestCode("catList")
        }
    }

    /**
     * The collection calls set no loading type or message, only a request code.
     */
    fun getCaseCollection(caseId: String) {
        launch {
            onRequest { requestCaseCollection(caseId) }
            requestCode("projectInfo")
        }
    }

    fun getCaseAddCollection(caseId: String) {
        launch {
            onRequest { requestCaseAddCollection(caseId) }
            requestCode("projectGemAdd")
        }
    }

    fun getCaseDelCollection(caseId: String) {
        launch {
            onRequest { requestCaseDelCollection(caseId) }
            requestCode("projectGemDel")
        }
    }

    fun getProductList(catId: String) {
        launch {
            val request = ProductListFetch(catId)
            onRequest { request.invoke() }
            requestCode("productsList")
        }
    }

    fun getOffList(page: Int, isRefresh: Boolean = false) {
        // Unlike the news or FAQ blocks, no model reference is passed. The class is inner and
        // writes offListData itself.
        launch(OffListRequestBlock(isRefresh,page))
    }

    fun getEfiDrawings(page: Int, isRefresh: Boolean = false) {
        launch(EfiDrawingsRequest(isRefresh,this,page))
    }


    fun getFaqList(page: Int, isRefresh: Boolean = false){
        launch(FaqRequestBlock(isRefresh,this,page))
    }

    fun getEcuList(page: Int, isRefresh: Boolean = false){
        launch(EcuListRequest(isRefresh,this,page))
    }

    fun getContactUsList() {
        launch {
            // Inside the launch lambda the receiver is the scope, so the model has to be named as
            // this@NavViewModel.
            val request = ContactUsListAction(this@NavViewModel)
            onRequest { request.invoke() }
            loadingType(1)
            loadingMessage(AppUtils.getString(R.string.Loading))
        }
    }

    fun getFeedback(product: String, type:String, des:String, toArray: Array<Any>) {
        launch {
            val request = FeedbackSuspend(this@NavViewModel,product,type,des,toArray)
            // This request object is started with run rather than invoke. onRequest awaits
            // whatever run does.
            onRequest { request.run() }
            requestCode("productscollectAdd")
        }
    }

    fun getFeedbackHis() {
        launch {
            val request = FeedbackHisSuspend(this@NavViewModel)
            onRequest { request.run() }
            loadingType(1)
            loadingMessage(AppUtils.getString(R.string.Loading))
            requestCode("productscollectList")
        }
    }

    fun getProductSearch(key: String, page: Int,  isRefresh: Boolean = false){
        // The search key sits between isRefresh and the page, unlike the other paged loaders.
        launch(ProductSearchRequestBlock(isRefresh,key, page))
    }

    fun getBsUserList(classId: String) {
        launch {
            onRequest { requestBsUserList(classId) }
            loadingType(1)
            loadingMessage(AppUtils.getString(R.string.Loading))
            requestCode("bsUserList")
        }
    }

    /**
     * Each photo is a File keyed by a string. The map is handed to the request object unchanged.
     */
    fun getFeedbackUpload(photoList: MutableMap<String, File>) {
        launch {
            val request = FeedbackUploadSuspend(this@NavViewModel,photoList)
            onRequest { request.run() }
            requestCode("productscollectUpload")
        }
    }


    fun getComment(topicId: String, topicType: String) {
        launch {
            onRequest { requestCommentList(topicId, topicType) }
            requestCode("commentList")
        }
    }

    fun getCommentAdd(topic_id: String, topic_type: String,content:String) {
        launch {
            val request = AddCommentAction(this@NavViewModel,topic_id,topic_type,content)
            onRequest { request.invoke() }
            loadingType(1)
            loadingMessage(AppUtils.getString(R.string.Loading))
            requestCode("commentAdd")
        }
    }

    fun getCommentLike( id: String, isLike: Boolean) {
        launch {
            // The constructor takes isLike before id, the reverse of this method's parameter
            // order.
            val request = CommentLikeAction(this@NavViewModel,isLike ,id)
            onRequest { request.invoke() }
            loadingType(1)
            loadingMessage(AppUtils.getString(R.string.Loading))
            requestCode("commentLike")
        }
    }

    fun getCommentReplyAdd(comment_id: String,reply_type: String,reply_id: String, content:String) {
        launch {
            // The arguments are passed in the method's own order: comment id, reply type, reply
            // id, content.
            val request = AddCommentReplyAction(this@NavViewModel,comment_id,reply_type ,reply_id, content)
            onRequest { request.invoke() }
            loadingType(1)
            loadingMessage(AppUtils.getString(R.string.Loading))
            requestCode("commentAdd")
        }
    }

    fun getCommentReplyLike( id: String, isLike: Boolean) {
        launch {
            // As with getCommentLike, isLike comes before id.
            val request = CommentReplyLikeAction(this@NavViewModel,isLike ,id)
            onRequest { request.invoke() }
            loadingType(1)
            loadingMessage(AppUtils.getString(R.string.Loading))
            requestCode("commentReplyLike")
        }
    }

    /**
     * Implementing Function1 of RequestScope lets launch accept this object wherever it takes a
     * configuration lambda. invoke then makes the same onRequest, loading and request-code calls a
     * lambda would.
     */
    inner class ProductSearchRequestBlock(
        val loadingXml: Boolean,
        private val key: String,
        private val pageIndex: Int
    ) : Function1<RequestScope, Unit> {
        override fun invoke(scope: RequestScope) {
            scope.onRequest {
                // Example: key "pump" with pageIndex 2 posts key=pump, limit=20, page=2 as JSON to
                // downloadList and parses the reply as productSeriesBean. LiveData accepts value
                // only on the main thread, so the block must resume there.
                productSearch.value = RxHttp.postJson("downloadList").add("key", key).add("limit", "20").add("page", pageIndex).toAwaitResponse<productSeriesBean>().await()
            }
            // A loadingXml of true gives type 1, the value the non-paged loaders use. False gives
            // 0.
            scope.loadingType(if (loadingXml) 1 else 0)
            scope.loadingMessage(AppUtils.getString(R.string.Loading))
            scope.requestCode("downloadList")
        }

    }

    inner class ProductFetch(private val catId: String) {
        suspend operator fun invoke() {
            // The suspend call waits for ApiService's response. productData is assigned only if
            // the call returns without throwing.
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
            // Unlike the other fetch classes, this one builds the RxHttp request inline, sending
            // the category as cat_id.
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
                // A limit of 9999 with the given page asks for the off-download list in what is in
                // effect one large page. The limit goes out as a string, while the page goes out
                // as an Int.
                offListData.value = RxHttp.postJson("offdownloadList").add("limit", "9999").add("page", pageIndex).toAwaitResponse<productSeriesBean>().await()
            }
            scope.loadingType(if (loadingXml) 1 else 0)
            scope.loadingMessage(AppUtils.getString(R.string.Loading))
            // The request code matches the endpoint name, the same convention
            // ProductSearchRequestBlock follows.
            scope.requestCode("offdownloadList")
        }

    }
}
