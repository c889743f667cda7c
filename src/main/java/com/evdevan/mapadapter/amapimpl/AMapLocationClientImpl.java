/*
 * Wraps AMap's location client behind XunLocationClient: init builds and configures the client,
 * startLocation runs it, and each result goes through onLocation to the listener. A fix arrives as
 * success with a XunLatLng; an error, a failed init or a missing client arrives as failure with
 * null. stopLocation destroys the client, so init must run again before the next start.
 */
package com.evdevan.mapadapter.amapimpl;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.evdevan.mapadapter.MapConstant;
import com.evdevan.mapadapter.api.XunLocationClient;
import com.evdevan.mapadapter.bean.XunLatLng;
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;

/**
 * XunLocationClient backed by AMap's location client; results are GCJ-02.
 */
public class AMapLocationClientImpl implements XunLocationClient {
    private static final String TAG = "AMapLocation";

    /**
     * Null before init, after a failed construction, and after stopLocation.
     */
    private AMapLocationClient client;
    private OnLocationChangeListener onLocationChangeListener;

    @Override
    public void init(Context context, boolean isOnce, boolean needGeocode, boolean isFirstGPS) {
        try {
            // Construction can throw. The client then stays null, and startLocation reports
            // failure instead of starting.
            client = new AMapLocationClient(context.getApplicationContext());
        } catch (Exception e) {
            XunLogUtil.e(TAG, "AMapLocationClient init failed: " + e.getMessage());
            return;
        }
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setOnceLocation(isOnce);
        option.setNeedAddress(needGeocode);
        option.setGpsFirst(isFirstGPS);
        // The interval between fixes applies only when isOnce is false.
        option.setInterval(MapConstant.LOCATION_MIN_TIME_INTERVAL_MS);
        client.setLocationOption(option);
        // Registered before any startLocation, so no early result is missed.
        client.setLocationListener(this::onLocation);
    }

    private void onLocation(AMapLocation location) {
        // Without a listener, results are dropped, failures included.
        if (onLocationChangeListener == null) {
            return;
        }
        // Any non-zero error code counts as failure, and the listener receives false with no
        // position.
        if (location == null || location.getErrorCode() != 0) {
            XunLogUtil.e(TAG, "location failed: " + (location == null ? "null" : location.getErrorInfo()));
            onLocationChangeListener.onLocationChanged(false, null);
            return;
        }
        // Altitude, country and accuracy go into the five-argument XunLatLng along with latitude
        // and longitude.
        onLocationChangeListener.onLocationChanged(true, new XunLatLng(location.getLatitude(), location.getLongitude(),
                location.getAltitude(), location.getCountry(), location.getAccuracy()));
    }

    @Override
    public void startLocation() {
        // With no client, the listener is told of failure at once, so callers are not left
        // waiting.
        if (client == null) {
            if (onLocationChangeListener != null) {
                onLocationChangeListener.onLocationChanged(false, null);
            }
            return;
        }
        client.startLocation();
    }

    @Override
    public void stopLocation() {
        if (client != null) {
            client.stopLocation();
            // The client is destroyed and dropped, so a start after stop reports failure until
            // init runs again.
            client.onDestroy();
            client = null;
        }
    }

    @Override
    public void setOnLocationChangeListener(OnLocationChangeListener onLocationChangeListener) {
        this.onLocationChangeListener = onLocationChangeListener;
    }
}
