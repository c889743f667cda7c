/*
 * Makes a circular progress bar act as a hold-to-confirm button. Pressing sets progress A to 100,
 * and lifting or cancelling sets it back to 0. The first draw that sees progress A at 100 resets
 * it and reports a click. initAnimator supplies two linear 1000 ms integer animators ending at
 * 100, which write mProgressA and mProgressB and redraw. setListener must be called before a hold
 * can complete, because onDraw calls the listener directly.
 */
package com.evdevan.xunoversea.mibrofit.widget;



import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.LinearInterpolator;

public class CircleProgressButton extends CircleProgressBar {

    private OnCircleProgressButtonListener listener;

    public CircleProgressButton(Context context) {
        super(context);
    }

    public CircleProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleProgressButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initAnimator() {
        animatorA = ValueAnimator.ofInt(100);
        animatorA.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Frames whose integer value equals the stored one are skipped, so invalidate runs
                // only when the drawn progress actually changes.
                if(mProgressA == (int)animation.getAnimatedValue()){
                    return;
                }
                mProgressA = (int) animation.getAnimatedValue();
                invalidate();
            }
        });
        animatorA.setInterpolator(new LinearInterpolator());
        animatorA.setDuration(1000L);

        animatorB = ValueAnimator.ofInt(100);
        animatorB.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if(mProgressB == (int)animation.getAnimatedValue()){
                    return;
                }
                mProgressB = (int) animation.getAnimatedValue();
                invalidate();
            }
        });
        animatorB.setInterpolator(new LinearInterpolator());
        animatorB.setDuration(1000L);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Reaching exactly 100 counts as a completed hold; resetting to 0 before calling onClick
        // keeps the next draw from firing it again.
        if(mProgressA == 100){
            mProgressA = 0;
            invalidate();

            listener.onClick();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                // Returning true on press claims the gesture, so the matching up or cancel event
                // is delivered here.
                setProgressA(100);
                return true;

            case MotionEvent.ACTION_UP:
            // A cancel, such as a parent taking over the touch, is handled the same as releasing
            // early.
            case MotionEvent.ACTION_CANCEL:
                setProgressA(0);
                return true;

            // Moves and any other action fall through to the default View handling.
            case MotionEvent.ACTION_MOVE:
                break;
        }
        return super.onTouchEvent(event);
    }

    public interface OnCircleProgressButtonListener{
        void onClick();
    }

    public void setListener(OnCircleProgressButtonListener listener) {
        this.listener = listener;
    }
}
