package com.evdevan.module.sport.share.template

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

/**
 * 沿 [ContextWrapper] 链查找宿主 Activity：已 [finishing][Activity.isFinishing] 或已
 * [destroyed][Activity.isDestroyed] 时不可作为 Glide 宿主。
 *
 * 找不到 Activity 的 Context（如 Application）一律视为可用。
 */
fun Context.isUsableForGlideWithActivity(): Boolean {
    // Application or other non-Activity contexts are always treated as usable.
    val activity = findHostActivity(this) ?: return true
    if (activity.isFinishing) return false
    return !activity.isDestroyed
}

private fun findHostActivity(context: Context?): Activity? {
    var ctx: Context? = context
    // Unwraps baseContext step by step. A null base, or a context that is neither an Activity nor
    // a wrapper, ends the walk with null.
    while (true) {
        when (ctx) {
            null -> return null
            is Activity -> return ctx
            is ContextWrapper -> ctx = ctx.baseContext
            else -> return null
        }
    }
}
