// Stand-in for Yandex MapKit's BaseMetadata: the kind of item a GeoObject's metadata holds.
package com.yandex.mapkit;

public interface BaseMetadata {
}
