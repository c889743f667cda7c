/*
 * Entity with twelve free-form string fields and a numeric id, persisted by ObjectBox.
 * HealthTipModelCursor reads each getter when the object is put and writes the assigned id back
 * through setId. HealthTipModel_ describes its properties for queries.
 */
package com.evdevan.xunoversea.mibrofit.model;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
public class HealthTipModel {
    /**
     * 0 before the first put. ObjectBox then assigns the id, and the cursor stores it here so
     * later puts update the same row rather than insert a new one.
     */
    @Id
    private long id;
    /**
     * Persisted as the property "TAG". Like every other string field it may be null, and the
     * cursor then skips writing it.
     */
    private String TAG;
    private String oxygen;
    private String fatigue;
    private String sleep;
    private String sporadicNap;
    private String mett;
    private String weight;
    private String step;
    private String heartrate;
    private String brain;
    private String visual;
    private String pressure;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTAG() {
        return TAG;
    }

    public void setTAG(String TAG) {
        this.TAG = TAG;
    }

    public String getOxygen() {
        return oxygen;
    }

    public void setOxygen(String oxygen) {
        this.oxygen = oxygen;
    }

    public String getFatigue() {
        return fatigue;
    }

    public void setFatigue(String fatigue) {
        this.fatigue = fatigue;
    }

    public String getSleep() {
        return sleep;
    }

    public void setSleep(String sleep) {
        this.sleep = sleep;
    }

    public String getSporadicNap() {
        return sporadicNap;
    }

    public void setSporadicNap(String sporadicNap) {
        this.sporadicNap = sporadicNap;
    }

    public String getMett() {
        return mett;
    }

    public void setMett(String mett) {
        this.mett = mett;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getStep() {
        return step;
    }

    public void setStep(String step) {
        this.step = step;
    }

    public String getHeartrate() {
        return heartrate;
    }

    public void setHeartrate(String heartrate) {
        this.heartrate = heartrate;
    }

    public String getBrain() {
        return brain;
    }

    public void setBrain(String brain) {
        this.brain = brain;
    }

    public String getVisual() {
        return visual;
    }

    public void setVisual(String visual) {
        this.visual = visual;
    }

    public String getPressure() {
        return pressure;
    }

    public void setPressure(String pressure) {
        this.pressure = pressure;
    }

    /**
     * Lists every field, with null strings printed as "null". Useful when logging rows read from
     * the box.
     */
    @Override
    public String toString() {
        return "HealthTipModel{" +
                "id=" + id +
                ", TAG='" + TAG + '\'' +
                ", oxygen='" + oxygen + '\'' +
                ", fatigue='" + fatigue + '\'' +
                ", sleep='" + sleep + '\'' +
                ", sporadicNap='" + sporadicNap + '\'' +
                ", mett='" + mett + '\'' +
                ", weight='" + weight + '\'' +
                ", step='" + step + '\'' +
                ", heartrate='" + heartrate + '\'' +
                ", brain='" + brain + '\'' +
                ", visual='" + visual + '\'' +
                ", pressure='" + pressure + '\'' +
                '}';
    }
}
