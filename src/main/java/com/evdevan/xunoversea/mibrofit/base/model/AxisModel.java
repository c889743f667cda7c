package com.evdevan.xunoversea.mibrofit.base.model;

/**
 * The labels of a chart axis and the range they span.
 */
public class AxisModel {
    private final float[] axis;
    private final float max;
    private final float min;

    public AxisModel(float[] axis, float max, float min) {
        this.axis = axis;
        this.max = max;
        this.min = min;
    }

    public float[] getAxis() {
        return axis;
    }

    public float getMax() {
        return max;
    }

    public float getMin() {
        return min;
    }
}
