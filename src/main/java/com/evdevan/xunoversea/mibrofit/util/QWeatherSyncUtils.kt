/*
 * Fetches weather, astronomy and tide data for the current device's location and forwards each
 * result to the device through DataSendManager. getQWeatherServer checks the coordinates and the
 * device identity, then starts one to three network requests, chosen by the request type and the
 * weather version configured for the device name. Each network callback stores its model in the
 * shared weatherDataMap and posts a message carrying the type and version to a Handler. The
 * Handler calls sendWeatherData, which sends only the matching cached models not yet marked sent.
 * Astronomy and tide data are fetched and sent only for version 2.
 */
package com.evdevan.xunoversea.mibrofit.util

import android.os.Handler
import android.os.Message
import android.util.Log

import com.evdevan.xunoversea.mibrofit.Biz.manager.DataSendManager
import com.evdevan.xunoversea.mibrofit.app.AppConfigUtils
import com.evdevan.xunoversea.mibrofit.dao.DeviceDao
import com.evdevan.xunoversea.mibrofit.dao.DeviceInfoDao
import com.evdevan.xunoversea.mibrofit.model.qweather.AstronomyWeatherModel
import com.evdevan.xunoversea.mibrofit.model.qweather.OceanWeatherModel
import com.evdevan.xunoversea.mibrofit.model.qweather.QWeatherDataModel
import com.evdevan.xunoversea.mibrofit.model.qweather.TrueTimeForecastWeatherModel
import com.evdevan.xunoversea.mibrofit.net.WeatherDataAstronomyCallBack
import com.evdevan.xunoversea.mibrofit.net.WeatherDataNet
import com.evdevan.xunoversea.mibrofit.net.WeatherDataOceanCallBack
import com.evdevan.xunoversea.mibrofit.net.WeatherDataTrueTimeCallBack
import com.evdevan.xunoversea.mibrofit.service.DeviceService

import java.math.BigDecimal

import leo.work.support.Support.Common.Get

class QWeatherSyncUtils {

