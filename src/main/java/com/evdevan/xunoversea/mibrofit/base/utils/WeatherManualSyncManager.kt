/*
 * Gates user-started weather syncs behind a 30-second cooldown held in memory. request checks, in
 * order, the cooldown and location, then the current connected device, then the network, and only
 * then posts a ManualWeatherSyncEvent. The cooldown starts only once a subscriber marks that event
 * accepted.
 */
package com.evdevan.xunoversea.mibrofit.base.utils

import android.os.SystemClock
import com.evdevan.model_network.okhttputils.utils.NetworkUtils
import com.evdevan.xunoversea.mibrofit.base.R
import com.evdevan.xunoversea.mibrofit.base.app.MyBaseApp
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceDao
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.model.event.ManualWeatherSyncEvent
import com.evdevan.xunoversea.mibrofit.base.service.DeviceService
import com.evdevan.xunoversea.mibrofit.base.utils.location.LocationUtils
import kotlin.jvm.JvmStatic
import org.greenrobot.eventbus.EventBus

object WeatherManualSyncManager {
    private var cooldownUntil = 0L

    @JvmStatic
    fun remainingMillis(): Long {
        // Uses elapsedRealtime, so wall-clock changes don't shift the cooldown. For example,
        // cooldownUntil 130_000 at time 112_000 gives 18_000, and the start value 0 always gives
        // 0.
        return (cooldownUntil - SystemClock.elapsedRealtime()).coerceAtLeast(0L)
    }

    @JvmStatic
    fun request(mac: String): Boolean {
        // These failures, and the missing-subscriber case below, return false with no toast.
        if (remainingMillis() > 0L || !LocationUtils.canLocation()) {
            return false
        }
        if (mac.isEmpty() || mac != DeviceDao.getCurrentDeviceMac() || !DeviceService.isConnected(false)) {
            ToastUtils.show(StringDao.getStringId(R.string.file_send_fail_not_connect))
            return false
        }
        if (!NetworkUtils.isNetworkAvailable(MyBaseApp.getContext())) {
            ToastUtils.show(StringDao.getStringId(R.string.tip_1026_1))
            return false
        }
        val eventBus = EventBus.getDefault()
        if (!eventBus.hasSubscriberForEvent(ManualWeatherSyncEvent::class.java)) {
            return false
        }
        val event = ManualWeatherSyncEvent(mac)
        eventBus.post(event)
        // accepted is read right after post, so only a subscriber that sets it before post returns
        // can start the cooldown.
        if (!event.accepted) {
            return false
        }
        cooldownUntil = SystemClock.elapsedRealtime() + 30_000L
        ToastUtils.show(StringDao.getStringId(R.string.weather_sync_started))
        return true
    }
}
