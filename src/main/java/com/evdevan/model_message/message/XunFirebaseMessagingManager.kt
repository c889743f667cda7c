/*
 * Obtains the device's FCM registration token and reports it to the app's server. updateFCMToken
 * checks Google Play services and initializes Firebase if needed, then fetches the token
 * asynchronously and hands it to updatePushTokenToServer. The messaging service also calls
 * updatePushTokenToServer directly when the token changes. The upload result is only logged and is
 * never returned to the caller.
 */
package com.evdevan.model_message.message

import android.content.Context

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailabilityLight
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import com.evdevan.model_message.model.XunMessageModel
import com.evdevan.model_message.net.XunMessageApiScope
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch

class XunFirebaseMessagingManager private constructor(){

    companion object{

        private const val TAG = "XunFirebaseMessagingManager"

        /**
         * Created once, on first access, under a lock, so every caller shares the same manager and
         * the same apiScope.
         */
        val INSTANCE by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            XunFirebaseMessagingManager()
        }
    }

    private val apiScope:XunMessageApiScope by lazy { XunMessageApiScope() }

    fun updateFCMToken(context: Context){
        val googleApi:GoogleApiAvailabilityLight = GoogleApiAvailabilityLight.getInstance()
        val resultCode:Int = googleApi.isGooglePlayServicesAvailable(context)
        // Any result other than SUCCESS skips token retrieval entirely, without logging anything.
        if (resultCode == ConnectionResult.SUCCESS){
            // Initializing the default FirebaseApp a second time would throw, so it is only
            // initialized when no app exists yet.
            if (FirebaseApp.getApps(context).isEmpty()) {
                FirebaseApp.initializeApp(context)
            }
            // The listener runs when the token task completes, after updateFCMToken has already
            // returned.
            FirebaseMessaging.getInstance().token.addOnCompleteListener(OnCompleteListener { task ->
                if (!task.isSuccessful) {
                    XunLogUtil.e(TAG,"Fetching FCM registration token failed" + task.exception)
                    return@OnCompleteListener
                }

                // Get new FCM registration token
                val token = task.result

                XunLogUtil.e(TAG,"FCM令牌 = $token")

                updatePushTokenToServer(token)
            })
        }

    }

    fun updatePushTokenToServer(token:String){
        // Flow errors and codes other than 200 are logged as errors.
        MainScope().launch {
            apiScope.updatePushToken(XunMessageModel.UpdatePushTokenModel(type = "FCM", pushToken = token))
                .catch {
                    XunLogUtil.e(TAG,"Updating push token failed: $it")
                }.collect{
                    // Only a response code of 200 counts as success; the server's other fields are
                    // not read.
                    if (it.code == 200){
                        XunLogUtil.e(TAG,"更新推送令牌成功")
                    } else {
                        XunLogUtil.e(TAG,"Updating push token failed, code = ${it.code}")
                    }
                }
        }
    }
}
