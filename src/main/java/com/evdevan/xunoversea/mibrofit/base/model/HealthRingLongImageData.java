/*
 * Serializable holder for a health-ring long-image share: a share time in milliseconds, a device
 * MAC, a ring type, one ring screenshot path and a list of item screenshot paths. Neither path
 * getter ever returns null.
 */
package com.evdevan.xunoversea.mibrofit.base.model;

import java.io.Serializable;
import java.util.ArrayList;

public class HealthRingLongImageData implements Serializable {
    /**
     * A fixed serialVersionUID keeps earlier serialized instances readable after compatible field
     * changes.
     */
    private static final long serialVersionUID = 1L;

    private long shareDateMs;
    private String mac;
    private int healthRingType;
    private String ringShotPath;
    private ArrayList<String> itemShotPaths;

    public HealthRingLongImageData() {
    }

    public HealthRingLongImageData(long shareDateMs) {
        this.shareDateMs = shareDateMs;
    }

    public long getShareDateMs() {
        return shareDateMs;
    }

    public void setShareDateMs(long shareDateMs) {
        this.shareDateMs = shareDateMs;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public int getHealthRingType() {
        return healthRingType;
    }

    public void setHealthRingType(int healthRingType) {
        this.healthRingType = healthRingType;
    }

    public String getRingShotPath() {
        // A null path comes back as an empty string, so callers can use it without a null check.
        return ringShotPath==null?"":ringShotPath;
    }

    public void setRingShotPath(String ringShotPath) {
        this.ringShotPath = ringShotPath;
    }

    public ArrayList<String> getItemShotPaths() {
        // When the list is unset, a fresh empty list is returned but not stored, so adding to it
        // does not change this object.
        return itemShotPaths==null?new ArrayList<>():itemShotPaths;
    }

    public void setItemShotPaths(ArrayList<String> itemShotPaths) {
        this.itemShotPaths = itemShotPaths;
    }
}
