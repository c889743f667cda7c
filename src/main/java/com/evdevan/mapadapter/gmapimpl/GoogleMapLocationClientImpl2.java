/*
 * Wraps Android's LocationManager as an XunLocationClient, reporting fixes as XunLatLng values to
 * one registered OnLocationChangeListener. init checks location permission, takes the enabled
 * providers and picks GPS, falling back to network, and startLocation subscribes this object as
 * the LocationListener for that provider. The static isLocation flag is shared by every instance
 * and blocks repeated starts until stopLocation clears it. init must run before startLocation,
 * because startLocation reads the context and provider that init stores.
 */
package com.evdevan.mapadapter.gmapimpl;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;

import com.evdevan.mapadapter.api.XunLocationClient;
import com.evdevan.mapadapter.bean.XunLatLng;
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;

import java.util.List;

public class GoogleMapLocationClientImpl2 implements XunLocationClient, LocationListener {
    private static final String TAG = "GoogleMapLocation";
    private OnLocationChangeListener onLocationChangeListener;
    public static boolean isLocation = false;
    private LocationManager locationManager;
    private Context context;
    private String locationProvider;
    @Override
    public void init(Context context, boolean isHighAccuracyRule, boolean gpsOnly, boolean unused) {
        this.context = context;
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        locationManager = (LocationManager)context.getSystemService(Context.LOCATION_SERVICE);
        // getProviders(true) lists only enabled providers, so a provider switched off in settings
        // is never chosen; if neither GPS nor network is enabled, locationProvider stays null.
        List<String> providers = locationManager.getProviders(true);
        if (providers.contains(LocationManager.GPS_PROVIDER)) {
            //如果是GPS
            locationProvider = LocationManager.GPS_PROVIDER;
        } else if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
            //如果是Network
            locationProvider = LocationManager.NETWORK_PROVIDER;
        }
    }

    @Override
    public void startLocation() {
        XunLogUtil.e(TAG, "startLocation");
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        if (isLocation) {
            return;
        }
        // The flag is set before the provider check and cleared again when no provider exists, so
        // a later start can still proceed.
        isLocation = true;
        // An empty or null provider, left by init, is reported to the listener as a failed fix
        // (false, null) instead of a request.
        if (TextUtils.isEmpty(locationProvider)) {
            isLocation = false;
            if (onLocationChangeListener != null) {
                onLocationChangeListener.onLocationChanged(false, null);
                return;
            }
            return;
        }
        // Android delivers updates at least 5000 ms apart and only after the device moves at least
        // 10 metres; callbacks arrive in onLocationChanged below.
        locationManager.requestLocationUpdates(locationProvider, 5 * 1000, 10, this);// 间隔5秒
    }

    @Override
    public void stopLocation() {
        // Clearing the static flag before removing updates lets any instance call startLocation
        // again.
        isLocation = false;
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }
    }

    @Override
    public void setOnLocationChangeListener(OnLocationChangeListener onLocationChangeListener) {
        this.onLocationChangeListener = onLocationChangeListener;
    }

    @Override
    public void onLocationChanged(Location location) {
        XunLogUtil.e(TAG, "谷歌定位结果：" + location);
        // Copies latitude, longitude, altitude and accuracy from the platform fix into the
        // adapter's own type, with an empty string in the fourth argument.
        XunLatLng xunLatLng = new XunLatLng(location.getLatitude(), location.getLongitude(), location.getAltitude(), "", location.getAccuracy());
        onLocationChangeListener.onLocationChanged(true, xunLatLng);
    }
}
