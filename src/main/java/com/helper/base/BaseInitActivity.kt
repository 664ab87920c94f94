package com.helper.base

import androidx.appcompat.app.AppCompatActivity

/**
 * 基础Activity初始化类，扩展子类
 */
abstract class BaseInitActivity : AppCompatActivity() {

    /**
     * 布局ID
     */
    abstract val layoutId: Int

}
