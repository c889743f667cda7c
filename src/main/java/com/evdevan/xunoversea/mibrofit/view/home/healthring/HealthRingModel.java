/*
 * A mutable record for one health-ring row: which metric it is, the current and previous values
 * being compared, and the resources and strings used to show them. The icon, colour and arrow
 * fields hold Android resource ids; the adapter passes them to setBackgroundResource and getColor.
 * The string fields are joined into the row's sentences as they are. The adapter only reads it
 * through the getters.
 */
package com.evdevan.xunoversea.mibrofit.view.home.healthring;

public class HealthRingModel {

    /**
     * Of these, the adapter treats only ACTIVE_TIME and STEP specially; every other value gets
     * weekly labels and no click action.
     */
    public static final int RING_TYPE_STEP = 0;
    public static final int RING_TYPE_CALORIE = 1;
    public static final int RING_TYPE_DISTANCE = 2;
    public static final int RING_TYPE_SPORT_TIME = 3;
    public static final int RING_TYPE_ACTIVE_TIME = 4;

    private int ringType;
    private int functionIcon;
    private String functionName;
    /**
     * Current-period value; with lastData it gives the difference and the bar ratio, and 0 on
     * either side switches the bars to all-or-nothing.
     */
    private float thisData;
    private float lastData;
    /**
     * Colour resource id for the current bar and for the number in the comparison sentence.
     */
    private int colorIdThisData;
    private int colorIdLastData;
    private String unitStr;
    /**
     * Text that starts the comparison sentence; compareEqualStr replaces the whole sentence when
     * the two values are exactly equal.
     */
    private String compareStr;
    private String compareEqualStr;
    /**
     * Drawable id for the arrow; 0 hides the arrow and removes both click listeners.
     */
    private int clickResId;

    /**
     * Sets only the type; every other field stays 0 or null until a setter fills it, and the
     * adapter uses the icon and colour ids as resources.
     */
    public HealthRingModel(int ringType) {
        this.ringType = ringType;
    }

    public HealthRingModel(int ringType, int functionIcon, String functionName, float thisData, float lastData, int colorIdThisData, int colorIdLastData, String unitStr, String compareStr, String compareEqualStr, int clickResId) {
        this.ringType = ringType;
        this.functionIcon = functionIcon;
        this.functionName = functionName;
        this.thisData = thisData;
        this.lastData = lastData;
        this.colorIdThisData = colorIdThisData;
        this.colorIdLastData = colorIdLastData;
        this.unitStr = unitStr;
        this.compareStr = compareStr;
        this.compareEqualStr = compareEqualStr;
        this.clickResId = clickResId;
    }

    public int getRingType() {
        return ringType;
    }

    public void setRingType(int ringType) {
        this.ringType = ringType;
    }

    public int getFunctionIcon() {
        return functionIcon;
    }

    public void setFunctionIcon(int functionIcon) {
        this.functionIcon = functionIcon;
    }

    public String getFunctionName() {
        return functionName;
    }

    public void setFunctionName(String functionName) {
        this.functionName = functionName;
    }

    public float getThisData() {
        return thisData;
    }

    public void setThisData(float thisData) {
        this.thisData = thisData;
    }

    public float getLastData() {
        return lastData;
    }

    public void setLastData(float lastData) {
        this.lastData = lastData;
    }

    public int getColorIdThisData() {
        return colorIdThisData;
    }

    public void setColorIdThisData(int colorIdThisData) {
        this.colorIdThisData = colorIdThisData;
    }

    public int getColorIdLastData() {
        return colorIdLastData;
    }

    public void setColorIdLastData(int colorIdLastData) {
        this.colorIdLastData = colorIdLastData;
    }

    public String getUnitStr() {
        return unitStr;
    }

    public void setUnitStr(String unitStr) {
        this.unitStr = unitStr;
    }

    public String getCompareStr() {
        return compareStr;
    }

    public void setCompareStr(String compareStr) {
        this.compareStr = compareStr;
    }

    public String getCompareEqualStr() {
        return compareEqualStr;
    }

    public void setCompareEqualStr(String compareEqualStr) {
        this.compareEqualStr = compareEqualStr;
    }

    public int getClickResId() {
        return clickResId;
    }

    public void setClickResId(int clickResId) {
        this.clickResId = clickResId;
    }
}
