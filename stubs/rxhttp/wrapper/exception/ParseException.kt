// Stand-in for RxHttp (rxhttp.wrapper.exception): a response whose code is not success; code and msg from the body.
package rxhttp.wrapper.exception

import java.io.IOException

class ParseException(val code: Int, val msg: String) : IOException(msg)
