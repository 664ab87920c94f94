/*
 * Gives the UI product lists, product details, favourites, comments, likes and product comparison,
 * with each method starting one network call through rxHttpRequest and placing the awaited result
 * in a LiveData field that screens observe. Reads and comment actions go through ApiService, while
 * favourite add and remove and the comparison call build JSON POSTs with RxHttp directly. Each
 * request sets a requestCode string that labels it for the request helper. The methods are
 * independent and can be called in any order; a later call of the same kind replaces the value an
 * earlier one left in its field.
 */
package com.garlador.productcenter.ui.product.viewmodel

import androidx.lifecycle.MutableLiveData
import com.helper.base.BaseViewModel
import com.helper.ext.AppUtils
import com.helper.ext.rxHttpRequest
import com.helper.ext.rxHttpRequestCallBack
import com.garlador.productcenter.R
import com.garlador.productcenter.data.response.CommentListDataBean
import com.garlador.productcenter.ui.main.entity.ProductContrastBean
import com.garlador.productcenter.ui.main.entity.ProductDataInfo
import com.garlador.productcenter.ui.main.entity.ProductDataList
import com.garlador.productcenter.app.network.ApiService
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.param.toAwaitResponse
import com.garlador.productcenter.app.ext.KvStore

class ProductModelViewModel : BaseViewModel() {

    /**
     * Holds the latest list fetched by getProduct; each call replaces the previous value rather
     * than appending to it.
     */
    val productData: MutableLiveData<ProductDataList> = MutableLiveData()

    val productInfo: MutableLiveData<ProductDataInfo> = MutableLiveData()

    /**
     * These two receive the raw responses of favourite add and remove; they are typed Any, so no
     * response shape is declared here.
     */
    val productAddCollectionData: MutableLiveData<Any> = MutableLiveData()

    val productDelCollectionData: MutableLiveData<Any> = MutableLiveData()

    val commentListData: MutableLiveData<CommentListDataBean> = MutableLiveData()

    /**
     * Written by both top-level comment posting and reply posting, so the value alone does not
     * show which of the two finished.
     */
    val commentData: MutableLiveData<Any> = MutableLiveData()

    val commentLikeData: MutableLiveData<Any> = MutableLiveData()

    val commentReplyLikeData: MutableLiveData<Any> = MutableLiveData()

    fun getProduct(catId: String) {
        rxHttpRequest {
            onRequest = {
                productData.value = ApiService.getProductList(catId).await()
            }
            // loadingType 1 with a localised loadingMessage is set on most calls here, while the
            // favourite and comment-list calls leave both at the builder's defaults.
            loadingType = 1
            loadingMessage = AppUtils.getString(R.string.Loading)
            requestCode = "iphoneProductsList"
        }
    }

    fun getProductInfo(productId: String) {
        rxHttpRequest {
            onRequest = {
                productInfo.value = ApiService.getProductInfo(productId).await()
            }
            loadingType = 1
            loadingMessage = AppUtils.getString(R.string.Loading)
            requestCode = "productsInfo"
        }
    }

    /**
     * The user id is read from KvStore's MMKV under the key "id" when the request runs, so it is
     * whatever value is stored at that moment. The JSON body carries that user_id and the given
     * product_id.
     */
    fun getProductAddCollection(productId: String) {
        rxHttpRequest {
            onRequest = {
                productAddCollectionData.value =
                    RxHttp.postJson("productGemAdd")
                        .add("user_id", KvStore.getMmkv().decodeString("id"))
                        .add("product_id", productId)
                        .toAwaitResponse<Any>()
                        .await()
            }
            requestCode = "productGemAdd"
        }
    }

    /**
     * Mirrors getProductAddCollection against productGemDel and writes to its own LiveData, so add
     * and remove results never overwrite each other.
     */
    fun getProductDelCollection(productId: String) {
        rxHttpRequest {
            onRequest = {
                productDelCollectionData.value =
                    RxHttp.postJson("productGemDel")
                        .add("user_id", KvStore.getMmkv().decodeString("id"))
                        .add("product_id", productId)
                        .toAwaitResponse<Any>()
                        .await()
            }
            requestCode = "productGemDel"
        }
    }

    fun getProductComment(productId: String) {
        rxHttpRequest {
            onRequest = {
                commentListData.value = ApiService.getCommentList(productId, "1").await()
            }
            requestCode = "commentList"
        }
    }

    fun getProductCommentAdd(topic_id: String, topic_type: String, content: String) {
        rxHttpRequest {
            onRequest = {
                commentData.value =
                    ApiService.addComment(topic_id, topic_type, content).await()
            }
            loadingType = 1
            loadingMessage = AppUtils.getString(R.string.Loading)
            // Shares the "commentAdd" requestCode with getProductCommentReplyAdd.
            requestCode = "commentAdd"
        }
    }

    /**
     * isLike is the state before the tap, as the list and the popup hand it on: a liked comment is
     * unliked, any other liked. Both results land in commentLikeData.
     */
    fun getProductCommentLike(id: String, isLike: Boolean) {
        rxHttpRequest {
            onRequest = {
                commentLikeData.value = when (!isLike) {
                    true -> ApiService.likeComment(id).await()
                    false -> ApiService.unlikeComment(id).await()
                }
            }
            loadingType = 1
            loadingMessage = AppUtils.getString(R.string.Loading)
            requestCode = "commentLike"
        }
    }

    fun getProductCommentReplyAdd(
        comment_id: String,
        reply_type: String,
        reply_id: String,
        content: String
    ) {
        rxHttpRequest {
            onRequest = {
                commentData.value = ApiService.addCommentReply(comment_id, reply_type, reply_id, content).await()
            }
            loadingType = 1
            loadingMessage = AppUtils.getString(R.string.Loading)
            requestCode = "commentAdd"
        }
    }

    /**
     * Works like getProductCommentLike but against the reply endpoints. For example, isLike false
     * makes !isLike true, so likeCommentReply is called; isLike true calls unlikeCommentReply.
     * Either result goes to commentReplyLikeData.
     */
    fun getProductCommentReplyLike(id: String, isLike: Boolean) {
        rxHttpRequest {
            onRequest = {
                commentReplyLikeData.value = when (!isLike) {
                    true -> ApiService.likeCommentReply(id).await()
                    false -> ApiService.unlikeCommentReply(id).await()
                }
            }
            loadingType = 1
            loadingMessage = AppUtils.getString(R.string.Loading)
            requestCode = "commentReplyLike"
        }
    }

    /**
     * Unlike the other methods, this one returns the LiveData that rxHttpRequestCallBack provides,
     * for the caller to observe, and the return type allows null. The set of strings is sent
     * unchanged as the duibiProduct field of the JSON body.
     */
    fun getProductContrast(map: Set<String>): MutableLiveData<ProductContrastBean>? {
        return rxHttpRequestCallBack<ProductContrastBean> {
            onRequest = {
                // The request is only sent when there is a LiveData to deliver the result to
                resultData?.value = RxHttp.postJson("canshuduibi")
                    .add("duibiProduct", map)
                    .toAwaitResponse<ProductContrastBean>()
                    .await()
            }
            loadingType = 1
            loadingMessage = AppUtils.getString(R.string.Loading)
            requestCode = "canshuduibi"
        }
    }
}
