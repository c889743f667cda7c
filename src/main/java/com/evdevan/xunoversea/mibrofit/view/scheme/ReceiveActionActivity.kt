/*
 * Routes incoming URIs by scheme, both on first launch and when an intent is delivered again. For
 * a mibrofit-scheme URI, the code query parameter is forwarded to the Strava sync route. A content
 * URI is opened as a route file for a logged-in user; anyone else is sent to the launcher. Any
 * other scheme is ignored.
 */
package com.evdevan.xunoversea.mibrofit.view.scheme

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.alibaba.android.arouter.launcher.ARouter
import com.evdevan.traceroute.utils.TraceRouteUtils
import com.evdevan.xunoversea.mibrofit.base.BaseBindingActivity
import com.evdevan.xunoversea.mibrofit.base.dao.UserDao
import com.evdevan.xunoversea.mibrofit.databinding.AppActivityLayoutReceiveActionBinding
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil
import com.evdevan.xunoversea.mibrofit.view.launcher.LauncherActivity

import leo.work.support.Base.Util.JumpUtil

class ReceiveActionActivity : BaseBindingActivity<AppActivityLayoutReceiveActionBinding>() {
    companion object {
        const val TAG = "ReceiveActionActivity"
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dealIntent(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        dealIntent(intent)
    }

    private fun dealIntent(intent: Intent?) {
        try {
            // A null intent or URI throws here or in the handlers and is caught below, so bad
            // input only prints a stack trace.
            when (intent!!.scheme) {
                "mibrofit" -> {
                    // Strava authorization callback carrying the code query parameter
                    getStravaCode(intent)
                }
                "content" -> {
                    // Shared route file
                    getPathFromIntent(intent)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun getStravaCode(intent: Intent) {
        val schemeUri = intent.data
        XunLogUtil.e(TAG, "onNewIntent: schemeUri=\$schemeUri")
        val code = schemeUri!!.getQueryParameter("code")
        // The code itself is logged only when it is null or empty; otherwise it is masked.
        XunLogUtil.e(TAG, "onNewIntent: code=${if (code.isNullOrEmpty()) code else "***"}")
        val bundle = Bundle()
        bundle.putString("authorizationCode", code)

        // A missing code parameter is still forwarded, as null.
        ARouter.getInstance().build("/third_sync/strava")
            .withString("authorizationCode", code)
            .navigation()
        finish()
    }

    private fun getPathFromIntent(intent: Intent) {
        if (!UserDao.hasLogin()) {
            JumpUtil.go(this, LauncherActivity::class.java)
            return
        }
        // The activity finishes only after the file has been handed off.
        TraceRouteUtils.openRouteByPath(this as Activity, intent, contentResolver)
        finish()
    }
}
