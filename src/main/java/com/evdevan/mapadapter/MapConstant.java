/*
 * Shared constants and enums for the map adapter layer: location request interval and distance,
 * coordinate system, map display type and map provider.
 */
package com.evdevan.mapadapter;

public class MapConstant {
    /**
     * 定位时间间隔，单位：毫秒
     */
    public static final long LOCATION_MIN_TIME_INTERVAL_MS = 3000;
    /**
     * A distance of 0 puts no distance condition on location updates alongside the 3000 ms
     * interval.
     */
    public static final float LOCATION_MIN_DISTANCE_METERS = (float) 0;

    /**
     * gps纠偏类型
     */
    public enum CoordinateType {
        COORDINATE_GCJ02, // 高德和google地图
        COORDINATE_WGS84 // GPS坐标使用默认
    }

    /**
     * 地图类型
     */
    public enum MapType {
        MAP_TYPE_NORMAL, MAP_TYPE_SATELLITE, MAP_TYPE_TERRAIN
    }

    public enum MapProvider {
        A_MAP, GOOGLE_MAP, YANDEX_MAP, DEFAULT
    }
}
