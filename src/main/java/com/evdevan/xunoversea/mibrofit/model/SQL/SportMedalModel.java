/*
 * A plain mutable holder of a levelUrl string, an int movementType and a float sumMovement, with
 * no validation; a new instance starts at null, 0 and 0.0f.
 */
package com.evdevan.xunoversea.mibrofit.model.SQL;

public class SportMedalModel {
    private String levelUrl;
    private int movementType;
    private float sumMovement;

    public String getLevelUrl() {
        return levelUrl;
    }

    public void setLevelUrl(String levelUrl) {
        this.levelUrl = levelUrl;
    }

    public int getMovementType() {
        return movementType;
    }

    public void setMovementType(int movementType) {
        this.movementType = movementType;
    }

    public float getSumMovement() {
        return sumMovement;
    }

    public void setSumMovement(float sumMovement) {
        this.sumMovement = sumMovement;
    }
}
