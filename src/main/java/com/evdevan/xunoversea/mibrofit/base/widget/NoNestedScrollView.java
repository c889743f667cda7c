/*
 * Decides for each gesture whether ancestors may take a drag from this scroll view. On down it
 * records the start point and the deepest child under the finger. On the first move more than 10
 * px from that point it fixes the direction. For a vertical drag that did not start on the stored
 * ViewPager2, it stops ancestors from intercepting. Up and cancel reset the state, and every event
 * still goes on to NestedScrollView.
 */
package com.evdevan.xunoversea.mibrofit.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.core.widget.NestedScrollView;
import androidx.viewpager2.widget.ViewPager2;

public class NoNestedScrollView extends NestedScrollView {

    private float mLastX;
    private float mLastY;
    private boolean mIsHorizontalScroll;
    private boolean mIsScrolling;
    /**
     * Set by findViewPager2 after inflation. While it is null, isViewPager2OrChild returns false,
     * so every vertical drag blocks ancestor interception.
     */
    private ViewPager2 mViewPager2;
    // 添加变量记录当前触摸的View
    private View mCurrentTouchView;

    public NoNestedScrollView(Context context) {
        super(context);
    }

    public NoNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // 遍历查找ViewPager2
        findViewPager2(this);
    }

    /**
     * Searches the inflated descendants depth-first; views added after inflation are not searched.
     */
    private void findViewPager2(ViewGroup viewGroup) {
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View child = viewGroup.getChildAt(i);
            if (child instanceof ViewPager2) {
                mViewPager2 = (ViewPager2) child;
                return;
            }
            if (child instanceof ViewGroup) {
                findViewPager2((ViewGroup) child);
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        float currentX = ev.getX();
        float currentY = ev.getY();

        // getAction() keeps the pointer-index bits, so secondary-pointer down and up events match
        // none of these cases.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastX = currentX;
                mLastY = currentY;
                mIsScrolling = false;
                mIsHorizontalScroll = false;
                // 记录初始触摸的View
                mCurrentTouchView = findTouchView(this, ev);
                break;

            case MotionEvent.ACTION_MOVE:
                float diffX = currentX - mLastX;
                float diffY = currentY - mLastY;

                // The direction is decided once per gesture. For example, down at (100, 200) and a
                // move to (104, 215) gives diffY 15, over the threshold and above |4|, so the drag
                // is vertical.
                if (!mIsScrolling && (Math.abs(diffX) > 10 || Math.abs(diffY) > 10)) {
                    mIsScrolling = true;
                    mIsHorizontalScroll = Math.abs(diffX) > Math.abs(diffY);

                    // 如果是垂直滑动且不是在ViewPager2上或其子View上开始的，禁止父View拦截事件
                    if (!mIsHorizontalScroll && !isViewPager2OrChild(mCurrentTouchView)) {
                        // Asks the parent, and through it further ancestors, not to steal this
                        // gesture. A ViewGroup clears this request at the next ACTION_DOWN.
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mIsScrolling = false;
                mIsHorizontalScroll = false;
                mCurrentTouchView = null;
                break;
        }

        // The last position is kept during moves, so the 10px check measures the distance from
        // ACTION_DOWN rather than comparing two consecutive events.
        if (ev.getAction() != MotionEvent.ACTION_MOVE) {
            mLastX = currentX;
            mLastY = currentY;
        }

        return super.dispatchTouchEvent(ev);
    }

    private View findTouchView(ViewGroup parent, MotionEvent event) {
        // Children are scanned last to first, so the one drawn on top wins. The search descends
        // into the hit child and returns the deepest hit, or the group itself when no child
        // contains the point.
        for (int i = parent.getChildCount() - 1; i >= 0; i--) {
            View child = parent.getChildAt(i);
            if (isTouchInView(child, event)) {
                // 如果是ViewGroup，递归查找
                if (child instanceof ViewGroup) {
                    View touchView = findTouchView((ViewGroup) child, event);
                    if (touchView != null) {
                        return touchView;
                    }
                }
                return child;
            }
        }
        return parent;
    }

    private boolean isTouchInView(View view, MotionEvent event) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int x = location[0];
        int y = location[1];

        // Compares raw screen coordinates, truncated to int, with the view's on-screen bounds.
        // Both edges are inclusive, and visibility is not checked.
        return ((int) event.getRawX() >= x && (int) event.getRawX() <= x + view.getWidth()
                && (int) event.getRawY() >= y && (int) event.getRawY() <= y + view.getHeight());
    }

    private boolean isViewPager2OrChild(View view) {
        if (view == null || mViewPager2 == null) {
            return false;
        }

        if (view == mViewPager2) {
            return true;
        }

        // 向上查找父View，看是否有ViewPager2
        ViewParent parent = view.getParent();
        // Walks up the ancestors until it meets the ViewPager2 or a parent that is not a View,
        // where the view hierarchy ends.
        while (parent != null) {
            if (parent == mViewPager2) {
                return true;
            }
            if (!(parent instanceof View)) {
                break;
            }
            parent = parent.getParent();
        }
        return false;
    }
}
