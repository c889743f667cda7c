/*
 * Holds string constants used as names for key-value entries. Because they are const vals, each
 * value is copied into its callers at compile time. Changing a value means lookups no longer find
 * entries saved under the old string, so the text must stay exactly as written.
 */
package com.evdevan.xunoversea.mibrofit.util

/**
 * 存放键值对的K
 */
object StringKeys {
    const val DAO_KEY_HomeFeatureRingInfo = "mHomeFeatureRingInfo"

    const val APP_WEATHER_LA = "app_weather_la"
    const val APP_WEATHER_LO = "app_weather_lo"
    const val SPORT_DETAILED_SHARDD__FILE_NAME = "sportDetailedSharedFileName"
    const val SPORT_DETAILED_SHARDD_TRACE_FILE_NAME = "sportDetailedSharedTraceFileName"
    const val SPORT_DETAILED_SHARDD_CHART_FILE_NAME = "sportDetailedSharedChartFileName"
    const val SPORT_DETAILED_SHARDD_SPEED_FILE_NAME = "sportDetailedSharedSpeedFileName"
    const val SPORT_DETAILED_TRACE_PATH = "sportDetailedTracePaht"
    const val SPORT_DETAILED_TRACE_PIC_HEIGHT = "sportDetailedTracPicHeight"
    const val SPORT_DETAILED_TRACE_PIC_WIDTH = "sportDetailedTracePicWidth"
    const val OXYGEN_LAST_APP_TIME = "oxygenLastAppTime"
    const val HEART_LAST_APP_TIME = "heartLastAppTime"
    const val APP_NEW_VERSION="app_new_version"
    const val APP_KEEP_ALIVE_FINISH = "app_keep_alive_finish"
}
