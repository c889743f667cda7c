// Stand-in for Yandex MapKit's MapKit instance.
package com.yandex.mapkit;

import com.yandex.mapkit.location.LocationManager;

public class MapKit {

    public void onStart() {
    }

    public void onStop() {
    }

    public LocationManager createLocationManager() {
        return new LocationManager();
    }
}
