/*
 * Holds shared constants: string keys, text values and small integer type codes. Other code names
 * these rather than writing the literals. For the string constants, the value is what matters, not
 * the constant name: editing a value turns it into a different key.
 */
package com.evdevan.xunoversea.mibrofit.base.utils

object StringKeys {

    const val SPORT_TRAIN_COURSE_DETAILS = "sport_train_course_details"

    const val APP_CHECK_UPDATE_TIME = "app_check_update_time" // app检测更新时间

    /**
     * Prompt type codes 2 to 5. The health codes below reuse 2 to 6, so a number alone does not
     * tell the two groups apart; only the place where it is used does.
     */
    const val TYPE_BIND = 2 //绑定提示
    const val TYPE_OPEN_BT = 3 //开启蓝牙提示

    const val TYPE_OTA_FAIL = 4 //ota升级失败提示
    const val TYPE_EAR_BT_BIND_GUIDE = 5 // 关于耳机连接提示

    const val APP_NEW_VERSION = "app_new_version"
    const val DIAL_HAS_NEW_REQUEST_TIMESTAMP = "dial_has_new_request_timestamp"

    /**
     * The values are Chinese text meaning "modify personal info" and "initialize personal info".
     */
    const val TYPE_MODIFY = "修改个人信息"
    const val TYPE_INIT = "初始化个人信息"

    const val KEY_ROUTE_NAME_LIST = "key_route_name_list2"

    const val TYPE_HEALTH_SLEEP_SCIENCE = 2
    const val TYPE_HEALTH_BLOOD_OXYGEN = 3
    const val TYPE_HEALTH_PRESSURE = 4
    const val TYPE_HEALTH_PRESSURE_WARNING = 5
    const val TYPE_HEALTH_SLEEP_SPORADIC = 6

    const val HEART_LAST_APP_TIME = "heartLastAppTime"
    const val OXYGEN_LAST_APP_TIME = "oxygenLastAppTime"

    const val APP_WEATHER_LO = "app_weather_lo"
    const val APP_WEATHER_LA = "app_weather_la"

    /**
     * Some values are spelled differently from their constant names; keep each value exactly as it
     * is, because the value is the key.
     */
    const val SPORT_DETAILED_TRACE_PATH = "sportDetailedTracePaht"
    const val SPORT_DETAILED_TRACE_PIC_WIDTH = "sportDetailedTracePicWidth"
    const val SPORT_DETAILED_TRACE_PIC_HEIGHT = "sportDetailedTracPicHeight"
    const val SPORT_DETAILED_SHARDD_TRACE_FILE_NAME = "sportDetailedSharedTraceFileName"

    const val DIAL_FRAME_IMGURL = "dialFrameImgUrl"

    const val DAO_KEY_HomeFeatureRingInfo = "mHomeFeatureRingInfo"



    const val APP_KEEP_ALIVE_FINISH = "app_keep_alive_finish"//app保活是否完成

}
