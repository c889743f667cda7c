package com.evdevan.module.common.image.glide

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.evdevan.xunoversea.mibrofit.base.glide.ImageLoader as BaseImageLoader

/**
 * 图片加载：base 的 ImageLoader 加上占位图参数、GIF 和以 px 整数给出的圆角
 */
object ImageLoader {

    /** placeholderResId：占位图和错误图；options：另外的请求选项 */
    fun load(context: Context, url: Any?, imageView: ImageView, placeholderResId: Int? = null, options: RequestOptions? = null) {
        if (placeholderResId == null && options == null) {
            BaseImageLoader.load(context, url, imageView)
            return
        }
        var requestOptions = options ?: RequestOptions()
        if (placeholderResId != null) requestOptions = requestOptions.placeholder(placeholderResId).error(placeholderResId)
        BaseImageLoader.load(context, url, imageView, requestOptions)
    }

    fun loadGif(context: Context, url: Any?, imageView: ImageView, placeholderResId: Int? = null) {
        var request = Glide.with(context).asGif().load(url)
        if (placeholderResId != null) request = request.placeholder(placeholderResId).error(placeholderResId)
        request.into(imageView)
    }

    fun loadCircle(context: Context, url: Any?, imageView: ImageView) {
        BaseImageLoader.loadCircle(context, url, imageView)
    }

    fun loadRoundedCorners(context: Context, url: Any?, imageView: ImageView, radius: Int) {
        BaseImageLoader.loadRoundedCorners(context, url, imageView, radius.toFloat())
    }

    fun loadTopRounded(context: Context, url: Any, imageView: ImageView, radius: Int) {
        BaseImageLoader.loadTopRounded(context, url, imageView, radius.toFloat())
    }
}
