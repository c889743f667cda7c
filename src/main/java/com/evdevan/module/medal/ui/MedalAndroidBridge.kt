/*
 * Receives messages from page JavaScript through postMessage and turns each into an activity
 * action on the UI thread. A close message runs the overlay callback, may open medal home, then
 * finishes the activity. A share message goes to the share helper, and unknown actions are only
 * logged.
 */
package com.evdevan.module.medal.ui

import android.webkit.JavascriptInterface
import androidx.appcompat.app.AppCompatActivity
import com.evdevan.xunoversea.mibrofit.base.utils.isUsableForUi
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil
class MedalAndroidBridge(
    private val activity: AppCompatActivity,
    private val onOverlayClose: () -> Unit = {},
) {

    // JavaScript calls arrive on a WebView background thread, so all handling is posted to the UI
    // thread.
    @JavascriptInterface
    fun postMessage(action: String, payloadJson: String) {
        activity.runOnUiThread {
            // The message is dropped when isUsableForUi reports false, because the activity may
            // have changed state between posting and running.
            if (!activity.isUsableForUi()) return@runOnUiThread
            when (action) {
                ACTION_CLOSE -> {
                    onOverlayClose()
                    // The callback runs first and finish comes last, so medal home is started
                    // while this activity still exists.
                    if (shouldNavigateToMedalHomeOnClose(payloadJson)) {
                        navigateToMedalHome(activity)
                    }
                    activity.finish()
                }
                ACTION_SHARE -> executeShareMedalSummary(activity, payloadJson)
                else -> {
                    XunLogUtil.e("MedalAndroidBridge", "AndroidBridge unknown action: $action")
                }
            }
        }
    }

    companion object {
        private const val ACTION_SHARE = "shareMedalSummary"
        private const val ACTION_CLOSE = "closeWebView"
        const val NAME = "AndroidBridge"
    }
}
