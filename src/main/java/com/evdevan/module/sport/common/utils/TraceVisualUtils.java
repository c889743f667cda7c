/*
 * Maps a sample's reading onto one of ten colours for drawing a trace, running from color1 at the
 * low end of a min–max range to color10 at the high end. getPointColorByType takes speed, heart
 * rate, altitude or step frequency from an OnTimeDataBean, chosen by the type constant, and passes
 * that reading to getPointColor. A zero reading reuses the colour held in the static lastColor, so
 * successive calls for the points of a trace share that one value.
 */
package com.evdevan.module.sport.common.utils;

import android.graphics.Color;

import com.evdevan.module.sport.detail.model.SportResultModel;

public class TraceVisualUtils {
    /**
     * These constants choose which reading getPointColorByType uses; TYPE_VISUAL_ORIGIN, or any
     * other value without a case, leaves the reading at zero.
     */
    public static final int TYPE_VISUAL_ORIGIN = 0;
    public static final int TYPE_VISUAL_SPEED = 1;
    public static final int TYPE_VISUAL_HR = 3;
    public static final int TYPE_VISUAL_ALTITUDE = 4;
    public static final int TYPE_VISUAL_STEP = 5;

    public static int color_normal =  Color.rgb(87, 255, 9);
    public static int color_grey =  Color.rgb(131, 131, 131);

    public static int color1 =  Color.rgb(8, 111, 206);
    public static int color2 =  Color.rgb(22, 138, 244);
    public static int color3 =  Color.rgb(86, 174, 255);
    public static int color4 =  Color.rgb(71, 219, 252);
    public static int color5 =  Color.rgb(1, 178, 106);
    public static int color6 =  Color.rgb(56, 228, 12);
    public static int color7 =  Color.rgb(237, 203, 19);
    public static int color8 =  Color.rgb(238, 134, 30);
    public static int color9 =  Color.rgb(238, 92, 30);
    public static int color10 =  Color.rgb(216, 24, 24);
    /**
     * Holds the colour of the last non-zero point. Zero means no colour has been chosen yet,
     * because Color.rgb always sets full alpha and so never returns zero.
     */
    private static int lastColor = 0;

    public static int getPointColor(float value,float valueMax,float valueMin){
        int color = color1;
        // The +1 widens the range so the ten equal bands reach past valueMax. For example, min 0
        // and max 9 give a span of 10 and band edges at 1, 2, … 9, so a value of 4.5 falls below 5
        // and gets color5. Values below min get color1, and values at or above 9 get color10.
        float span = valueMax - valueMin + 1;
        if (value < valueMin+span*0.1f){
            color = color1;
        }else
        if (value < valueMin+span*0.2f){
            color = color2;
        }else
        if (value < valueMin+span*0.3f){
            color = color3;
        }else
        if (value < valueMin+span*0.4f){
            color = color4;
        }else
        if (value < valueMin+span*0.5f){
            color = color5;
        }else
        if (value < valueMin+span*0.6f){
            color = color6;
        }else
        if (value < valueMin+span*0.7f){
            color = color7;
        }else
        if (value < valueMin+span*0.8f){
            color = color8;
        }else
        if (value < valueMin+span*0.9f){
            color = color9;
        }else
            color = color10;

        return color;
    }
    public static int getPointColorByType(int type, SportResultModel.OnTimeDataBean onTimeData, float valueMax, float valueMin){
        float value = 0;
        switch (type){
            case TYPE_VISUAL_SPEED:
                value = (float)onTimeData.getSpeed();
                break;
            case TYPE_VISUAL_HR:
                value = onTimeData.getHeartRate();
                break;
            case TYPE_VISUAL_ALTITUDE:
                value = (float) onTimeData.getAltitude();
                break;
            case TYPE_VISUAL_STEP:
                value = onTimeData.getStepFrequency();
                break;
        }
        // A zero value keeps the colour of the previous point
        if (value != 0){
            lastColor = TraceVisualUtils.getPointColor(value,valueMax,valueMin);
        }
        if(lastColor == 0){
            lastColor = TraceVisualUtils.color1;
        }
        return lastColor;
    }
}
