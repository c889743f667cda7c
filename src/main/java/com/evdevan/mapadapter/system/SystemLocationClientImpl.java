/*
 * Obtains device location from the platform LocationManager and reports each fix to a registered
 * listener. init checks permission and picks one provider, preferring fused on newer releases,
 * then GPS or network by the isFirstGPS flag. startLocation requests updates from it. Each fix is
 * shifted to GCJ02 inside mainland China and, if needGeocode is set, reverse-geocoded before it is
 * reported. A static flag blocks a second start anywhere until stopLocation runs, and stopLocation
 * drops the manager, so init must be called again before the next start.
 */
package com.evdevan.mapadapter.system;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;

import com.evdevan.mapadapter.MapConstant;
import com.evdevan.mapadapter.XunMapManager;
import com.evdevan.mapadapter.api.XunGeocoder;
import com.evdevan.mapadapter.api.XunLocationClient;
import com.evdevan.mapadapter.bean.XunLatLng;
import com.evdevan.mapadapter.utils.CoordinateConvertUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;

import java.util.List;
import java.util.Locale;

/**
 * description：系统定位
 */
public class SystemLocationClientImpl implements XunLocationClient, LocationListener {
    private static final String TAG = "SystemLocation";
    private Context context;
    /**
     * When true, the first delivered fix stops updates.
     */
    private boolean isOnce = false;
    private LocationManager locationManager;
    private OnLocationChangeListener onLocationChangeListener;
    /**
     * Chosen in init; null on a fresh instance when permission was missing or no candidate passed
     * isProviderEnabled.
     */
    private String locationProvider;
    private boolean needGeocode;
    /**
     * Being static, the guard spans every instance: while any client is running, startLocation on
     * any other returns without a callback.
     */
    public static boolean isLocation=false;

