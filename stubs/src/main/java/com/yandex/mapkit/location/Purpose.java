// Stand-in for Yandex MapKit's Purpose.
package com.yandex.mapkit.location;

public enum Purpose { GENERAL, NAVIGATION }
