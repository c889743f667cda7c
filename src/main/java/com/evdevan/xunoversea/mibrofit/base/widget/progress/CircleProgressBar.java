/*
 * Holds two integer progress values, each driven by its own ValueAnimator that writes the field
 * and redraws on every frame, so onDraw only paints the current animated values. setProgressA and
 * setProgressB cancel any run in flight and animate from the shown value to the new one. onDraw
 * derives the stroke width from the smaller side and paints ring A at the edge and ring B inside
 * it. Each ring is a full track plus a clockwise arc from twelve o'clock.
 */
package com.evdevan.xunoversea.mibrofit.base.widget.progress;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Two concentric progress rings, A outside and B inside, each 0 to 100 over a grey track. New
 * values are animated from the shown ones; initAnimator sets the animators up.
 */
public class CircleProgressBar extends View {

    /**
     * Created by initAnimator, which the constructor calls; the setters use them, so they must
     * exist before any value is set.
     */
    protected ValueAnimator animatorA;
    protected ValueAnimator animatorB;
    /**
     * The value on screen, updated on each frame. The setters start their animation from here, so
     * an interrupted run continues from where it stopped.
     */
    protected int mProgressA;
    protected int mProgressB;

    private int progressAColor = Color.parseColor("#00BBFF");
    private int progressBColor = Color.parseColor("#FF3333");
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        initAnimator();
    }

    /**
     * Both animators run for 1000 ms with linear timing. Each update casts the animated value to
     * int, matching the setIntValues calls in the setters.
     */
    public void initAnimator() {
        animatorA = new ValueAnimator();
        animatorA.addUpdateListener(animation -> {
            mProgressA = (int) animation.getAnimatedValue();
            invalidate();
        });
        animatorA.setInterpolator(new LinearInterpolator());
        animatorA.setDuration(1000L);
        animatorB = new ValueAnimator();
        animatorB.addUpdateListener(animation -> {
            mProgressB = (int) animation.getAnimatedValue();
            invalidate();
        });
        animatorB.setInterpolator(new LinearInterpolator());
        animatorB.setDuration(1000L);
    }

    public void setProgressAColor(int color) {
        progressAColor = color;
        invalidate();
    }

    public void setProgressA(int progress) {
        animatorA.cancel();
        // For example, with 30 shown and 80 requested, the ring animates from 30 to 80 over one
        // second. Values outside 0..100 animate as given and are clamped only when drawn.
        animatorA.setIntValues(mProgressA, progress);
        animatorA.start();
    }

    public void setProgressB(int progress) {
        animatorB.cancel();
        animatorB.setIntValues(mProgressB, progress);
        animatorB.start();
    }

    public void setProgress(int progressA, int progressB) {
        setProgressA(progressA);
        setProgressB(progressB);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        // The stroke is 1/14 of the smaller side, so a 140 px view gets 10 px strokes.
        float stroke = size / 14f;
        paint.setStrokeWidth(stroke);
        // Ring A's centre line sits half a stroke in, so its outer edge touches the view. Ring B's
        // sits two strokes in, which leaves a gap of half a stroke between them: with 140 px, ring
        // A spans 0–10 px and ring B spans 15–25 px from the edge.
        drawRing(canvas, stroke / 2, mProgressA, progressAColor);
        drawRing(canvas, stroke * 2, mProgressB, progressBColor);
    }

    private void drawRing(Canvas canvas, float inset, int progress, int color) {
        float size = Math.min(getWidth(), getHeight());
        float left = (getWidth() - size) / 2f + inset;
        float top = (getHeight() - size) / 2f + inset;
        // The oval is the view's centred square, shrunk by inset on every side.
        oval.set(left, top, left + size - inset * 2, top + size - inset * 2);
        paint.setColor(Color.parseColor("#EEEEEE"));
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(color);
        // Progress is clamped to 0..100 and turned into degrees; 25 sweeps 90 degrees clockwise
        // from the top.
        canvas.drawArc(oval, -90, 360f * Math.max(0, Math.min(100, progress)) / 100f, false, paint);
    }
}
