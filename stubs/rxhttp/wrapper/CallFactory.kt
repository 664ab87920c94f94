// Stand-in for RxHttp (rxhttp.wrapper, 3.x): what a request hands to the await/download extensions.
package rxhttp.wrapper

import okhttp3.Call
import rxhttp.wrapper.param.AbstractBodyParam

interface CallFactory {
    fun newCall(): Call
}

interface BodyParamFactory : CallFactory {
    val param: AbstractBodyParam<*>
}
