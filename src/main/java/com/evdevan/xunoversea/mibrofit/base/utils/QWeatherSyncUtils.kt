/*
 * Fetches weather, astronomy, ocean and rain-probability data for one device's location and
 * forwards it to the device through DataSendManager. requestWeatherData checks its inputs and
 * reads the device's weather version. It then starts only the fetches that this version and the
 * request type allow. Each fetch callback stores its model in weatherDataMap under a fixed key and
 * posts a message carrying the request type and version. WeatherSendHandler receives that message
 * on the main looper and calls sendWeatherData. sendWeatherData sends each matching stored model
 * whose isSend flag is false and then sets the flag, so later messages do not send the same model
 * again. All state lives in the companion object and is shared by every device and request.
 */
package com.evdevan.xunoversea.mibrofit.base.utils

import android.os.Handler
import android.os.Looper
import android.os.Message

import com.evdevan.xunoversea.mibrofit.base.app.AppConfigUtils
import com.evdevan.xunoversea.mibrofit.base.biz.manager.DataSendManager
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceDao
import com.evdevan.xunoversea.mibrofit.base.model.qweather.AstronomyWeatherModel
import com.evdevan.xunoversea.mibrofit.base.model.qweather.OceanWeatherModel
import com.evdevan.xunoversea.mibrofit.base.model.qweather.PopsResultModel
import com.evdevan.xunoversea.mibrofit.base.model.qweather.QWeatherDataModel
import com.evdevan.xunoversea.mibrofit.base.model.qweather.TrueTimeForecastWeatherModel
import com.evdevan.xunoversea.mibrofit.base.net.WeatherDataAstronomyCallBack
import com.evdevan.xunoversea.mibrofit.base.net.WeatherDataNet
import com.evdevan.xunoversea.mibrofit.base.net.WeatherDataOceanCallBack
import com.evdevan.xunoversea.mibrofit.base.net.WeatherDataTrueTimeCallBack
import com.evdevan.xunoversea.mibrofit.base.net.WeatherDatapopCallBack
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil

import java.util.HashMap

import org.apache.commons.lang3.StringUtils

