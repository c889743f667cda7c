package com.evdevan.xunoversea.mibrofit.base.model.sql;

/**
 * One place of the time on the custom dial (the screens offer positions 1, 2 and 3) and
 * whether it is the selected one.
 */
public class DialPositionModel {

    private int position;
    private boolean isSelect;

    public DialPositionModel(int position, boolean isSelect) {
        this.position = position;
        this.isSelect = isSelect;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
