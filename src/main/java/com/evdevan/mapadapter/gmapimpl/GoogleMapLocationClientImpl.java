/*
 * Supplies device locations from the fused location provider behind the XunLocationClient API.
 * init must run first to build the GoogleApiClient and a high-accuracy request. startLocation sets
 * the shared isLocation flag and connects, after which onConnected requests updates; stopLocation
 * clears the flag and disconnects. Each fix is optionally reverse-geocoded to a country name and
 * forwarded as a XunLatLng to the registered listener.
 */
package com.evdevan.mapadapter.gmapimpl;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.evdevan.mapadapter.api.XunLocationClient;
import com.evdevan.mapadapter.bean.XunLatLng;
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class GoogleMapLocationClientImpl implements XunLocationClient ,GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener {

    private static final String TAG = "GoogleMapLocation";
    private GoogleApiClient mGoogleApiClient; //Google提供的直接使用入口对象
    private LocationRequest mLocationRequest; //定位请求实体类
    private Context context;
    private boolean needGeocode;
    /**
     * Static, so it is shared by every instance: while any client is locating, startLocation on
     * another instance returns early.
     */
    public static boolean isLocation;

    //定位监听
    private OnLocationChangeListener onLocationChangeListener;
    //#################### 初始化 ####################////

    /**
     * 初始化
     */
    @Override
    public void init(Context context, boolean isOnceLocation, boolean needGeocode, boolean unused) {
        this.context = context;
        this.needGeocode =needGeocode;

        mGoogleApiClient = new GoogleApiClient.Builder(context)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();

        // Create the LocationRequest object
        mLocationRequest = new LocationRequest();

        mLocationRequest.setInterval(2000); //定位更新间隔
        mLocationRequest.setFastestInterval(1000); //最快定位更新间隔
        // One update suits a single fix; Integer.MAX_VALUE makes the stream effectively unbounded.
        mLocationRequest.setNumUpdates(isOnceLocation ? 1 : Integer.MAX_VALUE);//设置定位几次
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY); //高精度定位
    }

    @Override
    public void startLocation() {
        XunLogUtil.e(TAG, "startLocation");
        if (isLocation) {
            return;
        }
        isLocation = true;
        // Connect to the location services client
        if (!mGoogleApiClient.isConnected()) {
            mGoogleApiClient.connect();
        } else if (mGoogleApiClient.isConnecting()) {
            return;
        } else {
            LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, this);
        }

    }

    @Override
    public void stopLocation() {
        isLocation = false;
        if (mGoogleApiClient.isConnected()) {
            LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this);
            mGoogleApiClient.disconnect();
        } else {
            //未连接时断开连接，取消正在进行的连接
            mGoogleApiClient.disconnect();

        }
    }

    @Override
    public void setOnLocationChangeListener(OnLocationChangeListener onLocationChangeListener) {
        // Must be set before the connection can be suspended or a fix can arrive, since both
        // callbacks call it without a null check.
        this.onLocationChangeListener = onLocationChangeListener;
    }

    //#################### Callback ####################

    @Override
    public void onConnected(Bundle dataBundle) {
        // 连接成功后，若正在定位则请求位置更新
        if (isLocation) {
            LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, this);
        }
    }

    @Override
    public void onConnectionSuspended(int i) {
        isLocation = false;
        // Reports failure with a 0,0 coordinate, so callers must check the boolean rather than the
        // position.
        onLocationChangeListener.onLocationChanged(false, new XunLatLng(0, 0));
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // Failure only clears the flag, with no listener call, which lets a later startLocation
        // retry.
        isLocation = false;
    }

    @Override
    public void onLocationChanged(Location location) {
        Log.e(TAG, "谷歌定位结果：" + location);
        String countryName = "";
        if (this.needGeocode) {
            // Locale.CHINESE makes the country name Chinese. getFromLocation blocks on I/O in this
            // callback, and on IOException or an empty result countryName stays empty.
            Geocoder geocoder = new Geocoder(context, Locale.CHINESE);
            try {
                List<Address> results = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                if (results != null && results.size() > 0) {
                    Address address = results.get(0);
                    countryName = address.getCountryName();
                    Log.e(TAG, "谷歌定位结果：countryName=" + countryName + "  countryCode="+address.getCountryCode());
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Accuracy is the horizontal radius in meters reported by Location.
        XunLatLng xunLatLng = new XunLatLng(location.getLatitude(), location.getLongitude(), location.getAltitude(), countryName, location.getAccuracy());
        onLocationChangeListener.onLocationChanged(true, xunLatLng);
    }

}
