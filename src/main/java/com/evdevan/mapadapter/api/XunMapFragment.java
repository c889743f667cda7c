package com.evdevan.mapadapter.api;

import android.app.Fragment;
import android.content.Context;

/**
 * A map shown as a Fragment, for any provider (XunMapManager.getXunMapFragment picks one).
 */
public interface XunMapFragment {
    Fragment createMapFragment(Context context);

    /** Once the map is ready the callback gets it. */
    void createMap(OnMapReadyCallback onMapReadyCallback);

    interface OnMapReadyCallback {
        void onMapReady(XunMap xunMap);
    }
}
