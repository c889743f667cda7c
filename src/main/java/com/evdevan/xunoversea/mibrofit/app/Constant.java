/*
 * Holds app-wide constants. These cover time spans, login platform codes, broadcast action names,
 * SharedPreferences keys, packet and CRC sizes, send intervals, menstrual cycle day counts and
 * heart zone types. Nothing here is computed at run time beyond constant arithmetic.
 */
package com.evdevan.xunoversea.mibrofit.app;

public class Constant {

    //-------------------应用相关------------------//
    public final static long DAY_TIME_MILL_SECONDS = 86400000L;
    /**
     * 24 × 60 × 60 = 86400 seconds, the second-based twin of DAY_TIME_MILL_SECONDS.
     */
    public final static long DAY_TIME_SECONDS = 86400;

    /**
     * 24 × 3600 × 1000 = 86,400,000 ms, the same span as DAY_TIME_MILL_SECONDS.
     */
    public static final long TIME_REQ_SERVER_INTERVAL = 24 * 3600 * 1000L;
    /**间隔时间到了，去手表同步数据到手机*/
    public static final long TIME_SYNC_WATCH_INTERVAL = 5 * 60 * 1000L;
    /**大于此电量，进行升级。*/
    public static final int OTA_BATTERY_LIMIT = 30;
    public final static String KEY_AES_EXCRYPT = "1D20BFCZ93304E7H";
    /**登录的方式：1微信登录  2QQ登录  5Google登录 11 Facebook登录*/
    public final static int LOGIN_TYPE_PLATFORM_WECHAT = 1;
    /**
     * The codes are not contiguous: 1, 2, 5 and 11 follow the mapping in the comment above.
     */
    public final static int LOGIN_TYPE_PLATFORM_QQ = 2;
    public final static int LOGIN_TYPE_PLATFORM_GOOGLE = 5;
    public final static int LOGIN_TYPE_PLATFORM_FACEBOOK = 11;

    //自定义action名称使用包名作为开头
    public final static String ACTION_MOVE_TASK_TO_FRONT = "com.evdevan.xunoversea.mibrofit.action.move.task.To.front";
    /**
     * Shares the package-name prefix that the action names above begin with.
     */
    public final static String ACTION_HEAD = "com.evdevan.xunoversea.mibrofit.";

    /**
     * The keys below are SharedPreferences names. Renaming one orphans the value already stored
     * under the old name.
     */
    public final static String SP_KEY_NOTICE_DATA_TIMESTAMP = "sp_key_notice_data_timestamp";
    public final static String SP_KEY_NOTICE_DATA = "sp_key_notice_data";
    public final static String SP_KEY_OTA_DATA_TIMESTAMP = "sp_key_ota_data_timestamp";
    public final static String SP_KEY_SCHEDULE_MANAGER = "sp_key_schedule_manager";
    public final static String SP_KEY_REQ_DATA_FROM_SERVER_TIMESTAMP = "sp_key_req_data_from_server_timestamp";
    public final static String SP_KEY_HOME_DATA_TIMESTAMP = "sp_key_home_data_timestamp";


    //-------------------运动列表相关------------------//
    public final static String SP_KEY_SPORT_LIST_VERSION = "sp_key_sport_list_version";
    public final static String SP_KEY_SPORT_LIST_LOCALE = "sp_key_sport_list_locale";
    public final static String SP_KEY_SPORT_LIST_DATA = "sp_key_sport_list_data";


    //--------------轨迹线路提示对应sp中的key-------------//
    public final static String SP_KEY_TRACE_ALGO_STD= "sp_key_trace_algo_std";
    public final static String SP_KEY_TRACE_ALGO_DISTANCE= "sp_key_trace_algo_distance";
    public final static String SP_KEY_TRACE_ALGO_DRAW= "sp_key_trace_algo_draw";
    public final static String SP_KEY_TRACE_GPS_ALTITUDE= "sp_key_trace_gps_altitude";

