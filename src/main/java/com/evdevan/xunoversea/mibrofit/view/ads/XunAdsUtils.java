/*
 * Decides when the splash app-open ad appears, shows it and records each display. init checks for
 * Play services, creates the shared AppOpenAdManager and, once MobileAds is ready, preloads an ad
 * using the unit ID stored in preferences. getAdParams fetches server settings into preferences.
 * startAd checks those settings, login, the device list and the stored display history before
 * opening XunSplashAdsActivity. That activity calls openAd, which shows the ad and, on success,
 * updates the history that startAd reads next time.
 */
package com.evdevan.xunoversea.mibrofit.view.ads;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.evdevan.xunoversea.mibrofit.app.MyApp;
import com.evdevan.xunoversea.mibrofit.base.utils.TimeUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;
import com.evdevan.xunoversea.mibrofit.dao.AppConfigDao;
import com.evdevan.xunoversea.mibrofit.dao.DeviceDao;
import com.evdevan.xunoversea.mibrofit.dao.UserDao;
import com.evdevan.xunoversea.mibrofit.base.info.AppInfo;
import com.evdevan.xunoversea.mibrofit.util.CommonUtil;
import com.evdevan.xunoversea.mibrofit.base.utils.PreferencesUtils;
import com.evdevan.module.common.system.SystemUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import leo.work.support.Base.Util.JumpUtil;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

public class XunAdsUtils {

    private static final String TAG = "XunAdsUtils";
    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static XunAdsUtils mInstance;

    /**
     * Stays null until init passes the Play services check; openAd uses this null to just close
     * the activity.
     */
    private static AppOpenAdManager appOpenAdManager;

    public static XunAdsUtils getInstance() {
        if (mInstance == null) {
            mInstance = new XunAdsUtils();
        }
        return mInstance;
    }

    private XunAdsUtils() {
    }

