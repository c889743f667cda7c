/*
 * Wraps a GoogleApiClient fused-location client that requests high-accuracy fixes every 2 seconds,
 * or every 1 second at the fastest. startLocation checks permission, sets isLocation, and either
 * connects or requests updates directly; onConnected requests them only while isLocation is still
 * set. Each fix is stored in preferences and posted as a LocationEvent tagged with locationType.
 * stopLocation and the connection-failure callbacks clear isLocation, which is the state they
 * share with startLocation.
 */
package com.evdevan.xunoversea.mibrofit.util.GoogleMap;

import android.Manifest;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.evdevan.xunoversea.mibrofit.app.MyApp;
import com.evdevan.xunoversea.mibrofit.base.model.event.LocationEvent;
import com.evdevan.xunoversea.mibrofit.util.AMap.AMapLocationUtil;
import com.evdevan.xunoversea.mibrofit.base.utils.PreferencesUtils;

import leo.work.support.Support.Common.Is;
import leo.work.support.Support.Common.LogUtil;

import org.greenrobot.eventbus.EventBus;

public class GoogleLocationUtil implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener {

    private static GoogleLocationUtil instance;

    /**
     * Only the first call's locationType is used; later calls return the existing instance
     * whatever type they pass.
     */
    public static synchronized GoogleLocationUtil getInstance(String locationType) {
        if (instance == null) {
            instance = new GoogleLocationUtil(locationType);
        }
        return instance;
    }

    private GoogleApiClient mGoogleApiClient;
    private LocationRequest mLocationRequest;
    private boolean isLocation = false;
    private String locationType;

    public GoogleLocationUtil(String locationType) {
        mGoogleApiClient = new GoogleApiClient.Builder(MyApp.getContext())
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(2000);
        mLocationRequest.setFastestInterval(1000);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        this.locationType = locationType;
    }

    public void startLocation() { //定位回调在onConnected事件中执行
        // Returns silently when neither fine nor coarse location permission is granted, leaving
        // isLocation unset.
        if (ActivityCompat.checkSelfPermission(MyApp.getContext(), Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(MyApp.getContext(), Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        if (isLocation) {//已经在定位中 不用再定位
            return;
        }

        isLocation = true;


        if (!mGoogleApiClient.isConnected()) { // 连接成功后进行定位
            mGoogleApiClient.connect();
        } else {
            if (mGoogleApiClient.isConnecting()) { // 正在连接中
                return;
            }
            LocationServices.FusedLocationApi
                    .requestLocationUpdates(mGoogleApiClient, mLocationRequest, (GoogleLocationUtil.this));

        }
    }


    /**
     * 停止定位
     */
    public void stopLocation() {
        // Clearing the flag first means a connection that completes later will not start updates
        // in onConnected. When not connected, a background thread connects with blockingConnect.
        isLocation = false;
        if (mGoogleApiClient.isConnected()) {
            LocationServices.FusedLocationApi
                    .removeLocationUpdates(mGoogleApiClient, this);
            mGoogleApiClient.disconnect();
        } else {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    mGoogleApiClient.blockingConnect();
                }
            }).start();
        }
    }

    //连接成功
    @Override
    public void onConnected(@Nullable Bundle bundle) {
        if (isLocation) {
            LocationServices.FusedLocationApi
                    .requestLocationUpdates(mGoogleApiClient, mLocationRequest, this);
        }
    }

    @Override
    public void onConnectionSuspended(int i) {
        // Clearing the flag on suspension or failure lets the next startLocation try to connect
        // again.
        isLocation = false;
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        isLocation = false;
    }

    //定位成功后回调函数
    @Override
    public void onLocationChanged(Location location) {
        LogUtil.e("定位", "谷歌定位结果：" + location.toString());
        double latitude = location.getLatitude();
        double longitude = location.getLongitude();
        // Only fixes tagged for weather fall back to the last AMap coordinates when either value
        // is zero.
        if ((latitude == 0 || longitude == 0) && !Is.isEmpty(locationType) && (locationType.equals("获取天气要用"))) {
            latitude = AMapLocationUtil.getLastLatitude();
            longitude = AMapLocationUtil.getLastLongitude();
        }

        // If either coordinate is still zero, the fix is neither stored nor posted.
        if (latitude != 0 && longitude != 0) {
            PreferencesUtils.putString("latitude", String.valueOf(latitude));
            PreferencesUtils.putString("longitude", String.valueOf(longitude));
            EventBus.getDefault().post(new LocationEvent(latitude, longitude, "", location.getAltitude(), location.getAccuracy(), System.currentTimeMillis(), locationType));
        }
    }
}
