/*
 * Opens MainActivity and finishes itself in initView, so this screen is left off the back stack
 * and pressing back on the main screen does not return here.
 */
package com.garlador.productcenter.ui.main

import android.content.Intent
import android.os.Bundle
import com.garlador.productcenter.app.base.BaseActivity
import com.garlador.productcenter.databinding.ActivityStartBinding
import com.helper.base.BaseViewModel

/**
 * 启动页：打开主页面后关闭自己
 */
class StartActivity : BaseActivity<BaseViewModel, ActivityStartBinding>() {

    override fun showToolBar() = false

    override fun initView(savedInstanceState: Bundle?) {
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }
}
