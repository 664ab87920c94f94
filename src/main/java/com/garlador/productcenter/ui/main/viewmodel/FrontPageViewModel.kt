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
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import rxhttp.wrapper.param.o_2
import t2.ApiService

class FrontPageViewModel : BaseViewModel() {

    val indexData: MutableLiveData<IndexDataBean> = MutableLiveData<IndexDataBean>()
    val schemeClassData: MutableLiveData<ClassDataList> = MutableLiveData<ClassDataList>()
    val productData: MutableLiveData<ProductDataList> = MutableLiveData<ProductDataList>()
    val schemelistData: MutableLiveData<ProgramDataList> = MutableLiveData<ProgramDataList>()

    /**
     * 获取首页数据
     */
    fun getIndex() {
        // Only this request sets type 1 and a loading tip. The others set just a tag, which names
        // each request.
        rxHttpRequest {
            onRequest {
                // typeOf(...).javaType passes the full Java type, so the response body is parsed
                // as IndexDataBean.
                indexData.value = rxhttp.a_2.c(
                    o_2.j.f("index"),
                    rxhttp.wrapper.param.c.a.a(typeOf<IndexDataBean>().javaType)
                ).d()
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
                // The category id is sent as a String, while getProgramList takes an Int.
                productData.value = ApiService.getProdct(catId).d()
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
                schemeClassData.value = ApiService.getScheme().d()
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
                schemelistData.value = ApiService.getSchemeList(classId).d()
            }
            requestCode = "schemeList"
        }
    }


}
