/*
 * Serializable holder of five fields (name, url, described, explains and a list of strings), each
 * with a plain getter and setter. Java serialization can write the object out whole only if the
 * list it holds is also serializable.
 */
package com.evdevan.xunoversea.mibrofit.model;

import java.io.Serializable;
import java.util.List;

/**
 * A device kind the app can pair with, with its pictures and pairing notes.
 */
public class DeviceSysModel implements Serializable {
    private String name;
    private String url;
    private String described;
    private String explains;
    /**
     * Null until set; getList hands back the stored reference itself.
     */
    private List<String> list;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDescribed() {
        return described;
    }

    public void setDescribed(String described) {
        this.described = described;
    }

    public String getExplains() {
        return explains;
    }

    public void setExplains(String explains) {
        this.explains = explains;
    }

    public List<String> getList() {
        return list;
    }

    public void setList(List<String> list) {
        this.list = list;
    }
}
