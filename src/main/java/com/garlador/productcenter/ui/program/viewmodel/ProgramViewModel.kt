/*
 * Serves the program detail screen's server calls: scheme details, adding it to and removing it
 * from favourites, and listing, adding, replying to and liking comments. Each method passes
 * rxHttpRequest an onRequest block and a requestCode tag. The block awaits an ApiService or RxHttp
 * call and writes the response into one MutableLiveData field. These fields are only written here,
 * never read, so results reach the screen only through observers of those fields.
 */
package com.garlador.productcenter.ui.program.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garlador.productcenter.app.network.ApiService
import com.helper.base.BaseViewModel
import com.helper.ext.getStringExt
import com.helper.ext.rxHttpRequest
import com.garlador.productcenter.R
import com.garlador.productcenter.data.response.CommentListDataBean
import com.garlador.productcenter.ui.main.entity.ProgramInfoData
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.param.toAwaitResponse
import com.garlador.productcenter.app.ext.KvStore

class ProgramViewModel : BaseViewModel() {
    //方案详情数据
    val schemeInfoData: MutableLiveData<ProgramInfoData> = MutableLiveData()

    //方案加入收藏
    val programAddCollectData: MutableLiveData<Any> = MutableLiveData()

    //方案取消收藏
    val programDelCollectData: MutableLiveData<Any> = MutableLiveData()
    /**
     * The LiveData is set with .value, which LiveData allows only on the main thread, so onRequest
     * must run there; the field changes only after await returns a response.
     */
    fun getProgramInfo(schemeId: String) {
        rxHttpRequest {
            onRequest = {
                schemeInfoData.value = ApiService.getSchemeInfo(schemeId).await()
            }
            requestCode = "schemeInfo"
        }
    }

    /**
     * The user is identified by the string stored under key "id" in KvStore, read again on every
     * call; getProgramDelCollection builds the same form for the removal endpoint.
     */
    fun getProgramAddCollection(schemeId: String) {
        rxHttpRequest {
            onRequest = {
                programAddCollectData.value =
                    RxHttp.postForm("schemeGemAdd")
                        .add("user_id", KvStore.getMmkv().decodeString("id"))
                        .add("scheme_id", schemeId)
                        .toAwaitResponse<Any>()
                        .await()
            }
            requestCode = "schemeGemAdd"
        }
    }

    fun getProgramDelCollection(schemeId: String) {
        rxHttpRequest {
            onRequest = {
                programDelCollectData.value =
                    RxHttp.postForm("schemeGemDel")
                        .add("user_id", KvStore.getMmkv().decodeString("id"))
                        .add("scheme_id", schemeId)
                        .toAwaitResponse<Any>()
                        .await()
            }
            requestCode = "schemeGemDel"
        }
    }

    //评论列表数据
    val commentListData: MutableLiveData<CommentListDataBean> = MutableLiveData()
    /**
     * Passes productId and the fixed value "3" to getCommentList; each response replaces the
     * previous value of commentListData instead of adding to it.
     */
    fun getProgramComment(productId: String) {
        rxHttpRequest {
            onRequest = {
                commentListData.value = ApiService.getCommentList(productId, "3").await()
            }
            requestCode = "commentList"
        }
    }

    //评论
    val commentData: MutableLiveData<Any?> = MutableLiveData()

    //添加评论
    fun getProgramCommentAdd(
        topic_id: String,
        topic_type: String,
        content: String
    ) {
        // Sets loadingType 1 and the localized Loading text, so a loading state is requested; the
        // scheme and favourite calls set neither.
        rxHttpRequest {
            onRequest = {
                commentData.value = ApiService.addComment(topic_id, topic_type, content).await()
            }
            loadingType = 1
            loadingMessage = getStringExt(R.string.Loading)
            requestCode = "commentAdd"
        }
    }

    //评论点赞
    val commentLikeData: MutableLiveData<Any?> = MutableLiveData()
    //评论点赞
    fun getProgramCommentLike(
        id: String, isLike: Boolean
    ) {
        // Chooses the endpoint from isLike: false calls likeComment and true calls unlikeComment.
        // For example, tapping a comment that is not yet liked sends likeComment(id), and either
        // response lands in commentLikeData.
        rxHttpRequest {
            onRequest = {
                commentLikeData.value =
                    if (!isLike) { // isLike is the state before the tap
                        ApiService.likeComment(id).await()
                    } else {
                        ApiService.unlikeComment(id).await()
                    }
            }
            loadingType = 1
            loadingMessage = getStringExt(R.string.Loading)
            requestCode = "commentLike"
        }
    }

    //添加回复
    fun getProgramCommentReplyAdd(
        comment_id: String,
        reply_type: String,
        reply_id: String,
        content: String
    ) {
        // Writes to the same commentData field and the same "commentAdd" requestCode as
        // getProgramCommentAdd, so one observer receives both new comments and replies and cannot
        // tell them apart.
        rxHttpRequest {
            onRequest = {
                commentData.value =
                    ApiService.addCommentReply(comment_id, reply_type, reply_id, content).await()
            }
            loadingType = 1
            loadingMessage = getStringExt(R.string.Loading)
            requestCode = "commentAdd"
        }
    }
    //回复点赞
    val commentReplyLikeData: MutableLiveData<Any?> = MutableLiveData()
    //回复点赞
    fun getProgramCommentReplyLike(
        id: String,
        isLike: Boolean
    ) {
        // Uses the same true/false endpoint choice as getProgramCommentLike. Its own field and
        // requestCode keep reply likes separate from comment likes.
        rxHttpRequest {
            onRequest = {
                commentReplyLikeData.value =
                    if (!isLike) { // isLike is the state before the tap
                        ApiService.likeCommentReply(id).await()
                    } else {
                        ApiService.unlikeCommentReply(id).await()
                    }
            }
            loadingType = 1
            loadingMessage = getStringExt(R.string.Loading)
            requestCode = "commentReplyLike"
        }
    }

}
