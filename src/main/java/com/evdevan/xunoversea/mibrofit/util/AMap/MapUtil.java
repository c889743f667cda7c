package com.evdevan.xunoversea.mibrofit.util.AMap;

import com.amap.api.maps.model.LatLng;
import com.amap.api.trace.TraceLocation;
import com.evdevan.xunoversea.mibrofit.util.location.MapUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Map helpers of the AMap screens: MapUtils' sums, the calories of a run and the trace points.
 */
public class MapUtil extends MapUtils {

    /**
     * 消耗卡路里: weight in kg times distance in km times 1.036, distance given in metres.
     */
    public static float getKcal(float weight, float distance) {
        return weight * distance / 1000f * 1.036f;
    }

    /**
     * Reads "latitude,longitude,type,time,speed,bearing" points joined by ";"; a point that does
     * not parse is left out.
     */
    public static List<TraceLocation> parseLocations(String str) {
        List<TraceLocation> list = new ArrayList<>();
        if (str == null || str.isEmpty()) {
            return list;
        }
        for (String point : str.split(";")) {
            String[] values = point.split(",");
            try {
                list.add(new TraceLocation(Double.parseDouble(values[0]), Double.parseDouble(values[1]),
                        Float.parseFloat(values[4]), Float.parseFloat(values[5]), Long.parseLong(values[3])));
            } catch (RuntimeException e) {
                // a malformed point is skipped
            }
        }
        return list;
    }

    public static List<LatLng> parseLatLngList(List<TraceLocation> locations) {
        List<LatLng> list = new ArrayList<>();
        for (TraceLocation location : locations) {
            list.add(new LatLng(location.getLatitude(), location.getLongitude()));
        }
        return list;
    }
}
