package com.helper.base

import androidx.fragment.app.Fragment

/**
 * 　 description  :初始化Fragment，扩展子类
 */
abstract class BaseInitFragment : Fragment() {

    /**
     * 布局ID
     */
    abstract val layoutId: Int

}
