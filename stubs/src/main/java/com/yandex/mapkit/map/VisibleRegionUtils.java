// Stand-in for Yandex MapKit's VisibleRegionUtils.
package com.yandex.mapkit.map;

import com.yandex.mapkit.geometry.Geometry;
import com.yandex.mapkit.geometry.LinearRing;
import com.yandex.mapkit.geometry.Polygon;

import java.util.Arrays;
import java.util.Collections;

public class VisibleRegionUtils {

    public static Geometry toPolygon(VisibleRegion region) {
        return Geometry.fromPolygon(new Polygon(new LinearRing(Arrays.asList(region.getTopLeft(),
                region.getTopRight(), region.getBottomRight(), region.getBottomLeft())), Collections.emptyList()));
    }
}
