// Stand-in for Yandex MapKit's MapLoadedListener.
package com.yandex.mapkit.map;

public interface MapLoadedListener {

    void onMapLoaded(MapLoadStatistics statistics);
}
