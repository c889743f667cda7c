/*
 * Draws a circular gauge of radial tick lines around the centre, colouring each tick colorShow or
 * colorHide by comparing its position with a 0–100 progress value. The constructors read size,
 * colour, gap and tick-count attributes, then build one stroke Paint from the line width.
 * onMeasure forces a square based on the measured width, and onDraw recomputes every tick's
 * endpoints from mWidth and mHeight on each pass. setProgress stores the value and posts a redraw.
 */
package com.evdevan.xunoversea.mibrofit.base.widget.progress;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.evdevan.xunoversea.mibrofit.base.R;

/**
 * 圆形环绕辐射式进度条
 */
public class CircleScaleProgressBar extends View {

    /**
     * 当前进度大小
     */
    private int progress;

    /**
     * 控件的宽度
     */
    private int mWidth;

    /**
     * 控件的高度
     */
    private int mHeight;

    /*===================自定义属性===================*/
    /**
     * 画笔宽度
     */
    private int lineWidth;
    /**
     * 线条长度
     */
    private int lineHeight;
    /**
     * 展示时颜色
     */
    private int colorShow;
    /**
     * 隐藏时颜色
     */
    private int colorHide;
    /**
     * 张开的角度
     */
    private int openAngle = 0;
    /**
     * 进度条 线条总数
     */
    private int count = 30;

    private Paint progressPaint;

    public CircleScaleProgressBar(Context context) {
        this(context, null);
    }

    public CircleScaleProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The shorter constructors chain here, so attribute reading and paint setup happen once in
     * this order: attributes first, because the paint needs lineWidth.
     */
    public CircleScaleProgressBar(Context context, AttributeSet attrs,
                                  int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttriData(context, attrs, defStyleAttr);
        initDefaultData();
    }

    /**
     * 初始化属性值
     * 属性优先级：直接属性设置 > style > theme基础属性
     * 首先获取Theme的基本属性，不属于该属性范围时返回默认值。
     *
     * @param context
     * @param attrs
     * @param defStyle
     */
    private void initAttriData(Context context, AttributeSet attrs, int defStyle) {
        // Field initializers have already run, so openAngle and count fall back to 0 and 30.
        // lineWidth and lineHeight are read as plain integers, so they are raw pixels rather than
        // dimensions.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CircleScaleProgressBar, defStyle, 0);
        lineWidth = a.getInteger(R.styleable.CircleScaleProgressBar_CircleScale_LineWidth, 10);
        lineHeight = a.getInteger(R.styleable.CircleScaleProgressBar_CircleScale_LineHeight, 40);
        openAngle = a.getInteger(R.styleable.CircleScaleProgressBar_CircleScale_OpenAngle, openAngle);
        count = a.getInteger(R.styleable.CircleScaleProgressBar_CircleScale_Count, count);
        colorShow = a.getColor(R.styleable.CircleScaleProgressBar_CircleScale_ColorShow, ContextCompat.getColor(context, R.color.color_focus));
        colorHide = a.getColor(R.styleable.CircleScaleProgressBar_CircleScale_ColorHide, ContextCompat.getColor(context, R.color.color_bg));
        a.recycle();
    }

    /**
     * 初始化数据
     */
    private void initDefaultData() {
        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);  //设置抗锯齿
        progressPaint.setDither(true);  //设置防抖动
        // Stroke width is fixed at construction from lineWidth.
        progressPaint.setStrokeWidth(lineWidth);   //设置画笔宽度
        progressPaint.setStyle(Paint.Style.STROKE);    //设置空心样式
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    /**
     * 设定当前控件大小
     *
     * @param widthMeasureSpec
     * @param heightMeasureSpec
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // setMeasuredDimension函数调用是为了保存该控件的真实宽度和高度
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        // 这里计算宽度和高度的时候，应该知道，widthMeasureSpec和heightMeasureSpec这两个系
        // 统参数是怎么分别求出来的，后面的参数表示最小高度值和宽度值
        int viewWidth = getMeasuredWidth();
        // 宽高都取测得的宽度，控件为正方形
        int measureSpec = MeasureSpec.makeMeasureSpec(viewWidth, MeasureSpec.EXACTLY);
        // 然后再根据整体的宽度和高度计算出宽度和高度的缺省值，这里传递到父类的宽度和高度相等
        super.onMeasure(measureSpec, measureSpec);
        // 上面这句代码以及之前代码保证了Width和Height的缺省值相等
        int defaultWidth = getDefaultSize(getSuggestedMinimumWidth(), measureSpec);
        // Both sizes come from the same square spec, so they are equal. A zero result leaves the
        // last stored size in place.
        int defaultHeight = getDefaultSize(getSuggestedMinimumHeight(), measureSpec);
        if (defaultWidth != 0 && defaultHeight != 0) {
            mWidth = defaultWidth;
            mHeight = defaultHeight;
        }

    }

    /**
     * 绘制控件
     *
     * @param canvas 当前画布
     */
    @Override
    protected void onDraw(Canvas canvas) {
        float[] coordinate = {mWidth / 2f, mHeight / 2f};
        // Example: openAngle 60 and count 30 give 10° between ticks.
        float eachAngle = (360f - openAngle) / count;
        // The 10 px inset keeps the outer tick ends and their round caps inside the view.
        float radius = coordinate[0] - 10;
        // The loop is inclusive and draws count+1 ticks; with openAngle 0 the first and last tick
        // fall on the same spot at the bottom.
        for (int i = 0; i <= count; i++) {
            // 90° is the bottom in Canvas angles, and half the gap is added so the gap is centred
            // there; openAngle/2 is integer division. With openAngle 60 and count 30 the ticks run
            // from 120° to 420°.
            float currentAngle = i * eachAngle + 90 + openAngle / 2;
            int startX = (int) (coordinate[0] + (radius - lineHeight) * Math.cos(Math.toRadians(currentAngle)));
            int startY = (int) (coordinate[1] + (radius - lineHeight) * Math.sin(Math.toRadians(currentAngle)));
            int endX = (int) (coordinate[0] + radius * Math.cos(Math.toRadians(currentAngle)));
            int endY = (int) (coordinate[1] + radius * Math.sin(Math.toRadians(currentAngle)));
            // Example: progress 50 with count 30 lights ticks 0 to 15 (16 ticks), because 15/30
            // equals 0.5. Progress 0 still lights tick 0, and any value of 100 or above lights all
            // of them.
            progressPaint.setColor(((float) i / (float) count <= (float) progress / 100) ? colorShow : colorHide);
            canvas.drawLine(startX, startY, endX, endY, progressPaint);
        }
    }

    /**
     * 设置进度
     *
     * @param progress
     */
    public void setProgress(int progress) {
        // The value is not clamped. postInvalidate lets this be called off the UI thread.
        this.progress = progress;
        postInvalidate();
    }

    public int getProgress() {
        return progress;
    }
}
