/*
 * Reads and writes ints, longs, booleans and strings in the private file named by PREFERENCE_NAME,
 * with one overload that takes a Context and one that does not for each operation. Both forms
 * resolve the file through the application context, so they reach the same data. Every write uses
 * commit(), which writes synchronously; the put methods return its result, while remove and clear
 * drop it. Missing ints and longs read as -1 and missing booleans as false unless a default is
 * passed.
 */
package com.evdevan.xunoversea.mibrofit.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

import leo.work.support.Base.Application.BaseApplication;

/**
 * The app's settings in one SharedPreferences file; the calls without a Context use the application's. A string
 * never stored reads as "" (its callers compare and parse it without a null check).
 */
public class PreferencesUtils {
    public static final String PREFERENCE_NAME = "mibrofit_preferences";

    private static SharedPreferences sp(Context context) {
        // Going through getApplicationContext means any Context passed in, such as an Activity,
        // opens the file the Context-free calls use; MODE_PRIVATE keeps it to this app.
        return context.getApplicationContext().getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    private static SharedPreferences sp() {
        // If BaseApplication.getContext() returns null, every Context-free call throws
        // NullPointerException here.
        return sp(BaseApplication.getContext());
    }

    public static boolean putString(Context context, String key, String value) {
        // commit() blocks the calling thread until the write is done and returns false when it
        // fails; the caller receives that boolean.
        return sp(context).edit().putString(key, value).commit();
    }

    public static boolean putString(String key, String value) {
        return sp().edit().putString(key, value).commit();
    }

    public static String getString(Context context, String key) {
        return getString(context, key, "");
    }

    public static String getString(Context context, String key, String defaultValue) {
        return sp(context).getString(key, defaultValue);
    }

    public static String getString(String key) {
        return sp().getString(key, "");
    }

    public static String getString(String key, String defaultValue) {
        return sp().getString(key, defaultValue);
    }

    public static boolean putInt(Context context, String key, int value) {
        return sp(context).edit().putInt(key, value).commit();
    }

    public static boolean putInt(String key, int value) {
        return sp().edit().putInt(key, value).commit();
    }

    public static int getInt(Context context, String key) {
        // A stored -1 cannot be told apart from a missing key with this default; pass another
        // default or check contains where -1 is a real value.
        return getInt(context, key, -1);
    }

    public static int getInt(Context context, String key, int defaultValue) {
        return sp(context).getInt(key, defaultValue);
    }

    public static int getInt(String key) {
        return sp().getInt(key, -1);
    }

    public static int getInt(String key, int defaultValue) {
        return sp().getInt(key, defaultValue);
    }

    public static boolean putLong(Context context, String key, long value) {
        return sp(context).edit().putLong(key, value).commit();
    }

    public static boolean putLong(String key, long value) {
        return sp().edit().putLong(key, value).commit();
    }

    public static long getLong(Context context, String key) {
        return getLong(context, key, -1);
    }

    public static long getLong(Context context, String key, long defaultValue) {
        return sp(context).getLong(key, defaultValue);
    }

    public static long getLong(String key) {
        // Same -1 rule as getInt, for long values.
        return sp().getLong(key, -1);
    }

    public static long getLong(String key, long defaultValue) {
        return sp().getLong(key, defaultValue);
    }

    public static boolean putBoolean(Context context, String key, boolean value) {
        return sp(context).edit().putBoolean(key, value).commit();
    }

    public static boolean putBoolean(String key, boolean value) {
        return sp().edit().putBoolean(key, value).commit();
    }

    public static boolean getBoolean(Context context, String key) {
        return getBoolean(context, key, false);
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return sp(context).getBoolean(key, defaultValue);
    }

    public static boolean getBoolean(String key) {
        return sp().getBoolean(key, false);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return sp().getBoolean(key, defaultValue);
    }

    /**
     * Tells a key stored with a default-looking value (-1, false, "") apart from a key never
     * stored.
     */
    public static boolean contains(String key) {
        return sp().contains(key);
    }

    /**
     * Unlike the put methods, this returns nothing, so callers cannot learn whether the commit
     * succeeded.
     */
    public static void remove(String key) {
        sp().edit().remove(key).commit();
    }

    public static void remove(Context context, String key) {
        sp(context).edit().remove(key).commit();
    }

    /**
     * Queues every matching removal in one editor and commits once, so all of them land in a
     * single write. Example: prefix "bind_" removes "bind_mac" and "bind_time" but keeps
     * "unbind_x", because startsWith tests only the start. An empty prefix removes every key, and
     * a null one throws NullPointerException.
     */
    public static void removeAllByPrefix(String prefix) {
        SharedPreferences.Editor editor = sp().edit();
        // The editor's removals take effect only at commit, so the map from getAll() does not
        // change while it is being iterated.
        for (Map.Entry<String, ?> e : sp().getAll().entrySet()) {
            if (e.getKey().startsWith(prefix)) editor.remove(e.getKey());
        }
        editor.commit();
    }

    /**
     * Removes every key in the file, including ones other features stored.
     */
    public static void clear() {
        sp().edit().clear().commit();
    }

    public static void clear(Context context) {
        sp(context).edit().clear().commit();
    }
}
