/*
 * Loads the native library on class load; TransitionGnss is implemented natively.
 */
package com.melvanex.playgroundsports;

public class GnssUtils {
    static {
        System.loadLibrary("playgroundsports");
    }

    public native GnssData TransitionGnss(double[] latitude_origin, double[] longitude_origin, double[] latitude_target, double[] longitude_target);
}
