package com.evdevan.mapadapter.utils;

import android.content.Context;

/**
 * Coordinates: GCJ-02 (AMap, Google in China) against WGS-84 (GPS), the China test that decides
 * which applies, and altitude from air pressure.
 */
public class CoordinateConvertUtils {
    private static final double A = 6378245.0;
    private static final double EE = 0.00669342162296594323;

    /** Whether the point lies in the area where maps use GCJ-02. */
    public static boolean isChinaMainLand(double latitude, double longitude) {
        return longitude >= 72.004 && longitude <= 137.8347 && latitude >= 0.8293 && latitude <= 55.8271;
    }

    /** WGS-84 to GCJ-02; returns {latitude, longitude}. Outside China the point is unchanged. */
    public static double[] convertWGS84ToGCJ02(Context context, double latitude, double longitude) {
        if (!isChinaMainLand(latitude, longitude)) {
            return new double[]{latitude, longitude};
        }
        double[] d = delta(latitude, longitude);
        return new double[]{latitude + d[0], longitude + d[1]};
    }

    /** GCJ-02 to WGS-84; returns {latitude, longitude}. Outside China the point is unchanged. */
    public static double[] convertGCJ02ToWGS84(double latitude, double longitude) {
        if (!isChinaMainLand(latitude, longitude)) {
            return new double[]{latitude, longitude};
        }
        double[] d = delta(latitude, longitude);
        return new double[]{latitude - d[0], longitude - d[1]};
    }

    /** Altitude in metres from air pressure in Pa (international barometric formula). */
    public static float convertPressureToAltitude(int pressurePa) {
        return (float) (44330.0 * (1.0 - Math.pow(pressurePa / 101325.0, 1.0 / 5.255)));
    }

    private static double[] delta(double latitude, double longitude) {
        double dLat = transformLat(longitude - 105.0, latitude - 35.0);
        double dLon = transformLon(longitude - 105.0, latitude - 35.0);
        double radLat = latitude / 180.0 * Math.PI;
        double magic = Math.sin(radLat);
        magic = 1 - EE * magic * magic;
        double sqrtMagic = Math.sqrt(magic);
        dLat = (dLat * 180.0) / ((A * (1 - EE)) / (magic * sqrtMagic) * Math.PI);
        dLon = (dLon * 180.0) / (A / sqrtMagic * Math.cos(radLat) * Math.PI);
        return new double[]{dLat, dLon};
    }

    private static double transformLat(double x, double y) {
        double ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(y * Math.PI) + 40.0 * Math.sin(y / 3.0 * Math.PI)) * 2.0 / 3.0;
        ret += (160.0 * Math.sin(y / 12.0 * Math.PI) + 320 * Math.sin(y * Math.PI / 30.0)) * 2.0 / 3.0;
        return ret;
    }

    private static double transformLon(double x, double y) {
        double ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(x * Math.PI) + 40.0 * Math.sin(x / 3.0 * Math.PI)) * 2.0 / 3.0;
        ret += (150.0 * Math.sin(x / 12.0 * Math.PI) + 300.0 * Math.sin(x / 30.0 * Math.PI)) * 2.0 / 3.0;
        return ret;
    }
}
