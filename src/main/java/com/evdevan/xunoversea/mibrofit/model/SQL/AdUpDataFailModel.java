/*
 * ObjectBox entity with an id and two strings, each read and written through a getter and setter.
 */
package com.evdevan.xunoversea.mibrofit.model.SQL;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * Entity of the older BoxStore (model.MyObjectBox); its fields are the properties AdUpDataFailModel_ declares.
 */
@Entity
public class AdUpDataFailModel {

    /**
     * id 0 marks a new object, and ObjectBox assigns one on put. A nonzero id refers to an
     * existing record.
     */
    @Id
    private long id;
    private String TAG;
    private String adType;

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

    public String getAdType() {
        return adType;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }
}
