package com.evdevan.xunoversea.mibrofit.Biz.trace.algo;

/**
 * A point the path smoothing works on: latitude, longitude and the time it was taken (0 when unknown).
 */
public class ALocation {
    private double latitude;
    private double longitude;
    private long time;

    public ALocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public ALocation(double latitude, double longitude, long time) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.time = time;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public long getTime() {
        return time;
    }
}
