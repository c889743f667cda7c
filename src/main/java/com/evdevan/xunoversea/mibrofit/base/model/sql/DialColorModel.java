package com.evdevan.xunoversea.mibrofit.base.model.sql;

/**
 * One colour of the custom dial as R, G and B plus a selection flag (same shape as the older
 * model.SQL.DialColorModel).
 */
public class DialColorModel {

    private int R;
    private int G;
    private int B;
    private boolean isSelect;

    public DialColorModel(int r, int g, int b, boolean isSelect) {
        R = r;
        G = g;
        B = b;
        this.isSelect = isSelect;
    }

    public int getR() {
        return R;
    }

    public void setR(int r) {
        R = r;
    }

    public int getG() {
        return G;
    }

    public void setG(int g) {
        G = g;
    }

    public int getB() {
        return B;
    }

    public void setB(int b) {
        B = b;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
