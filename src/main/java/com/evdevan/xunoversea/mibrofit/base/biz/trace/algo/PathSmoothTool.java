package com.evdevan.xunoversea.mibrofit.base.biz.trace.algo;

import com.evdevan.mapadapter.bean.XunLatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Smooths a recorded track before it is drawn: each pass runs a one-dimensional Kalman filter over
 * latitude and longitude; the intensity is the number of passes. Altitude and the other fields of
 * each point are kept.
 */
public class PathSmoothTool {
    private static final double PROCESS_NOISE = 1e-10;
    private static final double MEASURE_NOISE = 1e-9;

    private int intensity = 3;

    public void setIntensity(int intensity) {
        this.intensity = intensity;
    }

    public List<XunLatLng> pathOptimize(List<XunLatLng> path) {
        if (path == null || path.size() < 3) {
            return path;
        }
        List<XunLatLng> result = path;
        for (int i = 0; i < intensity; i++) {
            result = kalmanFilter(result);
        }
        return result;
    }

    private List<XunLatLng> kalmanFilter(List<XunLatLng> path) {
        List<XunLatLng> out = new ArrayList<>(path.size());
        XunLatLng first = path.get(0);
        double lat = first.latitude;
        double lng = first.longitude;
        double p = 1;
        out.add(copy(first, lat, lng));
        for (int i = 1; i < path.size(); i++) {
            XunLatLng cur = path.get(i);
            p += PROCESS_NOISE;
            double k = p / (p + MEASURE_NOISE);
            lat += k * (cur.latitude - lat);
            lng += k * (cur.longitude - lng);
            p *= 1 - k;
            out.add(copy(cur, lat, lng));
        }
        return out;
    }

    private static XunLatLng copy(XunLatLng src, double lat, double lng) {
        return new XunLatLng(lat, lng, src.altitude, src.country, src.city, src.accuracy);
    }
}
