package com.evdevan.xunoversea.mibrofit.base.glide

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.evdevan.xunoversea.mibrofit.base.R

/**
 * 统一的图片加载工具类
 *
 * 提供统一的图片加载接口，支持各种常用的加载场景
 * 包含默认的占位图和错误图片设置
 */
object ImageLoader {

    /** 默认的图片加载选项 */
    private val defaultOptions = RequestOptions().placeholder(R.drawable.base_load_default_image)
        .error(R.drawable.base_load_default_image).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).skipMemoryCache(false)

    /** 基础加载方法 @param context 上下文 @param url 图片URL @param imageView 目标ImageView @param options 请求选项 */
    fun load(context: Context, url: Any?, imageView: ImageView, options: RequestOptions = defaultOptions) {
        // When options are passed, defaultOptions is not applied. Only the given options take
        // effect.
        Glide.with(context).load(url).apply(options).into(imageView)
    }

    /** 加载圆形图片 @param context 上下文 @param url 图片URL @param imageView 目标ImageView @param placeholder 占位图 @param error 错误图 */
    fun loadCircle(
        context: Context,
        url: Any?,
        imageView: ImageView,
        placeholder: Int = R.drawable.base_load_default_image,
        error: Int = R.drawable.base_load_default_image
    ) {
        // Only placeholder and error are set here. The disk cache and memory settings of
        // defaultOptions are not included.
        val options = RequestOptions.circleCropTransform().placeholder(placeholder).error(error)
        load(context, url, imageView, options)
    }

    /** 加载四周圆角图片 @param context 上下文 @param url 图片URL @param imageView 目标ImageView @param radius 圆角半径 @param placeholder 占位图 @param error 错误图 */
    fun loadRoundedCorners(
        context: Context,
        url: Any?,
        imageView: ImageView,
        radius: Float,
        placeholder: Int = R.drawable.base_load_default_image,
        error: Int = R.drawable.base_load_default_image
    ) {
        // radius is used as raw pixels of the decoded bitmap, not dp. Because a transform is set,
        // Glide adds no scaleType crop for the ImageView.
        val options = RequestOptions.bitmapTransform(CustomRoundedCorners(radius, radius, radius, radius))
            .placeholder(placeholder)
            .error(error)
        load(context, url, imageView, options)
    }

    /** 加载顶部圆角图片 @param context 上下文 @param url 图片URL @param imageView 目标ImageView @param radius 圆角半径 @param placeholder 占位图 @param error 错误图 */
    fun loadTopRounded(
        context: Context,
        url: Any,
        imageView: ImageView,
        radius: Float,
        placeholder: Int = R.drawable.base_load_default_image,
        error: Int = R.drawable.base_load_default_image
    ) {
        // The arguments round topLeft and topRight only.
        val options =
            RequestOptions.bitmapTransform(CustomRoundedCorners(radius, radius, 0f, 0f)).placeholder(placeholder)
                .error(error)
        load(context, url, imageView, options)
    }

    /** 加载底部圆角图片 @param context 上下文 @param url 图片URL @param imageView 目标ImageView @param radius 圆角半径 @param placeholder 占位图 @param error 错误图 */
    fun loadBottomRounded(
        context: Context,
        url: Any?,
        imageView: ImageView,
        radius: Float,
        placeholder: Int = R.drawable.base_load_default_image,
        error: Int = R.drawable.base_load_default_image
    ) {
        // The arguments round bottomRight and bottomLeft only.
        val options =
            RequestOptions.bitmapTransform(CustomRoundedCorners(0f, 0f, radius, radius)).placeholder(placeholder)
                .error(error)
        load(context, url, imageView, options)
    }

    /** 清除内存缓存 @param context 上下文 */
    fun clearMemoryCache(context: Context) {
        // Glide requires this call on the main thread.
        Glide.get(context).clearMemory()
    }

    /** 清除磁盘缓存 @param context 上下文 */
    fun clearDiskCache(context: Context) {
        // Glide requires this call off the main thread, or it throws.
        Glide.get(context).clearDiskCache()
    }

}
