/*
 * ObjectBox entity for one contact. It stores a name, a phone number and a mac string, plus flags
 * for SOS and editing, each read and written through a plain getter and setter.
 */
package com.evdevan.xunoversea.mibrofit.model;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * Entity of the older BoxStore (model.MyObjectBox); its fields are the properties ContactModel_ declares.
 */
@Entity
public class ContactModel {

    /**
     * ObjectBox id: 0 marks a new object, which put assigns an id to, so leave it unset when
     * inserting.
     */
    @Id
    private long id;
    private String TAG;
    private String mac;
    private String name;
    private String phone;
    private boolean sos;
    private boolean isEdit;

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

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public boolean isSos() {
        return sos;
    }

    public void setSos(boolean sos) {
        this.sos = sos;
    }

    public boolean isEdit() {
        return isEdit;
    }

    public void setEdit(boolean isEdit) {
        this.isEdit = isEdit;
    }
}
