package com.evdevan.xunoversea.mibrofit.base.info;

import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import com.evdevan.xunoversea.mibrofit.base.dao.UserDao;
import com.evdevan.xunoversea.mibrofit.base.utils.PreferencesUtils;

import java.util.LinkedHashMap;
import java.util.Map;

import leo.work.support.Base.Application.BaseApplication;

/**
 * The back end's address and the keys the app files its data under.
 */
public class AppInfo {
    /** The preference the developer screen (DevelopTestActivity, SelectUrlDialog) writes. */
    public static final String KEY_SERVICE_URL = "service_url";
    /** Without a chosen server the app talks to a back end on this machine. */
    public static final String DEFAULT_SERVICE_URL = "http://127.0.0.1:18080/";
    /** The test server the developer screen offers. */
    private static final String TEST_SERVICE_URL = "https://test.backend.example/service/";

    public static String getServiceUrl() {
        String url = PreferencesUtils.getString(KEY_SERVICE_URL);
        return TextUtils.isEmpty(url) ? DEFAULT_SERVICE_URL : url;
    }

    /** The service address without its trailing slash, for paths that start with one. */
    public static String getBaseUrl() {
        String url = getServiceUrl();
        while (url.endsWith("/")) {
            url = url.substring(0, url.length() - 1);
        }
        return url;
    }

    public static boolean isTest() {
        return TEST_SERVICE_URL.equals(getServiceUrl());
    }

    public static String getAppType() {
        boolean debuggable = (BaseApplication.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        return debuggable ? "debug" : "release";
    }

    /** The region domain the login looks up once and keeps in "business_domain". */
    public static boolean hasBusinessDomain() {
        return !TextUtils.isEmpty(PreferencesUtils.getString("business_domain"));
    }

    /** Data of each back end is kept apart. */
    public static String getDataBaseKey() {
        return getServiceUrl();
    }

    /** Data of each user on each back end is kept apart. */
    public static String getUserDataBaseKey() {
        return getDataBaseKey() + "_" + UserDao.getUid();
    }

    /**
     * Apps whose notifications go to the watch, by package name, with the message type the watch shows
     * (1 call, 3 SMS and 4 mail are the phone's own, added by the message screen). The notification listener
     * looks the default SMS app up under "Messages", the message screen's SMS row.
     */
    public static Map<String, Integer> getAppNoticeMap() {
        Map<String, Integer> map = new LinkedHashMap<>();
        map.put("Messages", 3);
        map.put("com.tencent.mm", 5);
        map.put("com.tencent.mobileqq", 6);
        map.put("com.facebook.katana", 7);
        map.put("com.twitter.android", 8);
        map.put("com.whatsapp", 9);
        map.put("com.instagram.android", 10);
        map.put("jp.naver.line.android", 11);
        map.put("com.skype.raider", 12);
        map.put("org.telegram.messenger", 13);
        map.put("com.linkedin.android", 14);
        return map;
    }

    /** The same table for a given watch model. */
    public static Map<String, Integer> getAppNoticeMap(String deviceName) {
        return getAppNoticeMap();
    }
}
