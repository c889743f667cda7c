/*
 * Draws a horizontal tick ruler around a float value and lets a horizontal drag change that value
 * in whole steps of perValue. setValue sets the range, the step and the clamped value.
 * onTouchEvent moves value one step for each lineSpace of finger travel, clamps it and redraws.
 * onDraw lays the ticks out from the centre, so the current value always sits under the centre
 * line.
 */
package com.evdevan.module.account.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import java.util.Locale;

/**
 * Horizontal ruler: dragging moves the scale under the centre line; the value under the line is
 * reported while scrolling and once more when the finger lifts.
 */
public class RulerView extends View {

    public interface OnChooseResulterListener {
        void onEndResult(String result);

        void onScrollResult(String result);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Until setValue is called, the range is 0 to 250 in steps of 1, starting at 125.
     */
    private float minValue = 0f;
    private float maxValue = 250f;
    private float perValue = 1f;
    private float value = 125f;
    /**
     * The distance in pixels between neighbouring ticks, 10 dp; one step of drag covers exactly
     * this distance.
     */
    private float lineSpace;
    private float lastX;
    private OnChooseResulterListener listener;

    public RulerView(Context context) {
        this(context, null);
    }

    public RulerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        lineSpace = 10 * getResources().getDisplayMetrics().density;
        paint.setColor(Color.GRAY);
        paint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    public void setOnChooseResulterListener(OnChooseResulterListener listener) {
        this.listener = listener;
    }

    /** Sets the shown value and the range; the value is clamped into [min, max]. */
    public void setValue(float selectorValue, float minValue, float maxValue, float perValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.perValue = perValue;
        this.value = Math.max(minValue, Math.min(maxValue, selectorValue));
        invalidate();
    }

    private String result() {
        // Steps below 1 give one decimal, for example 72.46 becomes "72.5"; otherwise the value is
        // rounded to a whole number, for example 72.6 becomes "73". Locale.ENGLISH keeps the
        // decimal point a dot.
        return perValue < 1f ? String.format(Locale.ENGLISH, "%.1f", value) : String.valueOf(Math.round(value));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                // Returning true on down is what makes the view receive the move and up events
                // that follow.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Dragging left gives positive steps and raises the value. Example: density 3
                // makes lineSpace 30 px. A 75 px move to the left gives 2.5, which the cast turns
                // into 2 steps, so value rises by 2 × perValue. lastX then jumps to the current x,
                // so the remaining 15 px are dropped.
                float steps = (lastX - event.getX()) / lineSpace;
                if (Math.abs(steps) >= 1f) {
                    value = Math.max(minValue, Math.min(maxValue, value + (int) steps * perValue));
                    lastX = event.getX();
                    invalidate();
                    if (listener != null) listener.onScrollResult(result());
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Sent on up and on cancel, even when the drag took no step.
                if (listener != null) listener.onEndResult(result());
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float center = getWidth() / 2f;
        // The number of ticks needed on each side to reach the edges, plus one. Example: width 300
        // px and lineSpace 30 give center 150 and half 6, so i runs from -6 to 6.
        int half = (int) (center / lineSpace) + 1;
        for (int i = -half; i <= half; i++) {
            float v = value + i * perValue;
            if (v < minValue || v > maxValue) continue;
            long index = Math.round(v / perValue);
            // Tick height depends on the step count from zero: every 10th tick is 50 % of the view
            // height, every 5th is 35 %, and the others are 20 %. index uses the rounded v /
            // perValue, so with perValue 0.5 and v 5 the index is 10.
            float h = getHeight() * (index % 10 == 0 ? 0.5f : index % 5 == 0 ? 0.35f : 0.2f);
            float x = center + i * lineSpace;
            canvas.drawLine(x, 0, x, h, paint);
        }
        // The 60 % centre marker is drawn last, so it lies over the tick at the current value.
        canvas.drawLine(center, 0, center, getHeight() * 0.6f, paint);
    }
}
