// Stand-in for Yandex MapKit's UseInBackground.
package com.yandex.mapkit.location;

public enum UseInBackground { ALLOW, DISALLOW }
