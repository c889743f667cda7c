/*
 * Result holder returned by the native TransitionGnss call.
 */
package com.melvanex.playgroundsports;

public class GnssData {
    public double[] lat;
    public double[] lon;
    public int[] coor_index;
    public int result;
}
