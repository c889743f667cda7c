/*
 * Keeps one shared instance that runs startup server fetches, a one-time store rating prompt, and
 * the location-then-weather flow for the current device. reqUserInfo gates the account, menstrual
 * and device fetches with a stored timestamp, and the two fetch helpers write that timestamp back
 * to 0 when a request fails. The weather flow is tracked in three fields. startLocationForWeather
 * or startManualWeather sets weatherLocationMac and starts location. stopLocationForWeather then
 * clears that mac and requests weather with the last known coordinates, so a stop only does work
 * after a start. guideAppStoreScore is separate and uses two preference flags of its own.
 */
package com.evdevan.xunoversea.mibrofit.util

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import com.therouter.TheRouter
import com.evdevan.module.account.net.AccountNet
import com.evdevan.module.account.ui.User.RegisterActivity
import leo.work.support.Base.Util.JumpUtil
import com.evdevan.module.menstrual.net.MenstrualNet
import com.evdevan.module.mesecond.dialog.AppStoreScoreDialog
import com.evdevan.module.mesecond.manager.AppUpdateManager
import com.evdevan.module.mesecond.ui.info.UserInfoActivity
import com.evdevan.xunoversea.mibrofit.base.app.ActivityLifecycleUtils
import com.evdevan.xunoversea.mibrofit.base.app.AppConfigUtils
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceDao
import com.evdevan.xunoversea.mibrofit.base.dao.UserDao
import com.evdevan.xunoversea.mibrofit.base.interfaces.bind.IBindNetService
import com.evdevan.xunoversea.mibrofit.base.model.MenstrualModel
import com.evdevan.xunoversea.mibrofit.base.model.event.WeatherEvent
import com.evdevan.xunoversea.mibrofit.base.model.sql.UserModel
import com.evdevan.xunoversea.mibrofit.base.service.DeviceService
import com.evdevan.xunoversea.mibrofit.base.utils.CommonUtils
import com.evdevan.xunoversea.mibrofit.base.utils.PreferencesUtils
import com.evdevan.xunoversea.mibrofit.base.utils.QWeatherSyncUtils
import com.evdevan.xunoversea.mibrofit.base.utils.ads.XunAdsManager
import com.evdevan.xunoversea.mibrofit.base.utils.location.LocationUtils
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil
import org.apache.commons.lang3.StringUtils
import java.util.Date
import android.text.TextUtils

class AppStartUpUtil {
    /**
     * 天气信息上一次请求的时间
     */
    private var lastWeatherTime: Long = 0

    /**
     * 天气更新类型
     */
    private var requestWeatherType = 0

    /**
     * 当前批次循环定位，是给哪个设备拉天气用到
     */
    private var weatherLocationMac: String = ""

    /**
     * 请求用户相关的一些必要信息
     */
    fun reqUserInfo(activity: AppCompatActivity) {
        // The timestamp is saved before any request goes out, so a failure callback that writes 0
        // to the same key is what lets a later pass through the check again. The agreement and ads
        // calls below sit outside this check and run on every call.
        if (CommonUtils.checkReqDataFromServer(
                activity,
                "sp_key_req_data_from_server_timestamp_v2"
            )
        ) {
            PreferencesUtils.putLong(
                activity, "sp_key_req_data_from_server_timestamp_v2",
                System.currentTimeMillis()
            );
            //获取用户信息
            getUserInfo(activity)
            //获取生理期信息
            getMenstrualInfo(activity)
            //获取用户绑定设备列表
            val iBindNetService = TheRouter.get(IBindNetService::class.java)
            // If no IBindNetService is resolved, only the device steps are skipped; the user and
            // menstrual fetches above have already started.
            if (iBindNetService != null) {
                // A new observer is added on every pass that gets through the check, and each one
                // is tied to this activity's lifecycle.
                iBindNetService.getUserDeviceList().observe(
                    activity,
                    Observer { list ->
                        if (list != null) {
                            // A null list leaves the stored devices unchanged.
                            DeviceDao.addDevice(list)
                        }
                    })

                //获取握手key
                iBindNetService.getHandShakeKeys()

                //获取所有绑定手表列表
                iBindNetService.getAllProductList()
            }
        }

        //检查协议更新
        AppUpdateManager.checkAgreementUpdate(activity, false, true)

        //查看广告排期
        XunAdsManager.getInstance().reqAdsConfigData(activity)
    }

