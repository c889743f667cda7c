/*
 * Opens the new-badge animation screen for a reported badge list, but only when the Context
 * resolves to a usable Activity. The call is posted to the main looper, so it runs on the main
 * thread whatever thread delivered the report callback.
 */
package com.evdevan.module.medal.helper

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.evdevan.xunoversea.mibrofit.base.model.medal.BadgeCardModel
import com.evdevan.xunoversea.mibrofit.base.service.provider.IMedalHomeBadgeService
import com.evdevan.xunoversea.mibrofit.base.utils.asActivityIfUsable
import com.evdevan.xunoversea.mibrofit.base.utils.isUsableForUi
import kotlin.jvm.JvmStatic

object MedalBadgeLottieNavigation {
    /**
     * 上报成功后延后到主线程再跳转新徽章 Lottie 页；Activity 不可用时不跳转。
     */
    @JvmStatic
    fun postNavigateAfterReportSuccess(
        svc: IMedalHomeBadgeService,
        context: Context,
        withGot: List<BadgeCardModel>,
    ) {
        if (withGot.isEmpty()) return
        // An empty list or an unusable context ends here without posting anything.
        val act: Activity = context.asActivityIfUsable() ?: return
        Handler(Looper.getMainLooper()).post {
            // Usability is checked again because the Activity may finish between posting and
            // running.
            if (!act.isUsableForUi()) return@post
            svc.navigateToNewBadgeLottie(act, withGot)
        }
    }
}
