/*
 * Opens web pages from the member module. Pages can open in the in-app web screen through
 * TheRouter, in an external viewer through ACTION_VIEW, or in the privacy policy through
 * AgreementPrivacyUtils. The Google Play terms, subscriptions and refund-help pages use the
 * external path.
 */
package com.evdevan.module.member.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri

import com.therouter.TheRouter
import com.evdevan.xunoversea.mibrofit.base.R
import com.evdevan.xunoversea.mibrofit.base.utils.check.AgreementPrivacyUtils

object WebNavigator {
    /**
     * 打开内置 Web（通过 TheRouter 路由 `/app/web`）。
     *
     * @param context 任意 Context。
     * @param title 页面标题。
     * @param url 目标 URL。
     */
    fun open(context: Context, title: String, url: String) {
        // The title and url extras are passed under those exact names to the "/app/web" route.
        TheRouter.build("/app/web")
            .withString("title", title)
            .withString("url", url)
            .navigation(context)
    }

    fun openExternalUrl(context: Context, url: String) {
        // Starts an ACTION_VIEW intent with the parsed URL, letting the system choose which app
        // handles it.
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    fun openPrivacyPolicy(context: Context) {
        // Needs an Activity; any other Context returns silently and nothing opens.
        val activity = context as? Activity ?: return
        AgreementPrivacyUtils.getRegulations(
            activity,
            2,
            context.getString(R.string.protocol_yinsizhengce),
        )
    }

    fun openTermsOfService(context: Context) {
        // Opens the Google Play terms page outside the app through openExternalUrl.
        openExternalUrl(context, "https://play.google.com/about/play-terms.html")
    }

    fun openPlaySubscriptions(context: Context) {
        // Opens the Google Play account subscriptions page so the user can manage subscriptions
        // there.
        openExternalUrl(context, "https://play.google.com/store/account/subscriptions")
    }

    fun openPlayRefundHelp(context: Context) {
        openExternalUrl(context, "https://support.google.com/googleplay/workflow/9813244")
    }

    private const val PLAY_TERMS_OF_SERVICE = "https://play.google.com/about/play-terms.html"
    private const val PLAY_SUBSCRIPTIONS = "https://play.google.com/store/account/subscriptions"
    private const val PLAY_REFUND_HELP = "https://support.google.com/googleplay/workflow/9813244"
}
