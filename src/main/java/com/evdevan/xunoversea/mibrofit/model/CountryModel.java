/*
 * Serializable data holder that extends BaseIndexPinyinBean with an area id, flag URL, two locale
 * strings, parent id, group name and selection flag. Besides the accessors, it only overrides
 * getTarget.
 */
package com.evdevan.xunoversea.mibrofit.model;

import com.evdevan.xunoversea.mibrofit.base.widget.indexbar.BaseIndexPinyinBean;

import java.io.Serializable;

public class CountryModel extends BaseIndexPinyinBean implements Serializable {
    private int areaId;
    private String flagUrl;
    private String locale;
    private String locale_zh;
    private int pid;
    private String groupName;
    private boolean isSelect;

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

    public String getLocale_zh() {
        return locale_zh;
    }

    public void setLocale_zh(String locale_zh) {
        this.locale_zh = locale_zh;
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

    /**
     * Returns groupName as the base class's target, so a null group name gives a null target, and
     * the locale fields have no effect on it.
     */
    @Override
    public String getTarget() {
        return groupName;
    }


}
