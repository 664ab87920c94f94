package com.helper.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.garlador.productcenter.app.network.LoadStatus

/**
 * ViewModel whose requests (rxHttpRequest and the rest of the request DSL) report to the screen:
 * the loading dialog's text while one is wanted (null hides it), and each failure.
 */
open class BaseViewModel : ViewModel() {

    val loadingChange = MutableLiveData<String?>()

    val errorChange = MutableLiveData<LoadStatus>()
}
