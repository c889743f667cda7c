// Stand-in for Yandex MapKit's MapLoadStatistics: how long the map took to load, in milliseconds.
package com.yandex.mapkit.map;

public class MapLoadStatistics {

    private final long fullyLoaded;
    private final long fullyAppeared;

    public MapLoadStatistics(long fullyLoaded, long fullyAppeared) {
        this.fullyLoaded = fullyLoaded;
        this.fullyAppeared = fullyAppeared;
    }

    public long getFullyLoaded() {
        return fullyLoaded;
    }

    public long getFullyAppeared() {
        return fullyAppeared;
    }
}
