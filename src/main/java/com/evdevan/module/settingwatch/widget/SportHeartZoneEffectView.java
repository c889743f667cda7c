/*
 * Draws a horizontal heart-rate zone bar with five coloured segments, and places six heart-rate
 * values above and six percentage labels below it at the segment boundaries. setValue fills the
 * twelve label strings and invalidates the view, onMeasure stores the width, and onDraw lays
 * everything out as fractions of that width. The constructor chain calls setValue(1, 0, 195), so
 * every label string is non-null before the first draw.
 */
package com.evdevan.module.settingwatch.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ConvertUtils;
import com.evdevan.module.settingwatch.R;

/**
 *
 * @function: 自定义一个View
 */

public class SportHeartZoneEffectView extends View {
    private Paint mPaint;
    /**
     * Last measured width in px; all horizontal positions in onDraw are fractions of it, and it
     * stays 0 until a measure pass reports a non-zero width and height.
     */
    private int mWidth;
    /**
     * Bar thickness in px (10dp); the bar spans from startY to startY + imageHeight.
     */
    private  int imageHeight;
    private  int imageRadius;

    /**
     * Heart-rate labels drawn above the bar at fractions 0, 0.2, 0.4, 0.6, 0.8 and 1 of the width.
     */
    private String value1;
    private String value2;
    private String value3;
    private String value4;
    private String value5;
    private String value6;
    /**
     * Percentage labels drawn below the bar at the same six x positions as value1 to value6.
     */
    private String valuePercent1;
    private String valuePercent2;
    private String valuePercent3;
    private String valuePercent4;
    private String valuePercent5;
    private String valuePercent6;

    public SportHeartZoneEffectView(Context context) {
        this(context, null);
    }

