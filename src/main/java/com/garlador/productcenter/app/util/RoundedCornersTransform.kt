/*
 * A Glide transformation that draws the source bitmap through a shader into a rounded rectangle,
 * then fills back the corners marked square. Its key joins the radius and the four flags, and
 * equals, hashCode and the disk cache key all use that same key, so Glide keeps one cached result
 * per combination of settings.
 */
package com.garlador.productcenter.app.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/**
 * Rounds the picture's corners by radius (in px); a corner whose flag is false stays square, e.g.
 * leftBottom = false and rightBottom = false round only the top of a card's image.
 */
class RoundedCornersTransform(
    context: Context,
    radius: Number,
    private val leftTop: Boolean = true,
    private val rightTop: Boolean = true,
    private val leftBottom: Boolean = true,
    private val rightBottom: Boolean = true
) : BitmapTransformation() {

    private val radius = radius.toFloat()

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val width = toTransform.width.toFloat()
        val height = toTransform.height.toFloat()
        // The result takes the source's own size, with alpha so the cut corners stay clear.
        val result = pool.get(toTransform.width, toTransform.height, Bitmap.Config.ARGB_8888)
        result.setHasAlpha(true)
        val canvas = Canvas(result)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.shader = BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        canvas.drawRoundRect(RectF(0f, 0f, width, height), radius, radius, paint)
        // The corners that stay square are painted over whole.
        if (!leftTop) canvas.drawRect(0f, 0f, radius, radius, paint)
        // Each square corner is a radius-sized box filled with the same shader paint, which puts
        // the source pixels back: with width 300 and radius 20, the top right box spans x 280 to
        // 300 and y 0 to 20.
        if (!rightTop) canvas.drawRect(width - radius, 0f, width, radius, paint)
        if (!leftBottom) canvas.drawRect(0f, height - radius, radius, height, paint)
        if (!rightBottom) canvas.drawRect(width - radius, height - radius, width, height, paint)
        return result
    }

    private fun key() = "$ID:$radius:$leftTop:$rightTop:$leftBottom:$rightBottom"

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // The key goes in as bytes in Glide's CHARSET, so the disk cache tells apart any two
        // differing settings.
        messageDigest.update(key().toByteArray(CHARSET))
    }

    override fun equals(other: Any?) = other is RoundedCornersTransform && other.key() == key()

    override fun hashCode() = key().hashCode()

    companion object {
        private const val ID = "com.garlador.productcenter.app.util.RoundedCornersTransform"
    }
}
