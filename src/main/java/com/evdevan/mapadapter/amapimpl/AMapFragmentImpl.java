/*
 * Bridges AMap's MapFragment to the XunMapFragment contract. createMapFragment must run first,
 * since createMap does nothing while mapFragment is null. When the map is ready the caller
 * receives a fresh AMapImpl wrapper, not the raw map object.
 */
package com.evdevan.mapadapter.amapimpl;

import android.app.Fragment;
import android.content.Context;

import com.amap.api.maps.MapFragment;
import com.evdevan.mapadapter.api.XunMap;
import com.evdevan.mapadapter.api.XunMapFragment;

public class AMapFragmentImpl implements XunMapFragment {

    private MapFragment mapFragment;
    @Override
    public Fragment createMapFragment(Context context) {
        mapFragment = new MapFragment();
        return mapFragment;
    }

    @Override
    public void createMap(OnMapReadyCallback onMapReadyCallback) {
        // Each createMap call builds a new AMapImpl, so repeated calls hand out separate wrappers.
        XunMap aMapManager = new AMapImpl();

        if (mapFragment != null) {
            aMapManager.createMap(mapFragment, new XunMap.OnMapReadyCallback() {
                @Override
                public void onMapReady(Object obj) {
                    // The object AMapImpl passes in is ignored; the caller gets the wrapper as its
                    // map handle.
                    onMapReadyCallback.onMapReady(aMapManager);
                }
            }, 0);
        }
    }
}
