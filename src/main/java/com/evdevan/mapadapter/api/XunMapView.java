package com.evdevan.mapadapter.api;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.evdevan.mapadapter.bean.XunLatLng;

import java.util.List;

/**
 * A map shown as a View, for any provider (XunMapManager.getXunMapView picks one). The host passes its
 * lifecycle on.
 */
public interface XunMapView {
    View createMapView(Context context);

    /** A map centred on one point. */
    View createMapView(Context context, XunLatLng xunLatLng);

    /** A map that shows all the points. */
    View createMapView(Context context, List<XunLatLng> xunLatLngs);

    View getMapView();

    /** Once the map is ready the callback gets it. */
    void createMap(OnMapReadyCallback onMapReadyCallback);

    void onCreate(Context context, Bundle savedInstanceState);

    void onResume();

    void onPause();

    void onDestroy();

    void onLowMemory();

    void onSaveInstanceState(Bundle outState);

    interface OnMapReadyCallback {
        void onMapReady(XunMap xunMap);
    }
}
