/*
 * Draws a clock dial image centred in a square view. Once a start and end time are set, it also
 * draws a white ring arc over that period, topped by short radial ticks every 4 degrees whose
 * colour blends between two resource colours. Sizes come from styleable attributes read in the
 * constructor. onMeasure fixes the square side and caches it in mWidth/mHeight, which onDraw
 * reads, so setTime only needs to store the minutes and invalidate.
 */
package com.evdevan.xunoversea.mibrofit.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.evdevan.xunoversea.mibrofit.R;

import leo.work.support.Support.ToolSupport.A2BSupport;

public class SleepProgressBar extends View {
    private Paint ringPaint;
    private Paint ringCountPaint;
    /**
     * Half the side of the square the dial bitmap is scaled into, in px.
     */
    private int clockBgRadius;
    /**
     * After initAttriData this is the radius of the ring stroke's centreline, not its outer edge.
     */
    private int circleRingRadius;
    private int lineWidth;
    private int lineHeight;
    private int ringWidth;
    private int mWidth;
    private int mHeight;
    /**
     * Minutes since midnight, mapped onto 1440 per full turn in onDraw; 0 in either field is
     * treated as unset.
     */
    private int startTime;
    private int endTime;

    public SleepProgressBar(Context context) {
        this(context, null);
    }

    public SleepProgressBar(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }

    public SleepProgressBar(Context context, AttributeSet attr, int defStyleAttr) {
        super(context, attr, defStyleAttr);
        initAttriData(context, attr, defStyleAttr);
        initDefaultData(context);
    }

