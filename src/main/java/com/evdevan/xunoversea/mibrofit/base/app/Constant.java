/*
 * Holds app-wide constants: an intent action built from a package-style prefix, channel names, two
 * key strings, language and preference keys, login type codes, and timing, interval and threshold
 * numbers. Nothing here runs code.
 */
package com.evdevan.xunoversea.mibrofit.base.app;

/**
 * Every member is a constant expression, so the compiler copies the values into the classes that
 * use them; changing one means recompiling those classes as well as this one.
 */
public class Constant {
    public static final String IS_TEST = "is_test";
    /**
     * Ends with a dot, so suffixes appended to it, as in ACTION_MOVE_TASK_TO_FRONT, start without
     * one.
     */
    public static final String ACTION_HEAD = "com.evdevan.xunoversea.mibrofit.";
    /**
     * Resolves to "com.evdevan.xunoversea.mibrofit.action.move.task.To.front". Intent actions
     * match case-sensitively, so the capital "To" must stay as written.
     */
    public static final String ACTION_MOVE_TASK_TO_FRONT = ACTION_HEAD + "action.move.task.To.front";

    /*****************************************  包管理 ************************************/
    public static final String PLAY_CHANNEL_GOOGLE = "Google";
    /**
     * Channel names use differing case styles (all caps here, mixed case in others), so they have
     * to be copied exactly wherever they are matched.
     */
    public static final String PLAY_CHANNEL_XUN = "XUN";
    public static final String PLAY_CHANNEL_HUAWEI = "HuaWei";
    public static final String PLAY_CHANNEL_TEST = "Test";
    public static final String PLAY_CHANNEL_DEBUG = "Debug";

    /*****************************************  公钥 ************************************/
    public static final String BUSINESS_DOMAIN_PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQChC/LExN084SRx/QEBwgS5ynA80jmFAjLgMFkQNFUPJ/I/uPxBjdFuQ5n6pN4tFBgfgObvWVb7KhwTO9Llykm+wzAcFITVvcKTrQVyrXG5VWsdTEbZUlBWkimjbDRwsorS8qUJny5kp2btChIiIhuvURW1abGXl2hwabA8jJB6fQIDAQAB";
    public static final String KEY_AES_ENCRYPT = "AES_KEY_PLACEHOLDER";

    /*****************************************  语言 ************************************/
    public static final String LANGUAGE = "language";
    public static final String LANGUAGE_VERSION = "language_version";

    /*****************************************  以下是SP key ************************************/
    public static final String SP_KEY_HOME_DATA_TIMESTAMP = "sp_key_home_data_timestamp";
    /**
     * Each SP_KEY value is the literal key text used in preferences; renaming a constant changes
     * nothing stored, but editing its string leaves entries saved under the old text unreachable.
     */
    public static final String SP_KEY_HEALTH_CONNECT_INSERT_DATA_TIMESTAMP = "sp_key_health_connect_insert_data_timestamp";
    public static final String SP_KEY_HOME_DATA_SYNC_TIMESTAMP = "sp_key_home_data_sync_timestamp";
    public static final String SP_KEY_REQ_DATA_FROM_SERVER_TIMESTAMP = "sp_key_req_data_from_server_timestamp";
    public static final String SP_KEY_NOTICE_DATA_TIMESTAMP = "sp_key_notice_data_timestamp";
    public static final String SP_KEY_OTA_DATA_TIMESTAMP = "sp_key_ota_data_timestamp";
    public static final String SP_KEY_UPLOAD_USER_SETTING_DATA_TIMESTAMP = "sp_key_upload_user_setting_data_timestamp";
    public static final String SP_KEY_UPLOAD_SPORT_TRAIN_PLAN_TIMESTAMP = "sp_key_upload_sport_train_plan_timestamp";
    public static final String SP_KEY_NOTICE_DATA = "sp_key_notice_data";
    public static final String SP_KEY_BIND_DEVICE_LIST = "sp_key_bind_device_list";
    public static final String SP_KEY_SPORT_LIST_VERSION = "sp_key_sport_list_version";
    public static final String SP_KEY_SPORT_LIST_DATA = "sp_key_sport_list_data";
    public static final String SP_KEY_SPORT_LIST_LOCALE = "sp_key_sport_list_locale";
    public static final String SP_KEY_WORLD_CLOCK_VERSION = "sp_key_world_clock_version";
    public static final String SP_KEY_WORLD_CLOCK_SELECT_ID_LIST = "sp_key_world_clock_select_id_list";
    public static final String SP_KEY_WORLD_CLOCK_LOCALE = "sp_key_world_clock_locale";
    public static final String SP_KEY_SPORT_RECORD_LAST_READ_ID = "sp_key_sport_record_last_read_id";
    public static final String SP_KEY_SPORT_TRAIN_PLAN_ID = "sp_key_sport_train_detail_plan_id";
    /**
     * The trailing underscore makes this value differ from the one above it; if an id is appended,
     * e.g. 12 giving "sp_key_sport_train_detail_plan_id_12", the result still cannot equal that
     * plain key.
     */
    public static final String SP_KEY_SPORT_TRAIN_DETAIL_BY_ID = "sp_key_sport_train_detail_plan_id_";
    public static final String SP_KEY_SPORT_TRAIN_REQUEST_TIME = "sp_key_sport_train_request_time";
    public static final String SP_KEY_SPORT_TRAIN_LIST_CACHE = "sp_key_sport_train_list_cache";
    public static final String SP_KEY_SPORT_TRAIN_LIST_CACHE_TIME = "sp_key_sport_train_list_cache_time";
    public static final String SP_KEY_PLAN_SPORT_LIST_CACHE = "sp_key_plan_sport_list_cache";
    public static final String SP_KEY_PLAN_SPORT_LIST_CACHE_TIME = "sp_key_plan_sport_list_cache_time";
    public static final String SP_KEY_EPH_PATH = "sp_key_eph_path"; //原始路径
    public static final String SP_KEY_EPH_LORVEVEL = "sp_key_eph_lorvevel";
    public static final String SP_KEY_STORE_RATING_GUIDE_DATA_TIMESTAMP = "sp_key_store_rating_guide_data_timestamp";
    public static final String SP_KEY_STORE_RATING_GUIDE_NEED_SHOW_DIALOG = "sp_key_store_rating_guide_need_show_dialog";
    public static final String SP_KEY_STORE_RATING_GUIDE_HAVE_SHOW_DIALOG = "sp_key_store_rating_guide_have_show_dialog";
    public static final String SP_KEY_NIGHT_MODE_PARAM = "sp_key_app_night_mode_param";
    public static final String SP_KEY_SYNC_DATA_MINUTE = "sp_key_sync_data_minute";
    public static final String SP_KEY_BIND_ACCOUNT_PROMPT_ALREADY = "sp_key_bind_account_prompt_already";  //用于是否弹出用户凭证的绑定
    public static final String SP_KEY_FACTORY_OTA_MODE_SWITCH = "sp_key_factory_ota_mode_switch";
    public static final String SP_KEY_APP_LOG_RECORD = "sp_key_app_log_record";
    public static final String SP_KEY_TRACE_ALGO_DRAW = "sp_key_trace_algo_draw";

