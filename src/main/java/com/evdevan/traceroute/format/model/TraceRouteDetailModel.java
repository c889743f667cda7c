package com.evdevan.traceroute.format.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A route read from (or written to) a GPX, TCX, KML, KMZ or FIT file: its summary and its points.
 * Times are epoch seconds, distance in km, altitudes in metres.
 */
public class TraceRouteDetailModel {
    public String fileName = "";
    public String name = "";
    public String creatorName = "";
    public long trackId;
    public long beginTime;
    public long endTime;
    public long duration;
    public double distance;
    public double maxAltitude;
    public double minAltitude;
    public double accumulatedClimb;
    public double accumulatedDecrease;
    public List<OnTimeDataBean> onTimeDataBeanList = new ArrayList<>();

    /** One point of the route. */
    public static class OnTimeDataBean {
        public double lat;
        public double lon;
        public long timestamp;
        public double altitude;
        public double speed;
        public int heartRate;

        public OnTimeDataBean() {
        }

        public OnTimeDataBean(long timestamp, double lat, double lon, double altitude, int heartRate, double speed) {
            this.timestamp = timestamp;
            this.lat = lat;
            this.lon = lon;
            this.altitude = altitude;
            this.heartRate = heartRate;
            this.speed = speed;
        }
    }
}
