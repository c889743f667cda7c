/*
 * Wraps a Yandex MapKit MapView behind the adapter's map-view interface and forwards lifecycle
 * events to it. Every createMapView overload builds the same bare view and ignores the
 * coordinates. createMap must follow one of them, because it hands the stored view to a new
 * YandexMapImpl. onResume and onPause start and stop both the global MapKit instance and the view,
 * and record this in isInResumeState so onDestroy can stop them if no pause came first.
 */
package com.evdevan.mapadapter.yandexmapimpl;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.evdevan.mapadapter.api.XunMap;
import com.evdevan.mapadapter.api.XunMapView;
import com.evdevan.mapadapter.bean.XunLatLng;
import com.yandex.mapkit.MapKitFactory;
import com.yandex.mapkit.mapview.MapView;

import java.util.List;

public class YandexMapViewImpl implements XunMapView {
    private MapView mapView;
    private boolean isInResumeState = false;

    @Override
    public View createMapView(Context context) {
        mapView = new MapView(context);
        return mapView;
    }

    @Override
    public View createMapView(Context context, XunLatLng xunLatLng) {
        return createMapView(context);
    }

    @Override
    public View createMapView(Context context, List<XunLatLng> list) {
        return createMapView(context);
    }

    @Override
    public View getMapView() {
        return mapView;
    }

    @Override
    public void createMap(OnMapReadyCallback onMapReadyCallback) {
        XunMap xunMap = new YandexMapImpl();
        // The callback receives the wrapper xunMap, not the map value passed to the lambda.
        xunMap.createMap(mapView, map -> onMapReadyCallback.onMapReady(xunMap));
    }

    @Override
    public void onCreate(Context context, Bundle bundle) {
        // nothing to do
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        // not support
    }

    @Override
    public void onResume() {
        MapKitFactory.getInstance().onStart();
        if (mapView != null) {
            mapView.onStart();
        }
        isInResumeState = true;
    }

    @Override
    public void onPause() {
        if (mapView != null) {
            mapView.onStop();
        }
        MapKitFactory.getInstance().onStop();
        isInResumeState = false;
    }

    @Override
    public void onDestroy() {
        try {
            // Stopping only while resumed keeps MapKit stop calls paired with start calls. Any
            // throwable is swallowed, so mapView is cleared in every case.
            if (isInResumeState) {
                onPause();
            }
        } catch (Throwable throwable) {
            // ignore
        }
        mapView = null;
    }

    @Override
    public void onLowMemory() {
        // not support
    }
}
