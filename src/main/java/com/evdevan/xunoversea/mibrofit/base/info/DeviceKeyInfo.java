/*
 * Builds the string keys under which per-watch and per-user values are kept, by joining a fixed
 * prefix with a mac, index, uid or time; nothing is stored or read here. Every chart cache key is
 * built by cacheKey, and each "has" key is its matching data key with "sp_key_has_" in front, so a
 * flag and its data always come from the same arguments. All methods are static and pure, with no
 * shared state and no required call order.
 */
package com.evdevan.xunoversea.mibrofit.base.info;

/**
 * Preference keys of the data kept per watch (by mac) or per user: battery, last sync time, home
 * bundle and the cached chart data of each period.
 */
public class DeviceKeyInfo {

    /** Battery of the device; index 0 the watch (or left earbud), 1 right, 2 case, 3 charging. */
    public static String getBatteryKey(String mac, int index) {
        // The index is joined as-is with no range check. Example: mac "M1" and index 2 give
        // "sp_key_battery_M1_2". A null mac becomes the text "null" through string concatenation.
        return "sp_key_battery_" + mac + "_" + index;
    }

    public static String getBatteryKey(String mac) {
        // Delegates with index 0, so it returns exactly the same key as getBatteryKey(mac, 0).
        // Changing the format in the two-argument form therefore changes both.
        return getBatteryKey(mac, 0);
    }

    /** When the watch's data was last synchronised. */
    public static String getLastRefreshBandTimestampKey(String mac) {
        // The mac follows the trailing underscore directly, so mac "M1" gives
        // "sp_key_last_refresh_band_timestamp_M1".
        return "sp_key_last_refresh_band_timestamp_" + mac;
    }

    /** The home page bundle cached for a user (or page). */
    public static String getLastHomeFeaturesBundleJson(int uid) {
        // This shares its prefix with the mac-based getter below, so a uid entry and a mac entry
        // are told apart only by the suffix text. Example: uid 7 gives
        // "sp_key_last_home_features_bundle_7".
        return "sp_key_last_home_features_bundle_" + uid;
    }

    /** The home page bundle cached for a watch (older pages). */
    public static String getLastHomeFeaturesBundelJson(String mac) {
        // The prefix is the same as the uid form above. Only the type of the argument that is
        // appended differs.
        return "sp_key_last_home_features_bundle_" + mac;
    }

    private static String cacheKey(String kind, String period, String mac, String time) {
        // The parts are joined with "_" and none of them is escaped or checked. Example: kind
        // "heart", period "week", mac "M1" and time "T" give "sp_key_cache_heart_week_M1_T".
        return "sp_key_cache_" + kind + "_" + period + "_" + mac + "_" + time;
    }

    /**
     * The step group covers the four periods "day", "week", "month" and "year". Each of the six
     * kinds repeats this pattern, giving 24 data getters that differ only in the two fixed words.
     */
    public static String getStepDayCachKey(String mac, String time) { return cacheKey("step", "day", mac, time); }
    public static String getStepWeekCachKey(String mac, String time) { return cacheKey("step", "week", mac, time); }
    public static String getStepMonthCachKey(String mac, String time) { return cacheKey("step", "month", mac, time); }
    public static String getStepYearCachKey(String mac, String time) { return cacheKey("step", "year", mac, time); }

    public static String getHeartDayCachKey(String mac, String time) { return cacheKey("heart", "day", mac, time); }
    public static String getHeartWeekCachKey(String mac, String time) { return cacheKey("heart", "week", mac, time); }
    public static String getHeartMonthCachKey(String mac, String time) { return cacheKey("heart", "month", mac, time); }
    public static String getHeartYearCachKey(String mac, String time) { return cacheKey("heart", "year", mac, time); }

    public static String getSleepDayCachKey(String mac, String time) { return cacheKey("sleep", "day", mac, time); }
    public static String getSleepWeekCachKey(String mac, String time) { return cacheKey("sleep", "week", mac, time); }
    public static String getSleepMonthCachKey(String mac, String time) { return cacheKey("sleep", "month", mac, time); }
    public static String getSleepYearCachKey(String mac, String time) { return cacheKey("sleep", "year", mac, time); }

    /**
     * The kind word stored in the key is "oxygen", not the method's longer name, so stored keys
     * contain only the short word.
     */
    public static String getBloodOxygenDayCachKey(String mac, String time) { return cacheKey("oxygen", "day", mac, time); }
    public static String getBloodOxygenWeekCachKey(String mac, String time) { return cacheKey("oxygen", "week", mac, time); }
    public static String getBloodOxygenMonthCachKey(String mac, String time) { return cacheKey("oxygen", "month", mac, time); }
    public static String getBloodOxygenYearCachKey(String mac, String time) { return cacheKey("oxygen", "year", mac, time); }

