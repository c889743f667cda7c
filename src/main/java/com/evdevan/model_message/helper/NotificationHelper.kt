/*
 * Posts a high-importance system notification for an incoming push message; tapping it brings up
 * the app's launch activity with the message data attached as extras. Each showNotification call
 * first registers the notification channel, then builds the launch intent and wraps it in an
 * immutable PendingIntent. It then posts the notification under an id taken from a shared counter.
 * Any exception thrown while building or posting is caught and logged, so the caller never sees a
 * failure.
 */
package com.evdevan.model_message.helper

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent

import androidx.core.app.NotificationCompat

import com.evdevan.model_message.R
import com.evdevan.model_message.message.XunFirebaseMessagingService
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil

import java.util.concurrent.atomic.AtomicInteger

object NotificationHelper {
    
    private const val CHANNEL_ID = "Mibro Fit FCM"
    private const val CHANNEL_NAME = "Mibro Fit FCM"
    private const val CHANNEL_DESCRIPTION = "Notifications from Firebase Cloud Messaging"
    /**
     * Shared across calls and incremented before use, so the first notification gets id 2, the
     * next 3, and so on. Because ids differ, a new notification does not replace an earlier one.
     * The counter lives in memory and starts again at 1 when the process restarts.
     */
    private val notificationId = AtomicInteger(1)
    private const val TAG = "XunMessage"


    /**
     * Called before every notification. Registering a channel whose id already exists does not
     * create a second channel.
     */
    private fun createNotificationChannel(service: XunFirebaseMessagingService) {

        val channel = NotificationChannel(
            CHANNEL_ID,
            CHANNEL_NAME,
            NotificationManager.IMPORTANCE_HIGH
        ).apply {
            description = CHANNEL_DESCRIPTION
            enableLights(true)
            enableVibration(true)
            setShowBadge(true)
        }

        val manager = service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        manager.createNotificationChannel(channel)

    }

    fun showNotification(
        service: XunFirebaseMessagingService,
        title: String?,
        body: String?,
        data: Map<String, String>?,
        messageId:String?
    ) {
        // Both title and body must be non-null and non-empty; a message missing either one shows
        // nothing.
        if (title.isNullOrEmpty() || body.isNullOrEmpty()) {
            return
        }

        try {


            createNotificationChannel(service)


            
            val intent = service.packageManager.getLaunchIntentForPackage(service.packageName)
            

            // The package manager returns null when the app has no launcher activity; in that case
            // no notification is posted.
            if (intent == null) {
                return
            }
            

            intent.apply {
                // If the launch activity is already on top, these flags clear the activities above
                // it and deliver the intent to the existing instance instead of starting a new
                // one.
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            }
            

            data?.forEach { (key, value) ->
                intent.putExtra(key, value)
            }

            // Added after the data extras, so a data entry with this same key is overwritten by
            // the message id.
            intent.putExtra("google.message_id",messageId)
            // The request code comes from the clock truncated to Int, which normally gives each
            // notification its own PendingIntent. Without that, FLAG_UPDATE_CURRENT would
            // overwrite the extras of an earlier matching PendingIntent.
            val pendingIntent = PendingIntent.getActivity(
                service,
                System.currentTimeMillis().toInt(),
                intent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )

            val builder = NotificationCompat.Builder(service, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ads_icon_launcher)
                .setContentTitle(title)
                .setContentText(body)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .setStyle(NotificationCompat.BigTextStyle().bigText(body))

            val notification = builder.build()


            val manager = service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val id = notificationId.incrementAndGet()
            manager.notify(id, notification)


        } catch (e: Exception) {
            // Any failure is only logged here, and no notification appears.
            XunLogUtil.e(TAG,"显示通知失败: ${e.message}")
        }
    }
}
