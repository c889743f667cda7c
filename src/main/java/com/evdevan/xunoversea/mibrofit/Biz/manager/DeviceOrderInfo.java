/*
 * Defines public string constants, one per watch or band command, whose values are Chinese
 * human-readable labels rather than protocol bytes; nothing here builds or sends a command. Each
 * value is a compile-time constant, so it is inlined into every class that references it, and a
 * changed label only reaches those callers once they are recompiled. All values in the class are
 * distinct, so no two commands share a label.
 */
package com.evdevan.xunoversea.mibrofit.Biz.manager;

public class DeviceOrderInfo {

    /**
     * Commands for the classic (non-BLE) Bluetooth link: one to open it and one whose name says it
     * fetches the classic MAC.
     */
    public final static String OPEN_BT_ORDER = "打开经典蓝牙";
    public final static String GETCLASSICMAC_ORDER = "获取经典蓝牙";
    public final static String UNBIND_ORDER = "解绑3003通话手环";
    /**
     * Watch unbinding has its own label, separate from the band unbind above it.
     */
    public final static String UNBIND_WATCH_ORDER = "解绑手表";
    public final static String FINDBAND_ORDER = "查找手环";
    public final static String SENDCONTACTPHONE_ORDER = "设置联系人电话号码";
    public final static String SENDCONTACTNAME_ORDER = "设置联系人姓名";
    public final static String REMOVE_DIAL = "删除表盘";
    public final static String DEL_GPS_TRACK_FILE = "请求删除轨迹文件";
    public final static String DrinkWater_ORDER = "设置喝水提醒";
    public final static String Sport_ORDER = "设置运动提醒";
    public final static String SENDWEATHERINFO_ORDER = "设置天气信息";
    /**
     * The two smart-reminder labels differ only by the trailing 带内容 ("with content") suffix. Both
     * constant names contain NOCONTENT, so tell them apart by value.
     */
    public final static String SMARTWARNNOCONTENT_ORDER = "设置智能提醒";
    public final static String SMARTWARNNOCONTENT_CARRYCONTENT_ORDER = "设置智能提醒带内容";
    public final static String SETRESETBAND_ORDER = "手环复位";
    public final static String SETTIMESYNC_ORDER = "设置同步时间";
    /**
     * The labels starting 下拉同步 ("pull sync") name the sync commands for time data, track data and
     * sleep data.
     */
    public final static String SYNCDATA_ORDER = "下拉同步时间数据";
    public final static String SYNC_GPS_TRACK_FILE = "请求同步轨迹文件";
    public final static String SYNCSTRACEDATA_ORDER = "下拉同步轨迹数据";
    public final static String SETSEDENTARINESSWARN_ORDER = "设置久坐提醒";
    public final static String SETSLEEPTIMERANGE_ORDER = "设置睡眠范围";
    public final static String SET12HOURSYSTEM_ORDER = "设置时间制切换";
    public final static String SETUPHANDLIGHTSCREEN_ORDER = "设置抬手亮屏";
    public final static String SETBANDLANGUAGE_ORDER = "设置中英文切换";
    public final static String SETALERTCLOCK_ORDER = "设置闹钟";
    public final static String SETCLEARDATA_ORDER = "清除数据";
    public final static String SYNCSLEEPDATA_ORDER = "下拉同步睡眠数据";
    public final static String SEND_SMS_REPLAY = "拒接短信";
    public final static String SEND_PHONE_CONNECT_INFO = "手机连接状态信息";       //将手机的连接状态同步到智能手环
    public final static String OveLook_ORDER = "设置远眺提醒";

    /**
     * Per-topic health reminder setters. The label at HealthReminder_Control_ORDER is a single
     * on/off switch for them.
     */
    public final static String TakeMedicine_ORDER = "设置吃药提醒";
    public final static String Travel_ORDER = "设置出行提醒";
    public final static String HeartRate_ORDER = "设置心率提醒";
    public final static String Read_ORDER = "设置看书提醒";
    public final static String HealthReminder_Control_ORDER = "设置健康提醒开关";

    public final static String SETCONTACTNUM_ORDER = "设置联系人个数和谁是SOS";
    public final static String SETSHARKTAKEPHOTO_ORDER = "设置摇摇拍照";

