/*
 * Holds the app's page route paths as string constants in one object, each in the form
 * "/group/page". Pages of one area share a leading group segment, such as "/watch_setting" or
 * "/meSecond". The constant's prefix does not always match that group, so use the string value to
 * find a page's group.
 */
package com.evdevan.xunoversea.mibrofit.base.info

/**
 * Kotlin copies each const val into every place that uses it, so code built separately keeps the
 * old string until it is rebuilt.
 */
object AppPageManager {

    //普通二级页面管理类
    const val PATH_ANTI_BREAK_CONNECT = "/antiBreakConnect/home"
    const val PATH_APP_FUNCTION_TIP = "/app/function_tip"
    const val PATH_APP_LAUNCHER = "/app/function_launcher"
    const val PATH_APP_MAIN = "/app/main"
    const val PATH_APP_WEB = "/app/web"
    const val PATH_APP_HOME_SHARE = "/app/home_share"
    const val PATH_APP_DEVELOP = "/app/develop"
    /**
     * These four are named PATH_APP_ but their paths sit in the "/bind" group, not "/app".
     */
    const val PATH_APP_BIND_DEVICE = "/bind/bind_device"
    const val PATH_APP_BIND_DEVICE_LIST = "/bind/bind_device_list"
    const val PATH_APP_BIND_DEVICE_TYPE = "/bind/bind_device_type"
    const val PATH_APP_MY_DEVICE_LIST = "/bind/my_device_list"
    /**
     * The PATH_APP_SPORT_ routes use the "/sport" group, which PATH_SPORT_ICON_SERVICE further
     * down also uses.
     */
    const val PATH_APP_SPORT_SENSOR_TEST = "/sport/sensor"
    const val PATH_APP_SPORT_RECORD = "/sport/record"
    const val PATH_APP_SPORT_TRACE_SCORE_TEST = "/sport/trace_score"
    /**
     * Group "/traceroute" holds only this detail page.
     */
    const val PATH_APP_TRACE_ROUTE = "/traceroute/detail"

    const val PATH_ACCOUNT_LOGIN = "/account/login"
    const val PATH_ACCOUNT_USER_NAME_GUIDE = "/account/user_name_guide"
    const val PATH_ACCOUNT_SAFE = "/account/safe"
    const val PATH_ACCOUNT_USER_SERVICE = "/account/user_service"

    const val PATH_HEALTH_SECOND = "/health/second"
    const val PATH_HEALTH_RING = "/health/ring"

    const val PATH_ME_ABOUT = "/meSecond/about"
    const val PATH_ME_SETTING = "/meSecond/setting"
    const val PATH_ME_PERMISSION_SETTING = "/meSecond/permission_setting"
    const val PATH_ME_USERINFO = "/meSecond/user_info"
    const val PATH_ME_SET_NICK_NAME = "/meSecond/set_nick_name"
    const val PATH_ME_USER_GRADE = "/meSecond/user_grade"
    const val PATH_ME_MESSAGE_CENTER = "/meSecond/message_center"

    const val PATH_NOTICE = "/notice/home"
    const val PATH_NOTICE_SMS_REPLY = "/notice/sms_reply"

    /**
     * Declared apart from the bind device pages but in the same "/bind" group.
     */
    const val PATH_BIND_SERVICE = "/bind/service"

    const val PATH_WEATHER_SETTING="/weather/setting"

    const val PATH_DIAL_MARKET="/dial/market"

    const val PATH_SETTING_FIND_DEVICE="/watch_setting/find_device"
    const val PATH_SETTING_HEALTH_REMINDER="/watch_setting/health_reminder"
    /**
     * The old health reminder page keeps its own path, so both reminder pages can be reached side
     * by side.
     */
    const val PATH_SETTING_HEALTH_REMINDER_OLD="/watch_setting/health_reminder_old"
    const val PATH_SETTING_HEART_MONITOR_SETTING="/watch_setting/heart_monitor_setting"
    const val PATH_SETTING_CAMERA="/watch_setting/camera"
    const val PATH_SETTING_NFC_GUIDE="/watch_setting/nfc_guide"
    const val PATH_SETTING_WORLD_CLOCK_LIST="/watch_setting/world_clock_list"
    const val PATH_SETTING_CLOCK="/watch_setting/clock"
    /**
     * The page segment reads "path_bind_sleep_interval", not "sleep_interval" as the name
     * suggests; callers must use the constant, not a guessed string.
     */
    const val PATH_SETTING_SLEEP_INTERVAL="/watch_setting/path_bind_sleep_interval"
    const val PATH_SETTING_CONTACT_LIST="/watch_setting/contact_list"
    const val PATH_SETTING_SPORT_SETTING="/watch_setting/sport_setting"
    const val PATH_SETTING_HEALTH_MONITOR_SETTING="/watch_setting/health_monitor_setting"
    const val PATH_SETTING_DEVICE_INFO="/watch_setting/device_info"
    const val PATH_SETTING_SPORT_GOAL_SETTING="/watch_setting/sport_goal_setting"
    const val PATH_SETTING_SPORT_LIST_SETTING="/watch_setting/sport_list_setting"
    const val PATH_SETTING_OTHER_SETTING="/watch_setting/other_setting"
    const val PATH_SETTING_SEDENTARY_WARN="/watch_setting/sedentary_warn"
    /**
     * Prefixed PATH_BIND_ yet its path is in the "/watch_setting" group.
     */
    const val PATH_BIND_GUIDE_HEALTH_SETTING="/watch_setting/path_bind_guide_health_setting"
    /**
     * The "/sport_train" group is separate from "/sport", though both cover sport pages.
     */
    const val PATH_SPORT_TRAIN_WEEK_REPORT = "/sport_train/week_report"
    const val PATH_SPORT_TRAIN_WEEK_DETAILS = "/sport_train/details"
    const val PATH_SPORT_TRAIN_REPORT = "/sport_train/report"

    const val PATH_MENSTRUAL = "/menstrual/home"
    const val PATH_MENSTRUAL_SERVICE = "/menstrual/service"

    const val PATH_HEADSET_SETTING_QUICK="/headset/setting_quick"
    const val PATH_HEADSET_SETTING_EQ="/headset/setting_eq"

    const val PATH_SPORT_ICON_SERVICE="/sport/icon_service"

    const val PATH_THIRD_SYNC_MAIN="/third_sync/main"
    const val PATH_THIRD_SYNC_STRAVA="/third_sync/strava"

    const val PATH_OTA_MAIN="/ota/main"

    const val PATH_REPORT_HOME="/report/home"
    const val PATH_REPORT_FEEDBACK="/report/feedback"
    const val PATH_REPORT_FEEDBACK_EDIT="/report/feedback_edit"

    /**
     * Declared apart from the other menstrual routes but shares their "/menstrual" group.
     */
    const val PATH_MENSTRUAL_INIT="/menstrual/init"
}
