/*
 * Tracks whether the app is in the foreground by counting started activities from one set of
 * registered lifecycle callbacks, and remembers the last resumed activity. When the count drops to
 * 0 outside a configuration change, leaveApp marks the app as backgrounded, posts a
 * journey-dismiss event and sets the BLE reconnect count. The next activity start then runs
 * back2App, which restores the device service, refreshes ads for that activity and clears the
 * notify-guide flag. observeActivityLifeCycle must be called on the application before this state
 * means anything, and the single instance comes from getInstance.
 */
package com.evdevan.xunoversea.mibrofit.base.app

import android.app.Activity
import android.app.Application
import android.os.Bundle

import com.clj.fastble.BleManager
import leo.work.support.Base.Application.BaseApplication
import com.evdevan.xunoversea.mibrofit.base.model.event.MibroJourneyEvent
import com.evdevan.xunoversea.mibrofit.base.model.event.MibroJourneyType
import com.evdevan.xunoversea.mibrofit.base.utils.ads.XunAdsManager
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil

import org.greenrobot.eventbus.EventBus

class ActivityLifecycleUtils {

    var frontDeskActivity: Activity? = null
        private set
    /**
     * Counts activities that have started but not yet stopped. For example, A starts (1), B starts
     * (2), then A stops (1).
     */
    private var appCount = 0
    /**
     * Set by leaveApp and cleared by back2App, so the return path runs only on the first start
     * after the app went to the background.
     */
    private var isRunInBackground = false
    fun observeActivityLifeCycle(baseApp: MyBaseApp) {
        baseApp.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks{
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

            }

            override fun onActivityStarted(activity: Activity) {
                appCount++
                if (isRunInBackground) {
                    back2App(activity)
                }
            }

            override fun onActivityResumed(activity: Activity) {
                // Only assigned here and never cleared in this class, so it keeps pointing at the
                // last resumed activity after that activity pauses.
                frontDeskActivity = activity
            }

            override fun onActivityPaused(activity: Activity) {

            }

            override fun onActivityStopped(activity: Activity) {
                // When the last started activity stops, the count reaches 0 and the app is treated
                // as in the background, unless the activity is only being re-created for a
                // configuration change.
                appCount--
                if (appCount == 0 && !activity.isChangingConfigurations) {
                    leaveApp(activity)
                }
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

            }

            override fun onActivityDestroyed(activity: Activity) {

            }

        })
    }
    /**
     * 返回app调用
     */
    private fun back2App(activity: Activity?) {
        isRunInBackground = false
        XunLogUtil.e(
            "MyBaseApp",
            "返回前台"
        )
        // Uses the application context rather than the activity, so the restore does not depend on
        // which activity brought the app back.
        MyBaseApp.restoreDeviceService(
            BaseApplication.getContext()
        )
        // Applies the same reconnect settings as leaveApp does on the way into the background.
        BleManager.getInstance().setReConnectCount(3, 5000)
        if (activity != null){
            XunAdsManager.getInstance().reqAdsConfigData(activity)
            XunAdsManager.getInstance().showAdsPopup(activity)
            XunAdsManager.getInstance().refreshBanner(activity,false)
        }
        // Cleared on every return to the foreground, so the notify guide becomes eligible to show
        // again.
        MyBaseApp.isHideNotifyGuide = false
    }

    /**
     * 离开app调用
     * @param activity Activity
     */
    private fun leaveApp(activity: Activity) {
        isRunInBackground = true
        XunLogUtil.e(
            "MyBaseApp",
            "进入后台"
        )

        // Posted on the default EventBus, so any journey UI subscribed there is dismissed while
        // the app is in the background.
        EventBus.getDefault().post(
            MibroJourneyEvent(
                MibroJourneyType.MIBROJOURNEY_DISMISS
            )
        )

        BleManager.getInstance().setReConnectCount(3, 5000)
    }
    fun isRunInBackground(): Boolean {
        // Also true before any activity has started, because appCount begins at 0. Just after
        // launch this returns true even though the flag is still false.
        return appCount == 0 || isRunInBackground
    }

    companion object{
        @Volatile
        private var instance: ActivityLifecycleUtils?=null
        fun getInstance(): ActivityLifecycleUtils {
            // The volatile read skips the lock once the instance exists. The second check inside
            // synchronized stops two racing threads from each creating an instance.
            return instance?: synchronized(this){
                instance?: let { ActivityLifecycleUtils().also { instance = it } }
            }
        }
    }
}