    @Override
    public void init(Context context, boolean isOnce, boolean needGeocode, boolean isFirstGPS) {
        this.context = context;
        this.isOnce = isOnce;
        this.needGeocode = needGeocode;
        // Without fine or coarse permission nothing else is set up, leaving the manager and
        // provider null on a fresh instance.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            //获取地理位置管理器
            locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

            List<String> providers = locationManager.getProviders(true);
            //Android 12 以上使用融合定位
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                    && isProviderEnabled(providers, LocationManager.FUSED_PROVIDER)) {
                locationProvider = LocationManager.FUSED_PROVIDER;
            } else {

                // Example: with isFirstGPS true, GPS enabled but holding no last known fix, and
                // network holding one, the GPS check fails and the network provider is picked.
                if (isFirstGPS) {       //GPS 优先
                    if (isProviderEnabled(providers, LocationManager.GPS_PROVIDER)) {
                        locationProvider = LocationManager.GPS_PROVIDER;
                    } else if (isProviderEnabled(providers, LocationManager.NETWORK_PROVIDER)) {
                        locationProvider = LocationManager.NETWORK_PROVIDER;
                    }
                } else {
                    if (isProviderEnabled(providers, LocationManager.NETWORK_PROVIDER)) {
                        locationProvider = LocationManager.NETWORK_PROVIDER;
                    } else if (isProviderEnabled(providers, LocationManager.GPS_PROVIDER)) {
                        locationProvider = LocationManager.GPS_PROVIDER;
                    }
                }
            }
        }
    }

    @Override
    public void startLocation() {
        // Permission is checked again because it can be revoked between init and start.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(context,
                Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            callbackLocationChanged(false, null);
            return;
        }
        // The flag is set before the provider check and cleared again when no provider is
        // available, so a later start can still proceed.
        if (isLocation) return;
        else isLocation=true;
        // With a provider, updates are requested about every 3000 ms with no minimum distance,
        // using the manager set by init.
        if (TextUtils.isEmpty(locationProvider)) {  //无可用的 LocationProvider
            isLocation=false;
            callbackLocationChanged(false, null);
        } else {
            //设置定位监听  参数一：定位 LocationProvider  参数二：监听更新时间间隔，毫秒  参数三：位置变化最小距离
            locationManager.requestLocationUpdates(locationProvider, (long) (3 * 1000), 0,
                    this);
        }
    }

    @Override
    public void stopLocation() {
        // Clearing the static flag lets any instance start again.
        isLocation=false;
        if (null != locationManager) {
            locationManager.removeUpdates(this);
        }
        locationManager = null;
    }

    @Override
    public void setOnLocationChangeListener(OnLocationChangeListener listener) {
        onLocationChangeListener = listener;
    }

    @Override
    public void onLocationChanged(Location location) {

        /*
         * 当前位置处于中国大陆时，转换为 GCJ02 坐标系
         */
        double latitude = location.getLatitude();
        double longitude = location.getLongitude();
        // Mainland fixes are rewritten in place from WGS84 to GCJ02, so every later step,
        // including the log line and the result, uses the converted values.
        if (CoordinateConvertUtils.isChinaMainLand(latitude, longitude)) {
            double[] doubles = CoordinateConvertUtils.convertWGS84ToGCJ02(context, latitude, longitude);
            location.setLatitude(doubles[0]);
            location.setLongitude(doubles[1]);
        }
        XunLogUtil.e(TAG, "系统定位结果：" + location);
        // Country and city start empty, and accuracy goes in the last slot.
        XunLatLng xunLatLngResult = new XunLatLng(location.getLatitude(), location.getLongitude(),
                location.getAltitude(), "", "", location.getAccuracy());
        // With needGeocode, the listener is told only after the reverse geocode answers, and
        // always with success true; a failed lookup leaves country, city and formatAddress as they
        // were built.
        if (needGeocode) {
            XunGeocoder xunGeocoder = XunMapManager.getInstance().getXunGeocoder(MapConstant.MapProvider.DEFAULT);
            // A new listener is set on the returned geocoder for each fix; its forward callback is
            // empty because only a reverse request is made.
            xunGeocoder.setOnGeocodeSearchListener(new XunGeocoder.OnGeocodeSearchListener() {
                @Override
                public void onGeocodeSearchResult(boolean success, XunLatLng xunLatLngGeocode) {

                }

                @Override
                public void onReGeocodeSearchResult(boolean success, XunLatLng xunLatLngReGeocode) {
                    if (success) {
                        xunLatLngResult.country = xunLatLngReGeocode.country;
                        xunLatLngResult.city = xunLatLngReGeocode.city;
                        xunLatLngResult.formatAddress = xunLatLngReGeocode.formatAddress;
                    }
                    callbackLocationChanged(true, xunLatLngResult);
                }
            });
            //逆地理编码
            xunGeocoder.startReGeocode(context, xunLatLngResult, MapConstant.CoordinateType.COORDINATE_WGS84,
                    Locale.CHINESE);
        } else {
            callbackLocationChanged(true, xunLatLngResult);
        }

        // stopLocation runs right after the reverse geocode starts, so in one-shot mode the
        // callback with address data can arrive after updates have stopped.
        if (isOnce) {
            stopLocation();
        }
    }

    @Override
    public void onLocationChanged(List<Location> locations) {
        XunLogUtil.e(TAG, "onLocationChanged List：" + locations);
        // A batched delivery passes on only its first location; an empty batch produces no
        // callback.
        if (!locations.isEmpty()) {
            onLocationChanged(locations.get(0));
        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
        XunLogUtil.e(TAG, "provider:" + provider + "  status:" + status);
    }

    @Override
    public void onProviderEnabled(String provider) {
        XunLogUtil.e(TAG, "onProviderEnabled  provider：" + provider);
    }

    @Override
    public void onProviderDisabled(String provider) {
        XunLogUtil.e(TAG, "onProviderDisabled  provider：" + provider);
        // A disabled provider is reported as a failure, but updates stay requested and isLocation
        // stays set.
        callbackLocationChanged(false, null);
    }

    //执行 flush 方法后触发回调
    @Override
    public void onFlushComplete(int requestCode) {
        XunLogUtil.e(TAG, "onFlushComplete  requestCode：" + requestCode);
    }

    private void callbackLocationChanged(boolean success, XunLatLng xunLatLng) {
        if (null != onLocationChangeListener) {
            onLocationChangeListener.onLocationChanged(success, xunLatLng);
        }
    }


    /**
     * A provider qualifies only if it is in the enabled list, reports enabled, and already has a
     * last known location, so one that has never produced a fix is skipped even when switched on.
     */
    private boolean isProviderEnabled(List<String> providerList, String providerName) {
        //判断是否有此定位器
        if (providerList.contains(providerName)) {
            //判断此定位器是否有效
            if (locationManager.isProviderEnabled(providerName)) {
                // 实测定位是否能获取到位置
                Location loc = locationManager.getLastKnownLocation(providerName);
                return null != loc;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }
}