    public void init(Context context) {
        XunLogUtil.e(TAG, "init");

        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) != ConnectionResult.SUCCESS) {
            XunLogUtil.e(TAG, "not support Google Services");
            return;
        }

        appOpenAdManager = new AppOpenAdManager();

        MobileAds.initialize(context, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

                // Holds the ID stored by analysisAdsResult; if it is empty, loadAd uses its
                // built-in default.
                String adId = PreferencesUtils.getString("sp_key_splash_admob_id");
                appOpenAdManager.loadAd(context, adId);
            }
        });
    }

    /**
     * Each check returns early without opening the splash screen. When isFront is true, an
     * activity whose class name contains the splash or launcher name is skipped.
     */
    public void startAd(Activity activity, boolean isFront) {
        if (!AppConfigDao.getConfig().isAgreePrivacy()) {
            return;
        }

        if (isFront) {
            if (activity.getLocalClassName().contains("XunSplashAdsActivity") ||
                    activity.getLocalClassName().contains("LauncherActivity")) {
                return;
            }
        }

        if (!UserDao.hasLogin()) {
            return;
        }

        if (DeviceDao.getDeviceList().size() == 0) {
            return;
        }

        // Only a server value of 1 enables the splash ad.
        int showFlag = PreferencesUtils.getInt("sp_key_splash_show_flag");
        if (showFlag != 1) {
            return;
        }

        // This is the seconds timestamp written by updateSplashAdsLocalValue. For example, with
        // minInterval 600 and a last display 300 s ago, the method returns.
        long sTime = PreferencesUtils.getLong(activity, "sp_key_splash_displays_last_time_seconds");
        int minInterval = PreferencesUtils.getInt("sp_key_splash_display_min_interval");
        long interval = TimeUtils.getIntervalSeconds(sTime);
        if (interval < minInterval) {
            // not allowed
            return;
        }

        int maxAdsDisplaysPerDay = PreferencesUtils.getInt("sp_key_splash_displays_per_day");
        // Stored as "day_count". The count limits only the day it was recorded on, per
        // compareTodayToLastInfo. For example, with a max of 3, a stored count of 3 for today
        // blocks the ad.
        String sTimes = PreferencesUtils.getString("sp_key_splash_displays_times");
        if (!TextUtils.isEmpty(sTimes)) {
            String[] infos = sTimes.split("_");
            int adsShowedTimes = Integer.parseInt(infos[1]);
            if (TimeUtils.compareTodayToLastInfo(infos[0])) {
                if (adsShowedTimes >= maxAdsDisplaysPerDay) {
                    // not allowed
                    return;
                }
            }
        }

        JumpUtil.go(activity, XunSplashAdsActivity.class);
    }

    /**
     * The activity is finished in every case: through the listener once the ad flow ends, or at
     * once when no manager exists. Passing true allows one 2 s retry if the ad is not loaded yet.
     */
    public void openAd(Activity activity) {
        if (appOpenAdManager != null) {
            String adId = PreferencesUtils.getString("sp_key_splash_admob_id");
            appOpenAdManager.showAdIfAvailable(activity, adId, new AppOpenAdManager.OnShowAdCompleteListener() {
                @Override
                public void onShowAdComplete(int showType) {
                    activity.finish();

                    // Only a dismissed, fully shown ad counts toward the daily limit and the
                    // interval.
                    if (showType == AppOpenAdManager.OnShowAdCompleteListener.TYPE_SUCCESS) {
                        updateSplashAdsLocalValue(activity);
                    }
                }
            }, true);
        } else {
            activity.finish();
        }
    }

    /**
     * Sends the user token, device info and SIM country, and ignores network errors. Any response
     * code other than 200 leaves the stored settings unchanged. Any parse exception stops the rest
     * of the entries and skips the timestamp write.
     */
    public void getAdParams(final Context context) {
        OkHttpUtils
                .get()
                .url(AppInfo.getServiceUrl() + "/ad/setting")
                .addHeader("token", UserDao.getToken())
                .addParams("ads", SystemUtils.getDeviceInfo(context))
                .addParams("ccode", CommonUtil.getCountryBySim(MyApp.getContext()))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            if (code != 200) {
                                return;
                            }

                            JSONArray jsData = jsonObject.getJSONArray("data");
                            for (int i = 0; i < jsData.length(); i++) {
                                JSONObject obj = jsData.getJSONObject(i);
                                analysisAdsResult(obj);
                            }

                            PreferencesUtils.putLong(context, "sp_key_req_data_from_server_timestamp", System.currentTimeMillis());

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Only adType 1 entries are stored, and others are ignored. The adIds value is itself a JSON
     * string, so it is parsed a second time to read mobId.
     */
    private void analysisAdsResult(JSONObject obj) throws Exception {
        int adType = obj.getInt("adType");
        if (adType == 1) {
            PreferencesUtils.putInt("sp_key_splash_show_flag", obj.getInt("showFlag"));
            PreferencesUtils.putString("sp_key_splash_provider", obj.getString("provider"));
            PreferencesUtils.putInt("sp_key_splash_displays_per_day", obj.getInt("displaysPerDay"));
            PreferencesUtils.putInt("sp_key_splash_display_min_interval", obj.getInt("minDisplayInterval"));

            JSONObject adIds = new JSONObject(obj.getString("adIds"));
            PreferencesUtils.putString("sp_key_splash_admob_id", adIds.getString("mobId"));
        }
    }

    /**
     * The display history is rewritten on each call. If the stored day matches today, its count is
     * incremented; otherwise the count restarts at 1. The last display time is saved in seconds
     * for the interval check.
     */
    public static void updateSplashAdsLocalValue(Activity activity) {
        int showTimes = 0;
        String sTimes = PreferencesUtils.getString("sp_key_splash_displays_times");
        if (!TextUtils.isEmpty(sTimes)) {
            String[] infos = sTimes.split("_");
            if (TimeUtils.compareTodayToLastInfo(infos[0])) {
                showTimes = Integer.parseInt(infos[1]);
            }
        }

        PreferencesUtils.putLong(activity, "sp_key_splash_displays_last_time_seconds", System.currentTimeMillis() / 1000L);
        PreferencesUtils.putString("sp_key_splash_displays_times", TimeUtils.getTimeDay() + "_" + (showTimes + 1));
    }

}
