/*
 * Groups one month's movement records with a title, a year-month string, month statistics and a
 * collapsed flag. The title also serves as the suspension tag, and every instance reports that its
 * suspension is shown.
 */
package com.evdevan.module.sport.record.model;

import java.util.List;

public class MovementByMonthModel {
    private boolean isClose;
    private String title;
    private List<MovementItemModel> item;
    private long timestamp;
    private MonthStatisDataModel monthStatisDataModel;
    private String yearMonth;

    public boolean isClose() {
        return isClose;
    }
    public void setClose(boolean close) {
        isClose = close;
    }
    /**
     * Only the title and year-month are set here; the item list and statistics stay null and the
     * timestamp stays 0 until their setters run.
     */
    public MovementByMonthModel(String title, String yearMonth) {
        this.title = title;
        this.yearMonth = yearMonth;
    }


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<MovementItemModel> getItem() {
        return item;
    }

    public void setItem(List<MovementItemModel> item) {
        this.item = item;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }


    public String getSuspensionTag() {
        return title;
    }

    public MonthStatisDataModel getMonthStatisDataModel() {
        return monthStatisDataModel;
    }

    public void setMonthStatisDataModel(MonthStatisDataModel monthStatisDataModel) {
        this.monthStatisDataModel = monthStatisDataModel;
    }

    public String getYearMonth() {
        return yearMonth;
    }

    public void setYearMonth(String yearMonth) {
        this.yearMonth = yearMonth;
    }

    public boolean isShowSuspension() {
        // Returns true for every group, whatever its collapsed state or contents.
        return true;
    }


}