    private void initAttriData(Context context, AttributeSet attributeSet, int defstyle) {
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attributeSet, R.styleable.SleepProgressBar, defstyle, 0);
        // Styleable indexes 1, 0 and 2 have dp defaults 74, 100 and 2, and each passes through
        // A2BSupport.dp2px.
        clockBgRadius = A2BSupport.dp2px(typedArray.getInteger(1, 74));
        circleRingRadius = A2BSupport.dp2px(typedArray.getInteger(0, 100));
        lineWidth = A2BSupport.dp2px(typedArray.getInteger(2, 2));
        typedArray.recycle();
        // The ring fills the gap between dial and outer radius, less 4 px. The radius then moves
        // inward by half that width, because a stroke is centred on its path. For example, with
        // converted values 100 and 74, ringWidth is 22, circleRingRadius is 89, the stroke spans
        // 78 to 100, and lineHeight is 2.
        ringWidth = circleRingRadius - clockBgRadius - 4;
        circleRingRadius = circleRingRadius - ringWidth/ 2;
        lineHeight = ringWidth - 20;
    }

    private void initDefaultData(Context context) {
        ringPaint = new Paint();
        ringPaint.setAntiAlias(true);
        ringPaint.setDither(true);
        ringPaint.setStrokeWidth(ringWidth);
        ringPaint.setStyle(Paint.Style.STROKE);
        // Round caps extend each arc end by half the stroke width past the swept angle.
        ringPaint.setStrokeCap(Paint.Cap.ROUND);
        ringPaint.setColor(Color.WHITE);

        ringCountPaint = new Paint();
        ringCountPaint.setAntiAlias(true);
        ringCountPaint.setDither(true);
        ringCountPaint.setStrokeWidth(lineWidth);
        ringCountPaint.setStyle(Paint.Style.STROKE);
        ringCountPaint.setStrokeCap(Paint.Cap.ROUND);
        // Black is only the starting colour; onDraw sets a blended colour before each tick.
        ringCountPaint.setColor(Color.BLACK);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = View.getDefaultSize(0, widthMeasureSpec);
        int height = View.getDefaultSize(0, heightMeasureSpec);
        setMeasuredDimension(width, height);

        // Only the measured width is reused for both sides, with EXACTLY, so the view is square
        // whatever height spec arrived.
        width = height =getMeasuredWidth();
        int measuredWidthAndState = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        super.onMeasure(measuredWidthAndState, measuredWidthAndState);
        int expectWidth = getDefaultSize(getSuggestedMinimumWidth(), measuredWidthAndState);
        int expectHeight = getDefaultSize(getSuggestedMinimumHeight(), measuredWidthAndState);
        // A zero-size pass leaves the earlier mWidth/mHeight in place, so onDraw keeps using the
        // last non-zero size.
        if (expectWidth != 0 && expectHeight != 0) {
            mWidth = expectWidth;
            mHeight = expectHeight;
        }
        Log.e("liu1015","onMeasure:width = "+expectWidth+"    height = "+expectHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        float[] centerPoint = {mWidth/ 2.f, mHeight/ 2.f};

        // The dial is drawn before the time check, so it appears even when no period is set.
        Bitmap bitmap = BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.clock);
        canvas.drawBitmap(bitmap, null, new Rect((int) centerPoint[0] - clockBgRadius, (int) centerPoint[1] - clockBgRadius,
                (int) centerPoint[0] + clockBgRadius, (int) centerPoint[1] + clockBgRadius), ringPaint);

        // Either time being 0, or both being equal, draws the dial only, so a period starting or
        // ending at midnight shows no arc.
        if(startTime == 0 || endTime == 0 || startTime == endTime){
            return;
        }

        //一天1440分钟映射为360°，水平方向为0°，0点位于顶部
        float startOffestAngle = 360*startTime/1440 - 90;
        float startAngle = (startOffestAngle + 360)%360;
        float endOffestAngle = 360*endTime/1440 - 90;
        float endAngle = (endOffestAngle + 360)%360;
        // Adding 360 before the modulo keeps the sweep positive across midnight: (15+360-255)%360
        // = 120.
        float sweepAngle = (endAngle + 360 - startAngle)%360;

        RectF ringRectF = new RectF(centerPoint[0] - circleRingRadius, centerPoint[1] - circleRingRadius,
                centerPoint[0] + circleRingRadius, centerPoint[1] + circleRingRadius);
        // useCenter is false, so only the open arc is stroked, with no wedge to the centre.
        canvas.drawArc(ringRectF, startAngle, sweepAngle, false, ringPaint);

        int startOne_x = (int) (centerPoint[0] + circleRingRadius * Math.cos(Math.toRadians(startAngle + 0)));
        int startOne_y = (int) (centerPoint[1] + circleRingRadius *  Math.sin(Math.toRadians(startAngle + 0)));
        int startTwo_x = (int) (centerPoint[0] + circleRingRadius * Math.cos(Math.toRadians(startAngle + 13)));
        int startTwo_y = (int) (centerPoint[1] + circleRingRadius *  Math.sin(Math.toRadians(startAngle + 13)));
        BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.clock_start);
        new Rect(startOne_x, startOne_y, startTwo_x,
                startTwo_y);
        int endOne_x = (int) (centerPoint[0] + circleRingRadius * Math.cos(Math.toRadians(endAngle - 3)));
        int endOne_y = (int) (centerPoint[1] + circleRingRadius *  Math.sin(Math.toRadians(endAngle - 3)));
        int endTwo_x = (int) (centerPoint[0] + circleRingRadius * Math.cos(Math.toRadians(endAngle - 13)));
        int endTwo_y = (int) (centerPoint[1] + circleRingRadius *  Math.sin(Math.toRadians(endAngle - 13)));
        BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.clock_end);
        new Rect(endOne_x, endOne_y, endTwo_x,
                endTwo_y);

        // One tick per 4 degrees from the start angle, with the end inclusive: a sweep of 120
        // gives i = 0..30, which is 31 ticks. Each tick is a radial segment of length lineHeight
        // centred on the ring centreline.
        for(float i = 0; i <= sweepAngle/4; i ++){
            int start_x = (int) (centerPoint[0] + (circleRingRadius - lineHeight/ 2) * Math.cos(Math.toRadians((i * 4 + startAngle + 360)%360)));
            int start_y = (int) (centerPoint[1] + (circleRingRadius - lineHeight/ 2) *  Math.sin(Math.toRadians((i * 4 + startAngle + 360)%360)));
            int stop_x = (int) (centerPoint[0] + (circleRingRadius + lineHeight/ 2) * Math.cos(Math.toRadians((i * 4 + startAngle + 360)%360)));
            int stop_y = (int) (centerPoint[1] + (circleRingRadius + lineHeight/ 2) *  Math.sin(Math.toRadians((i * 4 + startAngle + 360)%360)));
            // The fraction runs from 0 at the first tick to 1 at the last when the sweep is a
            // multiple of 4, so ticks shade from color_325cfa at the start to color_fd7c44 at the
            // end.
            int currentColor = getCurrentColor(i / (sweepAngle/4), getResources().getColor(R.color.color_325cfa), getResources().getColor(R.color.color_fd7c44));
           ringCountPaint.setColor(currentColor);
            canvas.drawLine(start_x, start_y, stop_x, stop_y, ringCountPaint);
        }
    }

    /**
     *  根据比例获得两个颜色值间的渐变色
     */
    private int getCurrentColor(float fraction, int startColor, int endColor) {
        int redCurrent;
        int blueCurrent;
        int greenCurrent;
        int alphaCurrent;

        int redStart = Color.red(startColor);
        int blueStart = Color.blue(startColor);
        int greenStart = Color.green(startColor);
        int alphaStart = Color.alpha(startColor);

        int redEnd = Color.red(endColor);
        int blueEnd = Color.blue(endColor);
        int greenEnd = Color.green(endColor);
        int alphaEnd = Color.alpha(endColor);

        int redDifference = redEnd - redStart;
        int blueDifference = blueEnd - blueStart;
        int greenDifference = greenEnd - greenStart;
        int alphaDifference = alphaEnd - alphaStart;

        redCurrent = (int) (redStart + fraction * redDifference);
        blueCurrent = (int) (blueStart + fraction * blueDifference);
        greenCurrent = (int) (greenStart + fraction * greenDifference);
        alphaCurrent = (int) (alphaStart + fraction * alphaDifference);

        return Color.argb(alphaCurrent, redCurrent, greenCurrent, blueCurrent);
    }

    /**
     * Takes minutes since midnight without clamping; invalidate schedules onDraw to redraw the
     * arc.
     */
    public void setTime(int startTime, int endTime){
        this.startTime = startTime;
        this.endTime = endTime;
        this.invalidate();
    }
}
