/*
 * Draws a circular progress ring: a filled background disc with a coloured arc on top that starts
 * at the top and sweeps clockwise. Colours and stroke width come from layout attributes read once
 * at construction. setProgress sets the target and restarts a shared ValueAnimator. That
 * animator's update listener moves progress, redraws, and stops itself when it reaches the target.
 */
package com.evdevan.xunoversea.mibrofit.widget.ProgressBar;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.evdevan.xunoversea.mibrofit.R;

public class BindProgressView extends View {
    private int mWidth;
    private int mHeight;
    private Paint mPaint;
    private float progressWidth;
    private int startAngle;
    /**
     * Value drawn by onDraw, in percent of a full turn; it starts at 10, so a short arc shows
     * before any setProgress call.
     */
    private int progress = 10;
    private static final int maxValue = 100;
    /**
     * Shared by initAnimator, setProgress and stopProgress; its value range and duration are reset
     * on every setProgress call.
     */
    public ValueAnimator mAnimator;
    private int bgColor;
    private int progressColor;
    /**
     * Target from the last setProgress call; the update listener cancels the animation once
     * progress equals it.
     */
    private int sourceProgress;

    public BindProgressView(Context context) {
        this(context, null);
    }

    public BindProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BindProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initData(context, attrs);
        initAnimator();
    }

    private void initData(Context context, AttributeSet attrs) {
        mPaint = new Paint();
        mPaint.setAntiAlias(true); // 设置是否抗锯齿
        mPaint.setDither(true); //设置是否防抖动
        mPaint.setStrokeCap(Paint.Cap.ROUND);//设置线条的末端
        // 270 degrees is the top of the circle, because Canvas angles run clockwise from the 3
        // o'clock position.
        startAngle = 270;
        // Attributes are read by index 0, 1 and 2, so their order in the styleable decides which
        // becomes background colour, progress colour and stroke width (default 10 px).
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.BindProgressView);
        bgColor = array.getColor(0, Color.GRAY);
        progressColor = array.getColor(1, Color.GREEN);
        progressWidth = array.getDimension(2, 10);
        array.recycle();
    }
    public void initAnimator(){
        mAnimator = ValueAnimator.ofInt(maxValue);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Integer animated values repeat across many frames of a long animation; equal
                // values are skipped so the view is not redrawn needlessly.
                if(progress == (int)animation.getAnimatedValue()){
                    return;
                }
                progress = (int)animation.getAnimatedValue();
                invalidate();
                if(progress == sourceProgress ){
                    mAnimator.cancel();
                }
            }
        });
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.setDuration(9000);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize with 0 returns the spec size for AT_MOST and EXACTLY and 0 for
        // UNSPECIFIED, so the view takes whatever size its parent offers.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        // A pass that yields a zero size keeps the earlier mWidth and mHeight; while both are
        // still 0, onDraw draws nothing.
        if (width != 0 && height != 0) {
            mWidth = width;
            mHeight = height;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mHeight > 0 && mWidth > 0) {
            mPaint.setStrokeWidth(progressWidth);
            mPaint.setColor(bgColor);
            mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            // The radius is inset by half the stroke so the stroked edge of the disc ends at
            // mWidth / 2; the centre uses mHeight, but the radius uses only mWidth.
            canvas.drawCircle(mWidth / 2f, mHeight / 2f, mWidth / 2f - progressWidth / 2, mPaint);
            //设置进度是实心圆还是空心圆
            RectF oval = new RectF(progressWidth / 2, progressWidth / 2, mWidth - progressWidth / 2, mHeight - progressWidth / 2);
            // The arc's bounds above are inset by half the stroke width so the progress stroke
            // stays inside the view.
            mPaint.setColor(progressColor);
            mPaint.setStyle(Paint.Style.STROKE);
            // Integer arithmetic truncates before conversion: progress 33 gives 11880 / 100 = 118
            // degrees. Values above 100 sweep past 360, which drawArc draws as a full ring.
            float sweepAngle = progress * 360 / 100;
            canvas.drawArc(oval, startAngle, sweepAngle, false, mPaint);
        }

    }
    public void setProgress(int sourceProgress) {
        this.sourceProgress = sourceProgress;
        // Below 100 the arc restarts from 0 and climbs over 9 seconds; at 100 or more it runs from
        // the current value instead, for example from 40 to 100 in 0.5 seconds.
        if(sourceProgress < 100){
            mAnimator.setIntValues(0,sourceProgress);
            mAnimator.setDuration(9000);
            mAnimator.start();
        }else{
            mAnimator.cancel();
            mAnimator.setIntValues(progress,sourceProgress);
            mAnimator.setDuration(500);
            mAnimator.start();
        }
    }
    /**
     * Cancelling leaves progress at its last animated value, so the arc stays where it stopped.
     */
    public void stopProgress(){
        mAnimator.cancel();
    }
}