    /**
     * The blood pressure keys likewise use the short kind word "pressure".
     */
    public static String getBloodPressureDayCachKey(String mac, String time) { return cacheKey("pressure", "day", mac, time); }
    public static String getBloodPressureWeekCachKey(String mac, String time) { return cacheKey("pressure", "week", mac, time); }
    public static String getBloodPressureMonthCachKey(String mac, String time) { return cacheKey("pressure", "month", mac, time); }
    public static String getBloodPressureYearCachKey(String mac, String time) { return cacheKey("pressure", "year", mac, time); }

    /**
     * Fatigue is the last kind and has the same four periods.
     */
    public static String getFatigueDayCachKey(String mac, String time) { return cacheKey("fatigue", "day", mac, time); }
    public static String getFatigueWeekCachKey(String mac, String time) { return cacheKey("fatigue", "week", mac, time); }
    public static String getFatigueMonthCachKey(String mac, String time) { return cacheKey("fatigue", "month", mac, time); }
    public static String getFatigueYearCachKey(String mac, String time) { return cacheKey("fatigue", "year", mac, time); }

    /** Whether the chart data of that period is cached (the keys above hold the data). */
    public static String getHasStepDayCachKey(String mac, String time) { return "sp_key_has_" + getStepDayCachKey(mac, time); }
    /**
     * A flag key nests the full data key after its own prefix. Example: mac "M1" and time "T" give
     * "sp_key_has_sp_key_cache_step_week_M1_T".
     */
    public static String getHasStepWeekCachKey(String mac, String time) { return "sp_key_has_" + getStepWeekCachKey(mac, time); }
    public static String getHasStepMonthCachKey(String mac, String time) { return "sp_key_has_" + getStepMonthCachKey(mac, time); }
    public static String getHasStepYearCachKey(String mac, String time) { return "sp_key_has_" + getStepYearCachKey(mac, time); }
    public static String getHasHeartDayCachKey(String mac, String time) { return "sp_key_has_" + getHeartDayCachKey(mac, time); }
    public static String getHasHeartWeekCachKey(String mac, String time) { return "sp_key_has_" + getHeartWeekCachKey(mac, time); }
    public static String getHasHeartMonthCachKey(String mac, String time) { return "sp_key_has_" + getHeartMonthCachKey(mac, time); }
    public static String getHasHeartYearCachKey(String mac, String time) { return "sp_key_has_" + getHeartYearCachKey(mac, time); }
    /**
     * The sleep flags follow the same pattern. Because each flag wraps its data getter, any edit
     * to cacheKey moves flag keys and data keys together.
     */
    public static String getHasSleepDayCachKey(String mac, String time) { return "sp_key_has_" + getSleepDayCachKey(mac, time); }
    public static String getHasSleepWeekCachKey(String mac, String time) { return "sp_key_has_" + getSleepWeekCachKey(mac, time); }
    public static String getHasSleepMonthCachKey(String mac, String time) { return "sp_key_has_" + getSleepMonthCachKey(mac, time); }
    public static String getHasSleepYearCachKey(String mac, String time) { return "sp_key_has_" + getSleepYearCachKey(mac, time); }
    public static String getHasBloodOxygenDayCachKey(String mac, String time) { return "sp_key_has_" + getBloodOxygenDayCachKey(mac, time); }
    public static String getHasBloodOxygenWeekCachKey(String mac, String time) { return "sp_key_has_" + getBloodOxygenWeekCachKey(mac, time); }
    public static String getHasBloodOxygenMonthCachKey(String mac, String time) { return "sp_key_has_" + getBloodOxygenMonthCachKey(mac, time); }
    public static String getHasBloodOxygenYearCachKey(String mac, String time) { return "sp_key_has_" + getBloodOxygenYearCachKey(mac, time); }
    /**
     * The blood pressure flags wrap the "pressure" data keys, so the word "pressure" also appears
     * inside each flag key.
     */
    public static String getHasBloodPressureDayCachKey(String mac, String time) { return "sp_key_has_" + getBloodPressureDayCachKey(mac, time); }
    public static String getHasBloodPressureWeekCachKey(String mac, String time) { return "sp_key_has_" + getBloodPressureWeekCachKey(mac, time); }
    public static String getHasBloodPressureMonthCachKey(String mac, String time) { return "sp_key_has_" + getBloodPressureMonthCachKey(mac, time); }
    public static String getHasBloodPressureYearCachKey(String mac, String time) { return "sp_key_has_" + getBloodPressureYearCachKey(mac, time); }
    public static String getHasFatigueDayCachKey(String mac, String time) { return "sp_key_has_" + getFatigueDayCachKey(mac, time); }
    public static String getHasFatigueWeekCachKey(String mac, String time) { return "sp_key_has_" + getFatigueWeekCachKey(mac, time); }
    public static String getHasFatigueMonthCachKey(String mac, String time) { return "sp_key_has_" + getFatigueMonthCachKey(mac, time); }
    /**
     * This is the last of 24 flag getters, one for each data getter above, in the same kind and
     * period order.
     */
    public static String getHasFatigueYearCachKey(String mac, String time) { return "sp_key_has_" + getFatigueYearCachKey(mac, time); }
}
