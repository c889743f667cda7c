/*
 * Holds one month's header data and its list of records. The record list and the month statistics
 * are not set by the constructor and stay null until setItem and setMonthStatisDataModel run. The
 * suspension methods make every group float a header whose tag is the title.
 */
package com.evdevan.xunoversea.mibrofit.model;

import com.evdevan.xunoversea.mibrofit.view.home.MotionRecord.MonthStatisDataModel;
import com.evdevan.xunoversea.mibrofit.widget.indexbar.ISuspensionInterface;

import java.util.List;

/**
 * One month's group of the older sport record list, holding MovementModel items; the month title
 * floats over the list.
 */
public class MovementByMonthModel implements ISuspensionInterface {
    private String title;
    private String month;
    private MonthStatisDataModel monthStatisDataModel;
    /**
     * isVisible starts true and can change later through setVisible, while isShow comes only from
     * the constructor and has no setter.
     */
    private boolean isVisible = true;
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

    public void setItem(List<MovementModel> item) {
        this.item = item;
    }

    public String getMonth() {
        return month;
    }

    public String getTitle() {
        return title;
    }

    public MonthStatisDataModel getMonthStatisDataModel() {
        return monthStatisDataModel;
    }

    public void setMonthStatisDataModel(MonthStatisDataModel monthStatisDataModel) {
        this.monthStatisDataModel = monthStatisDataModel;
    }

    public boolean isShow() {
        return isShow;
    }

    public boolean isVisible() {
        return isVisible;
    }

    public void setVisible(boolean visible) {
        isVisible = visible;
    }

    @Override
    public boolean isShowSuspension() {
        // Constant true, so the header floats for every group whatever isShow or isVisible hold.
        return true;
    }

    @Override
    public String getSuspensionTag() {
        // Returns title, not month, so two groups with the same title share one header tag.
        return title;
    }
}
