/*
 * Turns each server call into a form POST built with RxHttp and returns it as an Await, which a
 * coroutine awaits to get the response's data parsed into the declared type. Every call except
 * fetchUserInfo starts from post, which adds the stored token before the call's own fields. Paths
 * come from ApiPaths, so renaming a path there changes the request here.
 */
package com.garlador.productcenter.app.network

import com.garlador.productcenter.app.ext.KvStore
import com.garlador.productcenter.data.response.CommentListDataBean
import com.garlador.productcenter.ui.login.entity.UpdataBean
import com.garlador.productcenter.ui.login.entity.UserInfoBean
import com.garlador.productcenter.ui.main.entity.ClassDataList
import com.garlador.productcenter.ui.main.entity.ProductDataInfo
import com.garlador.productcenter.ui.main.entity.ProductDataList
import com.garlador.productcenter.ui.main.entity.ProductDown
import com.garlador.productcenter.ui.main.entity.ProgramDataList
import com.garlador.productcenter.ui.main.entity.ProgramInfoData
import com.garlador.productcenter.ui.main.entity.SearchDataBean
import com.garlador.productcenter.ui.main.entity.ToolDownItem
import com.garlador.productcenter.ui.nav.entity.BsUserData
import com.garlador.productcenter.ui.nav.entity.CaseDataBean
import com.garlador.productcenter.ui.nav.entity.ContactDataBean
import com.garlador.productcenter.ui.nav.entity.DataManageBean
import com.garlador.productcenter.ui.nav.entity.EcuDataBean
import com.garlador.productcenter.ui.nav.entity.FaqDataBean
import com.garlador.productcenter.ui.nav.entity.FeedbackHisBeanItem
import com.garlador.productcenter.ui.nav.entity.NewsDataBean
import rxhttp.wrapper.coroutines.Await
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.param.toAwaitResponse

/**
 * 服务器接口：路径见 ApiPaths，结果为 {code, msg, data} 中的 data
 */
object ApiService {
    /** 每个请求都带上登录用户的 token（未登录时不带） */
    private fun post(path: String) = RxHttp.postForm(path).add("token", KvStore.mmkv().decodeString("token"))

    // 账号
    fun sendCode(username: String?): Await<Any> =
        post(ApiPaths.SEND_CODE).add("username", username).toAwaitResponse()

    /**
     * Goes through post, so a token still stored from an earlier session is sent along with the
     * credentials.
     */
    fun login(username: String?, password: String?): Await<UserInfoBean> =
        post(ApiPaths.LOGIN).add("username", username).add("password", password).toAwaitResponse()

    /**
     * Both password fields are sent as given, and nothing here checks that they match.
     */
    fun register(username: String?, code: String?, password: String?, repassword: String?): Await<Any> =
        post(ApiPaths.REGISTER).add("username", username).add("code", code)
            .add("password", password).add("repassword", repassword).toAwaitResponse()

    /**
     * Takes the same fields as register, but its data is parsed as UserInfoBean rather than left
     * as Any.
     */
    fun forgetPassword(username: String?, code: String?, password: String?, repassword: String?): Await<UserInfoBean> =
        post(ApiPaths.FORGET_PASSWORD).add("username", username).add("code", code)
            .add("password", password).add("repassword", repassword).toAwaitResponse()

    /**
     * Sends no username, unlike updateEmail; the only account-related field is the token that post
     * adds.
     */
    fun changePassword(oldpassword: String?, newpassword: String?): Await<Any> =
        post(ApiPaths.CHANGE_PASSWORD).add("oldpassword", oldpassword).add("newpassword", newpassword).toAwaitResponse()

    fun updateEmail(username: String?, code: String?): Await<Any> =
        post(ApiPaths.UPDATE_EMAIL).add("username", username).add("code", code).toAwaitResponse()

    /**
     * Builds its request without post, so only the token passed in is sent, never the stored one.
     */
    fun fetchUserInfo(token: String?): Await<UserInfoBean> =
        RxHttp.postForm(ApiPaths.FETCH_USER_INFO).add("token", token).toAwaitResponse()

    /**
     * Sent through post, so the stored token goes along even though the call adds no field of its
     * own.
     */
    fun fetchAppInfo(): Await<UpdataBean> = post(ApiPaths.FETCH_APP_INFO).toAwaitResponse()

    // 首页、搜索、产品
    fun search(key: String?): Await<SearchDataBean> = post(ApiPaths.SEARCH).add("key", key).toAwaitResponse()

    /**
     * Returns the same ProductDataList type as getProductDataList, but from a different path.
     */
    fun getProductList(catId: String?): Await<ProductDataList> =
        post(ApiPaths.GET_PRODUCT_LIST).add("cat_id", catId).toAwaitResponse()

    fun getProductInfo(productId: String?): Await<ProductDataInfo> =
        post(ApiPaths.GET_PRODUCT_INFO).add("product_id", productId).toAwaitResponse()

    // 资料中心
    fun getProductDataList(catId: String?): Await<ProductDataList> =
        post(ApiPaths.GET_PRODUCT_DATA_LIST).add("cat_id", catId).toAwaitResponse()