    //权限
    public static final String SP_KEY_PERMISSION_GUIDE_SHOW = "sp_key_permission_guide_show";
    public static final String SP_KEY_PERMISSION_SELECT_COUNTRY_GUIDE = "sp_key_permission_select_country_guide";
    public static final String SP_KEY_PERMISSION_LAUNCHER_REQ_FLAG = "sp_key_permission_launcher_req_flag";
    public static final String SP_KEY_FRONT_SERVICE_DIALOG_CONFIRM = "sp_key_front_service_dialog_confirm";

    //区域key
    public static final String SP_KEY_USER_AREA_ID = "sp_key_user_area_id";
    public static final String SP_KEY_USER_AREA_NAME = "sp_key_user_area_name";
    public static final String SP_KEY_USER_AREA_NAME_ZH = "sp_key_user_area_name_zh"; //中文名称
    public static final String SP_KEY_USER_AREA_CODE = "sp_key_user_area_code";

    public static final String SP_KEY_HEALTH_CONNECT_INSERT_DATA_SWITCH = "sp_key_health_connect_insert_data_switch";
    public static final String SP_KEY_TRACE_SCORE_SWITCH = "sp_key_trace_score_switch";

    /*****************************************  常量类 ************************************/
    //登录方式
    public static final int LOGIN_TYPE_PLATFORM_SELF = -1; //本公司自己的注册方式
    /**
     * Login codes are not contiguous (-1, 1, 2, 5, 11), so code that switches on them cannot
     * assume a dense range.
     */
    public static final int LOGIN_TYPE_PLATFORM_WECHAT = 1;
    public static final int LOGIN_TYPE_PLATFORM_QQ = 2;
    public static final int LOGIN_TYPE_PLATFORM_GOOGLE = 5;
    public static final int LOGIN_TYPE_PLATFORM_FACEBOOK = 11;

    public static final long CLICK_INTERVAL_MILLS = 500L; //点击之间的间隔
    public static final int HEART_ZONES_TYPE_MAX = 0; //心率区间通道  最大心率
    public static final int HEART_ZONES_TYPE_RESERVE = 1; //心率区间通道  储备心率
    public static final int OTA_BATTERY_LIMIT = 30; //进行OTA升级前电量限制
    /**
     * 0x0000FFFF is 65535: the low 16 bits are all set and the upper 16 are zero.
     */
    public static final int CRC_INIT_VALUE = 0x0000FFFF;
    /**
     * 24 * 60 * 60 = 86400, computed as an int and widened to long; the product is far below the
     * int limit.
     */
    public static final long DAY_TIME_SECONDS = 24 * 60 * 60; //一天的秒数
    /**
     * 86400 * 1000 = 86,400,000, computed in long because DAY_TIME_SECONDS is a long.
     */
    public static final long DAY_TIME_MILL_SECONDS = DAY_TIME_SECONDS * 1000; //一天的毫秒数
    /**
     * 5 * 60 * 1000 = 300,000 ms, five minutes, computed as an int and widened to long.
     */
    public static final long TIME_SYNC_WATCH_INTERVAL = 5 * 60 * 1000;
    /**
     * Same value as DAY_TIME_MILL_SECONDS, 86,400,000 ms, one day.
     */
    public static final long TIME_REQ_SERVER_INTERVAL = DAY_TIME_MILL_SECONDS;

    public static final int SEND_DATA_INTERVAL_MILLS = 20; //发送数据的间隔
    public static final int SEND_DATA_INTERVAL_MILLS_LIMIT = 6; //发送数据间隔的下限
    public static final int ORDER_INTERVAL_MILLS = 300; //连续后台指令的间隔

    /**
     * The value is negative (-30), so the sign is part of the constant and it is not a plain count
     * of 30.
     */
    public static final int DATA_SYNC_UP_DAY_COUNT = -30; //上传数据的限制天数
    //女性生理周期相关的
    public static final int MENSTRUAL_PREGNANCY_DAY = 3; //月经 怀孕、经期、安全日 的辅助时间
    public static final int MENSTRUAL_OVULATION_DAY = 14; //当前生理期 前 14 天 是排卵期
    public static final int MENSTRUAL_PREGNANCY_DURATION = 10; //此生理期 怀孕多少天

}
