/*
 * View extensions that toggle visibility while tolerating a null receiver, set a checkbox without
 * firing its callback, load images through ImageLoader with dp radii converted to pixels, and
 * debounce clicks. JvmName fixes the facade class name that Java callers use; every
 * nullable-receiver helper does nothing to the view when it is null.
 */
@file:JvmName("BasicViewExtendKt")

package com.evdevan.module.common.extend

import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import com.evdevan.module.common.image.glide.ImageLoader
import com.evdevan.module.common.system.XunScreenUtils

/**
 * android.view.View 扩展方法
 */

/**
 * 不显示，但是占用布局空间
 */
fun View?.inVisible(){
    this?.visibility = View.INVISIBLE
}

/**
 * 隐藏View
 */
fun View?.hide(){
    this?.visibility = View.GONE
}

/**
 * 显示View
 */
fun View?.show(){
    this?.visibility = View.VISIBLE
}


/**
 * 如果作为isShow的值进行判断
 * @param isShow Boolean
 * @param block ()-> Unit
 */
inline fun View?.ifShow(isShow : Boolean,block:() -> Unit){
    if (isShow) {
        this?.visibility = View.VISIBLE
        // The block runs whenever isShow is true, even if the view itself is null.
        block.invoke()
    } else {
        this?.visibility = View.GONE
    }
}


/**
 * 如果作为isShow的值进行判断
 * @param isShow Boolean
 */
fun View?.ifShow(isShow : Boolean){
    if (isShow) {
        this?.visibility = View.VISIBLE
    } else {
        this?.visibility = View.GONE
    }
}




/**
 * 扩展函数：无监听器设置选中状态
 */
fun CheckBox?.setCheckedWithoutListener(
    checked: Boolean,
    listener: CompoundButton.OnCheckedChangeListener
) {
    // Clearing the listener first keeps the state change from firing a callback, and the listener
    // passed in replaces whatever listener was set before.
    this?.apply {
        // 1. 暂时移除监听器
        setOnCheckedChangeListener(null)

        // 2. 设置新的选中状态
        isChecked = checked

        // 3. 重新设置监听器
        setOnCheckedChangeListener(listener)
    }
}


fun ImageView?.loadRoundedUrl(url : Any, radius : Float) {
    this?:return
    // The radius is given in dp and converted to pixels before it reaches ImageLoader.
    ImageLoader.loadRoundedCorners(context,url,this,XunScreenUtils.dp2px(context,radius))
}

fun ImageView?.loadTopRoundedUrl(url : Any, radius : Float) {
    this?:return
    ImageLoader.loadTopRounded(context,url,this,XunScreenUtils.dp2px(context,radius))
}

fun ImageView?.loadUrl(url : Any,defaultImg: Int?= null) {
    this?:return
    ImageLoader.load(context,url,this,defaultImg)
}

fun ImageView?.loadGif(url : Any,defaultImg: Int?= null) {
    this?:return
    ImageLoader.loadGif(context,url,this,defaultImg)
}





/**
 * 给View设置防抖点击监听器，防止重复点击
 *
 * @param debounceTime 防抖时间，默认500ms
 * @param action 点击事件处理函数
 */
fun View.setDebouncedClickListener(
    debounceTime: Long = 500L,
    action: (View) -> Unit
) {
    // Each call installs its own captured timestamp. The first click always passes, and with 500
    // ms a click 300 ms later is ignored while one 600 ms later runs, because the gap must be
    // strictly greater.
    var lastClickTime = 0L

    setOnClickListener {
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastClickTime > debounceTime) {
            lastClickTime = currentTime
            action(this)
        }
    }
}


/**
 * List 扩展：任何类型的List都可以调用
 */
fun <T> List<T>.createCircularIterator(): CircularIterator<T> {
    // The iterator keeps a reference to this list, so later size changes to a mutable list affect
    // it.
    return CircularIterator(this)
}