    /**
     * Keyed by product_id like getProductInfo, but sent on the data-centre path.
     */
    fun getProductDown(productId: String?): Await<ProductDown> =
        post(ApiPaths.GET_PRODUCT_DOWN).add("product_id", productId).toAwaitResponse()

    fun catalogueList(): Await<DataManageBean> = post(ApiPaths.CATALOGUE_LIST).toAwaitResponse()

    /**
     * The data field is parsed into an ArrayList, so the server must send a JSON array there.
     */
    fun getToolList(): Await<ArrayList<ToolDownItem>> = post(ApiPaths.GET_TOOL_LIST).toAwaitResponse()

    // 方案、案例、新闻、常见问题、故障码、联系人
    fun getScheme(): Await<ClassDataList> = post(ApiPaths.GET_SCHEME).toAwaitResponse()

    /**
     * class_id is an Int here but a String in bsUserList; the form sends both as text.
     */
    fun getSchemeList(classId: Int): Await<ProgramDataList> =
        post(ApiPaths.GET_SCHEME_LIST).add("class_id", classId).toAwaitResponse()

    fun getSchemeInfo(schemeId: String?): Await<ProgramInfoData> =
        post(ApiPaths.GET_SCHEME_INFO).add("scheme_id", schemeId).toAwaitResponse()

    /**
     * Sends page and key together, the same pair that getNewsList and getFaqList use for paged
     * lists.
     */
    fun caseList(page: Int, key: String?): Await<CaseDataBean> =
        post(ApiPaths.CASE_LIST).add("page", page).add("key", key).toAwaitResponse()

    fun getNewsList(page: Int, key: String?): Await<NewsDataBean> =
        post(ApiPaths.GET_NEWS_LIST).add("page", page).add("key", key).toAwaitResponse()

    fun getFaqList(page: Int, key: String?): Await<FaqDataBean> =
        post(ApiPaths.GET_FAQ_LIST).add("page", page).add("key", key).toAwaitResponse()

    /**
     * Pages like caseList, but filters by spn and fmi instead of a key.
     */
    fun getEcuList(page: Int, spn: String?, fmi: String?): Await<EcuDataBean> =
        post(ApiPaths.GET_ECU_LIST).add("page", page).add("spn", spn).add("fmi", fmi).toAwaitResponse()

    /**
     * Takes no arguments, so the token added by post is the only field sent.
     */
    fun getContactUsList(): Await<ContactDataBean> = post(ApiPaths.GET_CONTACT_US_LIST).toAwaitResponse()

    fun bsUserList(classId: String?): Await<BsUserData> =
        post(ApiPaths.BS_USER_LIST).add("class_id", classId).toAwaitResponse()

    // 评论（topic_type：1 产品，2 新闻，3 方案，4 案例）
    fun getCommentList(topicId: String?, topicType: String?): Await<CommentListDataBean> =
        post(ApiPaths.GET_COMMENT_LIST).add("topic_id", topicId).add("topic_type", topicType).toAwaitResponse()

    /**
     * topicType uses the codes listed above getCommentList, for example 3 for a scheme.
     */
    fun addComment(topicId: String?, topicType: String?, content: String?): Await<Any> =
        post(ApiPaths.ADD_COMMENT).add("topic_id", topicId).add("topic_type", topicType)
            .add("content", content).toAwaitResponse()

    /**
     * A reply is addressed by comment_id together with reply_type and reply_id, not by topic.
     */
    fun addCommentReply(commentId: String?, replyType: String?, replyId: String?, content: String?): Await<Any> =
        post(ApiPaths.ADD_COMMENT_REPLY).add("comment_id", commentId).add("reply_type", replyType)
            .add("reply_id", replyId).add("content", content).toAwaitResponse()

    /**
     * Like and unlike are separate paths, so the caller must know the current state to choose one;
     * the same holds for replies.
     */
    fun likeComment(id: String?): Await<Any> = post(ApiPaths.LIKE_COMMENT).add("id", id).toAwaitResponse()

    fun unlikeComment(id: String?): Await<Any> = post(ApiPaths.UNLIKE_COMMENT).add("id", id).toAwaitResponse()

    fun likeCommentReply(id: String?): Await<Any> = post(ApiPaths.LIKE_COMMENT_REPLY).add("id", id).toAwaitResponse()

    fun unlikeCommentReply(id: String?): Await<Any> =
        post(ApiPaths.UNLIKE_COMMENT_REPLY).add("id", id).toAwaitResponse()

    // 意见反馈
    fun addFeedback(product: String?, type: String?, des: String?, images: Array<out Any>): Await<Any> =
        post(ApiPaths.ADD_FEEDBACK).add("product", product).add("type", type).add("des", des)
            .add("images", images).toAwaitResponse()

    /**
     * Parsed into an ArrayList like getToolList, so data must be a JSON array.
     */
    fun getFeedbackHistory(): Await<ArrayList<FeedbackHisBeanItem>> =
        post(ApiPaths.GET_FEEDBACK_HISTORY).toAwaitResponse()
}
