/*
 * Holds one watch face as a mutable bean. Ids, names, URLs, prices and status codes sit beside
 * local fields such as filePath, progress and collection. Every method is a plain getter or setter
 * with no checks or derived values, so whatever code sets a field decides its meaning. Only
 * progress has a non-default starting value, and tags and dialType stay null until set.
 */
package com.evdevan.xunoversea.mibrofit.base.model.dial;

import java.util.List;

/**
 * A watch face of the dial market (as the back end sends it), with what the app adds locally: the
 * downloaded file, the download progress and whether it is installed or in use (isStep 1).
 */
public class DialModel {
    /**
     * id is an int while platformId is text. They are separate fields, and nothing here links
     * them.
     */
    private int id;
    private String platformId;
    private int majorVersion;
    private String name;
    private String displayName;
    private String described;
    private String imgUrl;
    private String fileUrl;
    private String fileName;
    private String filePath;
    /**
     * fileSize is a long, so sizes beyond the int range fit. This class does not fix the unit.
     */
    private long fileSize;
    private int equipmentId;
    /**
     * price is a float, with priceType as a separate int. No rounding or formatting of price
     * happens here.
     */
    private float price;
    private int priceType;
    private int sourceType;
    private int packageType;
    private int productionType;
    private int type;
    private int payStatus;
    private int trialStatus;
    /**
     * isStep is an int and not a boolean, so values other than 0 and 1 can be stored.
     */
    private int isStep;
    private int adapterType;
    private int downNum;
    /**
     * progress starts at -1 rather than 0, so code can tell a model whose progress was never set
     * from one set to 0.
     */
    private int progress = -1;
    /**
     * collection defaults to false, and dialType and tags default to null.
     */
    private boolean collection;
    private DialType dialType;
    private List<TagBean> tags;

    /**
     * The no-argument constructor leaves every field at its starting value, and other values
     * arrive only through the setters.
     */
    public DialModel() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPlatformId() {
        return platformId;
    }

    public void setPlatformId(String platformId) {
        this.platformId = platformId;
    }

    public int getMajorVersion() {
        return majorVersion;
    }

    public void setMajorVersion(int majorVersion) {
        this.majorVersion = majorVersion;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getDescribed() {
        return described;
    }

    public void setDescribed(String described) {
        this.described = described;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public int getEquipmentId() {
        return equipmentId;
    }

    public void setEquipmentId(int equipmentId) {
        this.equipmentId = equipmentId;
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

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public int getPackageType() {
        return packageType;
    }

    public void setPackageType(int packageType) {
        this.packageType = packageType;
    }

    public int getProductionType() {
        return productionType;
    }

    public void setProductionType(int productionType) {
        this.productionType = productionType;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    public int getTrialStatus() {
        return trialStatus;
    }

    public void setTrialStatus(int trialStatus) {
        this.trialStatus = trialStatus;
    }

    public int getIsStep() {
        return isStep;
    }

    public void setIsStep(int isStep) {
        this.isStep = isStep;
    }

    public int getAdapterType() {
        return adapterType;
    }

    public void setAdapterType(int adapterType) {
        this.adapterType = adapterType;
    }

    public int getDownNum() {
        return downNum;
    }

    public void setDownNum(int downNum) {
        this.downNum = downNum;
    }

    /**
     * Returns -1 until setProgress is called.
     */
    public int getProgress() {
        return progress;
    }

    /**
     * Any int is accepted with no range check, so -1 can be set again.
     */
    public void setProgress(int progress) {
        this.progress = progress;
    }

    public boolean isCollection() {
        return collection;
    }

    public void setCollection(boolean collection) {
        this.collection = collection;
    }

    public DialType getDialType() {
        return dialType;
    }

    public void setDialType(DialType dialType) {
        this.dialType = dialType;
    }

    /**
     * Returns the stored list itself, or null if it was never set. Changes made through the
     * returned list change this model.
     */
    public List<TagBean> getTags() {
        return tags;
    }

    /**
     * Keeps the given reference without copying it.
     */
    public void setTags(List<TagBean> tags) {
        this.tags = tags;
    }

    /** A label of the face. */
    public static class TagBean {
        /**
         * tagName is the only field, and it is null until setTagName is called.
         */
        private String tagName;

        public String getTagName() {
            return tagName;
        }

        public void setTagName(String tagName) {
            this.tagName = tagName;
        }
    }
}
