/*
 * Mutable bean that adds to MenstrualDiffBean's fields an offset, a previous begin date and which
 * end of the period is marked.
 */
package com.evdevan.xunoversea.mibrofit.base.model.menstrual;

/**
 * 经期调整参数
 */
public class CorrectMenstrualDiffBean extends MenstrualDiffBean{
    /**
     * signType holds SIGN_TYPE_START or SIGN_TYPE_END. An unset bean has 0, which matches neither.
     */
    public static final int SIGN_TYPE_START = 1;
    public static final int SIGN_TYPE_END = 2;
    /**
     * A plain int with no range check, so negative values are kept.
     */
    private int offset;
    /**
     * A long holding whatever the caller sets; this class gives it no unit.
     */
    private long oldBeginDate;
    private int signType;

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public long getOldBeginDate() {
        return oldBeginDate;
    }

    public void setOldBeginDate(long oldBeginDate) {
        this.oldBeginDate = oldBeginDate;
    }

    public int getSignType() {
        return signType;
    }

    public void setSignType(int signType) {
        this.signType = signType;
    }
}
