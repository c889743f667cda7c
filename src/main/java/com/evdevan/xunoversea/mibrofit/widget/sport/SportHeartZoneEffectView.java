/*
 * Draws a horizontal heart-rate zone bar made of five coloured segments, with a bpm threshold
 * above each segment boundary and its percentage below it. setValue turns a resting and a maximum
 * heart rate into these label strings and asks for a redraw. onMeasure records the width that
 * onDraw uses to place every segment and label as a fraction of that width. The constructor chain
 * calls setValue once with defaults, so the strings already hold text before the first draw.
 */
package com.evdevan.xunoversea.mibrofit.widget.sport;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.module.common.system.XunScreenUtils;

public class SportHeartZoneEffectView extends View {

    /**
     * Last measured width in pixels; it is zero until the first measure pass that has a non-zero
     * size.
     */
    private int mWidth;
    private Paint mPaint;
    /**
     * Bar thickness (10dp) and a corner radius (2dp), both in pixels.
     */
    private int imageHeight;
    private int imageRadius;
    /**
     * value1 to value6 are the bpm labels at the six segment boundaries, from left to right;
     * valuePercent1 to valuePercent6 are the matching percentage labels.
     */
    private String value1,value2,value3,value4,value5,value6,valuePercent1,valuePercent2,valuePercent3,valuePercent4,valuePercent5,valuePercent6;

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

