package com.evdevan.xunoversea.mibrofit.model;

/**
 * Holds the three sleep stage values of one bar as given. Nothing here checks them or makes them
 * add up to a total.
 */
public class SleepBarNormalModel {
    private float deep;
    private float shallow;
    private float sober;

    public SleepBarNormalModel(float deep, float shallow, float sober) {
        this.deep = deep;
        this.shallow = shallow;
        this.sober = sober;
    }

    public float getDeep() {
        return deep;
    }

    public void setDeep(float deep) {
        this.deep = deep;
    }

    public float getShallow() {
        return shallow;
    }

    public void setShallow(float shallow) {
        this.shallow = shallow;
    }

    public float getSober() {
        return sober;
    }

    public void setSober(float sober) {
        this.sober = sober;
    }
}
