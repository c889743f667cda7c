/*
 * A Glide bitmap transformation clips an image to a rounded rectangle with a separate radius for
 * each corner. transform draws the source into a pooled ARGB_8888 bitmap of the same size, through
 * a rounded clip path. updateDiskCacheKey writes the four radii into the cache key, so the same
 * source rounded in different ways is cached as different entries.
 */
package com.evdevan.xunoversea.mibrofit.base.glide

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/**
 * 自定义圆角转换器
 *
 * 用于实现Glide图片加载时的圆角效果
 * 支持四个角独立设置圆角半径
 *
 * @param topLeft 左上角圆角半径
 * @param topRight 右上角圆角半径
 * @param bottomRight 右下角圆角半径
 * @param bottomLeft 左下角圆角半径
 */

class CustomRoundedCorners(
    private val topLeft: Float = 0f,
    private val topRight: Float = 0f,
    private val bottomRight: Float = 0f,
    private val bottomLeft: Float = 0f
) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val width = toTransform.width
        val height = toTransform.height

        // The output size comes from the source bitmap rather than outWidth and outHeight, so the
        // radii are in source pixels.
        val roundedBitmap = pool.get(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(roundedBitmap)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)

        val rect = Rect(0, 0, width, height)
        val rectF = RectF(rect)

        // Each corner uses the same x and y radius, which gives circular arcs. The pairs run
        // clockwise from top left, the order Path.addRoundRect reads them.
        val radii = floatArrayOf(
            topLeft, topLeft,    // 左上角 [x, y]
            topRight, topRight,  // 右上角
            bottomRight, bottomRight, // 右下角
            bottomLeft, bottomLeft    // 左下角
        )

        val path = Path().apply {
            addRoundRect(rectF, radii, Path.Direction.CW)
        }

        canvas.clipPath(path)
        // Source and destination use the same rect, so pixels are copied one to one, and only the
        // area inside the clip path is drawn.
        canvas.drawBitmap(toTransform, rect, rect, paint)

        return roundedBitmap
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(
            "CustomRoundedCorners($topLeft,$topRight,$bottomRight,$bottomLeft)".toByteArray()
        )
    }
}
