/*
 * Gathers the connected watch's stored settings, quick-reply texts, contacts and heart-rate
 * warning limits into a UserSettingsModel. It then flattens that model's fields into key/value
 * pairs by reflection and sends them through BaseFunctionNet. One shared CountDownTimer delays the
 * upload: each startTimer call restarts a 20-second wait, and the upload runs only when the wait
 * runs out, storing the time of success in preferences. cancelTimer stops the wait and drops the
 * timer, so the next startTimer builds a new one.
 */
package com.evdevan.xunoversea.mibrofit.util

import android.content.Context
import android.os.CountDownTimer
import com.clj.fastble.data.BleDevice
import com.google.gson.reflect.TypeToken
import com.evdevan.module.common.gson.GsonUtils
import com.evdevan.module.settingwatch.utils.HeartWarningUtils
import com.evdevan.xunoversea.mibrofit.base.dao.ContactDao
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceSettingDao
import com.evdevan.xunoversea.mibrofit.base.dao.ReplySmsDao
import com.evdevan.xunoversea.mibrofit.base.model.setting.HealthReminderModel
import com.evdevan.xunoversea.mibrofit.base.model.setting.UserSettingsModel
import com.evdevan.xunoversea.mibrofit.base.net.BaseFunctionNet
import com.evdevan.xunoversea.mibrofit.base.service.DeviceService
import com.evdevan.xunoversea.mibrofit.base.utils.PreferencesUtils
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil

object UploadUserSettingUtils {
    /**
     * Shared by every caller; it is null until the first startTimer and again after cancelTimer.
     */
    private var countDownTimer: CountDownTimer? = null

    /**
     * 开始倒计时
     */
    fun startTimer(context: Context) {
        // The timer is built only once, so its success callback keeps the Context from the call
        // that created it, even when later calls pass another one.
        if (countDownTimer == null) {
            // The total is 20 s with 1 s ticks; the ticks do nothing, and only onFinish matters.
            countDownTimer = object : CountDownTimer(20 * 1000, 1000) {
                override fun onTick(l: Long) {
                }

                override fun onFinish() {
                    XunLogUtil.e("【上传用户手表设置】倒计时结束，开始上传数据 ")
                    upLoadUserSettingData(object : BaseFunctionNet.UploadUserSettingsCallback {
                        override fun onSuccess() {
                            // The timestamp is written only on success; a failure is just logged
                            // and nothing retries it.
                            PreferencesUtils.putLong(
                                context,
                                "sp_key_upload_user_setting_data_timestamp",
                                System.currentTimeMillis()
                            )
                        }

                        override fun onFail(code: Int, msg: String?) {
                            XunLogUtil.e("【上传用户手表设置】上传失败, code=$code, msg=$msg")
                        }
                    })
                }
            }
        }
        // Cancelling before starting resets the countdown, so repeated calls push the upload back,
        // e.g. calls at 0 s and 15 s upload at 35 s.
        countDownTimer?.cancel()
        countDownTimer?.start()
    }

    /**
     * 停止倒计时并回收
     */
    fun cancelTimer() {
        countDownTimer?.cancel()
        countDownTimer = null
    }

