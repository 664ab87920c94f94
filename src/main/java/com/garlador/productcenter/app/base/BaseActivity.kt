package com.garlador.productcenter.app.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import com.garlador.productcenter.app.network.LoadStatus
import com.garlador.productcenter.ui.widget.CustomToolBar
import com.helper.base.BaseInitActivity
import com.helper.base.BaseViewModel
import com.helper.ext.LoadingUtils
import com.helper.state.BaseEmptyCallback
import com.helper.state.BaseErrorCallback
import com.helper.state.BaseLoadingCallback
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import java.lang.reflect.ParameterizedType

/**
 * The screens' base: the binding DB of the screen's layout under a CustomToolBar, the ViewModel
 * VM with its loading dialog and failures, and the empty/error/loading pages (LoadSir) over the
 * content, whose tap calls onLoadRetry.
 */
abstract class BaseActivity<VM : BaseViewModel, DB : ViewDataBinding> : BaseInitActivity() {

    override val layoutId: Int = 0
    lateinit var mBind: DB
    lateinit var mViewModel: VM
    lateinit var mToolbar: CustomToolBar
    private lateinit var loadService: LoadService

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val types = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments
        @Suppress("UNCHECKED_CAST")
        mViewModel = ViewModelProvider(this)[types[0] as Class<VM>]
        @Suppress("UNCHECKED_CAST")
        mBind = (types[1] as Class<*>).getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as DB
        mBind.lifecycleOwner = this
        mToolbar = CustomToolBar(this)
        mToolbar.visibility = if (showToolBar()) View.VISIBLE else View.GONE
        loadService = loadSir().register(mBind.root) { onLoadRetry() }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(mToolbar, LinearLayout.LayoutParams(-1, -2))
            addView(loadService.loadLayout, LinearLayout.LayoutParams(-1, -1))
        })
        mViewModel.loadingChange.observe(this) {
            if (it != null) LoadingUtils.showLoading(this, it) else LoadingUtils.dismissLoading(this)
        }
        mViewModel.errorChange.observe(this) { onRequestError(it) }
        initView(savedInstanceState)
        onBindViewClick()
        onRequestSuccess()
    }

    abstract fun initView(savedInstanceState: Bundle?)

    open fun showToolBar(): Boolean = true

    open fun onBindViewClick() {}

    /** Called on a tap on the empty or error page. */
    open fun onLoadRetry() {}

    /** Where the screen observes its ViewModel's results; called once, after initView. */
    open fun onRequestSuccess() {}

    /** A failed request of mViewModel. */
    open fun onRequestError(loadStatus: LoadStatus) {}

    fun showSuccessUi() = loadService.showSuccess()

    fun showEmptyUi() = loadService.showCallback(BaseEmptyCallback::class.java)

    fun showErrorUi() = loadService.showCallback(BaseErrorCallback::class.java)
}

/** The state pages that the base screens put over their content. */
internal fun loadSir(): LoadSir = LoadSir.beginBuilder()
    .addCallback(BaseEmptyCallback())
    .addCallback(BaseErrorCallback())
    .addCallback(BaseLoadingCallback())
    .build()
