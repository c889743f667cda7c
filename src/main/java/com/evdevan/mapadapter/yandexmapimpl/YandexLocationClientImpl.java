/*
 * Wraps the MapKit LocationManager behind XunLocationClient and turns its fixes into XunLatLng
 * values, optionally enriched with an address by reverse geocoding. The expected order is init
 * (creates the manager), then setOnLocationChangeListener (which actually subscribes, once or
 * continuously), then startLocation to resume. stopLocation suspends the manager, unsubscribes and
 * drops it, so init is needed again before reuse. Each fix arrives at onLocationUpdated and is
 * passed to the listener, either directly or after the Yandex geocoder answers.
 */
package com.evdevan.mapadapter.yandexmapimpl;

import android.content.Context;

import com.evdevan.mapadapter.MapConstant;
import com.evdevan.mapadapter.XunMapManager;
import com.evdevan.mapadapter.api.XunGeocoder;
import com.evdevan.mapadapter.api.XunLocationClient;
import com.evdevan.mapadapter.bean.XunLatLng;
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;
import com.yandex.mapkit.MapKitFactory;
import com.yandex.mapkit.geometry.Point;
import com.yandex.mapkit.location.Location;
import com.yandex.mapkit.location.LocationListener;
import com.yandex.mapkit.location.LocationManager;
import com.yandex.mapkit.location.LocationStatus;
import com.yandex.mapkit.location.Purpose;
import com.yandex.mapkit.location.SubscriptionSettings;
import com.yandex.mapkit.location.UseInBackground;

import java.lang.ref.WeakReference;
import java.util.Locale;

public class YandexLocationClientImpl implements XunLocationClient, LocationListener {
    private static final String TAG = "YandexLocationClient";

    private LocationManager mLocationManager;
    private Context context;
    private boolean isOnce;
    private boolean needGeocode;

    private OnLocationChangeListener locationChangeListener;
    /**
     * The same reference object is passed to every subscribe and unsubscribe call.
     */
    private final WeakReference<LocationListener> locationListenerRef = new WeakReference<>(this);


    @Override
    public void init(Context context, boolean once, boolean needGeocode, boolean highAccuracy) {
        this.context = context;
        isOnce = once;
        this.needGeocode = needGeocode;
        // 创建定位管理器
        mLocationManager = MapKitFactory.getInstance().createLocationManager();
    }

    @Override
    public void startLocation() {
        if (mLocationManager != null) {
            mLocationManager.resume();
        }
    }

    @Override
    public void stopLocation() {
        if (mLocationManager != null) {
            mLocationManager.suspend();
            mLocationManager.unsubscribe(locationListenerRef);
            mLocationManager = null;
        }
    }

    @Override
    public void setOnLocationChangeListener(OnLocationChangeListener listener) {
        // 回调监听接口
        this.locationChangeListener = listener;

        // setOnLocationChangeListener dereferences mLocationManager, so it throws if init was not
        // called or stopLocation already ran. A one-shot client asks for a single update, and any
        // other client subscribes for continuous updates with background use allowed.
        if (isOnce) {
            mLocationManager.requestSingleUpdate(locationListenerRef);
        } else {
            final SubscriptionSettings settings = new SubscriptionSettings(UseInBackground.ALLOW, Purpose.GENERAL);
            mLocationManager.subscribeForLocationUpdates(settings, locationListenerRef);
        }
    }

    @Override
    public void onLocationUpdated(Location location) {
        Point point = location.getPosition();
        // A missing altitude or accuracy becomes 0 instead of failing.
        double altitude = location.getAltitude() != null ? location.getAltitude() : 0d;
        double accuracy = location.getAccuracy() != null ? location.getAccuracy() : 0d;
        XunLogUtil.e(TAG, "onLocationChanged:  lat=" + point.getLatitude() + "  lng=" + point.getLongitude());
        XunLatLng xunLatLngResult = new XunLatLng(point.getLatitude(), point.getLongitude(), altitude,
                "", "", (float) accuracy);
        // With geocoding on, the listener is called only after the reverse geocode answers. Even a
        // failed lookup still reports success with the bare coordinates, and address fields are
        // copied only when it succeeds.
        if (needGeocode) {
            XunGeocoder geocoder = XunMapManager.getInstance().getXunGeocoder(MapConstant.MapProvider.YANDEX_MAP);
            geocoder.setOnGeocodeSearchListener(new XunGeocoder.OnGeocodeSearchListener() {
                @Override
                public void onGeocodeSearchResult(boolean success, XunLatLng xunLatLng) {
                }

                @Override
                public void onReGeocodeSearchResult(boolean success, XunLatLng xunLatLng) {
                    if (success) {
                        xunLatLngResult.country = xunLatLng.country;
                        xunLatLngResult.city = xunLatLng.city;
                        xunLatLngResult.formatAddress = xunLatLng.formatAddress;
                    }
                    callbackLocationChanged(true, xunLatLngResult);
                }
            });
            // The shown Yandex geocoder ignores the coordinate type and locale passed here.
            geocoder.startReGeocode(context, xunLatLngResult, MapConstant.CoordinateType.COORDINATE_WGS84, Locale.CHINESE);
        } else {
            callbackLocationChanged(true, xunLatLngResult);
        }
    }

    @Override
    public void onLocationStatusUpdated(LocationStatus locationStatus) {
        XunLogUtil.e(TAG, "onLocationStatusUpdated: " + locationStatus);

        // Only NOT_AVAILABLE is reported as a failure; other statuses are just logged.
        if (locationStatus == LocationStatus.NOT_AVAILABLE) {
            callbackLocationChanged(false, null);
        }
    }


    private void callbackLocationChanged(boolean success, XunLatLng xunLatLng) {
        if (locationChangeListener != null) {
            locationChangeListener.onLocationChanged(success, xunLatLng);
        }
    }

}