class QWeatherSyncUtils {
    companion object {
        /**
         * Request type codes, carried as Message.what from the fetch callbacks to sendWeatherData.
         * ALL (0) is private, so code outside this class can only name the single-type codes.
         */
        private const val WEATHER_TYPE_ALL = 0
        const val WEATHER_TYPE_TRUE_TIME = 1
        const val WEATHER_TYPE_8HOURE = 2
        const val WEATHER_TYPE_8DAY = 3
        const val WEATHER_TYPE_SUNRISE_SUNSET = 4
        const val WEATHER_TYPE_MOONRISES_MOONSETS = 5
        const val WEATHER_TYPE_MOON = 6
        const val WEATHER_TYPE_TIDE = 7
        const val WEATHER_TYPE_TIDE_HEIGHT = 8
        const val WEATHER_TYPE_RAINFALL_PROBABILITY = 9
        const val WEATHER_TYPE_AIR_QUALITY = 10


        private const val TAG = "QWeatherSyncUtils"
        /**
         * Keys into weatherDataMap. Each key is written only by its own fetch method with its own
         * model type, which is what lets the casts in sendWeatherData match.
         */
        private const val MODEL_TRUE_TIME = "trueTime"
        private const val MODEL_ASTRONOMY = "astronomy"
        private const val MODEL_OCEAN = "ocean"
        private const val MODEL_POP = "pop"
        /**
         * Written when an astronomy response arrives, from that request's latitude, and read when
         * astronomy data is sent. A later astronomy response for any other location overwrites it.
         */
        private var isSouth = false // 是否是南半球
        /**
         * Holds the latest model of each kind, one slot per key, shared by all devices. A new
         * response replaces the previous model whether or not that model was sent.
         */
        private val weatherDataMap = HashMap<String, QWeatherDataModel>()

        /**
         * Checks the location and device, then starts only the fetches the device's weather
         * version supports. The basic weather fetch runs for any version. HE_WEATHER and
         * HE_WEATHER3 add astronomy and ocean, and only HE_WEATHER3 adds rain probability. For
         * example, requestType 9 on any version other than HE_WEATHER3 starts no fetch and sends
         * nothing. A requestType outside 0 to 10 matches no branch and does nothing.
         */
        fun requestWeatherData(mac: String, requestType: Int, latitude: Double, longitude: Double) {
            val deviceModel = DeviceDao.getDevice(mac)
            // A mac with no stored device gives an empty name, which the check below rejects.
            val deviceName = deviceModel?.bluetoothName ?: ""
            // Only exactly 0.0 is rejected as a missing location; any non-zero value, including a
            // negative one, passes.
            if (latitude == 0.0) {
                XunLogUtil.e(TAG, "getQWeatherServer:  维度为0无法更新天气latitude=$latitude")
                return
            }
            if (longitude == 0.0) {
                XunLogUtil.e(TAG, "getQWeatherServer:  经度为0无法更新天气longitude=$longitude")
                return
            }
            if (mac.isEmpty()) {
                XunLogUtil.e(TAG, "getQWeatherServer:  设备mac地址为空，无法更新天气 mac=$mac")
                return
            }
            if (deviceName.isEmpty()) {
                XunLogUtil.e(TAG, "getQWeatherServer:  设备蓝牙名称为空,无法更新天气 deviceName=$deviceName")
                return
            }
            // The version decides both which fetches start here and which models sendWeatherData
            // forwards.
            val version = AppConfigUtils.getWeatherVersion(deviceName)
            when (requestType) {
                WEATHER_TYPE_ALL -> {
                    // Each fetch reports through its own callback, and sendWeatherData handles
                    // whichever response arrives, so these calls need no fixed order.
                    getQWeatherData(requestType, latitude, longitude, "m", version)//天气
                    if (version == AppConfigUtils.KEY_WEATHER_VERSION_HE_WEATHER || version == AppConfigUtils.KEY_WEATHER_VERSION_HE_WEATHER3) {
                        getAstronomyData(requestType, version, latitude, longitude) //天文
                        // Empty locationId and locationName leave arg2 at 0 when this response is
                        // posted.
                        getOceanData(requestType, version, latitude, longitude, "", "") //海洋
                    }
                    if (version == AppConfigUtils.KEY_WEATHER_VERSION_HE_WEATHER3) {
                        getQWeatherPopData(requestType, version, latitude, longitude)//降雨概率
                    }
                }
                // These four types share one fetch; the type itself travels only as Message.what
                // to choose the sendWeatherData branch.
                WEATHER_TYPE_TRUE_TIME, WEATHER_TYPE_8HOURE, WEATHER_TYPE_8DAY, WEATHER_TYPE_AIR_QUALITY -> {
                    getQWeatherData(requestType, latitude, longitude, "m", version)
                }

                // Single-type astronomy and ocean requests are served for versions 2 and 3, as in
                // the ALL branch.
                WEATHER_TYPE_SUNRISE_SUNSET, WEATHER_TYPE_MOONRISES_MOONSETS, WEATHER_TYPE_MOON -> {
                    if (version == AppConfigUtils.KEY_WEATHER_VERSION_HE_WEATHER || version == AppConfigUtils.KEY_WEATHER_VERSION_HE_WEATHER3) {
                        getAstronomyData(requestType, version, latitude, longitude) //天文
                    }
                }
                WEATHER_TYPE_TIDE, WEATHER_TYPE_TIDE_HEIGHT -> {
                    if (version == AppConfigUtils.KEY_WEATHER_VERSION_HE_WEATHER || version == AppConfigUtils.KEY_WEATHER_VERSION_HE_WEATHER3) {
                        getOceanData(requestType, version, latitude, longitude, "", "") //海洋
                    }
                }
                WEATHER_TYPE_RAINFALL_PROBABILITY -> {
                    if (version == AppConfigUtils.KEY_WEATHER_VERSION_HE_WEATHER3) {
                        getQWeatherPopData(requestType, version, latitude, longitude)//降雨概率
                    }
                }
            }

        }

        /**
         * 和风天气数据
         */
        private fun getQWeatherData(
            requestType: Int,
            latitude: Double,
            longitude: Double,
            unit: String,
            version: Int
        ) {
            // A new WeatherDataNet is created for each call; the only caller always passes the
            // unit "m".
            WeatherDataNet().getQWeatherTrueTimeAndForecast(
                latitude.toString(), longitude.toString(), unit, version,
                object : WeatherDataTrueTimeCallBack {
                    override fun backData(trueTimeForecastWeatherModel: TrueTimeForecastWeatherModel) {
                        // The model is stored before the message is posted, so the handler finds
                        // it when it runs. The message itself carries only the type and the
                        // version.
                        weatherDataMap[MODEL_TRUE_TIME] = trueTimeForecastWeatherModel
                        val message = weatherSendHandler.obtainMessage()
                        message.what = requestType
                        message.arg1 = version
                        weatherSendHandler.sendMessage(message)
                    }
                }
            )
        }

        /**
         * 天文数据
         */
        private fun getAstronomyData(
            requestType: Int,
            version: Int,
            latitude: Double,
            longitude: Double
        ) {
            WeatherDataNet().getQWeatherAstronomy(
                latitude.toString(), longitude.toString(), version.toString(),
                object : WeatherDataAstronomyCallBack {
                    override fun backData(astronomyWeatherModel: AstronomyWeatherModel) {
                        //本时区是南半球
                        isSouth = latitude < 0
                        weatherDataMap[MODEL_ASTRONOMY] = astronomyWeatherModel
                        val message = weatherSendHandler.obtainMessage()
                        message.what = requestType
                        message.arg1 = version
                        weatherSendHandler.sendMessage(message)
                    }
                }
            )
        }

        /**
         * 海洋数据
         */
        fun getOceanData(
            requestType: Int,
            version: Int,
            latitude: Double,
            longitude: Double,
            locationId: String,
            locationName: String,
        ) {
            WeatherDataNet().getQWeatherOcean(
                latitude.toString(),
                longitude.toString(),
                version,
                locationId,
                locationName,
                object : WeatherDataOceanCallBack {
                    override fun backData(oceanWeatherModel: OceanWeatherModel) {
                        weatherDataMap[MODEL_OCEAN] = oceanWeatherModel
                        val message = weatherSendHandler.obtainMessage()
                        message.what = requestType
                        message.arg1 = version
                        // arg2 becomes the flag argument of sendWeatherData. It is -1 when a
                        // location name was given, otherwise 0 from the freshly obtained message.
                        // Only the tide branches forward it; the ALL branch always sends 0.
                        if (StringUtils.isNotEmpty(locationName)) message.arg2 = -1
                        weatherSendHandler.sendMessage(message)
                    }
                }
            )
        }

        /**
         * 降水概率
         */
        fun getQWeatherPopData(
            requestType: Int,
            version: Int,
            latitude: Double,
            longitude: Double
        ) {
            WeatherDataNet().getQWeatherPop(
                latitude.toString(), longitude.toString(), requestType,
                object : WeatherDatapopCallBack {
                    override fun backData(pop: PopsResultModel) {
                        weatherDataMap[MODEL_POP] = pop
                        val message = weatherSendHandler.obtainMessage()
                        message.what = requestType
                        message.arg1 = version
                        weatherSendHandler.sendMessage(message)
                    }
                }
            )
        }

        /**
         * 发送消息做数据合并
         */
        private val weatherSendHandler = WeatherSendHandler()

        /**
         * 发送天气给手表
         */
        fun sendWeatherData(requestType: Int, version: Int, flag: Int) {
            val trueTimeForecastWeatherModel =
                weatherDataMap[MODEL_TRUE_TIME] as TrueTimeForecastWeatherModel?
            val astronomyWeatherModel = weatherDataMap[MODEL_ASTRONOMY] as AstronomyWeatherModel?
            val oceanWeatherModel = weatherDataMap[MODEL_OCEAN] as OceanWeatherModel?
            val pop = weatherDataMap[MODEL_POP] as PopsResultModel?

            when (requestType) {
                WEATHER_TYPE_ALL -> {
                    if (null != trueTimeForecastWeatherModel && !trueTimeForecastWeatherModel.isSend) {
                        DataSendManager.sendQWeatherData(
                            trueTimeForecastWeatherModel,
                            requestType,
                            version
                        )
                        // Setting the flag after sending stops later messages of the same request
                        // from sending this model again; the map write stores the same object
                        // back.
                        trueTimeForecastWeatherModel.isSend = true
                        weatherDataMap[MODEL_TRUE_TIME] = trueTimeForecastWeatherModel
                    }
                    if (version == AppConfigUtils.KEY_WEATHER_VERSION_HE_WEATHER || version == AppConfigUtils.KEY_WEATHER_VERSION_HE_WEATHER3) {
                        if (null != astronomyWeatherModel && !astronomyWeatherModel.isSend) {
                            DataSendManager.sendQWeatherAstronomyData(
                                astronomyWeatherModel,
                                requestType, version, isSouth
                            )
                            astronomyWeatherModel.isSend = true
                            weatherDataMap[MODEL_ASTRONOMY] = astronomyWeatherModel
                        }
                        if (null != oceanWeatherModel && !oceanWeatherModel.isSend) {
                            DataSendManager.sendQWeatherOceanData(
                                oceanWeatherModel, requestType, version, 0
                            )
                            oceanWeatherModel.isSend = true
                            weatherDataMap[MODEL_OCEAN] = oceanWeatherModel
                        }
                    }
                    if (version == AppConfigUtils.KEY_WEATHER_VERSION_HE_WEATHER3) {
                        if (null != pop && !pop.isSend) {
                            DataSendManager.sendQWeatherPopData(pop, version)
                            pop.isSend = true
                            weatherDataMap[MODEL_POP] = pop
                        }
                    }
                }
                WEATHER_TYPE_TRUE_TIME,
                WEATHER_TYPE_8HOURE,
                WEATHER_TYPE_8DAY,
                WEATHER_TYPE_AIR_QUALITY -> {
                    if (null != trueTimeForecastWeatherModel && !trueTimeForecastWeatherModel.isSend) {
                        DataSendManager.sendQWeatherData(
                            trueTimeForecastWeatherModel,
                            requestType,
                            version
                        )
                        trueTimeForecastWeatherModel.isSend = true
                        weatherDataMap[MODEL_TRUE_TIME] = trueTimeForecastWeatherModel
                    }
                }

                // These single-type branches do not check the version; requestWeatherData started
                // the matching fetch only for versions that support it.
                WEATHER_TYPE_SUNRISE_SUNSET,
                WEATHER_TYPE_MOONRISES_MOONSETS,
                WEATHER_TYPE_MOON -> {
                    if (null != astronomyWeatherModel && !astronomyWeatherModel.isSend) {
                        DataSendManager.sendQWeatherAstronomyData(
                            astronomyWeatherModel,
                            requestType, version, isSouth
                        )
                        astronomyWeatherModel.isSend = true
                        weatherDataMap[MODEL_ASTRONOMY] = astronomyWeatherModel
                    }
                }

                WEATHER_TYPE_TIDE,
                WEATHER_TYPE_TIDE_HEIGHT -> {
                    if (null != oceanWeatherModel && !oceanWeatherModel.isSend) {
                        DataSendManager.sendQWeatherOceanData(
                            oceanWeatherModel, requestType, version,
                            flag
                        )
                        oceanWeatherModel.isSend = true
                        weatherDataMap[MODEL_OCEAN] = oceanWeatherModel
                    }
                }
                WEATHER_TYPE_RAINFALL_PROBABILITY -> {
                    if (null != pop && !pop.isSend) {
                        DataSendManager.sendQWeatherPopData(pop, version)
                        pop.isSend = true
                        weatherDataMap[MODEL_POP] = pop
                    }
                }
            }
        }

    }

    /**
     * Unpacks the message built in the fetch callbacks: what is the request type, arg1 is the
     * version and arg2 is the ocean flag.
     */
    class WeatherSendHandler : Handler(
        Looper.getMainLooper()
    ) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            sendWeatherData(msg.what, msg.arg1, msg.arg2)
        }
    }
}
