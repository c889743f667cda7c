/*
 * Month group for a sport-record list with floating section headers: it carries the header text,
 * the month's records, a monthly statistics model and two display flags. Through
 * ISuspensionInterface it makes every group show a suspended header labelled with its title. Only
 * title, month and isShow are set by the constructor; the record list, statistics and timestamp
 * start as null or 0 until their setters are called.
 */
package com.evdevan.xunoversea.mibrofit.model.sport;

import com.evdevan.xunoversea.mibrofit.view.home.MotionRecord.MonthStatisDataModel;
import com.evdevan.xunoversea.mibrofit.widget.indexbar.ISuspensionInterface;

import java.util.List;

public class MovementByMonthModel implements ISuspensionInterface {
    private String title;//显示的所属年月
    private String month;
    private MonthStatisDataModel monthStatisDataModel;
    /**
     * Starts true, while isShow takes whatever the constructor is given.
     */
    private boolean isVisible = true;
    private long timestamp;

    private boolean isShow;
    private List<MovementModel> item;


    public MovementByMonthModel(String title, String month, boolean isShow) {
        this.title = title;
        this.month = month;
        this.isShow = isShow;
    }

    public List<MovementModel> getItem() {
        return item;
    }

    public String getMonth() {
        return month;
    }

    public MonthStatisDataModel getMonthStatisDataModel() {
        return monthStatisDataModel;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getTitle() {
        return title;
    }

    public boolean isShow() {
        return isShow;
    }

    public boolean isVisible() {
        return isVisible;
    }

    /**
     * Unconditionally true, so every group, even one with an empty or null item list, gets a
     * floating header.
     */
    @Override
    public boolean isShowSuspension() {
        return true;
    }

    public void setItem(List<MovementModel> item) {
        this.item = item;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public void setMonthStatisDataModel(MonthStatisDataModel monthStatisDataModel) {
        this.monthStatisDataModel = monthStatisDataModel;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVisible(boolean visible) {
        isVisible = visible;
    }

    /**
     * The header label is the title, so a null title yields a null tag; setTitle changes the
     * header text too.
     */
    @Override
    public String getSuspensionTag() {
        return title;
    }
}
