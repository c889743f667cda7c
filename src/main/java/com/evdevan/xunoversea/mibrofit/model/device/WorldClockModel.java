/*
 * Stores one world clock city as an ObjectBox record: cityId, country, city, cityPinyin, an offset
 * and a TAG. Only the default constructor exists, so every field comes through a setter.
 */
package com.evdevan.xunoversea.mibrofit.model.device;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * Entity of the older BoxStore (model.MyObjectBox); its fields are the properties WorldClockModel_ declares.
 */
@Entity
public class WorldClockModel {

    @Id
    private long id;
    private String TAG;
    /**
     * An int of its own, apart from the store id that ObjectBox assigns on put.
     */
    private int cityId;
    private String country;
    private String city;
    private String cityPinyin;
    /**
     * Kept as text, not a number; nothing here parses it, so a reader must convert it.
     */
    private String offset;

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

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCityPinyin() {
        return cityPinyin;
    }

    public void setCityPinyin(String cityPinyin) {
        this.cityPinyin = cityPinyin;
    }

    public String getOffset() {
        return offset;
    }

    public void setOffset(String offset) {
        this.offset = offset;
    }
}
