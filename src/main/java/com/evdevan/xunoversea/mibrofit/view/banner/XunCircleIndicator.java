/*
 * Draws a row of circular dots for the banner's pages, all in the selected color: the current page
 * is filled and the others are outlined. onMeasure sizes the view from the configured dot widths
 * and spacing and caches the radii. onDraw then walks the dots from left to right using those
 * radii. When there is at most one page, neither method goes past the base class.
 */
package com.evdevan.xunoversea.mibrofit.view.banner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.youth.banner.indicator.BaseIndicator;

public class XunCircleIndicator extends BaseIndicator {
    private int mNormalRadius;
    private int mSelectedRadius;
    /**
     * maxRadius is the vertical center of every dot and is set only in onMeasure, so it stays 0
     * until a measure with two or more pages.
     */
    private int maxRadius;

    public XunCircleIndicator(Context context) {
        this(context, null);
    }

    public XunCircleIndicator(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XunCircleIndicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mNormalRadius = config.getNormalWidth() / 2;
        mSelectedRadius = config.getSelectedWidth() / 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int count = config.getIndicatorSize();
        if (count <= 1) {
            return;
        }
        mNormalRadius = config.getNormalWidth() / 2;
        mSelectedRadius = config.getSelectedWidth() / 2;
        // For example, with normal width 10, selected width 16, spacing 8 and 3 dots, the view is
        // 16 + 2 * (10 + 8) = 52 wide and 16 high.
        maxRadius = Math.max(mSelectedRadius, mNormalRadius);
        //每个圆点的宽度*(count-1) + 间距*(count-1) + 一个选中的点的距离
        setMeasuredDimension(config.getSelectedWidth() + (count - 1) * (config.getNormalWidth() + config.getIndicatorSpace()),
                Math.max(config.getNormalWidth(), config.getSelectedWidth()));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int count = config.getIndicatorSize();
        if (count <= 1) {
            return;
        }

        //初始偏移X
        float top = 0;
        for (int i = 0; i < count; i++) {
            float x = top;
            mPaint.setStrokeWidth(3);
            mPaint.setColor(config.getSelectedColor());
            mPaint.setStyle(config.getCurrentPosition() == i ? Paint.Style.FILL_AND_STROKE : Paint.Style.STROKE);
            int width = config.getCurrentPosition() == i ? config.getSelectedWidth() : config.getNormalWidth();
            // top is the dot's left edge and the center sits one radius to its right. top then
            // advances by the dot's full width plus the spacing, which matches the width measured
            // above.
            x += config.getCurrentPosition() == i ? mSelectedRadius : mNormalRadius;
            // Shrinking the radius by 2 keeps the 3-pixel stroke, which extends half its width
            // outside the path, inside the dot's box.
            canvas.drawCircle(x, maxRadius, (config.getCurrentPosition() == i ? mSelectedRadius : mNormalRadius) - 2, mPaint);
            top += width + config.getIndicatorSpace();
        }
    }
}
