/*
 * Holds one fatigue summary as four int values, the current reading with its highest, lowest and
 * average, filled together by the constructor and each replaceable through its setter; nothing
 * checks that lowest ≤ average ≤ highest.
 */
package com.evdevan.xunoversea.mibrofit.model.Event;

public class FatigueLastEvent {

    private int fatigue;
    private int highestFatigue;
    private int lowestFatigue;
    private int avgFatigue;

    /**
     * Argument order is current, highest, lowest, average, while HeartLastEvent and
     * ImmunityLastEvent take the average before the lowest.
     */
    public FatigueLastEvent(int fatigue,int highestFatigue, int lowestFatigue, int avgFatigue) {
        this.fatigue = fatigue;
        this.highestFatigue = highestFatigue;
        this.lowestFatigue = lowestFatigue;
        this.avgFatigue = avgFatigue;
    }

    public int getFatigue() {
        return fatigue;
    }

    public void setFatigue(int fatigue) {
        this.fatigue = fatigue;
    }


    public int getHighestFatigue() {
        return highestFatigue;
    }

    public void setHighestFatigue(int highestFatigue) {
        this.highestFatigue = highestFatigue;
    }

    public int getLowestFatigue() {
        return lowestFatigue;
    }

    public void setLowestFatigue(int lowestFatigue) {
        this.lowestFatigue = lowestFatigue;
    }

    public int getAvgFatigue() {
        return avgFatigue;
    }

    public void setAvgFatigue(int avgFatigue) {
        this.avgFatigue = avgFatigue;
    }
}
