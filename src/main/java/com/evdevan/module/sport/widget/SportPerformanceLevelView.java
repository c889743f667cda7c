/*
 * Draws a horizontal row of seven rounded colour bars, with one marker icon above them and one
 * below. onMeasure splits the measured width into seven equal bars separated by six fixed gaps and
 * stores that width for onDraw. onDraw paints the bars left to right, each one bar width plus one
 * gap after the previous. It then places the current-level marker over the centre of the slot
 * chosen by setLevel, and the average marker at the horizontal middle. setLevel stores the level
 * values and requests a redraw.
 */
package com.evdevan.module.sport.widget;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ConvertUtils;
import com.evdevan.module.sport.R;

/**
 * 运动成绩详情 组合成绩 成绩级别控件
 */

public class SportPerformanceLevelView extends View {

    /**
     * Vertical offset in pixels of the bar row. The current marker is drawn at y 0 above it, and
     * the average marker at 29dp from the top.
     */
    private float imageTop;
    private float imageWidth;
    /**
     * Corner radius in raw pixels, not converted from dp, so the rounding covers less physical
     * size on denser screens.
     */
    private float cornerRadius;
    private float imageHeight;
    /**
     * Kept in dp and converted to pixels at every use, both when sizing bars in onMeasure and when
     * stepping their x positions in onDraw.
     */
    private float gapWidth;
    private Paint mPaint;
    /**
     * Measured width in pixels. It stays 0 until a measure pass with non-zero width and height,
     * and the current marker's position is computed from it.
     */
    private int mWidth;
    /**
     * 1-based slot of the current marker. Together with maxLevel it decides which of maxLevel
     * equal slices of the width the marker centres on.
     */
    private int currentLevel;
    private int maxLevel;
    private String levelCurrent;
    private String levelAverage;

    public SportPerformanceLevelView(Context context) {
        this(context, null);
    }

