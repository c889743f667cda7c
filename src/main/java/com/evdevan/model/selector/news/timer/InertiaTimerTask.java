/*
 * Animates a fling on a WheelView as a repeatedly scheduled TimerTask. Each run moves the wheel's
 * total scroll by one hundredth of the current velocity, then brings the velocity 20 closer to
 * zero. When the wheel does not loop, scrolling is held between the first and last item. After
 * each step it sends message 1000 to the wheel's handler. Once the speed is 20 or less it calls
 * cancelFuture and sends message 2000 instead.
 */
package com.evdevan.model.selector.news.timer;

import com.evdevan.model.selector.news.WheelView;

import java.util.TimerTask;

public final class InertiaTimerTask extends TimerTask {

    private final WheelView mWheelView;
    private final float mFirstVelocityY;
    private float mCurrentVelocityY;

    public InertiaTimerTask(WheelView wheelView, float initialVelocityY) {
        super();
        mWheelView = wheelView;
        mFirstVelocityY = initialVelocityY;
        // Integer.MAX_VALUE marks that the first run has not yet taken and clamped the starting
        // velocity.
        mCurrentVelocityY = Integer.MAX_VALUE;
    }

    @Override
    public final void run() {
        if (mCurrentVelocityY == Integer.MAX_VALUE) {
            // Clamp the initial fling velocity to +/-2000
            if (Math.abs(mFirstVelocityY) > 2000F) {
                mCurrentVelocityY = mFirstVelocityY > 0F ? 2000F : -2000F;
            } else {
                mCurrentVelocityY = mFirstVelocityY;
            }
        }

        // A speed of 20 or less ends the fling without moving the wheel.
        if (Math.abs(mCurrentVelocityY) >= 0F && Math.abs(mCurrentVelocityY) <= 20F) {
            mWheelView.cancelFuture();
            mWheelView.getHandler().sendEmptyMessage(2000);
            return;
        }
        // For example, a velocity of 2000 moves 20 per run. A positive velocity lowers the total
        // scroll.
        int dy = (int) (mCurrentVelocityY / 100F);
        mWheelView.setTotalScrollY(mWheelView.getTotalScrollY() - dy);
        if (!mWheelView.isLoop()) {
            float itemHeight = mWheelView.getItemHeight();
            // top is the scroll value at which the first item is in place, and bottom is where the
            // last item is. Both are measured from the initial position.
            float top = (-mWheelView.getInitPosition()) * itemHeight;
            float bottom = (mWheelView.getItemsCount() - 1 - mWheelView.getInitPosition()) * itemHeight;
            // Within a quarter item of an edge, the bound becomes the scroll value before this
            // run's step. The check below then undoes the step.
            if (mWheelView.getTotalScrollY() - itemHeight * 0.25 < top) {
                top = mWheelView.getTotalScrollY() + dy;
            } else if (mWheelView.getTotalScrollY() + itemHeight * 0.25 > bottom) {
                bottom = mWheelView.getTotalScrollY() + dy;
            }

            // Hitting a bound snaps the scroll to it and sets a velocity of 40 or -40 pointing
            // back inward. Deceleration turns this into 20 or -20, so the next run ends the fling
            // without moving.
            if (mWheelView.getTotalScrollY() <= top) {
                mCurrentVelocityY = 40F;
                mWheelView.setTotalScrollY((int) top);
            } else if (mWheelView.getTotalScrollY() >= bottom) {
                mWheelView.setTotalScrollY((int) bottom);
                mCurrentVelocityY = -40F;
            }
        }

        // Decelerate toward zero
        if (mCurrentVelocityY < 0f) {
            mCurrentVelocityY += 20F;
        } else {
            mCurrentVelocityY -= 20F;
        }

        mWheelView.getHandler().sendEmptyMessage(1000);
    }
}
