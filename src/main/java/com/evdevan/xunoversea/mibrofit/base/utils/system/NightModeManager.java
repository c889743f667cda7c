package com.evdevan.xunoversea.mibrofit.base.utils.system;

import android.content.Context;
import android.content.res.Configuration;

import androidx.appcompat.app.AppCompatDelegate;

import com.evdevan.xunoversea.mibrofit.base.utils.PreferencesUtils;

/**
 * The app's dark mode: 0 follows the system, 1 is always light, 2 always night (kept in the preferences).
 */
public class NightModeManager {
    private static final String KEY_NIGHT_MODE = "sp_key_night_mode";

    public static int getNightModeParam() {
        return PreferencesUtils.getInt(KEY_NIGHT_MODE, 0);
    }

    /** Stores the choice and applies it. */
    public static void setNightModeParam(int param) {
        PreferencesUtils.putInt(KEY_NIGHT_MODE, param);
        setNightMode();
    }

    /** Applies the stored choice to every activity. */
    public static void setNightMode() {
        switch (getNightModeParam()) {
            case 1:
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                break;
            case 2:
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                break;
            default:
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
                break;
        }
    }

    /** Whether the context shows the night look now. */
    public static boolean isNightModeYes(Context context) {
        return (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }
}
