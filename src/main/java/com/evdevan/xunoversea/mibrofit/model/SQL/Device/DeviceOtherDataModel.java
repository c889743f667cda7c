/*
 * Holds one reading of a category named by the CATEGORY_* labels: up to two float values plus a
 * text value, a timestamp and an isUpToService flag. DeviceOtherDataModelCursor stores it. The two
 * value constructors differ only in whether value2 is set.
 */
package com.evdevan.xunoversea.mibrofit.model.SQL.Device;

public class DeviceOtherDataModel implements Comparable<DeviceOtherDataModel>{
    /**
     * Labels for typeCategory are stored as this exact text, so editing one stops it matching rows
     * already saved with the old text.
     */
    public static final String CATEGORY_HEART="心率";
    public static final String CATEGORY_BLOODOXYGEN="血氧";
    public static final String CATEGORY_BLOODPRESSURE="血压";
    public static final String CATEGORY_PRESSURE="压力";
    public static final String CATEGORY_IMMUNITY="免疫力";
    public static final String CATEGORY_FATIGUE="疲劳度";
    public static final String CATEGORY_METT="梅脱";
    public static final String CATEGORY_TEMPERATURE="体温";

    /**
     * Stays 0 until DeviceOtherDataModelCursor.put assigns the stored id and sets it here.
     */
    private long id;
    private String  TAG;
    private String dataType;
    private String typeCategory;//数据的种类（CATEGORY_*）
    private float value1;
    private float value2;

    private String value3;
    private long timestamp;
    private boolean isUpToService;


    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTAG() {
        return TAG;
    }

    public void setTAG(String TAG) {
        this.TAG = TAG;
    }

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public float getValue1() {
        return value1;
    }

    public void setValue1(float value1) {
        this.value1 = value1;
    }

    public float getValue2() {
        return value2;
    }

    public void setValue2(float value2) {
        this.value2 = value2;
    }

    public String getValue3() {
        return value3;
    }

    public void setValue3(String value3) {
        this.value3 = value3;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getTypeCategory() {
        return typeCategory;
    }

    public void setTypeCategory(String typeCategory) {
        this.typeCategory = typeCategory;
    }

    @Override
    public int compareTo(DeviceOtherDataModel o) {
        // Every pair compares equal, so a stable sort such as Collections.sort leaves a list in
        // its original order.
        return 0;
    }

    public boolean isUpToService() {
        return isUpToService;
    }

    /**
     * The cursor reads this back through isUpToService() and stores it as 1 or 0.
     */
    public void setUpToService(boolean upToService) {
        isUpToService = upToService;
    }

    /**
     * Sets value2 too; value3, TAG and isUpToService stay null, null and false.
     */
    public DeviceOtherDataModel(String typeCategory, float value1,float value2, long timestamp, String dataType) {
        this.typeCategory = typeCategory;
        this.value1 = value1;
        this.value2 = value2;
        this.timestamp = timestamp;
        this.dataType = dataType;
    }
    /**
     * Leaves every field at its default, including id 0.
     */
    public DeviceOtherDataModel(){}

    /**
     * Same as the other value constructor except value2 stays 0.0f.
     */
    public DeviceOtherDataModel(String typeCategory, float value1, long timestamp, String dataType) {
        this.typeCategory = typeCategory;
        this.value1 = value1;
        this.timestamp = timestamp;
        this.dataType = dataType;
    }
}
