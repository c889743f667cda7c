/*
 * Stores a world clock city as an ObjectBox entity: a city id, country, city name, its pinyin and
 * an offset string. Rows are keyed by the @Id field.
 */
package com.evdevan.xunoversea.mibrofit.base.model.setting;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
public class WorldClockModel {
    /**
     * TAG is an ordinary persisted field here, with a getter and setter like the rest.
     */
    private String TAG;
    /**
     * ObjectBox assigns a new id on put when this is 0, and treats a non-zero id as an update of
     * that row.
     */
    @Id
    private long id;
    private int cityId;
    private String country;
    private String city;
    private String cityPinyin;
    /**
     * Kept as a String, so this class does no time arithmetic with it.
     */
    private String offset;

    /**
     * id, TAG and cityPinyin are left out of this text.
     */
    @Override
    public String toString() {
        return "WorldClockModel{" +
                "cityId=" + cityId +
                ", country='" + country + '\'' +
                ", city='" + city + '\'' +
                ", offset='" + offset + '\'' +
                '}';
    }

    public String getCity() {
        return city;
    }

    public int getCityId() {
        return cityId;
    }

    public String getCityPinyin() {
        return cityPinyin;
    }

    public String getCountry() {
        return country;
    }

    public long getId() {
        return id;
    }

    public String getOffset() {
        return offset;
    }

    public String getTAG() {
        return TAG;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public void setCityPinyin(String cityPinyin) {
        this.cityPinyin = cityPinyin;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setOffset(String offset) {
        this.offset = offset;
    }

    public void setTAG(String TAG) {
        this.TAG = TAG;
    }
}
