/*
 * Carries the settings sent with TGC data to native location processing: a list of pause time
 * points in milliseconds and an exercise mode, which default to an empty list and WALKING.
 */
package com.lorvevel.location;

import java.util.ArrayList;

public class TGCParameter {
    public enum ExercisesMode {
        /**
         * Each constant carries a fixed int code, from 0 to 5, read through getValue.
         */
        UNKNOWN(0),
        WALKING(1),
        RUNNING(2),
        BIKING(3),
        SWIMMING(4),
        VEHICLE(5);

        private int value;

        ExercisesMode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    ArrayList<Long> pauseTimePointMs = new ArrayList<>();
    ExercisesMode exercisesMode = ExercisesMode.WALKING;

    public ArrayList<Long> getPauseTimePointMs() {
        return pauseTimePointMs;
    }

    public void setPauseTimePointMs(ArrayList<Long> pauseTimePointMs) {
        this.pauseTimePointMs = pauseTimePointMs;
    }

    public ExercisesMode getExercisesMode() {
        return exercisesMode;
    }

    public void setExercisesMode(ExercisesMode exercisesMode) {
        this.exercisesMode = exercisesMode;
    }
}