    /**
     * Routing on success works like this: if the bind prompt flag is unset and the bound account
     * is empty, UserInfoActivity opens. Otherwise info 1 opens the user info route with areaId,
     * info 2 opens registration, and any other value does nothing.
     */
    private fun getUserInfo(activity: Activity) {
        // A logged-out user sends no request, so the timestamp saved by reqUserInfo is left as it
        // is.
        if (!UserDao.hasLogin()) {
            return
        }
        AccountNet().getUserInfo(object : AccountNet.OnGetUserInfoCallBack {
            override fun onSuccess(model: UserModel) {
                if (!PreferencesUtils.getBoolean(
                        activity,
                        "sp_key_bind_account_prompt_already",
                        false
                    )
                    && TextUtils.isEmpty(
                        UserDao.getBind()
                    )
                ) {
                    JumpUtil.go(activity, UserInfoActivity::class.java)
                } else {
                    if (model.info == 1) {
                        TheRouter.build("/meSecond/user_info")
                            .withInt("areaId", model.areaId)
                            .withString("type", "修改个人信息")
                            .navigation()
                    } else if (model.info == 2) {
                        RegisterActivity.open(activity, "绑定三方账号")
                    }
                }
            }

            override fun onFail(code: Int, msg: String) {
                PreferencesUtils.putLong(
                    activity,
                    "sp_key_req_data_from_server_timestamp_v2",
                    0
                );
            }
        })
    }

    private fun getMenstrualInfo(context: Context) {
        if (!UserDao.hasLogin()) {
            return
        }

        // The current time in milliseconds is the query point, and the returned model is not used
        // here.
        MenstrualNet().getMenstrualData(Date().time, object : MenstrualNet.OnGetMenstrualDataCallBack {
            override fun onSuccess(model: MenstrualModel) {
            }

            override fun onFail(code: Int, msg: String) {
                PreferencesUtils.putLong(
                    context,
                    "sp_key_req_data_from_server_timestamp_v2",
                    0
                );
            }
        })
    }

    /**
     * 延迟检测是否需要引导商店评分
     */
    fun guideAppStoreScore() {
        // The context is read when the task fires 500 ms later, so it is whichever activity is in
        // front at that moment.
        Handler(Looper.getMainLooper()).postDelayed({
            val context = ActivityLifecycleUtils.getInstance().frontDeskActivity
            val isNeedShow = PreferencesUtils.getBoolean(
                context,
                "sp_key_store_rating_guide_need_show_dialog"
            )
            val haveShow = PreferencesUtils.getBoolean(
                context,
                "sp_key_store_rating_guide_have_show_dialog"
            )
            // The need-show flag is checked first. Once the dialog has been shown, both flags
            // block any later showing.
            if (!isNeedShow) {
                XunLogUtil.e("[商店评分引导] 不需要弹窗 isNeedShow=false")
                return@postDelayed
            }
            if (haveShow) {
                //弹一次就再也不弹了
                XunLogUtil.e("[商店评分引导] 之前弹过，拦截 ");
                return@postDelayed
            }
            XunLogUtil.e("[商店评分引导]【分享后返回app】 需要弹窗")
            AppStoreScoreDialog.showAppStoreDialog(context)

            //弹过不再弹
            PreferencesUtils.putBoolean(
                context,
                "sp_key_store_rating_guide_need_show_dialog", false
            )
            //已经弹过了，不再弹出了
            PreferencesUtils.putBoolean(
                context,
                "sp_key_store_rating_guide_have_show_dialog", true
            )
        }, 500)
    }

    /**
     * 开始循环定位，获取天气信息
     */
    fun startManualWeather(mac: String): Boolean {
        // Returns true when location was started now or is already running for this mac. Returns
        // false when the mac is not the current device, the device is disconnected, or location is
        // unavailable.
        var result = false
        if (mac == DeviceDao.getCurrentDeviceMac() && DeviceService.isConnected(false) && LocationUtils.canLocation()) {
            // Only one mac is located at a time, so a run for another mac is stopped and forgotten
            // before this one starts.
            if (weatherLocationMac.isNotEmpty() && weatherLocationMac != mac) {
                //表示之前在拉取另外一个mac的天气
                LocationUtils.getInstance().stopLocation("获取天气要用")
                weatherLocationMac = ""
            }

            // The type is reset to 0 even when an existing run for the same mac is reused.
            requestWeatherType = 0
            if (weatherLocationMac == mac) {
                //表示已经在为这个mac定位了，这回不需要再开启
                return true
            }
            weatherLocationMac = mac
            result = true
            LocationUtils.getInstance().startLocation("获取天气要用")
        }
        return result
    }

