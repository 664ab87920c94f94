/*
 * Abstract base activity that adds each instance to a shared ActivityStack when it is created. On
 * destroy, it removes the instance from that stack and asks LoadingUtils to dismiss any loading
 * indicator kept for it.
 */
package com.helper.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.helper.ext.ActivityStack
import com.helper.ext.LoadingUtils

/**
 * 基础Activity初始化类，扩展子类
 */
abstract class BaseInitActivity : AppCompatActivity() {

    /**
     * 布局ID
     */
    abstract val layoutId: Int

    override fun onCreate(savedInstanceState: Bundle?) {
        ActivityStack.add(this)
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        ActivityStack.remove(this)
        LoadingUtils.dismissLoading(this)
        super.onDestroy()
    }

}
