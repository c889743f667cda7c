package com.lordanix.siflicore.log;

import android.util.Log;

/**
 * SDK logger: formats with String.format when arguments are given, writes to logcat and hands
 * the line to SFLogManager.
 */
public class SFLog {

    public static void d(String tag, String msg, Object... args) {
        write(Log.DEBUG, tag, msg, args);
    }

    public static void i(String tag, String msg, Object... args) {
        write(Log.INFO, tag, msg, args);
    }

    public static void w(String tag, String msg, Object... args) {
        write(Log.WARN, tag, msg, args);
    }

    public static void e(String tag, String msg, Object... args) {
        write(Log.ERROR, tag, msg, args);
    }

    private static void write(int level, String tag, String msg, Object... args) {
        String text = (args == null || args.length == 0) ? String.valueOf(msg) : String.format(msg, args);
        Log.println(level, tag, text);
        SFLogManager.getInstance().log(level, "[" + tag + "] " + text);
    }
}
