/*
 * Measures straight-line distances between location fixes with AMapUtils.calculateLineDistance,
 * either summed along a list of fixes or for a single pair, and divides a distance by a time to
 * give an average speed.
 */
package com.evdevan.xunoversea.mibrofit.util.location;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.evdevan.xunoversea.mibrofit.base.model.event.LocationEvent;

import java.util.List;

public class MapUtils {

    public static float getDistance(List<LocationEvent> allLocationEventList){
        float distance = 0;
        // A null or empty list gives 0. A one-element list also gives 0, because the loop bound
        // size() - 1 is then 0.
        if (allLocationEventList == null || allLocationEventList.size() == 0) {
            return distance;
        }
        // Sums consecutive legs in list order, so points A, B, C give AB + BC, and reordering the
        // list changes the total.
        for (int i = 0; i < allLocationEventList.size() - 1; i++) {
            LocationEvent firstLocation = allLocationEventList.get(i);
            LocationEvent secondLocation = allLocationEventList.get(i + 1);
            LatLng p1 = new LatLng(firstLocation.getLatitude(), firstLocation.getLongitude());//起点
            LatLng p2 = new LatLng(secondLocation.getLatitude(), secondLocation.getLongitude());//终点
            distance = distance + AMapUtils.calculateLineDistance(p1, p2);
        }
        return distance;
    }

    public static float getDistance(LocationEvent locationEvent1,LocationEvent locationEvent2) {
        LatLng latLng1 = new LatLng(locationEvent1.getLatitude(), locationEvent1.getLongitude());//起点
        LatLng latLng2 = new LatLng(locationEvent2.getLatitude(), locationEvent2.getLongitude());//终点
        return AMapUtils.calculateLineDistance(latLng1, latLng2);
    }


    /**
     * 获取平均速度
     * @param distance 距离
     * @param time 时间
     * @return 平均速度
     */
    public static float getAverageSpeed(float distance, float time) {
        // A zero time returns 0 instead of Infinity or NaN. Units are whatever the caller's
        // distance and time use.
        return time != 0 ? distance/time : 0 ;
    }

}
