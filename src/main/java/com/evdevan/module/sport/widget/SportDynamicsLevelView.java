/*
 * Draws a level scale: five rounded bars in fixed colours across the full width, a marker bitmap
 * over the current level's slot, and the current-level caption above the marker. onMeasure works
 * out the bar width from the measured width, and onDraw lays the bars out left to right with equal
 * gaps. setLevel stores new level data and triggers a redraw.
 */
package com.evdevan.module.sport.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ConvertUtils;
import com.evdevan.module.sport.R;

public class SportDynamicsLevelView extends View {

    private Paint mPaint;
    private int mWidth;
    private float imageWidth;
    private float imageTop;
    private float imageHeight;

    private int currentLevel;//当前等级
    private int maxLevel;//一共等级数

    private String levelCurrent = "";//当前表现描述
    private String levelAverage = "";//平均

    /**
     * Converted with ConvertUtils.dp2px each time it is used.
     */
    private int gapWidth;//每个等级条之间间隔  单位dp
    /**
     * Passed unconverted to drawRoundRect as both the x and y radius.
     */
    private int cornerRadius;//圆角尺寸 单位像素

    public SportDynamicsLevelView(Context context) {
        this(context, null);
    }

    public SportDynamicsLevelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SportDynamicsLevelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initData();
    }

    /**
     * 数据初始化
     */
    private void initData() {
        // One Paint serves bars, marker and caption; onDraw sets its colour before each bar and
        // before the text, so the colour set here never reaches the screen.
        mPaint = new Paint();
        mPaint.setAntiAlias(true);//抗锯齿
        mPaint.setDither(true);//防抖动
        mPaint.setStrokeWidth(1);
        mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        // Centre alignment makes drawText treat levelLeft as the middle of the caption.
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setColor(ContextCompat.getColor(getContext(), R.color.color_txt_black_30));
        mPaint.setTextSize(dip2px(getContext(),12));

        imageTop = ConvertUtils.dp2px(36);//图片间隔顶部
        imageHeight = ConvertUtils.dp2px(11);//图片高度

        // Until setLevel is called, the marker sits over the first of five slots and the caption
        // is empty.
        currentLevel = 1;//当前等级
        maxLevel = 5;//一共等级数
        levelCurrent = "";
        levelAverage = "";

        gapWidth = 7;//每个等级条之间间隔  单位dp
        cornerRadius = 30;//圆角尺寸
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int mMinWidth = getSuggestedMinimumWidth();
        int mMinHeight = getSuggestedMinimumHeight();

        int width = getDefaultSize(mMinWidth, widthMeasureSpec);
        int mHeight = getDefaultSize(mMinHeight, heightMeasureSpec);

        // An unmeasured dimension leaves mWidth and imageWidth as they were, which is 0 before the
        // first real measure, so the bars then have zero width.
        if (width == 0 || mHeight == 0) {
            return;
        }

        // Example: a width of 1080 px at density 3 gives 21 px gaps, so each bar is (1080 - 84) /
        // 5 = 199.2 px.
        mWidth = width;
        // five bars are always drawn, separated by four gaps
        imageWidth = (width - ConvertUtils.dp2px(gapWidth) * 4) / 5.0F;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each bar starts one bar width plus one gap after the previous one; in the example above
        // the lefts are 0, 220.2, 440.4, 660.6 and 880.8.
        float left = 0;
        float right = left + imageWidth;

        mPaint.setColor(ContextCompat.getColor(getContext(), R.color.sport_dynamics_level_1));
        RectF rect1 = new RectF(left, imageTop, right, imageTop + imageHeight);
        canvas.drawRoundRect(rect1, cornerRadius, cornerRadius, mPaint);
        canvas.save();
        left += imageWidth;
        left += ConvertUtils.dp2px(gapWidth);
        right = left + imageWidth;

        mPaint.setColor(ContextCompat.getColor(getContext(), R.color.sport_dynamics_level_2));
        RectF rect2 = new RectF(+left, imageTop, right, imageTop + imageHeight);
        canvas.drawRoundRect(rect2, cornerRadius, cornerRadius, mPaint);
        canvas.save();
        left += imageWidth;
        left += ConvertUtils.dp2px(gapWidth);
        right = left + imageWidth;

        mPaint.setColor(ContextCompat.getColor(getContext(), R.color.sport_dynamics_level_3));
        RectF rect3 = new RectF(left, imageTop, right, imageTop + imageHeight);
        canvas.drawRoundRect(rect3, cornerRadius, cornerRadius, mPaint);
        canvas.save();
        left += imageWidth;
        left += ConvertUtils.dp2px(gapWidth);
        right = left + imageWidth;

        mPaint.setColor(ContextCompat.getColor(getContext(), R.color.sport_dynamics_level_4));
        RectF rect4 = new RectF(left, imageTop, right, imageTop + imageHeight);
        canvas.drawRoundRect(rect4, cornerRadius, cornerRadius, mPaint);
        canvas.save();
        left += imageWidth;
        left += ConvertUtils.dp2px(gapWidth);
        right = left + imageWidth;

        mPaint.setColor(ContextCompat.getColor(getContext(), R.color.sport_dynamics_level_5));
        RectF rect5 = new RectF(left, imageTop, right, imageTop + imageHeight);
        canvas.drawRoundRect(rect5, cornerRadius, cornerRadius, mPaint);
        canvas.save();

        // Centre of the current level's slot when the width is split into maxLevel equal parts,
        // using integer division: width 1000, level 3 of 5 gives 600 - 100 = 500. A maxLevel of 0
        // throws ArithmeticException here.
        int levelLeft = currentLevel * mWidth / maxLevel - mWidth / maxLevel / 2;

        Bitmap bitmapCurrent = BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.sport_icon_performance_level_current);
        // The marker's left edge sits 5.5 dp left of levelLeft and its top at 22 dp; the caption
        // baseline is at 12 dp, above the bars at 36 dp.
        canvas.drawBitmap(bitmapCurrent, levelLeft - dip2px(getContext(),5.5f), dip2px(getContext(),22), mPaint);

        mPaint.setColor(ContextCompat.getColor(getContext(), R.color.color_txt_black));
        canvas.drawText(levelCurrent,levelLeft,dip2px(getContext(),12),mPaint);
    }

    public void setLevel(int currentLevel, int maxLevel,String levelCurrent,String levelAverage) {
        this.currentLevel = currentLevel;
        this.maxLevel = maxLevel;
        this.levelCurrent = levelCurrent;
        this.levelAverage = levelAverage;
        invalidate();
    }

    /**
     * Multiplies by display density without rounding: 5.5 dp at density 2 gives 11.0 px.
     */
    public static float dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return dpValue * scale;
    }
}