    /**
     * 上传用户设置项
     */
    fun upLoadUserSettingData(
        iUploadUserSettings: BaseFunctionNet.UploadUserSettingsCallback
    ) {
        // With no connected device or no stored settings, the method returns without invoking the
        // callback, so neither onSuccess nor onFail fires.
        val connectedDevice = DeviceService.connectedDevice ?: return
        val deviceSettingModel = DeviceSettingDao.getDeviceSettingModel(connectedDevice.mac ?: "") ?: return

        // The parts are not zero-padded, so 22:00 to 07:30 becomes "22:0-7:30", unlike the padded
        // nap times below.
        val sleepTime =
            "${deviceSettingModel.sleepStartHour}" + ":" + "${deviceSettingModel.sleepStartMinute}" + "-" +
                    "${deviceSettingModel.sleepEndHour}" + ":" + "${deviceSettingModel.sleepEndMinute}"


        // Replies of type 1 for this device, with null or blank texts dropped, serialized as a
        // JSON array of strings.
        val string1 = ReplySmsDao.getReplySmsModelList(connectedDevice.mac ?: "", 1)
            .map {
                it.sms
            }.filter {
                !it.isNullOrBlank()
            }
        val smsData = GsonUtils.toJson(string1)

        // This is null when no reminder JSON is stored or when parsing throws; the exception is
        // printed and swallowed.
        val healthReminderModelList =
            if (deviceSettingModel.healthReminderJson.isNullOrBlank()) {
                null
            } else {
                try {
                    GsonUtils.fromJson<java.util.ArrayList<HealthReminderModel>>(
                        deviceSettingModel.healthReminderJson,
                        object : TypeToken<ArrayList<HealthReminderModel?>>() {}.type
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }
        // With no reminders, this stays null and both heart warning limits below fall back to 0.
        val heartModel_abnormal =
            if (healthReminderModelList.isNullOrEmpty()) {
                null
            } else {
                HeartWarningUtils.getHeartModel(
                    2,
                    healthReminderModelList
                )
            }

        // Each part is padded to two digits, e.g. hour 12 and minute 5 give "12:05".
        val noonTime_Start =
            String.format("%02d", deviceSettingModel.noonStartHour) + ":" + String.format(
                "%02d",
                deviceSettingModel.noonStartMinute
            )
        val noonTime_End = String.format("%02d", deviceSettingModel.noonEndHour) + ":" + String.format(
            "%02d",
            deviceSettingModel.noonEndMinute
        )

        // Boolean flags become 1 or 0. leisureHeartRateControl and earlyWarningControl both take
        // heartRateMonitorControlState. timeType is 12 only when is12H converts to 1, otherwise
        // 24.
        val model = UserSettingsModel(
            noticeControl = if (deviceSettingModel.isNoticeControl) 1 else 0,
            noticeBrightControl = if (deviceSettingModel.isNoticeBrightControl) 1 else 0,
            dailyActivityControl = deviceSettingModel.dailyActivityControl,
            leisureHeartRateControl = deviceSettingModel.heartRateMonitorControlState,
            earlyWarningControl = deviceSettingModel.heartRateMonitorControlState,
            heartWarningValue_Max = heartModel_abnormal?.warnValueMax ?: 0,
            heartWarningValue_Min = heartModel_abnormal?.warnValueMin ?: 0,
            restingHeartRate = deviceSettingModel.heartZonesRestValue,
            stressControl = deviceSettingModel.pressureMonitor,
            stressValue = deviceSettingModel.pressureWarningValue,
            deepBreathControl = deviceSettingModel.bloodOxygenMonitorControlState,
            sportMidRemind = deviceSettingModel.sedentaryWarnControl,
            lunchBreak = deviceSettingModel.sedentaryWarnNoonControl,
            sportIdentify = deviceSettingModel.sportRecognition,
            Sportpause = deviceSettingModel.sportAutoPause,
            Btnotification = deviceSettingModel.sportEndPrompt,
            RaiseHand = deviceSettingModel.heartRateControl,
            nap = deviceSettingModel.sporadicSleep,
            noticeWeatherControl = if (deviceSettingModel.isWeatherControl) 1 else 0,

            heartRateZones = deviceSettingModel.heartZonesType,
            handUpBrightScreen = deviceSettingModel.lightScreenControl,

            lets = deviceSettingModel.wearMethod,
            timeType = if (deviceSettingModel.is12H.toInt() == 1) 12 else 24,
            autoDetectionSports = deviceSettingModel.sportRecognitionType ?: "",
            sleepTime = sleepTime,
            movementZoneLimit = deviceSettingModel.heartZonesMaxValue,
            headGoidrelationship = PreferencesUtils.getString(
                connectedDevice.mac + "sp_key_world_clock_select_id_list"
            ),
            frequentlyUsed = deviceSettingModel.frequentlySportList ?: "",
            scientific = deviceSettingModel.scienceSleep,

            afternoonNapStartTime = noonTime_Start,
            afternoonNapEndTime = noonTime_End,
            quickReply = smsData,
            watchPhoneBook = getContactJson(connectedDevice)
        )

        // The model goes through reflection here, so each UserSettingsModel field name becomes the
        // key sent to the server.
        val uploadParams = convertToSettingsPayload(model)
        BaseFunctionNet().uploadUserSettings(
            uploadParams,
            iUploadUserSettings,
            connectedDevice.mac,
            connectedDevice.name
        )
    }

    private fun getContactJson(connectedDevice: BleDevice): String {

        // Returns an empty string when the DAO gives null; otherwise each contact becomes a JSON
        // object with only name and phone.
        val contactModelList = ContactDao.getContactModelList(connectedDevice.mac ?: "") ?: return ""
        val map = contactModelList.map {
            mapOf("name" to it.name, "phone" to it.phone)
        }
        return GsonUtils.toJson(map)
    }

    /**
     * Builds one map per declared field, with skey set to the field name and svalue set to its
     * toString. Fields whose value is null or whose text is empty are left out, so the ""
     * fallbacks above are never sent. The list order follows getDeclaredFields, which the JVM does
     * not guarantee.
     */
    private fun convertToSettingsPayload(userSettingsModel: UserSettingsModel): MutableList<Map<String, String>> {
        val settings: MutableList<Map<String, String>> = ArrayList()
        val fields = userSettingsModel.javaClass.declaredFields

        for (field in fields) {
            // Kotlin keeps property backing fields private, so reading them through reflection
            // needs this.
            field.isAccessible = true
            try {
                val value = field[userSettingsModel]
                if (value != null && value.toString().isNotEmpty()) {
                    settings.add(
                        mapOf(
                            "skey" to field.name,
                            "svalue" to value.toString()
                        )
                    )
                }
            } catch (e: IllegalAccessException) {
                // A field that can't be read is skipped, and the loop goes on with the rest.
                e.printStackTrace()
            }
        }
        return settings
    }
}
