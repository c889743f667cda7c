/*
 * Checks calAccumulatedAltitude, which returns a two-element array: accumulated climb first, then
 * accumulated descent.
 */
package com.evdevan.traceroute.utils;

import static org.junit.Assert.assertArrayEquals;

import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Test;

public class AltitudeCalculatorTest {

    @Test
    public void smoothedClimbAndDescentAreSummedPastOneMetre() {
        // 0 -> 100 climbs 30 (smoothed), then 21 more
        double[] r = AltitudeCalculator.calAccumulatedAltitude(new ArrayList<>(Arrays.asList(0.0, 100.0, 100.0, 50.0)));
        // 50 after 51: 0.7*51 + 0.3*50 = 50.7, a drop of 0.3 m, under the 1 m threshold
        assertArrayEquals(new double[]{51.0, 0.0}, r, 1e-9);
    }

    @Test
    public void fewerThanTwoPointsGiveNothing() {
        // A single altitude has nothing to compare against, so both sums are exactly 0.
        assertArrayEquals(new double[]{0, 0}, AltitudeCalculator.calAccumulatedAltitude(new ArrayList<>(Arrays.asList(80.0))), 0);
    }
}
