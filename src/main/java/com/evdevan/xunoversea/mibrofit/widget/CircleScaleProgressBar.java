/*
 * Draws a dial of count + 1 radial tick lines around the view's centre, leaving an opening of
 * openAngle degrees centred at the bottom. Each tick is coloured by whether its position falls
 * within the current percentage. The constructor reads the styled attributes before building the
 * paint, since the stroke width comes from lineWidth. onMeasure squares the view, and onDraw
 * rebuilds every tick from mWidth and mHeight.
 */
package com.evdevan.xunoversea.mibrofit.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.evdevan.xunoversea.mibrofit.R;

/**
 * @description: 刻度圆形进度条
 */
public class CircleScaleProgressBar extends View {
    //viewWidth
    private int mWidth;
    //viewHeight
    private int mHeight;
    //画笔
    private Paint progressPaint;
    //线宽
    private int lineWidth;
    //线高
    private int lineHeight;
    //进度
    private int progress;
    //开口角度
    private int openAngle = 0;
    //刻度数量
    private int count = 30;
    //进度刻度颜色
    private int colorShow;
    //背景刻度颜色
    private int colorHide;

    public CircleScaleProgressBar(Context context) {
        this(context, null);
    }

    public CircleScaleProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleScaleProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttriData(context, attrs, defStyleAttr);
        initDefaultData();
    }

    private void initAttriData(Context context, AttributeSet attrs, int defStyleAttr) {
        // The numeric indices address positions inside R.styleable.CircleScaleProgressBar; absent
        // attributes fall back to tick width 10, tick length 40, no opening and 30 ticks.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CircleScaleProgressBar, defStyleAttr, 0);
        lineWidth = typedArray.getInteger(4, 10);
        lineHeight = typedArray.getInteger(3, 40);
        openAngle = typedArray.getInteger(5, 0);
        count = typedArray.getInteger(2, 30);
        colorShow = typedArray.getColor(1, getResources().getColor(R.color.colorPrimary));
        colorHide = typedArray.getColor(0, getResources().getColor(R.color.color_cccccc));
        typedArray.recycle();
    }

    private void initDefaultData() {
        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);          //设置抗锯齿
        progressPaint.setDither(true);              //防抖动
        progressPaint.setStrokeWidth(lineWidth);
        progressPaint.setStyle(Paint.Style.STROKE);   //设置空心
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    /*
    * 设置整个控件布局为正方形
    * */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));

        // The measured width becomes an exact spec for both dimensions, so height always equals
        // width; mWidth and mHeight keep their previous values if either size comes out zero.
        int size = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        super.onMeasure(size, size);
        int measuredWidth = getDefaultSize(getSuggestedMinimumWidth(), size);
        int measuredHeight = getDefaultSize(getSuggestedMinimumHeight(), size);
        if (measuredWidth != 0 && measuredHeight != 0) {
            mWidth = measuredWidth;
            mHeight = measuredHeight;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float[] centerXY = new float[]{mWidth / 2f, mHeight / 2f};

        //整个圆-开口角度 分为count份
        float angle = (360f -openAngle) / count;

        //刻度外端半径
        float radius = (mWidth / 2f) - 10;

        // The loop runs count + 1 times so both sides of the opening get a tick: with openAngle 60
        // and count 30 the step is 10 degrees, and ticks sit at 120, 130 and so on up to 420
        // degrees.
        for (int i = 0; i <= count; i++) {
            // Canvas angles grow clockwise with y pointing down, so 90 is straight down and the
            // first tick sits just left of the bottom opening; openAngle / 2 is integer division,
            // so an odd opening loses half a degree.
            float a = (i * angle) + 90 + (openAngle / 2);
            //刻度线起点X轴 cx+(r - l)cos(a)
            int startX = (int) (centerXY[0] + (radius - lineHeight) * Math.cos(Math.toRadians(a)));
            //刻度线起点Y轴 cy+(r - l)sin(a)
            int startY = (int) (centerXY[1] + (radius - lineHeight) * Math.sin(Math.toRadians(a)));
            //刻度线起终点X轴 cx+r*cos(a)
            int stopX = (int) (centerXY[0] + radius * Math.cos(Math.toRadians(a)));
            //刻度线起终点Y轴 cy+r*sin(a)
            int stopY = (int) (centerXY[1] + radius * Math.sin(Math.toRadians(a)));
            //刻度进度颜色
            progressPaint.setColor(getProgressColor(i));
            //画刻度线
            canvas.drawLine(startX, startY, stopX, stopY, progressPaint);
        }
    }

    /**
     * 获取当前刻度颜色
     * @param r 刻度索引
     */
    private int getProgressColor(int r) {
        // A tick is lit when its share of the dial is no more than progress percent: with count 30
        // and progress 50, indices 0 to 15 use colorShow, and index 0 stays lit even at progress
        // 0.
        if (((float) r / (float) count) <= ((float)progress / (float)100)) { // 显示的进度颜色
            return colorShow;
        } else { // 隐藏的进度颜色
            return colorHide;
        }
    }

    /*动态设置进度条进度*/
    public void setProgress(int progress) {
        // No clamping is applied; values above 100 light every tick and negative values light
        // none.
        this.progress = progress;
        invalidate();
    }

    public int getProgress() {
        return progress;
    }
}