    /**
     * 根据天气事件请求海洋天气，或开启定位来获取天气
     */
    fun startLocationForWeather(event: WeatherEvent) {
        if (!LocationUtils.canLocation()) {
            return
        }
        // A non-empty mac means a location run is still waiting for stopLocationForWeather, so
        // this event is dropped and its type is not taken.
        if (weatherLocationMac.isNotEmpty()) {
            //表示现在正在定位，上次还没执行完
            return
        }

        requestWeatherType = event.weatherType
        // WeatherEvent(type) carries no site: null reads as none
        val siteId: String = event.siteId ?: ""
        val siteName: String = event.siteName ?: ""
        if (!DeviceService.isConnected(true)) {
            XunLogUtil.e(TAG, "天气：没连接设备")
            return
        }

        // This is a 10 second throttle. lastWeatherTime starts at 0, so the first call passes; a
        // call at t and another at t+9000 ms means the second returns here.
        if (System.currentTimeMillis() - lastWeatherTime < 10000L) {
            XunLogUtil.e(TAG, "天气：距离上次请求小于10s，不进行更新")
            return
        }

        // The time is recorded before either branch, so an ocean request also counts toward the
        // throttle.
        lastWeatherTime = System.currentTimeMillis()

        // Types 7 and 8 with a site name skip a new location fix and use the last stored
        // coordinates at once. Every other case starts a fix and leaves the request to
        // stopLocationForWeather.
        if (StringUtils.isNotEmpty(siteName) && (requestWeatherType == 7 || requestWeatherType == 8)) {
            val device = DeviceDao.getDevice(DeviceDao.getCurrentDeviceMac())
            // An unknown device gives an empty name for the weather version lookup.
            val bluetoothName = if (device != null) device.bluetoothName else ""
            QWeatherSyncUtils.getOceanData(
                requestWeatherType,
                AppConfigUtils.getWeatherVersion(bluetoothName),
                LocationUtils.getLastLatitude(),
                LocationUtils.getLastLongitude(),
                siteId,
                siteName
            )
        } else {
            //获取一次GPS定位
            val currentDeviceMac: String = DeviceDao.getCurrentDeviceMac()
            // Setting the mac marks the flow busy until stopLocationForWeather clears it.
            weatherLocationMac = currentDeviceMac
            LocationUtils.getInstance().startLocation("获取天气要用");
        }
    }

    /**
     * 结束本次为天气进行的定位，并按最后的位置请求天气数据
     */
    fun stopLocationForWeather() {
        XunLogUtil.e(
            TAG,
            "天气：请求天气  isRunInBackground：" + ActivityLifecycleUtils.getInstance()
                .isRunInBackground()
        )
        //提前变为空，表示没有正在获取天气的mac
        val mac = weatherLocationMac
        // The field is cleared before the checks below, so a stop that ends without a request
        // still frees the flow for the next start.
        weatherLocationMac = ""
        if (mac.isEmpty()) {
            return
        }
        // The conditions are checked again because the current device, the connection or location
        // access may have changed while locating.
        if (mac == DeviceDao.getCurrentDeviceMac() && DeviceService.isConnected(false) && LocationUtils.canLocation()) {
            val currentDeviceMac: String = DeviceDao.getCurrentDeviceMac()
            QWeatherSyncUtils.requestWeatherData(
                currentDeviceMac, requestWeatherType,
                LocationUtils.getLastLatitude(), LocationUtils.getLastLongitude()
            )
        }
    }

    companion object {
        const val TAG = "AppStartUpUtil"

        @Volatile
        private var instance: AppStartUpUtil? = null

        fun getInstance(): AppStartUpUtil {
            // Double-checked locking: the volatile field is read without the lock, and an instance
            // is created only if it is still null inside the lock.
            return instance ?: synchronized(this) {
                instance ?: AppStartUpUtil().also { instance = it }
            }
        }
    }
}