    private void initData() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true); // 使用抗锯齿功能
        mPaint.setDither(true); // 使用防抖动功能
        mPaint.setStrokeWidth(1);
        mPaint.setTextSize(XunScreenUtils.dp2px(getContext(),10));
        imageHeight=XunScreenUtils.dp2px(getContext(),10);
        imageRadius=XunScreenUtils.dp2px(getContext(),2);
        // Default of 195 bpm maximum in percent-of-maximum mode: for example, 195 × 0.5 = 97.5,
        // which rounds to 98, so the first label reads "98".
        setValue(1,0,195);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        // A zero width or height leaves the previous mWidth in place instead of collapsing the
        // layout.
        if (width != 0 && height != 0) {
            this.mWidth = width;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The bar spans from 20dp to 30dp down. Threshold text has its baseline at 14dp, above the
        // bar, and percentage text at 43dp, below it.
        int top=XunScreenUtils.dp2px(getContext(),20);
        mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mPaint.setColor(getResources().getColor(R.color.sport_heart_level_0));
        // The first segment is two pieces: a rounded piece up to 6% of the width and a square
        // piece from 5% to 20%. They overlap by 1%, so only the outer left corners look rounded.
        RectF rect = new RectF(0,top,mWidth*0.06f,top+imageHeight);
        RectF rect2 = new RectF(mWidth*0.05f,top,mWidth*0.2f,top+imageHeight);
        canvas.drawRoundRect(rect,6,6,mPaint);
        canvas.drawRoundRect(rect2,0,0,mPaint);
        canvas.save();

        mPaint.setColor(getResources().getColor(R.color.sport_heart_level_1));
        // The middle segments each cover exactly 20% of the width, so their edges fall on the 0.2,
        // 0.4, 0.6 and 0.8 label positions.
        RectF rect3 = new RectF(mWidth*0.2f,top,mWidth*0.4f,top+imageHeight);
        canvas.drawRoundRect(rect3,0,0,mPaint);
        canvas.save();

        mPaint.setColor(getResources().getColor(R.color.sport_heart_level_2));
        RectF rect4 = new RectF(mWidth*0.4f,top,mWidth*0.6f,top+imageHeight);
        canvas.drawRoundRect(rect4,0,0,mPaint);
        canvas.save();

        mPaint.setColor(getResources().getColor(R.color.sport_heart_level_3));
        RectF rect5 = new RectF(mWidth*0.6f,top,mWidth*0.8f,top+imageHeight);
        canvas.drawRoundRect(rect5,0,0,mPaint);
        canvas.save();

        mPaint.setColor(getResources().getColor(R.color.sport_heart_level_4));
        // The last segment is mirrored: a square piece up to 96% and a rounded piece from 95% to
        // the right edge.
        RectF rect6 = new RectF(mWidth*0.8f,top,mWidth*0.96f,top+imageHeight);
        RectF rect7 = new RectF(mWidth*0.95f,top,mWidth,top+imageHeight);
        canvas.drawRoundRect(rect6,0,0,mPaint);
        canvas.drawRoundRect(rect7,6,6,mPaint);
        canvas.save();

        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(getResources().getColor(R.color.color_txt_black_30));
        mPaint.setTextAlign(Paint.Align.LEFT);
        // The end labels are aligned left at x = 0 and right at x = mWidth so their text stays
        // inside the view. The inner labels are centred on the segment boundaries.
        canvas.drawText(value1,0,XunScreenUtils.dp2px(getContext(),14),mPaint);
        mPaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(value2,mWidth*0.2f,XunScreenUtils.dp2px(getContext(),14),mPaint);
        canvas.drawText(value3,mWidth*0.4f,XunScreenUtils.dp2px(getContext(),14),mPaint);
        canvas.drawText(value4,mWidth*0.6f,XunScreenUtils.dp2px(getContext(),14),mPaint);
        canvas.drawText(value5,mWidth*0.8f,XunScreenUtils.dp2px(getContext(),14),mPaint);
        mPaint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(value6,mWidth,XunScreenUtils.dp2px(getContext(),14),mPaint);
        mPaint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText(valuePercent1,0,XunScreenUtils.dp2px(getContext(),43),mPaint);
        mPaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(valuePercent2,mWidth*0.2f,XunScreenUtils.dp2px(getContext(),43),mPaint);
        canvas.drawText(valuePercent3,mWidth*0.4f,XunScreenUtils.dp2px(getContext(),43),mPaint);
        canvas.drawText(valuePercent4,mWidth*0.6f,XunScreenUtils.dp2px(getContext(),43),mPaint);
        canvas.drawText(valuePercent5,mWidth*0.8f,XunScreenUtils.dp2px(getContext(),43),mPaint);
        mPaint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(valuePercent6,mWidth,XunScreenUtils.dp2px(getContext(),43),mPaint);
    }

    /**
     * Mode 1 takes fixed fractions of the maximum heart rate. Mode 2 takes the same kind of
     * fractions of the heart-rate reserve (maximum minus resting) and adds them to the resting
     * rate. Any other mode keeps the previous strings but still redraws.
     */
    public void setValue(int mode,int restHeartRate,int maxHeartRate){
        if(mode==1){
            // Math.round on a float gives an int, so each label is a whole number of bpm.
            value1=Integer.toString(Math.round(maxHeartRate*0.5f));
            value2=Integer.toString(Math.round(maxHeartRate*0.6f));
            value3=Integer.toString(Math.round(maxHeartRate*0.7f));
            value4=Integer.toString(Math.round(maxHeartRate*0.8f));
            value5=Integer.toString(Math.round(maxHeartRate*0.9f));
            value6=Integer.toString(maxHeartRate);
            valuePercent1="50%";
            valuePercent2="60%";
            valuePercent3="70%";
            valuePercent4="80%";
            valuePercent5="90%";
            valuePercent6="100%";
        }
        else if(mode==2){
            // For example, with rest 60 and max 190 the reserve is 130; 130 × 0.59 = 76.7, plus 60
            // gives 136.7, which is shown as "137".
            value1=Integer.toString(Math.round(restHeartRate+(maxHeartRate-restHeartRate)*0.59f));
            value2=Integer.toString(Math.round(restHeartRate+(maxHeartRate-restHeartRate)*0.74f));
            value3=Integer.toString(Math.round(restHeartRate+(maxHeartRate-restHeartRate)*0.84f));
            value4=Integer.toString(Math.round(restHeartRate+(maxHeartRate-restHeartRate)*0.88f));
            value5=Integer.toString(Math.round(restHeartRate+(maxHeartRate-restHeartRate)*0.95f));
            // The right-hand end is always the maximum itself, labelled 100%.
            value6=Integer.toString(maxHeartRate);
            valuePercent1="59%";
            valuePercent2="74%";
            valuePercent3="84%";
            valuePercent4="88%";
            valuePercent5="95%";
            valuePercent6="100%";
        }
        invalidate();
    }

}
