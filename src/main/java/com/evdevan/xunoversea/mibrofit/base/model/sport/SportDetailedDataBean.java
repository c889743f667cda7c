/*
 * Holds one stored record of a tag and a data string under a long key. SportDetailedDataBeanCursor
 * writes both strings and puts the assigned key back through setId.
 */
package com.evdevan.xunoversea.mibrofit.base.model.sport;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * Entity of the older BoxStore (model.MyObjectBox); its fields are the properties SportDetailedDataBean_ declares.
 */
@Entity
public class SportDetailedDataBean {

    /**
     * 0 means not yet stored; a put assigns the key.
     */
    @Id
    private long id;
    private String tag;
    private String dataStr;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getDataStr() {
        return dataStr;
    }

    public void setDataStr(String dataStr) {
        this.dataStr = dataStr;
    }
}
