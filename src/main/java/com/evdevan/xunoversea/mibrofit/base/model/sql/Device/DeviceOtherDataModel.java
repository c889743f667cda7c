/*
 * Holds one health reading, tagged by a category string and a dataType, with up to two float
 * values, two string values and a timestamp. The three constructors fill one, two or three of the
 * values, leaving the rest at Java defaults (0 for floats, null for strings, false for
 * isUpToService), and value4 is set only through its setter. typeCategory carries an index
 * annotation for lookups by category.
 */
package com.evdevan.xunoversea.mibrofit.base.model.sql.Device;

import io.objectbox.annotation.Id;
import io.objectbox.annotation.Index;

/**
 * 其他健康数据：心率、血氧、血压、压力、体温、梅脱等
 */
public class DeviceOtherDataModel implements Comparable<DeviceOtherDataModel>{

    /**
     * These literal texts are what gets put into typeCategory, so comparisons must use exactly the
     * same strings; nothing in this class checks that a category is one of them.
     */
    public static final String CATEGORY_MAX_OXYGEN = "最大摄氧量";
    public static final String CATEGORY_RUN_ABILITY = "跑步能力";
    public static final String CATEGORY_FATIGUE = "疲劳度";
    public static final String CATEGORY_IMMUNITY = "免疫力";
    public static final String CATEGORY_TEMPERATURE = "体温";
    public static final String CATEGORY_METT = "梅脱";
    public static final String CATEGORY_PRESSURE = "压力";
    public static final String CATEGORY_BLOODOXYGEN = "血氧";
    public static final String CATEGORY_BLOODPRESSURE = "血压";
    public static final String CATEGORY_HEART = "心率";
    public static final String CATEGORY_SLEEP_SCORE = "睡眠评分";

    @Id
    private long id;
    private String TAG;

    @Index
    private String typeCategory;//数据类型的分类
    private float value1;
    private float value2;
    private String value3;
    private String value4;//睡眠分数扩展（JSON）
    private long timestamp;//这个时间戳对应一个数据类型和其对应数据
    private String dataType;
    private boolean isUpToService;//是否上传服务器
    public DeviceOtherDataModel(){};
    /**
     * Leaves value2 at 0, so a reader cannot tell a missing second value from a real zero.
     */
    public DeviceOtherDataModel(String typeCategory,float value1,long timestamp,String dataType){
        this.typeCategory = typeCategory;
        this.value1 = value1;
        this.timestamp = timestamp;
        this.dataType = dataType;
    }
    public DeviceOtherDataModel(String typeCategory,float value1,float value2,long timestamp,String dataType){
        this.typeCategory = typeCategory;
        this.value1 = value1;
        this.value2 = value2;
        this.timestamp = timestamp;
        this.dataType = dataType;
    }
    /**
     * Fills the most fields of the three constructors; value4 and TAG still start null.
     */
    public DeviceOtherDataModel(String typeCategory,float value1,float value2,String value3,long timestamp,String dataType){
        this.typeCategory = typeCategory;
        this.value1 = value1;
        this.value2 = value2;
        this.value3 = value3;
        this.timestamp = timestamp;
        this.dataType = dataType;
    }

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

    public String getValue4() {
        return value4;
    }

    public void setValue4(String value4) {
        this.value4 = value4;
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

    public boolean isUpToService() {
        return isUpToService;
    }

    /**
     * Writes the isUpToService field; the accessor names drop the is prefix only on the setter.
     */
    public void setUpToService(boolean upToService) {
        isUpToService = upToService;
    }

    @Override
    public String toString() {
        // Lists every field except value4, so the sleep-score JSON never appears in this text.
        return "DeviceOtherDataModel{" +
                "id=" + id +
                ", TAG='" + TAG + '\'' +
                ", dataType='" + dataType + '\'' +
                ", typeCategory='" + typeCategory + '\'' +
                ", value1=" + value1 +
                ", value2=" + value2 +
                ", value3='" + value3 + '\'' +
                ", timestamp=" + timestamp +
                ", isUpToService=" + isUpToService +
                '}';
    }

    @Override
    public int compareTo(DeviceOtherDataModel o) {
        // Returns 0 for every pair, so a stable sort such as Collections.sort leaves a list in its
        // existing order.
        return 0;
    }
}
