/*
 * Receives FCM events from the system. On creation it makes sure the default FirebaseApp exists.
 * It logs each incoming message and hands it to XunMessageDispense for routing. Each new
 * registration token is uploaded through the manager singleton, and deleted-message notices are
 * only logged.
 */
package com.evdevan.model_message.message

import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil

class XunFirebaseMessagingService : FirebaseMessagingService() {
    
    companion object {
        private const val TAG = "XunMessage"
    }
    
    override fun onCreate() {
        super.onCreate()
        // Ensures Firebase is initialized before any message or token callback runs, even if no
        // other component initialized it first.
        if (FirebaseApp.getApps(this).isEmpty()) {
            FirebaseApp.initializeApp(this)
        }
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        XunLogUtil.e(TAG,"收到消息 from: ${remoteMessage.from}")

        if (remoteMessage.getData() != null) {
            XunLogUtil.e(TAG,"消息数据: ${ remoteMessage.getData()}")
        }

        XunMessageDispense.messageDispense(this,remoteMessage)
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        XunLogUtil.e(TAG,"新的FCM令牌: $token")


        // Sent on every token change, without waiting for a later updateFCMToken call.
        XunFirebaseMessagingManager.INSTANCE.updatePushTokenToServer(token)
    }
    

    override fun onDeletedMessages() {
        super.onDeletedMessages()
        XunLogUtil.e(TAG,"删除了消息")
    }
}
