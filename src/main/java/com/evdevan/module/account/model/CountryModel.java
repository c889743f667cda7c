/*
 * Serializable data holder for one country or region entry, with its locale names, area id, flag
 * image URL, code and list group. Apart from plain getters and setters, it overrides getTarget to
 * return groupName, so the inherited index-bar base class works from the group name. isSelect
 * carries a selection mark that only setSelect changes.
 */
package com.evdevan.module.account.model;

import com.evdevan.xunoversea.mibrofit.base.widget.indexbar.BaseIndexPinyinBean;

import java.io.Serializable;

/**
 * All fields declared here are primitives or Strings, so they serialize without extra work. Fields
 * held in the base class are serialized only if that class is itself Serializable.
 */
public class CountryModel extends BaseIndexPinyinBean implements Serializable{
    private String localeZh;
    private int areaId;
    private String flagUrl;
    private String locale;
    private String ccode;
    private int pid;
    private String groupName;
    private boolean isSelect;

    public String getLocaleZh() {
        return localeZh;
    }

    public void setLocaleZh(String localeZh) {
        this.localeZh = localeZh;
    }

    public int getAreaId() {
        return areaId;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public String getFlagUrl() {
        return flagUrl;
    }

    public void setFlagUrl(String flagUrl) {
        this.flagUrl = flagUrl;
    }

    public String getLocale() {
        return locale;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }


    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    @Override
    public String getTarget() {
        // Returns null until setGroupName has been called.
        return groupName;
    }

    public String getCcode() {
        return ccode;
    }

    public void setCcode(String ccode) {
        this.ccode = ccode;
    }
}
