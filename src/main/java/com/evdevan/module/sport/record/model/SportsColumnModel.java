package com.evdevan.module.sport.record.model;

/**
 * A sport column of the record filter (Gson-filled): its id (0 is the local "all" entry), name and
 * icon URL; check marks the chosen column on screen.
 */
public class SportsColumnModel {
    private int id;
    private String columnName;
    private String icon;
    private boolean check;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getColumnName() {
        return columnName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
