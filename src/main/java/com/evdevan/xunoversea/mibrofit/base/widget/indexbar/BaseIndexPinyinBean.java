package com.evdevan.xunoversea.mibrofit.base.widget.indexbar;

/**
 * A row of a list with an IndexBar: getTarget() is the text it is indexed by; IndexBar fills
 * baseIndexPinyin (the sort key) and baseIndexTag (its index letter, "#" for anything else).
 */
public abstract class BaseIndexPinyinBean {
    private String baseIndexPinyin;
    private String baseIndexTag;
    private boolean needToPinyin = true;

    public abstract String getTarget();

    public boolean isNeedToPinyin() {
        return needToPinyin;
    }

    public void setNeedToPinyin(boolean needToPinyin) {
        this.needToPinyin = needToPinyin;
    }

    public String getBaseIndexPinyin() {
        return baseIndexPinyin;
    }

    public void setBaseIndexPinyin(String baseIndexPinyin) {
        this.baseIndexPinyin = baseIndexPinyin;
    }

    public String getBaseIndexTag() {
        return baseIndexTag;
    }

    public void setBaseIndexTag(String baseIndexTag) {
        this.baseIndexTag = baseIndexTag;
    }
}