    public SportHeartZoneEffectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SportHeartZoneEffectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initData();
    }
    /**
     * 初始化数据
     */
    private void initData() {

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setDither(true); //防抖动
        mPaint.setStrokeWidth(1);
        mPaint.setTextSize(ConvertUtils.dp2px(10));

        imageHeight = ConvertUtils.dp2px(10);
        imageRadius = ConvertUtils.dp2px(2);

        setValue(1,0,195);
    }

    /**
     * onMeasure 用于控制自定义VIew的大小
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        //控制View的宽度
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        //控制View的高度
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        //注意区别 getDefaultSize 和 getMeasuredWidth() 前者得到自定义View的宽度（在没有写WRAP_CONTENT的情况下）
        //后者得到的是控件的宽度（在写了WRAP_CONTENT或者固定dp的情况下）

        if (width != 0 && height != 0) {
            // A zero width or height keeps the previous mWidth, so a pass that reports zero does
            // not collapse the drawing.
            mWidth = width;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float startY = ConvertUtils.dp2px(20);

        mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mPaint.setColor(ContextCompat.getColor(getContext(), R.color.sport_heart_level_0));
        // The left cap (0 to 0.06) has 6px rounded corners and overlaps the square zone0 rect,
        // which starts at 0.05, so only the outer corners show rounded; with mWidth 1000 the cap
        // spans 0 to 60 and zone0 spans 50 to 200.
        RectF rectLeft = new RectF(0, startY, mWidth * 0.06f,startY + imageHeight);
        RectF rectzone0 = new RectF(mWidth * 0.05f, startY, mWidth * 0.2f, startY + imageHeight);
        canvas.drawRoundRect(rectLeft,6, 6, mPaint);
        canvas.drawRoundRect(rectzone0,0,0, mPaint);
        canvas.save();

        mPaint.setColor(ContextCompat.getColor(getContext(), R.color.sport_heart_level_1));
        RectF rectzone1 = new RectF(mWidth * 0.2f, startY, mWidth * 0.4f, startY + imageHeight);
        canvas.drawRoundRect(rectzone1,0,0, mPaint);
        canvas.save();

        mPaint.setColor(ContextCompat.getColor(getContext(), R.color.sport_heart_level_2));
        RectF rectzone2 = new RectF(mWidth * 0.4f, startY, mWidth * 0.6f, startY + imageHeight);
        canvas.drawRoundRect(rectzone2,0,0, mPaint);
        canvas.save();

        mPaint.setColor(ContextCompat.getColor(getContext(), R.color.sport_heart_level_3));
        RectF rectzone3 = new RectF(mWidth * 0.6f, startY, mWidth * 0.8f, startY + imageHeight);
        canvas.drawRoundRect(rectzone3,0,0, mPaint);
        canvas.save();

        mPaint.setColor(ContextCompat.getColor(getContext(), R.color.sport_heart_level_4));
        RectF rectzone4 = new RectF(mWidth * 0.8f, startY, mWidth * 0.96f, startY + imageHeight);
        // The right cap mirrors the left one: rect 0.95 to 1 is rounded and overlaps zone4, which
        // ends at 0.96.
        RectF rectRight = new RectF(mWidth * 0.95f, startY, mWidth, startY + imageHeight);
        canvas.drawRoundRect(rectzone4,0,0, mPaint);
        canvas.drawRoundRect(rectRight,6, 6, mPaint);
        canvas.save();

        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(ContextCompat.getColor(getContext(), R.color.color_txt_black_30));
        mPaint.setTextAlign(Paint.Align.LEFT);
        // Value baselines sit at 14dp, above the bar top at 20dp. The first label is left-aligned
        // at x 0 and the last is right-aligned at mWidth, so neither is clipped at the view edges,
        // and the middle labels are centred on their boundary.
        canvas.drawText(value1, 0, ConvertUtils.dp2px(14), mPaint);
        mPaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(value2, mWidth * 0.2f, ConvertUtils.dp2px(14), mPaint);
        canvas.drawText(value3, mWidth * 0.4f, ConvertUtils.dp2px(14), mPaint);
        canvas.drawText(value4, mWidth * 0.6f, ConvertUtils.dp2px(14), mPaint);
        canvas.drawText(value5, mWidth * 0.8f, ConvertUtils.dp2px(14), mPaint);
        mPaint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(value6, mWidth, ConvertUtils.dp2px(14), mPaint);

        mPaint.setTextAlign(Paint.Align.LEFT);
        // Percentage baselines sit at 43dp, below the bar bottom at 30dp, and use the same
        // alignment scheme as the values.
        canvas.drawText(valuePercent1, 0, ConvertUtils.dp2px(43), mPaint);
        mPaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(valuePercent2, mWidth * 0.2f, ConvertUtils.dp2px(43), mPaint);
        canvas.drawText(valuePercent3, mWidth * 0.4f, ConvertUtils.dp2px(43), mPaint);
        canvas.drawText(valuePercent4, mWidth * 0.6f, ConvertUtils.dp2px(43), mPaint);
        canvas.drawText(valuePercent5, mWidth * 0.8f, ConvertUtils.dp2px(43), mPaint);
        mPaint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(valuePercent6, mWidth, ConvertUtils.dp2px(43), mPaint);
    }

    /**
     * type 1: 按最大心率百分比；type 2: 按储备心率（max - rest）百分比
     */
    public void setValue(int type,int rest,int max) {

        // Example with max 200: the labels become 100, 120, 140, 160, 180, 200, each rounded from
        // max times the fraction.
        if (type == 1) {
            value1 = Integer.toString(Math.round(max *  0.5f));
            value2 = Integer.toString(Math.round(max *  0.6f));
            value3 = Integer.toString(Math.round(max *  0.7f));
            value4 = Integer.toString(Math.round(max *  0.8f));
            value5 = Integer.toString(Math.round(max *  0.9f));
            value6 = Integer.toString(max);
            valuePercent1 ="50%";
            valuePercent2 ="60%";
            valuePercent3 ="70%";
            valuePercent4 ="80%";
            valuePercent5 ="90%";
            valuePercent6 ="100%";
        }else if(type == 2){
            // The reserve range is max minus rest, and each label is rest plus a fraction of it.
            // With rest 60 and max 200 the range is 140 and the labels are 143, 164, 178, 183,
            // 193, 200. The last one equals rest plus the whole range, which is max.
            int hrr = max - rest;
            value1 = Integer.toString(Math.round(rest + hrr* 0.59f));
            value2 = Integer.toString(Math.round(rest + hrr * 0.74f));
            value3 = Integer.toString(Math.round(rest + hrr * 0.84f));
            value4 = Integer.toString(Math.round(rest + hrr * 0.88f));
            value5 = Integer.toString(Math.round(rest + hrr * 0.95f));
            value6 = Integer.toString(max);
            valuePercent1 ="59%";
            valuePercent2 ="74%";
            valuePercent3 ="84%";
            valuePercent4 ="88%";
            valuePercent5 ="95%";
            valuePercent6 ="100%";
        }

        // Any type other than 1 or 2 leaves the previous strings unchanged, but the view still
        // redraws.
        invalidate();
    }



}
