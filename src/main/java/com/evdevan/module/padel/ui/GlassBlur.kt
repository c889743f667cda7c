/*
 * Binds a BlurView to a backdrop ViewGroup with a fixed blur radius and auto-update on. The second
 * function runs the same setup later through post and logs any Exception instead of throwing it.
 */
package com.evdevan.module.padel.ui

import android.content.Context
import android.os.Build
import android.view.ViewGroup
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil
import eightbitlab.com.blurview.BlurView
import eightbitlab.com.blurview.RenderEffectBlur
import eightbitlab.com.blurview.RenderScriptBlur

/**
 * 模糊半径。
 * API 31+ 走 RenderEffectBlur，更低版本走 RenderScriptBlur。
 */
const val GLASS_BLUR_R = 16f

/**
 * 模块内共享的 blurview 配置扩展。
 */
fun BlurView.attachGlass(backdrop: ViewGroup, ctx: Context) {
    // API 31 and above gets RenderEffectBlur and anything lower gets RenderScriptBlur. Auto-update
    // keeps the blur redrawn as the backdrop changes.
    setupWith(backdrop, if (Build.VERSION.SDK_INT >= 31) RenderEffectBlur() else RenderScriptBlur(ctx))
        .setBlurRadius(GLASS_BLUR_R)
        .setBlurAutoUpdate(true)
}

/**
 * post 到 View 的消息队列后再 attach，异常只打日志不抛。
 */
fun BlurView.attachGlassSafe(backdrop: ViewGroup, ctx: Context, logTag: String, logLabel: String = "blur") {
    post {
        try {
            attachGlass(backdrop, ctx)
        } catch (e: Exception) {
            // The label tells apart several blur views that share one log tag.
            XunLogUtil.e(logTag, "$logLabel setup: ${e.message}")
        }
    }
}
