/*
 * Sums climb and descent over a sequence of altitudes, smoothing each reading toward the previous
 * one so that small fluctuations are not counted.
 */
package com.evdevan.traceroute.utils;

import java.util.ArrayList;

public class AltitudeCalculator {

    public static double[] calAccumulatedAltitude(ArrayList<Double> trackPointAltitude) {
        double[] accumulatedAltitude = new double[2];
        double accumulatedClimb = 0;
        double accumulatedDecrease = 0;

        // Fewer than two readings give 0 climb and 0 descent.
        if (trackPointAltitude.size() < 2) {
            accumulatedAltitude[0] = 0;
            accumulatedAltitude[1] = 0;
            return accumulatedAltitude;
        }

        double lastAltitude = trackPointAltitude.get(0);
        for (double posAlti : trackPointAltitude) {
            if (posAlti > 0) {
                // 平滑海拔，变化超过1米才计入爬升或下降
                posAlti = lastAltitude * 0.7 + posAlti * 0.3;
                double diff = posAlti - lastAltitude;
                if (diff > 1) {
                    accumulatedClimb += diff;
                } else if (diff < -1) {
                    accumulatedDecrease += Math.abs(diff);
                }
                lastAltitude = posAlti;
            } else {
                continue;
            }
        }

        accumulatedAltitude[0] = accumulatedClimb;
        accumulatedAltitude[1] = accumulatedDecrease;

        return accumulatedAltitude;
    }


}
