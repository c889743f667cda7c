/*
 * Starts location requests through a map-adapter client picked from the app's configured map type,
 * and posts each result over EventBus. One shared object serves every caller. Each getInstance
 * call overwrites locationType, and that value tags both error and success events. startLocation
 * builds, configures and starts the client. analysisLocation turns each callback into a
 * LocationError, which also stops the session, or into a LocationEvent plus saved coordinates.
 * getLastLatitude and getLastLongitude read those saved coordinates back.
 */
package com.evdevan.xunoversea.mibrofit.util.location;

import com.evdevan.mapadapter.MapConstant;
import com.evdevan.mapadapter.XunMapManager;
import com.evdevan.mapadapter.api.XunLocationClient;
import com.evdevan.mapadapter.bean.XunLatLng;
import com.evdevan.xunoversea.mibrofit.app.MyApp;
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;
import com.evdevan.xunoversea.mibrofit.dao.AppConfigDao;
import com.evdevan.xunoversea.mibrofit.model.Event.LocationError;
import com.evdevan.xunoversea.mibrofit.base.model.event.LocationEvent;
import com.evdevan.xunoversea.mibrofit.base.utils.PreferencesUtils;

import org.greenrobot.eventbus.EventBus;

public class LocationUtils {

    private static final String TAG = "LocationUtils";
    private String locationType;
    /**
     * Static flag, set true by startLocation and false by stopLocation, including the stop that
     * follows a failed fix.
     */
    public static boolean isLocation = false;
    private static LocationUtils instance;
    private XunLocationClient mXunLocationClient;

    public static synchronized LocationUtils getInstance(String locationType) {
        if (null == instance) {
            instance = new LocationUtils();
        }
         // The shared instance's type is replaced on every call, so a fix that arrives after
         // another caller's getInstance is tagged with that newer type.
         instance.setLocationType(locationType);
        return instance;
    }

    public void setLocationType(String locationType) {
        this.locationType = locationType;
    }

    /**
     * 开始定位
     */
    public void startLocation() {
        isLocation = true;
        String mapType = AppConfigDao.getConfig().getMapType();
        if ("高德".equals(mapType)) {
            // A new client is fetched on every start. The A_MAP provider is used only when the
            // configured map type equals the "高德" literal, and GOOGLE_MAP is used for anything
            // else, including null.
            mXunLocationClient =
                    XunMapManager.getInstance().getXunLocationClient(MapConstant.MapProvider.A_MAP);
        } else {
            mXunLocationClient =
                    XunMapManager.getInstance().getXunLocationClient(MapConstant.MapProvider.GOOGLE_MAP);
        }

        // Soft location is turned off only for the two device-track type strings. The country code
        // is requested only for the "获取国家要用" type.
        boolean useSoftLocation = !"设备运动轨迹定位".equals(locationType) && !"设备运动轨迹定位辅助".equals(locationType);
        boolean needCountryCode = "获取国家要用".equals(locationType);
        mXunLocationClient.init(MyApp.getContext(), useSoftLocation, needCountryCode);
        mXunLocationClient.setOnLocationChangeListener(new XunLocationClient.OnLocationChangeListener() {
            @Override
            public void onLocationChanged(boolean isSuccess, XunLatLng xunLatLng) {
                // Every callback from the client is routed to analysisLocation, which runs with
                // the locationType current at that moment.
                analysisLocation(isSuccess,xunLatLng);
            }
        });
        mXunLocationClient.startLocation();
    }

    private void analysisLocation(boolean isSuccess,XunLatLng xunLatLng) {
        XunLogUtil.e(TAG,"定位结果："+xunLatLng);

        // A failed fix posts a LocationError tagged with the current type and stops the client, so
        // one failure ends the session.
        if (!isSuccess) {
            EventBus.getDefault().post(new LocationError(locationType));
            stopLocation();
            return;
        }

        double latitude = xunLatLng.latitude;
        double longitude = xunLatLng.longitude;
        // A zero in either coordinate is treated as no fix and dropped with no event and no save,
        // so a real point on the equator or the prime meridian is also dropped.
        if (latitude == 0 || longitude == 0) {
            return;
        }

        // Saved as strings so that getLastLatitude and getLastLongitude can parse them back later.
        PreferencesUtils.putString("latitude",String.valueOf(latitude));
        PreferencesUtils.putString("longitude",String.valueOf(longitude));
        EventBus.getDefault().post(new LocationEvent(latitude, longitude, xunLatLng.country,xunLatLng.altitude,xunLatLng.accuracy,System.currentTimeMillis(),locationType));
    }

    /**
     * Requires startLocation to have run first, because mXunLocationClient is only assigned there.
     */
    public void stopLocation() {
        isLocation = false;
        mXunLocationClient.stopLocation();
    }

    /**
     * Returns 0 both when nothing has been saved, through the "0" default, and when the stored
     * text fails to parse.
     */
    public static double getLastLatitude() {
        try {
            return Double.parseDouble(PreferencesUtils.getString(MyApp.getContext(),"latitude","0"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }
    public static double getLastLongitude() {
        try {
            return Double.parseDouble(PreferencesUtils.getString(MyApp.getContext(),"longitude","0"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }

}
