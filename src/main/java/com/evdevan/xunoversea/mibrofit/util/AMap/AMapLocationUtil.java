/*
 * Wraps a single AMap location client that requests high-accuracy fixes every 4 seconds with
 * caching off, keeps each usable coordinate in preferences and posts it on EventBus as a
 * LocationEvent. getInstance builds the client once and retags the shared instance with the
 * caller's location type, and that tag is stamped on every event that follows. startLocation
 * attaches this listener and restarts the client, and stopLocation detaches it and stops.
 * getLastLatitude and getLastLongitude read the stored pair back and fall back to 0.0.
 */
package com.evdevan.xunoversea.mibrofit.util.AMap;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.evdevan.xunoversea.mibrofit.app.MyApp;
import com.evdevan.xunoversea.mibrofit.base.model.event.LocationEvent;
import com.evdevan.xunoversea.mibrofit.base.utils.PreferencesUtils;

import leo.work.support.Support.Common.Is;
import leo.work.support.Support.Common.LogUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 高德定位工具
 */

public class AMapLocationUtil implements AMapLocationListener {
    private static AMapLocationUtil instance;
    private AMapLocationClient locationClient;
    private String locationType;

    public static synchronized AMapLocationUtil getInstance(String locationType) {
        if (instance == null)
            instance = new AMapLocationUtil();
        // Each call overwrites the tag, so a later caller with another type changes the type
        // carried by events from a run started earlier.
        instance.setLocationType(locationType);
        return instance;
    }

    public void setLocationType(String locationType) {
        this.locationType = locationType;
    }

    public AMapLocationUtil() {
        try {
            // The served AMap SDK's constructor declares Exception (privacy consent not given yet).
            locationClient = new AMapLocationClient(MyApp.getContext());
        } catch (Exception e) {
            // A client that cannot be built surfaces as an unchecked exception from getInstance,
            // and instance stays null so the next call tries again.
            throw new IllegalStateException(e);
        }
        AMapLocationClientOption clientOption = new AMapLocationClientOption();
        clientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 4 * 1000 = 4000 ms between fixes; with the cache disabled, each callback reports a fresh
        // fix.
        clientOption.setInterval(4 * 1000);//4秒
        clientOption.setLocationCacheEnable(false);
        locationClient.setLocationOption(clientOption);
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        LogUtil.e("定位", "高德定位结果：" + aMapLocation.toStr());
        double latitude = aMapLocation.getLatitude();
        double longitude = aMapLocation.getLongitude();
        // A zero latitude or longitude counts as no fix; only for the "获取天气要用" tag are the last
        // stored coordinates used in its place.
        if ((latitude == 0 || longitude == 0) && !Is.isEmpty(locationType) && locationType.equals("获取天气要用")) {
            latitude = getLastLatitude();
            longitude = getLastLongitude();
        }
        // Still zero, for other tags or when nothing usable is stored, means nothing is saved or
        // posted.
        if (latitude == 0 || longitude == 0) {
            return;
        }
        PreferencesUtils.putString("latitude", String.valueOf(latitude));
        PreferencesUtils.putString("longitude", String.valueOf(longitude));
        // The timestamp is the local clock at callback time, and country, altitude and accuracy
        // come from the current fix even when stored coordinates were used.
        EventBus.getDefault().post(new LocationEvent(latitude, longitude, aMapLocation.getCountry(), aMapLocation.getAltitude(),
                aMapLocation.getAccuracy(), System.currentTimeMillis(), locationType));
    }

    public void startLocation() {
        locationClient.setLocationListener(this);
        // Stopping first makes a repeated call restart the updates.
        locationClient.stopLocation();
        locationClient.startLocation();
    }

    public void stopLocation() {
        locationClient.unRegisterLocationListener(this);
        locationClient.stopLocation();
    }

    public static double getLastLatitude() {
        double latitude;
        try {
            // A missing, null or unparsable stored value lands in the catch and yields 0.0, which
            // onLocationChanged treats as no location.
            latitude = Double.valueOf(PreferencesUtils.getString(MyApp.getContext(), "latitude"));
        } catch (Exception e) {
            latitude = 0.0;
        }
        return latitude;
    }

    public static double getLastLongitude() {
        double longitude;
        try {
            longitude = Double.valueOf(PreferencesUtils.getString(MyApp.getContext(), "longitude"));
        } catch (Exception e) {
            longitude = 0.0;
        }
        return longitude;
    }

}
