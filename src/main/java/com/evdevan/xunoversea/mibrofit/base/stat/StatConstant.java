/*
 * Defines public string constants, grouped by name prefix into BLE connection, dial installation,
 * OTA, pairing, sharing, rating, AI coach and sport recording detail keys.
 */
package com.evdevan.xunoversea.mibrofit.base.stat;

public class StatConstant {

    /**
     * Values are exact strings, case included, so changing one changes the string every caller
     * passes, while renaming a constant only changes source references.
     */
    public static final String EVENT_BLE_CONNECT_START = "ble_connect_start";
    public static final String EVENT_BLE_CONNECT_SUCCESS = "ble_connect_success";
    public static final String EVENT_BLE_CONNECT_FAIL = "ble_connect_fail";
    public static final String EVENT_BLE_CONNECT_DISCONNECT = "ble_connect_disconnect";
    public static final String EVENT_BLE_NOTIFY_FAIL = "ble_notify_fail";

    /**
     * Casing differs within this group, for example dial_Installation_button next to
     * dial_installation_success, and each value is matched exactly as written.
     */
    public static final String DIAL_DETAIL_COLLECTIONBUTTON = "dial_detail_collectionbutton";
    public static final String DIAL_INSTALLATION_BUTTON = "dial_Installation_button";
    public static final String DIAL_INSTALLATION_LOADING = "dial_Installation_loading";
    public static final String DIAL_INSTALLATION_SUCCESS = "dial_installation_success";
    public static final String DIAL_INSTALLATION_CUSTOM = "dial_Installation_custom";
    public static final String DIAL_INSTALLATION_CUSTOM_SUCCESS = "dial_installation_custom_success";

    public static final String OTA_INSTALLATION_START = "ota_installation_start";
    public static final String OTA_INSTALLATION_SUCCESS = "ota_installation_success";

    /**
     * There is no space after the equals sign here, but the value is the same kind of plain string
     * as the others.
     */
    public static final String PAIRING_ING_SHOW ="pairing_ing_show";

    public static final String SPORTRECORDING_SHARE_SHAREBUTTON = "sportrecording_share_sharebutton";
    public static final String HEALTHRINGS_SHARE_SHAREBUTTON = "healthrings_share_sharebutton";

    public static final String SCORE_POP_UPS = "score_pop_ups";
    public static final String SCORE_APP_INER_EVALUATE = "score_app_iner_evaluate";

    /**
     * The five AI coach keys share the ai_coach_ prefix in both the constant names and their
     * values.
     */
    public static final String AI_COACH_PAYWALL_SHOW = "ai_coach_paywall_show";
    public static final String AI_COACH_MSG_RECEIVE = "ai_coach_msg_receive";
    public static final String AI_COACH_PAY_CLICK = "ai_coach_pay_click";
    public static final String AI_COACH_MSG_SEND = "ai_coach_msg_send";
    public static final String AI_COACH_MSG_SEND_LIMIT = "ai_coach_msg_send_limit";

    /**
     * The sport recording detail keys each keep the sportrecording_detail_ prefix in their values.
     */
    public static final String SPORTRECORDING_DETAIL_SHOW = "sportrecording_detail_show";
    public static final String SPORTRECORDING_DETAIL_PANELBUTTON ="sportrecording_detail_panelbutton";
    public static final String SPORTRECORDING_DETAIL_MULTI_FUNCTIONBUTTON ="sportrecording_detail_multi_functionbutton";
    public static final String SPORTRECORDING_DETAIL_SLIDE ="sportrecording_detail_slide";

}
