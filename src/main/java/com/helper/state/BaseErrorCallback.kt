/*
 * A LoadSir state callback whose view is the error-state layout.
 */
package com.helper.state

import com.helper.R
import com.kingja.loadsir.callback.Callback

class BaseErrorCallback : Callback() {
    override fun onCreateView(): Int {
        return R.layout.layout_error
    }
}
