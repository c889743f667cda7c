/*
 * Deletes the trace image whose path is stored under the preference key sportDetailedTracePaht,
 * and clears that key only after a successful delete.
 */
package com.evdevan.module.sport.share.util

import com.evdevan.xunoversea.mibrofit.base.utils.PreferencesUtils
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil
import java.io.File

import kotlin.jvm.JvmStatic

import org.apache.commons.lang3.StringUtils

/**
 * 删除生成的轨迹图片文件，并清除对应 SP 字段。
 */
object ShareTraceFileCleanup {

    @JvmStatic
    fun cleanup() {
        val path = PreferencesUtils.getString("sportDetailedTracePaht")
        if (StringUtils.isEmpty(path)) {
            return
        }
        // A missing file returns without clearing the key. A failed delete or a thrown exception
        // only logs, so the stored path stays in place for a later call.
        try {
            val file = File(path)
            if (!file.exists()) {
                return
            }
            if (file.delete()) {
                PreferencesUtils.putString("sportDetailedTracePaht", "")
                XunLogUtil.e("ShareTraceFileCleanup", "轨迹图片删除成功 tracePicPath=$path")
            } else {
                XunLogUtil.e("ShareTraceFileCleanup", "轨迹图片删除失败 tracePicPath=$path")
            }
        } catch (e: Exception) {
            XunLogUtil.e("ShareTraceFileCleanup", "轨迹图片删除异常 tracePicPath=$path err=${e.message}")
        }
    }
}
