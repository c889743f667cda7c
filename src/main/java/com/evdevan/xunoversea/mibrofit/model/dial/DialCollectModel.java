/*
 * Plain mutable holder for one dial entry: its id, image, internal and display names, creation
 * timestamp, type, price and price type. Each field has a getter and setter that store values as
 * given, with no checks. No constructor is declared, so fields start at null or zero until set.
 */
package com.evdevan.xunoversea.mibrofit.model.dial;

public class DialCollectModel {
    private int dialId;
    private String dialImg;
    private String dialName;
    private String displayName;
    private long createTimestamp;
    private int dialType;
    /**
     * price is a float and priceType a separate int. Nothing here ties the two together or limits
     * either value, and a float may not hold every decimal price exactly.
     */
    private float price;
    private int priceType;

    public int getDialId() {
        return dialId;
    }

    public void setDialId(int dialId) {
        this.dialId = dialId;
    }

    public String getDialImg() {
        return dialImg;
    }

    public void setDialImg(String dialImg) {
        this.dialImg = dialImg;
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

    public long getCreateTimestamp() {
        return createTimestamp;
    }

    public void setCreateTimestamp(long createTimestamp) {
        this.createTimestamp = createTimestamp;
    }

    public int getDialType() {
        return dialType;
    }

    public void setDialType(int dialType) {
        this.dialType = dialType;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public int getPriceType() {
        return priceType;
    }

    public void setPriceType(int priceType) {
        this.priceType = priceType;
    }
}
