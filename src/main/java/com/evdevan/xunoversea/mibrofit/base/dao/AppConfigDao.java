/*
 * Keeps one configuration record per back end in the local store, tagged with
 * AppInfo.getDataBaseKey(). init creates that record or refreshes its map type, and getConfig
 * reads it, calling init first when none exists. init only calls getConfig when a row already
 * exists, so the two cannot loop into each other.
 */
package com.evdevan.xunoversea.mibrofit.base.dao;

import com.google.android.gms.common.GoogleApiAvailability;
import com.evdevan.xunoversea.mibrofit.base.app.MyBaseApp;
import com.evdevan.xunoversea.mibrofit.base.info.AppInfo;
import com.evdevan.xunoversea.mibrofit.base.model.sql.AppConfig;
import com.evdevan.xunoversea.mibrofit.base.model.sql.AppConfig_;
import com.evdevan.xunoversea.mibrofit.base.utils.CommonUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.SQLiteUtil;

import java.util.List;

public class AppConfigDao {

    //初始化配置
    public static void init(){
        String country = CommonUtils.getCountryByNet(MyBaseApp.getContext());
        boolean isCn = "cn".equalsIgnoreCase(country) || "hk".equalsIgnoreCase(country) || "mo".equalsIgnoreCase(country);
        boolean isGoogleServicesUnavailable = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(MyBaseApp.getContext()) != 0;
        // The first map type is chosen if the network country is in the China region or Play
        // services are unusable; the other needs both a foreign network and working Play services.
        String mapType = (isCn || isGoogleServicesUnavailable) ? "高德" : "谷歌";

        List<AppConfig> appConfigList = SQLiteUtil.checkEqual(AppConfig.class, AppInfo.getDataBaseKey(), AppConfig_.TAG);
        if (appConfigList.size() <= 0) {
            AppConfig appConfig = new AppConfig(false,true, mapType, false);
            SQLiteUtil.save(appConfig);
        }else {
            // An existing record gets its map type recomputed on every init.
            AppConfig appConfig = getConfig();
            appConfig.setMapType(mapType);
            edit(appConfig);
        }

    }

    /**
     * 获取配置
     */
    public static AppConfig getConfig() {
        List<AppConfig> appConfigList = SQLiteUtil.checkEqual(AppConfig.class, AppInfo.getDataBaseKey(), AppConfig_.TAG);
        // An empty result triggers init, then the query runs again so the new row is returned; if
        // several rows share the key, the first one wins.
        if (appConfigList.size() <= 0) {
            init();
            appConfigList = SQLiteUtil.checkEqual(AppConfig.class, AppInfo.getDataBaseKey(), AppConfig_.TAG);
        }
        return appConfigList.get(0);
    }

    /**
     * 编辑配置
     */
    public static void edit(AppConfig appConfig) {
        SQLiteUtil.edit(appConfig);
    }

    /**
     * 删除配置
     */
    public static void removeConfig() {
        // Here remove takes the property before the value, while checkEqual takes the value before
        // the property.
        SQLiteUtil.remove(AppConfig.class, AppConfig_.TAG, AppInfo.getDataBaseKey());
    }
}
