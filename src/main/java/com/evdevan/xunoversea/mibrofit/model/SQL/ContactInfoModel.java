/*
 * Stores one contact, a name and a phone string, as an ObjectBox record keyed by id, with both
 * strings kept as given.
 */
package com.evdevan.xunoversea.mibrofit.model.SQL;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * Entity of the older BoxStore (model.MyObjectBox); its fields are the properties ContactInfoModel_ declares.
 */
@Entity
public class ContactInfoModel {

    /**
     * An id of 0 marks an object not yet put, and ObjectBox assigns the id on the first put.
     */
    @Id
    private long id;
    private String name;
    private String phone;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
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
}