    /**
     * Runs on the Looper it was bound to at construction; the message's what is the request type
     * and arg1 the weather version, both passed straight to sendWeatherData.
     */
    class DealWidthWeatherHandler : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            sendWeatherData(msg.what, msg.arg1)
        }
    }

    companion object {
        const val TAG = "QWeatherSyncUtils"

        /** 0 更新所有的天气情况 设备请求类型0x00*/
        const val WEATHER_TYPE_ALL = 0

        /** 1 更新真实时间段的天气状况 设备请求类型0x01 仅包含天气段*/
        const val WEATHER_TYPE_TRUE_TIME = 1
        /** 2 更新未来8小时的天气状况 设备请求类型0x02 仅包含天气段*/
        const val WEATHER_TYPE_FUTURE_8HOURE = 2
        /** 3 更新“昨天、今天和未来6天的天气状况” 设备请求类型0x03 仅包含天气段*/
        const val WEATHER_TYPE_YESTERDAY_TODAY_6FUTURE = 3
        /** 4 更新天文数据（日出日落） 设备请求类型0x04 仅包含天文数据段*/
        const val WEATHER_TYPE_TODAY_FUTURE_AFTER_SUNRISE_SUNSET = 4
        /** 5 更新天文数据（月升月落） 设备请求类型0x05 仅包含天文数据段*/
        const val WEATHER_TYPE_TODAY_FUTURE_AFTER_MOONRISES_MOONSETS = 5
        /** 6 更新天文数据（月相） 设备请求类型0x06 仅包含天文数据段*/
        const val WEATHER_TYPE_TODAY_FUTURE_AFTER_PHASE_MOON = 6
        /** 7 更新潮汐数据 设备请求类型0x07 仅包含潮汐数据段*/
        const val WEATHER_TYPE_TODAY_FUTURE__AFTER_TIDE_DATA = 7
        /** 8 更新潮汐数据（仅有潮高数据） 设备请求类型0x08 仅包含潮汐数据段*/
        const val WEATHER_TYPE_TODAY_FUTURE__AFTER_TIDE_HEIGHT = 8

        /**
         * Hemisphere flag used when astronomy data is sent; only the astronomy callback sets it,
         * from the latitude of that fetch, so it stays false until one completes.
         */
        private var isSouth: Boolean = false

        /**
         * Latest model of each kind under the three WEATHER_DATA_TYPE_ keys, written by the
         * callbacks and read by sendWeatherData; each key must hold its own model subtype, because
         * the casts in sendWeatherData rely on it.
         */
        private val weatherDataMap = HashMap<String, QWeatherDataModel>()

        /** 天气真实时间*/
        private const val WEATHER_DATA_TYPE_TRUE_TIME = "trueTime"

        /** 天气中天文数据*/
        private const val WEATHER_DATA_TYPE_ASTRONOMY = "astronomy"

        /** 天气中潮汐数据*/
        private const val WEATHER_DATA_TYPE_OCEAN = "ocean"

        /**
         * Sends cached models chosen by the request type: 0 sends real-time and, for version 2,
         * astronomy and tide; 1 to 3 only real-time; 4 to 6 only astronomy; 7 and 8 only tide; any
         * other type sends nothing. A missing model or one already marked isSend is skipped.
         */
        fun sendWeatherData(deviceQequestWeatherType: Int, version: Int) {

            // An absent key yields null here; a key holding a different model type would make the
            // cast throw.
            val trueTimeModel = weatherDataMap[WEATHER_DATA_TYPE_TRUE_TIME] as TrueTimeForecastWeatherModel?
            val astronomyModel = weatherDataMap[WEATHER_DATA_TYPE_ASTRONOMY] as AstronomyWeatherModel?
            val oceanModel = weatherDataMap[WEATHER_DATA_TYPE_OCEAN] as OceanWeatherModel?
            when (deviceQequestWeatherType) {
                // For type 0 all three callbacks post the same what, so this branch runs once per
                // arrival: if real-time arrives first it is sent, and when astronomy arrives later
                // real-time is already marked sent, so only astronomy goes out.
                WEATHER_TYPE_ALL -> {
                    if (trueTimeModel != null && !trueTimeModel.isSend) {
                        DataSendManager.sendQWeatherData(trueTimeModel, deviceQequestWeatherType, version)
                        // Marking after the send keeps a later message, such as another type 0
                        // arrival, from sending this model again.
                        trueTimeModel.isSend = true
                        weatherDataMap[WEATHER_DATA_TYPE_TRUE_TIME] = trueTimeModel
                    }
                    // The arg1 version gates the send just as it gated the fetch, so versions
                    // other than 2 receive only the real-time section.
                    if (version == 2) {
                        if (astronomyModel != null && !astronomyModel.isSend) {
                            DataSendManager.sendQWeatherAstronomyData(
                                astronomyModel,
                                deviceQequestWeatherType,
                                isSouth
                            )
                            astronomyModel.isSend = true
                            weatherDataMap[WEATHER_DATA_TYPE_ASTRONOMY] = astronomyModel
                        }
                        if (oceanModel != null && !oceanModel.isSend) {
                            DataSendManager.sendQWeatherOceanData(oceanModel, deviceQequestWeatherType)
                            oceanModel.isSend = true
                            weatherDataMap[WEATHER_DATA_TYPE_OCEAN] = oceanModel
                        }
                    }
                }
                // Types 1, 2 and 3 share one cached real-time model; the requested type travels
                // with it to DataSendManager.
                WEATHER_TYPE_TRUE_TIME, WEATHER_TYPE_FUTURE_8HOURE, WEATHER_TYPE_YESTERDAY_TODAY_6FUTURE -> {
                    if (trueTimeModel != null && !trueTimeModel.isSend) {
                        DataSendManager.sendQWeatherData(trueTimeModel, deviceQequestWeatherType, version)
                        trueTimeModel.isSend = true
                        weatherDataMap[WEATHER_DATA_TYPE_TRUE_TIME] = trueTimeModel
                    }
                }
                // isSouth was set by the same astronomy callback that cached this model, so both
                // describe the same fetch.
                WEATHER_TYPE_TODAY_FUTURE_AFTER_SUNRISE_SUNSET, WEATHER_TYPE_TODAY_FUTURE_AFTER_MOONRISES_MOONSETS, WEATHER_TYPE_TODAY_FUTURE_AFTER_PHASE_MOON -> {
                    if (astronomyModel != null && !astronomyModel.isSend) {
                        DataSendManager.sendQWeatherAstronomyData(
                            astronomyModel,
                            deviceQequestWeatherType,
                            isSouth
                        )
                        astronomyModel.isSend = true
                        weatherDataMap[WEATHER_DATA_TYPE_ASTRONOMY] = astronomyModel
                    }
                }
                // Types 7 and 8 share one cached tide model and send it with the requested type.
                WEATHER_TYPE_TODAY_FUTURE__AFTER_TIDE_DATA, WEATHER_TYPE_TODAY_FUTURE__AFTER_TIDE_HEIGHT -> {
                    if (oceanModel != null && !oceanModel.isSend) {
                        DataSendManager.sendQWeatherOceanData(oceanModel, deviceQequestWeatherType)
                        oceanModel.isSend = true
                        weatherDataMap[WEATHER_DATA_TYPE_OCEAN] = oceanModel
                    }
                }
            }
        }

        /**
         * Built when the companion object initializes, so the no-argument Handler binds to the
         * Looper of the thread that first uses QWeatherSyncUtils; that thread must have a Looper.
         */
        private val dealWidthWeatherHandler = DealWidthWeatherHandler()

        /**
         * Results arrive later through the callbacks; this method only gathers device details,
         * checks them and starts the requests.
         */
        fun getQWeatherServer(deviceQequestWeatherType: Int, latitude: Double, longitude: Double) {
            val mac = DeviceService.getCurrentDeviceMac()
            val name = DeviceService.getCurrentDeviceName()
            // Seconds since the epoch as text, e.g. 1700000000123 ms gives "1700000000"; only the
            // astronomy and tide requests take it.
            val appTime = (System.currentTimeMillis() / 1000).toString()
            val language = Get.getLanguage().language
            val devicInfoModel = DeviceInfoDao.getDeviceInfoModel(mac)
            val deviceModel = DeviceDao.getDevice(mac)
            // When no device or device info record exists, empty strings are sent in their place;
            // they are not checked below.
            var bluetoothName = ""
            if (deviceModel != null) {
                bluetoothName = deviceModel.bluetoothName
            }
            var sn = ""
            var otaVersionCode = ""
            if (devicInfoModel != null) {
                sn = devicInfoModel.sn ?: ""
                val version = devicInfoModel.otaVersionCode
                val c = BigDecimal(version.toString())
                // stripTrailingZeros then scale counts the decimal places that matter: 3.0 strips
                // to 3 with scale 0 and is sent as "3", while 3.5 keeps scale 1 and is sent as
                // "3.5".
                val scale = c.stripTrailingZeros().scale()

                // 版本号为整数时不带小数部分
                otaVersionCode = if (scale == 0) {
                    version.toInt().toString()
                } else {
                    version.toString()
                }
            }
            // Exactly 0.0 stops the update with a log; the database lookups above have already run
            // by then.
            if (latitude == 0.0) {
                Log.e(TAG, "getQWeatherServer:  维度为0无法更新天气latitude=$latitude")
                return
            }
            if (longitude == 0.0) {
                Log.e(TAG, "getQWeatherServer:  经度为0无法更新天气longitude=$longitude")
                return
            }
            // mac and name are checked only after the lookups above have used them; a null or
            // empty value stops the update here.
            if (mac.isNullOrEmpty()) {
                Log.e(TAG, "getQWeatherServer:  设备mac地址为空，无法更新天气 mac=$mac")
                return
            }
            if (name.isNullOrEmpty()) {
                Log.e(TAG, "getQWeatherServer:  设备mac地址为空,无法更新天气 deviceName=$name")
                return
            }
            // The version configured for this device name decides whether astronomy and tide data
            // are requested at all, and each callback later carries it in arg1.
            val version = AppConfigUtils.getWeatherVersion(name)
            when (deviceQequestWeatherType) {
                // Type 0 can start three independent requests, so the device may receive the
                // sections in any order, one send attempt per callback.
                WEATHER_TYPE_ALL -> {
                    getQWeatherData(deviceQequestWeatherType, latitude, longitude, mac, sn, language, "m", version)
                    if (version == 2) {
                        getAstronomyData(
                            deviceQequestWeatherType,
                            latitude,
                            longitude,
                            mac,
                            sn,
                            language,
                            appTime,
                            version,
                            otaVersionCode,
                            bluetoothName
                        )
                        getOceanData(
                            deviceQequestWeatherType,
                            latitude,
                            longitude,
                            mac,
                            sn,
                            language,
                            appTime,
                            version,
                            otaVersionCode,
                            bluetoothName
                        )
                    }
                }
                WEATHER_TYPE_TRUE_TIME, WEATHER_TYPE_FUTURE_8HOURE, WEATHER_TYPE_YESTERDAY_TODAY_6FUTURE -> {
                    getQWeatherData(deviceQequestWeatherType, latitude, longitude, mac, sn, language, "m", version)
                }
                WEATHER_TYPE_TODAY_FUTURE_AFTER_SUNRISE_SUNSET, WEATHER_TYPE_TODAY_FUTURE_AFTER_MOONRISES_MOONSETS, WEATHER_TYPE_TODAY_FUTURE_AFTER_PHASE_MOON -> {
                    if (version == 2) {
                        getAstronomyData(
                            deviceQequestWeatherType,
                            latitude,
                            longitude,
                            mac,
                            sn,
                            language,
                            appTime,
                            version,
                            otaVersionCode,
                            bluetoothName
                        )
                    }
                }
                WEATHER_TYPE_TODAY_FUTURE__AFTER_TIDE_DATA, WEATHER_TYPE_TODAY_FUTURE__AFTER_TIDE_HEIGHT -> {
                    if (version == 2) {
                        getOceanData(
                            deviceQequestWeatherType,
                            latitude,
                            longitude,
                            mac,
                            sn,
                            language,
                            appTime,
                            version,
                            otaVersionCode,
                            bluetoothName
                        )
                    }
                }
            }
        }

        /**
         * On success the new model replaces the cached real-time model, and a message with the
         * request type and version is posted so the send runs on the handler's thread.
         */
        private fun getQWeatherData(
            deviceQequestWeatherType: Int,
            latitude: Double,
            longitude: Double,
            mac: String,
            sn: String,
            local: String,
            unit: String,
            version: Int
        ) {
            WeatherDataNet().getQWeatherTrueTimeAndForecast(
                latitude.toString(),
                longitude.toString(),
                sn,
                mac,
                local,
                unit,
                version,
                object : WeatherDataTrueTimeCallBack {
                    override fun backData(model: TrueTimeForecastWeatherModel) {
                        weatherDataMap[WEATHER_DATA_TYPE_TRUE_TIME] = model
                        val obtainMessage = dealWidthWeatherHandler.obtainMessage()
                        obtainMessage.what = deviceQequestWeatherType
                        obtainMessage.arg1 = version
                        dealWidthWeatherHandler.sendMessage(obtainMessage)
                    }
                }
            )
        }

        private fun getAstronomyData(
            weatherType: Int,
            latitude: Double,
            longitude: Double,
            mac: String,
            sn: String,
            local: String,
            appTime: String,
            version: Int,
            otaVersion: String,
            bluetoothName: String
        ) {
            WeatherDataNet().getQWeatherAstronomy(
                latitude.toString(),
                longitude.toString(),
                sn,
                mac,
                local,
                appTime,
                otaVersion,
                bluetoothName,
                object : WeatherDataAstronomyCallBack {
                    override fun backData(model: AstronomyWeatherModel) {
                        // Set before the message is posted, so the send it triggers uses this
                        // location's hemisphere: latitude -33.9 gives true, 51.5 gives false.
                        isSouth = latitude < 0.0
                        weatherDataMap[WEATHER_DATA_TYPE_ASTRONOMY] = model
                        val obtainMessage = dealWidthWeatherHandler.obtainMessage()
                        obtainMessage.what = weatherType
                        obtainMessage.arg1 = version
                        dealWidthWeatherHandler.sendMessage(obtainMessage)
                    }
                }
            )
        }

        /**
         * Same flow as getAstronomyData, but for tide data and without touching isSouth.
         */
        private fun getOceanData(
            weatherType: Int,
            latitude: Double,
            longitude: Double,
            mac: String,
            sn: String,
            local: String,
            appTime: String,
            version: Int,
            otaVersion: String,
            bluetoothName: String
        ) {
            WeatherDataNet().getQWeatherOcean(
                latitude.toString(),
                longitude.toString(),
                sn,
                mac,
                local,
                appTime,
                otaVersion,
                bluetoothName,
                object : WeatherDataOceanCallBack {
                    override fun backData(model: OceanWeatherModel) {
                        weatherDataMap[WEATHER_DATA_TYPE_OCEAN] = model
                        val obtainMessage = dealWidthWeatherHandler.obtainMessage()
                        obtainMessage.what = weatherType
                        obtainMessage.arg1 = version
                        dealWidthWeatherHandler.sendMessage(obtainMessage)
                    }
                }
            )
        }
    }
}
