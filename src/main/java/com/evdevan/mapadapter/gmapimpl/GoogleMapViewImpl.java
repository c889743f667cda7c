/*
 * Wraps a Google Maps MapView. One of three factory methods builds the view: with the default
 * camera, centred on one point, or with the camera target limited to the bounds of several points.
 * createMap then passes a new GoogleMapImpl to the caller once that view's map is ready. The
 * lifecycle methods forward to the stored view, so a create method has to run before any of them.
 */
package com.evdevan.mapadapter.gmapimpl;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.evdevan.mapadapter.api.XunMap;
import com.evdevan.mapadapter.api.XunMapView;
import com.evdevan.mapadapter.bean.XunLatLng;

import java.util.List;

/**
 *    Google 地图View
 *
 */
public class GoogleMapViewImpl implements XunMapView {

    /**
     * Each createMapView call replaces this view, and every later method works on whichever view
     * was created last.
     */
    private MapView mapView;
    @Override
    public View createMapView(Context context) {
        mapView = new MapView(context);
        return mapView;
    }

    @Override
    public View createMapView(Context context, XunLatLng xunLatLng) {
        LatLng singleLocation = new LatLng(xunLatLng.latitude, xunLatLng.longitude);
        // Zoom 15, with no tilt and no bearing.
        CameraPosition cameraPosition = new CameraPosition(singleLocation,
                15.0f, 0f, 0f);
        GoogleMapOptions options = new GoogleMapOptions().camera(cameraPosition);
        mapView = new MapView(context, options);
        return mapView;
    }

    @Override
    public View createMapView(Context context, List<XunLatLng> xunLatLngs) {
        // LatLngBounds.Builder.build throws IllegalStateException when no point was included, so
        // an empty list fails here.
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (XunLatLng latLng:xunLatLngs) {
            LatLng multipleLocations = new LatLng(latLng.latitude, latLng.longitude);
            builder.include(multipleLocations);//传入每个点位情况
        }
        // Restrict the camera target to these bounds
        GoogleMapOptions options = new GoogleMapOptions()
                .latLngBoundsForCameraTarget(builder.build());
        // Create the MapView with the custom options
        mapView = new MapView(context, options);
        return mapView;
    }

    @Override
    public View getMapView() {
        return mapView;
    }

    @Override
    public void createMap(OnMapReadyCallback onMapReadyCallback) {
        // Each call builds a new wrapper, and the caller gets that wrapper rather than the raw map
        // the wrapper reports as ready.
        XunMap xunMap = new GoogleMapImpl();
        xunMap.createMap(mapView, readyMap ->
                onMapReadyCallback.onMapReady(xunMap));
    }

    @Override
    public void onCreate(Context context, Bundle savedInstanceState) {
        // MapView needs each host lifecycle event forwarded to it, starting with onCreate, to
        // work.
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
