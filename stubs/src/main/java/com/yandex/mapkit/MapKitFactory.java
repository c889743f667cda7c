// Stand-in for Yandex MapKit's MapKitFactory: the stand-in map needs no key and no native library.
package com.yandex.mapkit;

import android.content.Context;

public class MapKitFactory {

    private static final MapKit INSTANCE = new MapKit();

    public static void setApiKey(String apiKey) {
    }

    public static void initialize(Context context) {
    }

    public static MapKit getInstance() {
        return INSTANCE;
    }
}
