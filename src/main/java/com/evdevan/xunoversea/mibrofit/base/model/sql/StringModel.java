/*
 * Stores one key/value string pair as an ObjectBox entity.
 */
package com.evdevan.xunoversea.mibrofit.base.model.sql;

import com.evdevan.xunoversea.mibrofit.base.info.AppInfo;
import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * Entity of the older BoxStore (model.MyObjectBox); its fields are the properties StringModel_ declares.
 */
@Entity
public class StringModel {

    @Id
    private long id;
    /**
     * Only the two-argument constructor fills TAG, from AppInfo.getDataBaseKey(); the empty
     * constructor leaves TAG, key and value null, and StringModelCursor.put then writes none of
     * them.
     */
    private String TAG;
    private String key;
    private String value;

    public StringModel() {
    }

    public StringModel(String key, String value) {
        this.TAG = AppInfo.getDataBaseKey();
        this.key = key;
        this.value = value;
    }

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

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
