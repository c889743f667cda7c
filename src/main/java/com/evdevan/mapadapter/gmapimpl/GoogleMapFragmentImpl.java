/*
 * Wraps a Google MapFragment for the XunMap API. createMapFragment must run first to create and
 * keep the fragment, because createMap does nothing while mapFragment is null and then the
 * callback never fires.
 */
package com.evdevan.mapadapter.gmapimpl;

import android.app.Fragment;
import android.content.Context;

import com.google.android.gms.maps.MapFragment;
import com.evdevan.mapadapter.api.XunMap;
import com.evdevan.mapadapter.api.XunMapFragment;

public class GoogleMapFragmentImpl implements XunMapFragment {

    private MapFragment mapFragment;

    @Override
    public Fragment createMapFragment(Context context) {
        mapFragment = new MapFragment();
        return mapFragment;
    }

    @Override
    public void createMap(OnMapReadyCallback onMapReadyCallback) {

        XunMap aMapManager = new GoogleMapImpl();
        if(mapFragment != null){
            aMapManager.createMap(mapFragment, new XunMap.OnMapReadyCallback() {
                @Override
                public void onMapReady(Object map) {
                    // Hands over the wrapper rather than the received GoogleMap, so callers work
                    // through XunMap methods; these work because the wrapper's createMap stored
                    // the map before invoking this callback.
                    onMapReadyCallback.onMapReady(aMapManager);
                }
            },0);
        }

    }
}
