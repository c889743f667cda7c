/*
 * Null-tolerant View and ImageView helpers toggle visibility, pass image loading to ImageLoader,
 * and wrap click listeners with a time-based debounce.
 */
package com.evdevan.xunoversea.mibrofit.base.extend

import android.view.View
import android.widget.ImageView
import com.evdevan.xunoversea.mibrofit.base.glide.ImageLoader
import com.evdevan.module.common.system.XunScreenUtils

/** 扩展函数：隐藏View */
fun View?.hide() {
    this?.visibility = View.GONE
}

/** 扩展函数：显示View */
fun View?.show() {
    this?.visibility = View.VISIBLE
}

/** 根据传入的isShow参数显示或隐藏View，显示时执行block代码。 */
fun View?.ifShow(isShow: Boolean, block: () -> Unit) {
    if (isShow) {
        this?.visibility = View.VISIBLE
        // The block runs only on the show branch, after the view is made visible.
        block()
    } else {
        this?.visibility = View.GONE
    }
}

/** 扩展函数:加载顶部圆角图片 url，支持字符串、Uri、File等 */
fun ImageView?.loadTopRoundedUrl(url: Any, radius: Float) {
    // The radius is taken in dp and converted to pixels before it is used for the two top corners.
    this?.let { ImageLoader.loadTopRounded(it.context, url, it, XunScreenUtils.dp2px(it.context, radius).toFloat()) }
}

/** 扩展函数:加载图片 url，支持字符串、Uri、File等 */
fun ImageView?.loadUrl(url: Any) {
    this?.let { ImageLoader.load(it.context, url, it) }
}

/** 扩展函数:防抖动 */
fun View.setDebouncedClickListener(
    debounceTime: Long = 500,
    action: () -> Unit
) {
    // Each call captures its own lastClickTime. A click within debounceTime ms of the last
    // accepted click is dropped.
    var lastClickTime = 0L
    setOnClickListener {
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastClickTime > debounceTime) {
            lastClickTime = currentTime
            action()
        }
    }
}
