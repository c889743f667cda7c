/*
 * Routes each incoming push message by its "jumpType" data value. A value of 5 means "jumpParams"
 * holds JSON describing an in-app popup, which is shown through the IMessageCallbackService found
 * via TheRouter. Any other value goes to NotificationHelper as a system notification.
 */
package com.evdevan.model_message.message

import com.google.firebase.messaging.RemoteMessage
import com.therouter.TheRouter
import com.evdevan.model_message.helper.NotificationHelper
import com.evdevan.model_message.provider.IMessageCallbackService
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil

import org.json.JSONException
import org.json.JSONObject

object XunMessageDispense {

    private val TAG = "XunMessageDispense"

    fun messageDispense(service: XunFirebaseMessagingService,remoteMessage: RemoteMessage){

        // A missing or non-numeric value becomes 0. For example, "5" gives 5 and shows a popup,
        // while "abc" gives 0 and falls through to the notification path.
        val type = remoteMessage.getData().get("jumpType")?.toIntOrNull() ?: 0

        if (type == 5){
            val jumpParams = remoteMessage.getData().get("jumpParams")
            showPopType(jumpParams)
        }else{
            showNotification(service,remoteMessage)
        }
    }

    /**
     * Only messages that carry a notification payload produce anything; a data-only message that
     * is not type 5 is dropped here without a log.
     */
    private fun showNotification(service: XunFirebaseMessagingService,remoteMessage: RemoteMessage){
        val notification = remoteMessage.getNotification()
        if (notification != null) {
            XunLogUtil.e(TAG,"消息通知标题: ${notification.getTitle()}消息通知体: ${notification.getBody()}")
            NotificationHelper.showNotification(
                service,
                notification.getTitle(),
                notification.getBody(),
                remoteMessage.getData(),
                remoteMessage.messageId
            )
        }
    }

    fun showPopType(jumpParams:String?){
        XunLogUtil.e(TAG,"showPopType")
        if (jumpParams.isNullOrEmpty()){return}
        // Malformed JSON or a missing "popupType" shows no popup.
        val jsonObject = try { JSONObject(jumpParams) } catch (e: JSONException) { return }
        // The three popup types below share one showPopView call, and the popupType value itself
        // is not passed on. Any other value shows nothing.
        val popupType = jsonObject.optString("popupType")
        when(popupType){
            "training_change","birthday_blessing","pb_break"->{
                // If no IMessageCallbackService is registered, the safe call skips the popup
                // silently.
                TheRouter.get(IMessageCallbackService::class.java)?.showPopView()
            }
        }
    }
}
