/*
 * Immutable carrier of four blood oxygen numbers. They are set once by the constructor and only
 * read afterward; nothing here checks their range or that lowest ≤ avg ≤ highest.
 */
package com.evdevan.xunoversea.mibrofit.model.Event;

/**
 * Latest blood oxygen with the day's highest, lowest and average.
 */
public class OxygenLastEvent {
    private int oxygen;
    private int highest;
    private int lowest;
    private int avg;

    /**
     * The arguments run oxygen, highest, lowest, avg, all ints, so swapping two compiles without
     * warning.
     */
    public OxygenLastEvent(int oxygen, int highest, int lowest, int avg) {
        this.oxygen = oxygen;
        this.highest = highest;
        this.lowest = lowest;
        this.avg = avg;
    }

    public int getOxygen() {
        return oxygen;
    }

    public int getHighest() {
        return highest;
    }

    public int getLowest() {
        return lowest;
    }

    public int getAvg() {
        return avg;
    }
}