    public final static String SP_KEY_WORLD_CLOCK_LOCALE= "sp_key_world_clock_locale";
    public final static String SP_KEY_WORLD_CLOCK_VERSION= "sp_key_world_clock_version";
    public final static String SP_KEY_WORLD_CLOCK_SELECT_ID_LIST = "sp_key_world_clock_select_id_list";

    public final static String SP_KEY_BIND_DEVICE_LIST = "sp_key_bind_device_list";
    public final static String SP_KEY_HEALTH_BANNER_LIST = "sp_key_health_banner_list";
    //-------------权限引导--------------------//
    public final static String SP_KEY_PERMISSION_GUIDE_SHOW = "sp_key_permission_guide_show";

    /**
     * Keys holding the user's selected area ID and name.
     */
    public final static String SP_KEY_USER_AREA_ID = "sp_key_user_area_id";
    public final static String SP_KEY_USER_AREA_NAME = "sp_key_user_area_name";

    public final static String SP_KEY_GUIDE_SET_USERINFO_TIMESTAMP = "sp_key_guide_set_userinfo_timestamp";
    public final static String SP_KEY_SYNC_DATA_MINUTE = "sp_key_sync_data_minute";
    public final static String SP_KEY_BIND_ACCOUNT_PROMPT_ALREADY = "sp_key_bind_account_prompt_already";
    public final static String SP_KEY_APP_LOG_RECORD = "sp_key_app_log_record";

    public final static String SP_KEY_CUSTOMIZE_DAIL_PATH = "sp_key_customize_dial_path";
    public final static String SP_KEY_HEALTH_TIP_LOCALE = "sp_key_health_tip_locale";
    public final static String SP_KEY_HEALTH_TIP_TIMESTAMP = "sp_key_health_tip_timestamp";

    /**
     * Send unit of 240.
     */
    public static final long UNIT_PACKET_SEND = 240L;
    /**
     * 256 × 1024 = 262,144, the CRC unit size.
     */
    public static final long UNIT_PACKET_CRC = 256 * 1024L;
    /**
     * 0x0FFFF equals 65535, a 16-bit value with every bit set.
     */
    public static final int CRC_INIT_VALUE = 0x0FFFF;




    //----------splash-----------//
    public final static String SP_KEY_SPLASH_ADMOB_ID = "sp_key_splash_admob_id";
    public final static String SP_KEY_SPLASH_SHOW_FLAG = "sp_key_splash_show_flag";
    public final static String SP_KEY_SPLASH_PROVIDER = "sp_key_splash_provider";

    public final static String SP_KEY_SPLASH_DISPLAYS_PER_DAY = "sp_key_splash_displays_per_day";
    public final static String SP_KEY_SPLASH_DISPLAYS_MIN_INTERVAL = "sp_key_splash_display_min_interval";
    public final static String SP_KEY_SPLASH_DISPLAYS_LAST_TIME_SECONDS = "sp_key_splash_displays_last_time_seconds";
    public final static String SP_KEY_SPLASH_DISPLAYS_TIMES = "sp_key_splash_displays_times";

    public final static String SP_KEY_EPH_PATH = "sp_key_eph_path";

    /**
     * Interval constants in milliseconds: 300 between orders and 20 between sends.
     * SEND_DATA_INTERVAL_MILLS_LIMIT is 6.
     */
    public static final int ORDER_INTERVAL_MILLS = 300;
    public static final int SEND_DATA_INTERVAL_MILLS = 20;
    public static final int SEND_DATA_INTERVAL_MILLS_LIMIT = 6;
    /**
     * Menstrual cycle day counts: 14, 3 and a duration of 10.
     */
    public static final int MENSTRUAL_OVULATION_DAY = 14;
    public static final int MENSTRUAL_PREGNANCY_DAY = 3;
    public static final int MENSTRUAL_PREGNANCY_DURATION = 10;

    /**
     * The two heart-zone type codes, 0 and 1.
     */
    public static final int HEART_ZONES_TYPE_MAX = 0;
    public static final int HEART_ZONES_TYPE_RESERVE = 1;


}
