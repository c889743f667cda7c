package com.evdevan.xunoversea.mibrofit.model.Event;

/**
 * Progress of a running workout: distance in km, the time text and the GPS accuracy.
 */
public class SportEvent {
    private float distance;
    private String time;
    private float accuracy;

    public SportEvent(float distance, String time, float accuracy) {
        this.distance = distance;
        this.time = time;
        this.accuracy = accuracy;
    }

    public float getDistance() {
        return distance;
    }

    public String getTime() {
        return time;
    }

    public float getAccuracy() {
        return accuracy;
    }
}
