/*
 * Draws one night's sleep as a full-height horizontal strip split into consecutive segments, each
 * as wide as its share of the total duration and coloured by its phase. setList must be called
 * before the first draw, because onDraw walks the list twice: once to sum durations and once to
 * lay out segments. setAnimator replays a 500 ms linear growth that scales every segment width by
 * the current progress, so the strip fills from the left.
 */
package com.evdevan.xunoversea.mibrofit.widget.Chart;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceSleepModel;

import java.util.List;

public class SleepHomeItemBarChart extends View {

    private List<DeviceSleepModel> mList;

    private Paint mPaintDeepLine;
    private Paint mPaintDeep;
    private Paint mPaintShallowLine;
    private Paint mPaintShallow;
    private Paint mPaintSoberLine;
    private Paint mPaintSober;

    private int padding = 0;
    private int lineHeight = 4;
    private ValueAnimator animator;
    /**
     * Percentage from 0 to 100 applied to every segment width. It starts at 100, so the strip is
     * drawn at full width until setAnimator runs.
     */
    private int animatorProgress = 100;

    public SleepHomeItemBarChart(Context context) {
        super(context);
        initData();
    }

    public SleepHomeItemBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        initData();
    }

    public void setList(List<DeviceSleepModel> list) {
        this.mList = list;
    }

    /**
     * Each paint is created only while still null, while the animator is rebuilt on every call.
     */
    private void initData() {
        if ( mPaintDeepLine == null ) {
            mPaintDeepLine = new Paint();
            mPaintDeepLine.setStyle(Paint.Style.FILL);
            mPaintDeepLine.setColor(getResources().getColor(R.color.bar_sleep_deep));
            mPaintDeepLine.setStrokeWidth(2);
        }

        if ( mPaintDeep == null ) {
            mPaintDeep = new Paint();
            mPaintDeep.setStyle(Paint.Style.FILL);
            mPaintDeep.setColor(getResources().getColor(R.color.bar_sleep_deep));
            mPaintDeep.setStrokeWidth(2);
        }

        if ( mPaintShallowLine == null ) {
            mPaintShallowLine = new Paint();
            mPaintShallowLine.setStyle(Paint.Style.FILL);
            mPaintShallowLine.setColor(getResources().getColor(R.color.bar_sleep_shallow));
            mPaintShallowLine.setStrokeWidth(2);
        }


        if ( mPaintShallow == null ) {
            mPaintShallow = new Paint();
            mPaintShallow.setStyle(Paint.Style.FILL);
            mPaintShallow.setColor(getResources().getColor(R.color.bar_sleep_shallow));
            mPaintShallow.setStrokeWidth(2);
        }


        if ( mPaintSoberLine == null ) {
            mPaintSoberLine = new Paint();
            mPaintSoberLine.setStyle(Paint.Style.FILL);
            mPaintSoberLine.setColor(getResources().getColor(R.color.bar_sleep_sober));
            mPaintSoberLine.setStrokeWidth(2);
        }

        if ( mPaintSober == null ) {
            mPaintSober = new Paint();
            mPaintSober.setStyle(Paint.Style.FILL);
            mPaintSober.setColor(getResources().getColor(R.color.bar_sleep_sober));
            mPaintSober.setStrokeWidth(2);
        }

        animator = ValueAnimator.ofInt(100);
        animator.addUpdateListener( new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Skips the redraw when the animated integer has not changed since the last frame.
                if ( animatorProgress == (Integer)animation.getAnimatedValue() ) {
                    return;
                }

                animatorProgress = (Integer)animation.getAnimatedValue();

                invalidate();
            }
        } );

        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(500);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Both dimensions come straight from the measure specs, with the suggested minimums as
        // fallback.
        setMeasuredDimension(
                getDefaultSize(this.getSuggestedMinimumWidth() , widthMeasureSpec),
                getDefaultSize(this.getSuggestedMinimumHeight() , heightMeasureSpec)
        );
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = this.getWidth();
        int height = this.getHeight();

        float all = 0;
        for ( DeviceSleepModel item : mList ) {
            all += item.getDuration();
        }

        float startXObj = 0;
        float lenX = 0;

        for ( DeviceSleepModel item : mList ) {
            // Example: durations 60, 30 and 30 give all = 120. At width 600 and progress 50 the
            // widths are 150, 75 and 75, which together fill the left half.
            lenX = ((float)item.getDuration() / all ) * width * animatorProgress / 100;

            // Trims a segment so that float rounding cannot carry the strip past the right edge.
            if ( startXObj + lenX > width ) {
                lenX = width - startXObj;
            }

            // Type 1 is deep, 2 is shallow and 3 is sober. Any other type draws nothing but still
            // advances startXObj, which leaves a gap of its width.
            switch ( item.getDataType() ) {
                case 1 : {
                    paintSleepBar(canvas, startXObj, lenX, height, mPaintDeep, mPaintDeepLine);
                    break;
                }
                case 2 : {
                    paintSleepBar(canvas, startXObj, lenX, height, mPaintShallow, mPaintShallowLine);
                    break;
                }
                case 3 : {
                    paintSleepBar(canvas, startXObj, lenX, height, mPaintSober, mPaintSoberLine);
                    break;
                }
            }

            startXObj = startXObj + lenX;
        }
    }

    /**
     * x2 is a width, not an end coordinate: the rect spans x1 to x1 + x2 and is given top = height
     * and bottom = 0. paintLine is not used for drawing.
     */
    private void paintSleepBar( Canvas canvas, float x1, float x2, float height, Paint paint, Paint paintLine ) {
        RectF ovar = new RectF(x1, height, x1 + x2, 0);
        canvas.drawRect(ovar, paint );
    }

    /**
     * Resets progress to 0 before starting, so the strip begins empty and reaches full width after
     * 500 ms.
     */
    public void setAnimator() {
        animatorProgress = 0;
        animator.setIntValues(animatorProgress, 100);
        animator.start();
    }
}
