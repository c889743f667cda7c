/*
 * Serializable value holder for a health-ring share card with three rings named outer, middle and
 * inner. Each ring carries a current value, a target and a color resource id, and the card also
 * has a bottom distance and a calorie figure. The outer and middle values are ints, while the
 * inner ring and the bottom figures are floats. No accessor checks ranges or relates a value to
 * its target, so any value, including zero or negative, is stored as given.
 */
package com.evdevan.xunoversea.mibrofit.base.model;

import java.io.Serializable;

public class HealthRingShareData implements Serializable {
    /**
     * A fixed serialVersionUID keeps earlier serialized instances readable after compatible field
     * changes.
     */
    private static final long serialVersionUID = 1L;
    private int healthRingType;
    private int outerValue;
    private int outerTarget;
    private int outerColorResId;
    private int middleValue;
    private int middleTarget;
    private int middleColorResId;
    /**
     * Unlike the int outer and middle rings, the inner value and target are floats, so fractional
     * amounts such as 2.5 of 8.0 are kept exactly.
     */
    private float innerValue;
    private float innerTarget;
    private int innerColorResId;
    /**
     * The distance and calories are stored as passed; this class does no unit conversion or
     * rounding.
     */
    private float bottomDistance;
    private float bottomKcal;

    public int getHealthRingType() {
        return healthRingType;
    }

    public void setHealthRingType(int healthRingType) {
        this.healthRingType = healthRingType;
    }

    public int getOuterValue() {
        return outerValue;
    }

    public void setOuterValue(int outerValue) {
        this.outerValue = outerValue;
    }

    public int getOuterTarget() {
        return outerTarget;
    }

    public void setOuterTarget(int outerTarget) {
        this.outerTarget = outerTarget;
    }

    public int getMiddleValue() {
        return middleValue;
    }

    public void setMiddleValue(int middleValue) {
        this.middleValue = middleValue;
    }

    public int getMiddleTarget() {
        return middleTarget;
    }

    public void setMiddleTarget(int middleTarget) {
        this.middleTarget = middleTarget;
    }

    public float getInnerValue() {
        return innerValue;
    }

    public void setInnerValue(float innerValue) {
        this.innerValue = innerValue;
    }

    public float getInnerTarget() {
        return innerTarget;
    }

    public void setInnerTarget(float innerTarget) {
        this.innerTarget = innerTarget;
    }

    public int getOuterColorResId() {
        return outerColorResId;
    }

    public void setOuterColorResId(int outerColorResId) {
        this.outerColorResId = outerColorResId;
    }

    public int getMiddleColorResId() {
        return middleColorResId;
    }

    public void setMiddleColorResId(int middleColorResId) {
        this.middleColorResId = middleColorResId;
    }

    public int getInnerColorResId() {
        return innerColorResId;
    }

    public void setInnerColorResId(int innerColorResId) {
        this.innerColorResId = innerColorResId;
    }

    public float getBottomDistance() {
        return bottomDistance;
    }

    public void setBottomDistance(float bottomDistance) {
        this.bottomDistance = bottomDistance;
    }

    public float getBottomKcal() {
        return bottomKcal;
    }

    public void setBottomKcal(float bottomKcal) {
        this.bottomKcal = bottomKcal;
    }
}
