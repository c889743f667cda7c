/*
 * Draws a horizontal scale of five colored segments, with a marker bitmap and a text label placed
 * over the current level. onMeasure sets the segment width from the view width. onDraw lays out
 * the segments from left to right with 3dp gaps, then positions the marker from currentLevel and
 * maxLevel. setLevel changes those values and the label, then requests a redraw.
 */
package com.evdevan.xunoversea.mibrofit.widget.sport;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.module.common.system.XunScreenUtils;

public class SportDynamicsLevelView extends View {

    private Paint mPaint;
    private int mWidth;
    /**
     * imageWidth is the width of one segment and is set in onMeasure; imageHeight is the fixed
     * 10dp thickness of the bar.
     */
    private float imageHeight, imageWidth;
    /**
     * Top edge of the bar in pixels; the marker (top at 22dp) and the label baseline (17dp) are
     * placed above it.
     */
    private float imageTop;
    /**
     * The marker is placed over one of maxLevel equal slices of the full view width, whatever the
     * number of segments drawn.
     */
    private int currentLevel, maxLevel;
    private String levelCurrent, levelAverage;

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

    private void initData() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        mPaint.setStrokeWidth(1f);  //设置画笔的宽度
        mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setColor(getResources().getColor(R.color.color_txt_black_30));
        // Pixel size from the density; with CENTER alignment the label is centered on the x
        // coordinate passed to drawText.
        mPaint.setTextSize(dip2px(getContext(), 12));

        imageTop = XunScreenUtils.dp2px(getContext(),38);
        imageHeight = XunScreenUtils.dp2px(getContext(),10);
        // Until setLevel is called, the marker sits over the first slice and the label is empty.
        currentLevel = 1;
        maxLevel = 5;
        levelCurrent = "";
        levelAverage = "";
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measuredWidth = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int measuredHeight = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        // When either size is zero, mWidth and imageWidth keep their earlier values, which are
        // zero before the first non-empty measure.
        if (measuredWidth == 0 || measuredHeight == 0) {
            return;
        }
        mWidth = measuredWidth;
        // Example: width 1080px at density 3 gives 3dp = 9px, so each segment is (1080 - 36) / 5 =
        // 208.8px.
        imageWidth = ( mWidth - XunScreenUtils.dp2px(getContext(),3) * 4 ) / 5f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        //画左边的圆角矩形
        mPaint.setColor(getResources().getColor(R.color.sport_dynamics_level_1));
        // The end segment is built from two overlapping rectangles: a rounded one over the outer
        // 60% and a square one over the inner half. The square piece hides the rounding on the
        // inner side, so only the outer corners look rounded.
        RectF leftRectF = new RectF(0,imageTop, 0.6f * imageWidth, imageTop+imageHeight);
        RectF leftRectF2 = new RectF(0.5f * imageWidth + 0f, imageTop, imageWidth, imageTop+imageHeight);
        canvas.drawRoundRect(leftRectF,6,6,mPaint);
        canvas.drawRoundRect(leftRectF2,0,0,mPaint);
        canvas.save();

        // Each following segment starts one segment width plus a 3dp gap after the previous one,
        // so five widths and four gaps fill mWidth.
        float rectLeft2 = 0 + imageWidth + XunScreenUtils.dp2px(getContext(),3);
        mPaint.setColor(getResources().getColor(R.color.sport_dynamics_level_2));
        RectF rectF2 = new RectF(rectLeft2,imageTop, rectLeft2 + imageWidth, imageTop+imageHeight);
        canvas.drawRoundRect(rectF2,0,0,mPaint);
        canvas.save();

        float rectLeft3 = rectLeft2 + imageWidth + XunScreenUtils.dp2px(getContext(),3);
        mPaint.setColor(getResources().getColor(R.color.sport_dynamics_level_3));
        RectF rectF3 = new RectF(rectLeft3,imageTop, rectLeft3 + imageWidth, imageTop+imageHeight);
        canvas.drawRoundRect(rectF3,0,0,mPaint);
        canvas.save();

        float rectLeft4 = rectLeft3 + imageWidth + XunScreenUtils.dp2px(getContext(),3);
        mPaint.setColor(getResources().getColor(R.color.sport_dynamics_level_4));
        RectF rectF4 = new RectF(rectLeft4,imageTop, rectLeft4 + imageWidth, imageTop+imageHeight);
        canvas.drawRoundRect(rectF4,0,0,mPaint);
        canvas.save();

        float rectLeft5 = rectLeft4 + imageWidth + XunScreenUtils.dp2px(getContext(),3);
        mPaint.setColor(getResources().getColor(R.color.sport_dynamics_level_5));
        // This mirrors the first segment: the square rectangle covers the inner 60% and the
        // rounded one the outer half, so only the right-hand corners look rounded.
        RectF rightRectF = new RectF(rectLeft5, imageTop, rectLeft5 + 0.6f * imageWidth, imageTop+imageHeight);
        RectF rightRectF2 = new RectF(rectLeft5 + 0.5f * imageWidth, imageTop, rectLeft5 + imageWidth, imageTop+imageHeight);
        canvas.drawRoundRect(rightRectF,0,0,mPaint);
        canvas.drawRoundRect(rightRectF2,6,6,mPaint);
        canvas.save();

        // Integer arithmetic gives the center of slice currentLevel: width 1080 at level 3 of 5
        // gives 3*1080/5 - 1080/5/2 = 648 - 108 = 540. A maxLevel of zero would throw
        // ArithmeticException here.
        float bitmapLeft = currentLevel * mWidth / maxLevel - mWidth / maxLevel / 2 ;
        Bitmap bitmap = BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.icon_sport_performance_level_current);
        // The marker's left edge is 6dp left of the slice center, and its top is 22dp below the
        // view top.
        canvas.drawBitmap(bitmap,bitmapLeft - dip2px(getContext(),6),
                dip2px(getContext(),22), mPaint);

        mPaint.setColor(getResources().getColor(R.color.color_txt_black));
        // The label is centered on the same slice center, with its baseline 17dp from the top,
        // above the marker.
        canvas.drawText(levelCurrent, bitmapLeft,
                dip2px(getContext(),17), mPaint);
    }

    /**
     * Stores the level, the maximum and the label strings, then invalidates so that onDraw moves
     * the marker.
     */
    public void setLevel(int cur, int max, String levelCur, String levelAve){
        this.currentLevel = cur;
        this.maxLevel = max;
        this.levelCurrent = levelCur;
        this.levelAverage = levelAve;
        invalidate();
    }

    /**
     * Converts dp to float pixels by multiplying by the display density; for example, 12dp at
     * density 3 gives 36.
     */
    public static float dip2px(Context context, float dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return dipValue * scale;
    }
}
