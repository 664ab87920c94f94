/*
 * Image viewer popup with its own layout and a white colour scheme. When isWatermark is set, it
 * also puts a watermark view into the content container as each popup is created.
 */
package com.garlador.productcenter.ui.widget.view

import android.content.Context
import android.graphics.Paint
import com.helper.ext.dp
import com.helper.ext.getColor
import com.lxj.xpopup.core.ImageViewerPopupView
import com.garlador.productcenter.R
import com.garlador.productcenter.ui.widget.WaterMarkView

class CustomImageViewerPopup(
    context: Context,
    var isWatermark: Boolean
) : ImageViewerPopupView(context) {


    override fun getImplLayoutId(): Int {
        return R.layout.layout_image_popup
    }

    override fun initPopupContent() {
        super.initPopupContent()
        // Greys the page indicator text and sets the popup's background colour field from
        // resources.
        tv_pager_indicator.setTextColor(getColor(R.color.grey_666))
        bgColor = getColor(R.color.white_000)
    }

    /**
     * 在此方法中为弹窗添加一层水印
     */
    override fun onCreate() {
        super.onCreate()
        //添加背景色
        container.setBackgroundColor(getColor(R.color.white))
        if (isWatermark) {
            //添加水印
            val view = WaterMarkView(context)
            view.degrees = -30
            view.align = Paint.Align.CENTER
            view.dx = dp(150f)
            view.dy = dp(50f)
            view.setPhoto(R.drawable.ic_watermark)
            // Index 0 puts the watermark first among the container's children, so it is drawn
            // beneath the views already there.
            container.addView(view, 0)
        }

    }
}