    public final static String SETUSERINFO_ORDER2 = "设置用户信息2.0";
    public final static String GPS_STATE_ORDER = "手机GPS状态同步";

    public final static String REQ_DIAL_ID = "获取表盘id";
    public final static String SEND_DIAL_DATA = "发送表盘市场数据";
    public final static String SEND_DIAL_REQ = "发送表盘市场序号";

    public final static String SWITCH_DIAL = "切换表盘";
    /**
     * The handshake is a two-step exchange, with one label for each step.
     */
    public final static String DEVICE_HANDSHAKE_FIRST = "第一次握手";
    public final static String DEVICE_HANDSHAKE_SECOND = "第二次握手";

    /**
     * The in-house OTA uses three labels: enter, start and send data.
     */
    public final static String XUN_OTA_DATA = "自研项目OTA发送数据";
    public final static String XUN_OTA_START = "自研项目OTA开始";
    public final static String XUN_OTA_ENTER = "自研项目OTA进入";

    public final static String OTHER_SETTING = "偏好设置";
    public final static String SPORT_SETTING = "运动设置";
    public final static String ALGORITHM_LOG_CONTROL = "算法log控制";
    public final static String WATCH_LOG_CONTROL = "手表log控制";
    public final static String TRIAL_DIAL = "试用表盘";
    public final static String TRIAL_DIAL_NOTICE = "试用表盘通知";
    /**
     * Activation covers three steps: get the request code, send the activation code, and query the
     * activation state.
     */
    public final static String GET_ACTIVATE_REQ_CODE = "获取激活申请码";
    public final static String SEND_ACTIVATE_CODE = "发送激活码";
    public final static String GET_ACTIVATE_STATE = "获取激活状态";
    public final static String GET_WATCH_VERSION = "获取手表版本信息";
    public final static String SET_ONTIME_MEASURE_ORDER = "设置连续测量";
    public final static String SET_HOUR_MEASURE_ORDER = "设置整点测量";
    public final static String SET_EXERCISE_DURATION_ORDER = "设置锻炼时长";
    public final static String SET_ACTIVITY_TIMES_ORDER = "设置活动次数";
    /**
     * MTU exchange uses a request label and a response label.
     */
    public final static String GET_MTU_GET = "获取MTU值";
    public final static String GET_MTU_RESPONSE = "响应MTU值";
    public final static String HEAD_IMAGE_PUSH_2 = "头像数据";
    public final static String MENSTRUAL_INFO = "女性生理助手";
    public final static String SEND_PHONE_INFO = "手机类型信息";
    public final static String SEND_PHONE_BIND_STATE = "手机BT配对信息";
    public final static String MESSAGE_BRIGHT = "消息亮屏";
    /**
     * High-speed mode has a paired enter and quit label.
     */
    public final static String SWITCH_SPEED_ENTER = "进入高速模式";
    public final static String SWITCH_SPEED_QUIT = "退出高速模式";
    public final static String SEND_STYLE = "发送样式";
    public final static String SCREENSAVER_NUMBER = "相册表盘数量";
    public final static String REJECT_CALL_BY_SMS = "设置来电短信拒接";
    /**
     * Screensaver and ephemeris pushes each have a head-and-tail label and a separate payload
     * label.
     */
    public final static String SCREENSAVER_PUSH_1 = "屏保推送头尾";
    public final static String SCREENSAVER_PUSH_2 = "屏保推送图片";
    public final static String EPH_PUSH_1 = "星历推送头尾";
    public final static String EPH_PUSH_2 = "星历推送内容";
    public final static String SEND_MUSIC_NAME = "发送音乐名称";
    public final static String SEND_MUSIC_PLAY_STATE = "发送音乐播放状态";
    public final static String SEND_VOLUME_DATA = "发送音量数据";
    public final static String SEND_PHONE_LOCATION = "发送手机经纬度";
    public final static String SEND_WORLD_CLOCK_LIST = "世界时钟列表";
    public final static String SEND_REQ_SN_DATA = "请求设备SN数据";
    public final static String SYNC_PRESSURE = "气压校准";
    public final static String SET_WEAR_METHOD_ORDER = "设置佩戴方式";
}
