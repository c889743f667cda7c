package com.evdevan.module.dial.model;

/**
 * One payment method for a paid dial (Gson-filled): payType 1, 2 or 4 picks the method, payName
 * is its shown name, payDefault 1 marks the one preselected; select is the choice on screen.
 */
public class PayTypeBean {
    private int payType;
    private int payDefault;
    private String payName;
    private boolean select;

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public int getPayDefault() {
        return payDefault;
    }

    public void setPayDefault(int payDefault) {
        this.payDefault = payDefault;
    }

    public String getPayName() {
        return payName;
    }

    public void setPayName(String payName) {
        this.payName = payName;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
