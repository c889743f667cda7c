// Stand-in for Yandex MapKit's LocationStatus.
package com.yandex.mapkit.location;

public enum LocationStatus { NOT_AVAILABLE, AVAILABLE, RESET }
