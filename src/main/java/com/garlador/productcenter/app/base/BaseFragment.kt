/*
 * Base for fragments whose view model and binding classes come by reflection from the subclass's
 * two type arguments. onCreateView creates the view model, inflates the binding through the
 * binding class's static inflate method, and wraps its root in LoadSir state pages. onViewCreated
 * ties both to the view lifecycle and observes loading and errors. It then calls initObserver,
 * initView, onBindViewClick and onRequestSuccess in that order. lazyLoadData runs on the first
 * resume after each view creation.
 */
package com.garlador.productcenter.app.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import com.garlador.productcenter.app.network.LoadStatus
import com.helper.base.BaseInitFragment
import com.helper.base.BaseViewModel
import com.helper.ext.LoadingUtils
import com.helper.state.BaseEmptyCallback
import com.helper.state.BaseErrorCallback
import com.kingja.loadsir.core.LoadService
import java.lang.reflect.ParameterizedType

/**
 * The fragments' base: as BaseActivity, without a toolbar, and with lazyLoadData on the first
 * resume.
 */
abstract class BaseFragment<VM : BaseViewModel, DB : ViewDataBinding> : BaseInitFragment() {

    override val layoutId: Int = 0
    lateinit var mBind: DB
    lateinit var mViewModel: VM
    private lateinit var loadService: LoadService
    private var loaded = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Needs the direct superclass to be this base with concrete type arguments; otherwise the
        // casts below fail.
        val types = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments
        @Suppress("UNCHECKED_CAST")
        mViewModel = ViewModelProvider(this)[types[0] as Class<VM>]
        @Suppress("UNCHECKED_CAST")
        mBind = (types[1] as Class<*>).getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
            .invoke(null, inflater, container, false) as DB
        loadService = loadSir().register(mBind.root) { onLoadRetry() }
        // Reset here, so a recreated view triggers lazyLoadData again on its next resume.
        loaded = false
        return loadService.loadLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Uses the view's lifecycle rather than the fragment's, so observers are dropped together
        // with the view.
        mBind.lifecycleOwner = viewLifecycleOwner
        mViewModel.loadingChange.observe(viewLifecycleOwner) {
            if (it != null) activity?.let { a -> LoadingUtils.showLoading(a, it) } else LoadingUtils.dismissLoading(this)
        }
        mViewModel.errorChange.observe(viewLifecycleOwner) { onRequestError(it) }
        initObserver()
        initView(savedInstanceState)
        onBindViewClick()
        onRequestSuccess()
    }

    override fun onResume() {
        super.onResume()
        if (!loaded) {
            loaded = true
            lazyLoadData()
        }
    }

    abstract fun initView(savedInstanceState: Bundle?)

    open fun initObserver() {}

    /** The first load, on the first resume of the view. */
    open fun lazyLoadData() {}

    open fun onBindViewClick() {}

    open fun onLoadRetry() {}

    open fun onRequestSuccess() {}

    open fun onRequestError(loadStatus: LoadStatus) {}

    fun showSuccessUi() = loadService.showSuccess()

    fun showEmptyUi() = loadService.showCallback(BaseEmptyCallback::class.java)

    fun showErrorUi() = loadService.showCallback(BaseErrorCallback::class.java)

    fun showErrorPage() = showErrorUi()
}
