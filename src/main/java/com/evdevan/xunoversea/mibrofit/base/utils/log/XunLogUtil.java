/*
 * Error-log entry points; the one-argument form forwards to the tagged form with this class's tag.
 */
package com.evdevan.xunoversea.mibrofit.base.utils.log;

/**
 * 日志处理
 */
public class XunLogUtil {

    private static final String TAG = "XunLogUtil";

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
    }

}
