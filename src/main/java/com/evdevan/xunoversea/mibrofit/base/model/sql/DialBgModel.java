/*
 * Holds one dial background picture for one watch: the watch's mac, the file path, the dial it
 * belongs to, whether it is the chosen one, and an id the store sets. DialBgModelCursor writes id,
 * dialId, mac, path and isSelect. isAdd is never written, so a record read back from the store has
 * it false.
 */
package com.evdevan.xunoversea.mibrofit.base.model.sql;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.Transient;

/**
 * Entity of the older BoxStore (model.MyObjectBox); its fields are the properties DialBgModel_ declares.
 */
@Entity
public class DialBgModel {

    @Id
    private long id;
    private long dialId;
    private String mac;
    private String path;
    private boolean isSelect;
    /** The "add a picture" entry at the head of the background list; never stored. */
    @Transient
    private boolean isAdd;

    public DialBgModel() {
    }

    /**
     * Only marks the list's add entry; mac, path and id stay unset.
     */
    public DialBgModel(boolean isAdd) {
        this.isAdd = isAdd;
    }

    /**
     * id and dialId stay 0 here; with id 0 the first put makes a new record.
     */
    public DialBgModel(String mac, String path, boolean isSelect) {
        this.mac = mac;
        this.path = path;
        this.isSelect = isSelect;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getDialId() {
        return dialId;
    }

    public void setDialId(long dialId) {
        this.dialId = dialId;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public boolean isAdd() {
        return isAdd;
    }
}