    public SportPerformanceLevelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SportPerformanceLevelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initData();
    }

    private void initData() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        mPaint.setStrokeWidth(1);
        mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setColor(ContextCompat.getColor(getContext(), R.color.color_txt_black_30));
        // Text size comes from this class's own density helper rather than ConvertUtils.
        mPaint.setTextSize(dip2px(getContext(), 9));

        imageTop = ConvertUtils.dp2px(14f);
        imageHeight = ConvertUtils.dp2px(11f);
        currentLevel = 1;
        maxLevel = 7;
        levelCurrent = "";
        levelAverage = "";
        gapWidth = 6.5f;
        cornerRadius = 30f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 计算该view的宽高
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);

        // A zero dimension leaves the previous mWidth and imageWidth in place, so the bars keep
        // their last size.
        if (width != 0 && height != 0) {
            mWidth = width;
            // Example: a 700px width at density 2 gives a 13px gap, so each bar is (700 − 6×13) /
            // 7 ≈ 88.86px.
            imageWidth = (width - 6 * ConvertUtils.dp2px(gapWidth)) / 7f;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mPaint.setColor(ContextCompat.getColor(getContext(), R.color.sport_performance_level_0));
        // 第零层级
        RectF l0 = new RectF(0, imageTop, imageWidth, imageTop + imageHeight);
        canvas.drawRoundRect(l0, cornerRadius, cornerRadius, mPaint);
        canvas.save();
        // Each bar's left edge is the previous left edge plus one bar width and one gap, so the
        // seventh bar ends at the measured width.
        float l1X = 0 + imageWidth + ConvertUtils.dp2px(gapWidth);
        // 第一层级
        mPaint.setColor(ContextCompat.getColor(getContext(), R.color.sport_performance_level_1));
        RectF l1 = new RectF(l1X, imageTop, l1X + imageWidth, imageTop + imageHeight);
        canvas.drawRoundRect(l1, cornerRadius, cornerRadius, mPaint);
        canvas.save();

        float l2X = l1X + imageWidth + ConvertUtils.dp2px(gapWidth);
        // 第二层级
        mPaint.setColor(ContextCompat.getColor(getContext(), R.color.sport_performance_level_2));
        RectF l2 = new RectF(l2X, imageTop, l2X + imageWidth, imageTop + imageHeight);
        canvas.drawRoundRect(l2, cornerRadius, cornerRadius, mPaint);
        canvas.save();


        float l3X = l2X + imageWidth + ConvertUtils.dp2px(gapWidth);
        // 第三层级
        mPaint.setColor(ContextCompat.getColor(getContext(), R.color.sport_performance_level_3));
        RectF l3 = new RectF(l3X, imageTop, l3X + imageWidth, imageTop + imageHeight);
        canvas.drawRoundRect(l3, cornerRadius, cornerRadius, mPaint);
        canvas.save();

        float l4X = l3X + imageWidth + ConvertUtils.dp2px(gapWidth);
        // 第四层级
        mPaint.setColor(ContextCompat.getColor(getContext(), R.color.sport_performance_level_4));
        RectF l4 = new RectF(l4X, imageTop, l4X + imageWidth, imageTop + imageHeight);
        canvas.drawRoundRect(l4, cornerRadius, cornerRadius, mPaint);
        canvas.save();

        float l5X = l4X + imageWidth + ConvertUtils.dp2px(gapWidth);
        // 第五层级
        mPaint.setColor(ContextCompat.getColor(getContext(), R.color.sport_performance_level_5));
        RectF l5 = new RectF(l5X, imageTop, l5X + imageWidth, imageTop + imageHeight);
        canvas.drawRoundRect(l5, cornerRadius, cornerRadius, mPaint);
        canvas.save();

        float l6X = l5X + imageWidth + ConvertUtils.dp2px(gapWidth);
        // 第六层级
        mPaint.setColor(ContextCompat.getColor(getContext(), R.color.sport_performance_level_6));
        RectF l6 = new RectF(l6X, imageTop, l6X + imageWidth, imageTop + imageHeight);
        canvas.drawRoundRect(l6, cornerRadius, cornerRadius, mPaint);
        canvas.save();

        // Integer centre of the currentLevel-th slice. For mWidth 700, maxLevel 7 and currentLevel
        // 3 it is 3×700/7 − 700/7/2 = 300 − 50 = 250. maxLevel must be non-zero, since both
        // divisions use it.
        int location = currentLevel * mWidth / maxLevel - mWidth / maxLevel / 2;
        // The icon's left edge is moved 5.5dp left of the computed centre, and the icon is drawn
        // at the very top of the view, above the bars.
        canvas.drawBitmap(BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.sport_icon_performance_level_current), location - dip2px(getContext(), 5.5f), 0, mPaint);
        // The average icon is always placed at the middle of the width, 29dp from the top,
        // whatever level values are set.
        canvas.drawBitmap(BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.sport_icon_performance_level_avg), mWidth / 2f - dip2px(getContext(), 5.5f), dip2px(getContext(), 29), mPaint);
    }

    /**
     * 设置级别 配色级别自定义
     *
     * @param current      当前级别 从1 开始
     * @param max          最大级别
     * @param levelCurrent 当前级别文字
     * @param levelAverage 平均级别文字
     */
    public void setLevel(int current, int max, String levelCurrent, String levelAverage) {
        // Only the stored fields change here. invalidate schedules onDraw, which reads
        // currentLevel and maxLevel to place the marker.
        this.currentLevel = current;
        this.maxLevel = max;
        this.levelCurrent = levelCurrent;
        this.levelAverage = levelAverage;
        invalidate();
    }

    /**
     * 根据手机的分辨率dp 的单位 转成 为px
     */
    public static float dip2px(Context context, float dpValue) {
        // Multiplies by the display density without rounding, e.g. 5.5dp at density 3 gives
        // 16.5px.
        final float scale = context.getResources().getDisplayMetrics().density;
        return dpValue * scale;
    }
}
