/*
 * Stores one alarm: whether it is on, its hour and minute, a tip text, a repeat string and an
 * isEdit flag. It is Serializable, so the whole object can be written with Java serialization.
 */
package com.evdevan.xunoversea.mibrofit.base.model.setting;

import java.io.Serializable;

public class ClockModel implements Serializable {

    private boolean open; // 打开
    private int hour; // 小时
    private int min; // 分钟
    private String tip; // 提示
    private String repeat; // 重复
    /**
     * Not a constructor argument, so every new alarm starts with isEdit false until setEdit is
     * called.
     */
    private boolean isEdit;

    /**
     * hour and min are stored as given with no range check, so values such as 25 and 70 are kept
     * unchanged.
     */
    public ClockModel(boolean open,int hour,int min,String tip,String repeat) {
        this.open = open;
        this.hour = hour;
        this.min = min;
        this.tip = tip;
        this.repeat = repeat;
    }

    public int getHour() {
        return hour;
    }

    public int getMin() {
        return min;
    }

    public String getRepeat() {
        return repeat;
    }

    public String getTip() {
        return tip;
    }

    public boolean isEdit() {
        return isEdit;
    }

    public boolean isOpen() {
        return open;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public void setMin(int min) {
        this.min = min;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public void setRepeat(String repeat) {
        this.repeat = repeat;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }
}
