/*
 * Draws a dial of count + 1 grey tick lines inside an outer ring, with an opening of openAngle
 * degrees centred at the bottom. The ticks never change colour; progress shows only as a coloured
 * arc drawn over a full-length background arc. Construction reads styled attributes, then builds
 * one paint for ticks and one for the ring, whose stroke width comes from ringWidth. onMeasure
 * squares the view, and onDraw rebuilds everything from mWidth and mHeight.
 */
package com.evdevan.xunoversea.mibrofit.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.evdevan.xunoversea.mibrofit.R;

/**
 * @description: 刻度和环形进度条
 */
public class CircleScaleRingProgressBar extends View {
    //viewWidth
    private int mWidth;
    //viewHeight
    private int mHeight;
    //画笔
    private Paint progressPaint;
    private Paint ringPaint;
    //线宽
    private int lineWidth;
    //线高
    private int lineHeight;
    //环形进度条宽度
    private int ringWidth;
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

    public CircleScaleRingProgressBar(Context context) {
        this(context, null);
    }

    public CircleScaleRingProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleScaleRingProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttriData(context, attrs, defStyleAttr);
        initDefaultData();
    }

    private void initAttriData(Context context, AttributeSet attrs, int defStyleAttr) {
        // Indices address positions in R.styleable.CircleScaleRingProgressBar; absent attributes
        // fall back to tick width 10, tick length 40, ring width 16, no opening and 30 ticks.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CircleScaleRingProgressBar, defStyleAttr, 0);
        lineWidth = typedArray.getInteger(5, 10);
        lineHeight = typedArray.getInteger(4, 40);
        ringWidth = typedArray.getInteger(0, 16);
        openAngle = typedArray.getInteger(6, 0);
        count = typedArray.getInteger(3, 30);
        colorShow = typedArray.getColor(2, getResources().getColor(R.color.colorPrimary));
        colorHide = typedArray.getColor(1, getResources().getColor(R.color.color_cccccc));
        typedArray.recycle();
    }

    private void initDefaultData() {
        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);          //设置抗锯齿
        progressPaint.setDither(true);              //防抖动
        progressPaint.setStrokeWidth(lineWidth);
        progressPaint.setStyle(Paint.Style.STROKE);   //设置空心
        progressPaint.setStrokeCap(Paint.Cap.ROUND);

        ringPaint = new Paint();
        ringPaint.setAntiAlias(true);          //设置抗锯齿
        ringPaint.setDither(true);              //防抖动
        ringPaint.setStrokeWidth(ringWidth);
        ringPaint.setStyle(Paint.Style.STROKE);   //设置空心
        ringPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    /*
    * 设置整个控件布局为正方形
    * */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));

        // The width is reused as an exact spec for both dimensions, so the dial is square; a zero
        // size leaves mWidth and mHeight unchanged.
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
        float angle = (360f - openAngle) / count;

        //刻度外端半径（去掉环形进度条占用的部分）
        float radius = (mWidth / 2f) - 20 - ringWidth;

        // Tick outer ends stop 20 + ringWidth inside the edge, clear of the ring: the ring stroke
        // is centred 10 px in, so with the default ringWidth 16 its inner edge is 18 px in and the
        // ticks end 36 px in.
        for (int i = 0; i <= count; i++) {
            float a = (i * angle) + 90 + (openAngle / 2);
            //刻度线起点X轴 cx+(r - l)cos(a)
            int startX = (int) (centerXY[0] + (radius - lineHeight) * Math.cos(Math.toRadians(a)));
            //刻度线起点Y轴 cy+(r - l)sin(a)
            int startY = (int) (centerXY[1] + (radius - lineHeight) * Math.sin(Math.toRadians(a)));
            //指定刻度的刻度线加长一倍
            if (i == 2) {
                // Selected ticks start twice as far from their outer end, doubling their length.
                startX = (int) (centerXY[0] + (radius - (lineHeight * 2)) * Math.cos(Math.toRadians(a)));
                startY = (int) (centerXY[1] + (radius - (lineHeight * 2)) * Math.sin(Math.toRadians(a)));
            } else {
                // The other long ticks are derived from count: with count 30, size2 is 12, size3
                // is 6 and size4 is 15, so ticks 2, 9, 15, 21 and 28 are long, mirrored around the
                // middle tick.
                int size2 = (count / 2) - 3;
                int size3 = size2 / 2;
                int size4 = count / 2;
                boolean isStep1 = i == size3 + 3;
                boolean isStep2 = i == size4 + size3;
                boolean isStep3 = i == size4;
                if (i == count - 2 || isStep3 || isStep1 || isStep2) {
                    startX = (int) (centerXY[0] + (radius - (lineHeight * 2)) * Math.cos(Math.toRadians(a)));
                    startY = (int) (centerXY[1] + (radius - (lineHeight * 2)) * Math.sin(Math.toRadians(a)));
                }
            }
            //刻度线起终点X轴 cx+r*cos(a)
            int stopX = (int) (centerXY[0] + radius * Math.cos(Math.toRadians(a)));
            //刻度线起终点Y轴 cy+r*sin(a)
            int stopY = (int) (centerXY[1] + radius * Math.sin(Math.toRadians(a)));
            //刻度颜色
            progressPaint.setColor(colorHide);
            //画刻度线
            canvas.drawLine(startX, startY, stopX, stopY, progressPaint);
        }
        // The oval is inset 10 px on each side, and the stroke is centred on it, so half of
        // ringWidth lies outside that oval.
        RectF rectF = new RectF(10, 10, mWidth - 10, mHeight - 10);
        // The arc starts at the same angle as the first tick, so it begins at the left edge of the
        // bottom opening and runs clockwise.
        int ringStartAngle = (openAngle / 2) + 90;
        ringPaint.setColor(colorHide);
        canvas.drawArc(rectF, ringStartAngle, 360 - openAngle, false, ringPaint);
        ringPaint.setColor(colorShow);
        // The sweep uses integer arithmetic and truncates: openAngle 60 and progress 33 give 300 *
        // 33 / 100 = 99 degrees.
        canvas.drawArc(rectF, ringStartAngle, (360 - openAngle) * progress / 100, false, ringPaint);
    }

    /*动态设置进度条进度*/
    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    public int getProgress() {
        return progress;
    }
}
