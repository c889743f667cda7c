/*
 * Creates an AMap MapView, optionally centred on a point, and forwards the host's lifecycle calls
 * to it. createMap wraps the view's map in a new AMapImpl and hands that wrapper to the callback.
 * createMapView must run before createMap or any lifecycle method, since those dereference
 * mapView.
 */
package com.evdevan.mapadapter.amapimpl;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.amap.api.maps.AMapOptions;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.evdevan.mapadapter.api.XunMap;
import com.evdevan.mapadapter.api.XunMapView;
import com.evdevan.mapadapter.bean.XunLatLng;

import java.util.List;

/**
 * XunMapView backed by an AMap MapView, as GoogleMapViewImpl is for Google.
 */
public class AMapViewImpl implements XunMapView {

    /**
     * Null until a createMapView overload runs; each call replaces the previous view.
     */
    private MapView mapView;

    @Override
    public View createMapView(Context context) {
        mapView = new MapView(context);
        return mapView;
    }

    @Override
    public View createMapView(Context context, XunLatLng xunLatLng) {
        // The map opens at zoom 15 with no tilt and no bearing on the given point.
        CameraPosition cameraPosition = new CameraPosition(new LatLng(xunLatLng.latitude, xunLatLng.longitude), 15.0f, 0f, 0f);
        mapView = new MapView(context, new AMapOptions().camera(cameraPosition));
        return mapView;
    }

    /** AMapOptions take no bounds; the map starts on the first point and callers fit the rest. */
    @Override
    public View createMapView(Context context, List<XunLatLng> xunLatLngs) {
        // A null or empty list falls back to the default view with no starting camera.
        if (xunLatLngs == null || xunLatLngs.isEmpty()) {
            return createMapView(context);
        }
        return createMapView(context, xunLatLngs.get(0));
    }

    @Override
    public View getMapView() {
        return mapView;
    }

    @Override
    public void createMap(OnMapReadyCallback onMapReadyCallback) {
        XunMap xunMap = new AMapImpl();
        // Every call makes a new AMapImpl, and the callback receives that wrapper rather than the
        // raw AMap that AMapImpl passes back.
        xunMap.createMap(mapView, readyMap -> onMapReadyCallback.onMapReady(xunMap));
    }

    @Override
    public void onCreate(Context context, Bundle savedInstanceState) {
        // The saved state goes to the MapView, which must already exist from createMapView.
        mapView.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        mapView.onResume();
    }

    @Override
    public void onPause() {
        mapView.onPause();
    }

    @Override
    public void onDestroy() {
        mapView.onDestroy();
    }

    @Override
    public void onLowMemory() {
        mapView.onLowMemory();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        mapView.onSaveInstanceState(outState);
    }
}
