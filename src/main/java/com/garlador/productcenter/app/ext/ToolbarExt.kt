/*
 * Fills a CustomToolBar in one call and returns it for chaining. The back icon is replaced only
 * when backImg is non-zero. The right text hides when it is null or empty, the right image hides
 * when rightImg is null, and both right views share the onRight handler.
 */
package com.garlador.productcenter.app.ext

import android.view.View
import com.garlador.productcenter.ui.widget.CustomToolBar

/**
 * 设置标题栏：标题、左边返回图标及点击、右边文字或图标及点击、是否显示返回图标
 */
fun CustomToolBar.initBack(
    titleStr: String = "",
    rightText: String? = null,
    backImg: Int = 0,
    rightImg: Int? = null,
    onBack: (CustomToolBar) -> Unit = {},
    onRight: (CustomToolBar) -> Unit = {},
    showBack: Boolean = true
): CustomToolBar {
    titleView.text = titleStr
    if (backImg != 0) leftView.setImageResource(backImg)
    leftView.visibility = if (showBack) View.VISIBLE else View.GONE
    leftView.setOnClickListener { onBack(this) }
    rightTextView.text = rightText
    rightTextView.visibility = if (rightText.isNullOrEmpty()) View.GONE else View.VISIBLE
    rightTextView.setOnClickListener { onRight(this) }
    rightImg?.let { rightImageView.setImageResource(it) }
    rightImageView.visibility = if (rightImg == null) View.GONE else View.VISIBLE
    rightImageView.setOnClickListener { onRight(this) }
    return this
}
