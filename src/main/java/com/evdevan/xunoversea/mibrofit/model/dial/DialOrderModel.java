/*
 * Holds one dial order: its code, price and price type, status, title, creation and payment time
 * strings, and the ordered dial's id, image and names. It can pass between Android components as a
 * Parcelable. writeToParcel writes all eleven fields in a fixed order, and the Parcel constructor,
 * reached through CREATOR, reads them back in that same order. The plain setters and getters let
 * code change any field after it is rebuilt.
 */
package com.evdevan.xunoversea.mibrofit.model.dial;

import android.os.Parcel;
import android.os.Parcelable;

public class DialOrderModel implements Parcelable {
    private String orderCode;
    private float orderPrice;
    private int priceType;
    private int orderStatus;
    private String orderTitle;
    private String createTimeStr;
    private String payTimeStr;
    private String dialImg;
    private int dialId;
    private String dialName;
    private String displayName;

    /**
     * Reads must match writeToParcel exactly in order and type. If a field is added, removed or
     * moved on one side only, every later value shifts; swapping the two ints, for example, would
     * put orderStatus into priceType. The constructor is protected, so outside code gets instances
     * through CREATOR.
     */
    protected DialOrderModel(Parcel in) {
        orderCode = in.readString();
        orderPrice = in.readFloat();
        priceType = in.readInt();
        orderStatus = in.readInt();
        orderTitle = in.readString();
        createTimeStr = in.readString();
        payTimeStr = in.readString();
        dialImg = in.readString();
        dialId = in.readInt();
        dialName = in.readString();
        displayName = in.readString();
    }

    /**
     * Android rebuilds objects from a Parcel through CREATOR. newArray only allocates an array of
     * the given size, filled with nulls.
     */
    public static final Creator<DialOrderModel> CREATOR = new Creator<DialOrderModel>() {
        @Override
        public DialOrderModel createFromParcel(Parcel in) {
            return new DialOrderModel(in);
        }

        @Override
        public DialOrderModel[] newArray(int size) {
            return new DialOrderModel[size];
        }
    };

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public float getOrderPrice() {
        return orderPrice;
    }

    public void setOrderPrice(float orderPrice) {
        this.orderPrice = orderPrice;
    }

    public int getPriceType() {
        return priceType;
    }

    public void setPriceType(int priceType) {
        this.priceType = priceType;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getOrderTitle() {
        return orderTitle;
    }

    public void setOrderTitle(String orderTitle) {
        this.orderTitle = orderTitle;
    }

    public String getCreateTimeStr() {
        return createTimeStr;
    }

    public void setCreateTimeStr(String createTimeStr) {
        this.createTimeStr = createTimeStr;
    }

    public String getPayTimeStr() {
        return payTimeStr;
    }

    public void setPayTimeStr(String payTimeStr) {
        this.payTimeStr = payTimeStr;
    }

    public String getDialImg() {
        return dialImg;
    }

    public void setDialImg(String dialImg) {
        this.dialImg = dialImg;
    }

    public int getDialId() {
        return dialId;
    }

    public void setDialId(int dialId) {
        this.dialId = dialId;
    }

    public String getDialName() {
        return dialName;
    }

    public void setDialName(String dialName) {
        this.dialName = dialName;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    @Override
    public int describeContents() {
        // Returning 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null and the matching readString returns null, so unset strings
        // survive the round trip.
        dest.writeString(orderCode);
        dest.writeFloat(orderPrice);
        dest.writeInt(priceType);
        dest.writeInt(orderStatus);
        dest.writeString(orderTitle);
        dest.writeString(createTimeStr);
        dest.writeString(payTimeStr);
        dest.writeString(dialImg);
        dest.writeInt(dialId);
        dest.writeString(dialName);
        dest.writeString(displayName);
    }
}
