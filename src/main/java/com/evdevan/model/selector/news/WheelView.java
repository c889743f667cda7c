/*
 * Draws the adapter's items as rows of one fixed height around the view's vertical centre, shifted
 * by totalScrollY, the pixels scrolled from the item at initPosition. Drags change totalScrollY
 * directly, while a fling hands the motion to an InertiaTimerTask run every 5 ms on a private
 * single-thread executor. Messages reaching the main-thread handler become a redraw or a snap.
 * Settling rounds to a whole row, updates selectedItem and reports the wrapped or clamped index;
 * setCurrentItem resets the scroll origin.
 */
package com.evdevan.model.selector.news;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import com.evdevan.model.selector.news.adapter.WheelAdapter;
import com.evdevan.model.selector.news.listener.OnItemSelectedListener;
import com.evdevan.model.selector.news.timer.InertiaTimerTask;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * A vertical picker wheel: the adapter's items scroll past a centre line; a fling keeps it turning
 * (InertiaTimerTask) and it settles on the nearest item, which the listener is told.
 */
public class WheelView extends View {

    public enum DividerType {
        FILL, WRAP, CIRCLE, NONE
    }

    private static final int MSG_INVALIDATE = 1000;
    private static final int MSG_SETTLE = 2000;

    private final Paint paintOuter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintCenter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintDivider = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect bounds = new Rect();
    /**
     * Not final: onDetachedFromWindow shuts it down and onAttachedToWindow replaces it, since a
     * shut-down executor takes no more tasks.
     */
    private ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    /**
     * Bound to the main looper, so invalidate and settle run on the UI thread whichever thread
     * sends the message.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_INVALIDATE) {
                invalidate();
            } else if (msg.what == MSG_SETTLE) {
                settle();
            }
        }
    };
    private final GestureDetector gestureDetector;
    private ScheduledFuture<?> future;

    private WheelAdapter adapter;
    private OnItemSelectedListener listener;
    private DividerType dividerType = DividerType.FILL;
    private String label;
    private boolean loop = true;
    private int itemsVisible = 7;
    private float lineSpacingMultiplier = 1.6f;
    private int gravity = Gravity.CENTER;
    private float textSize;
    private float textSizeCenter;

    /**
     * Positive values bring later items to the centre.
     */
    private float totalScrollY;
    private int initPosition;
    /**
     * Unwrapped index, initPosition plus settled rows; in loop mode it can go below 0 or past the
     * count, and getCurrentItem folds it back.
     */
    private int selectedItem;
    private float lastY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textSize = 16 * getResources().getDisplayMetrics().scaledDensity;
        textSizeCenter = textSize;
        paintOuter.setColor(0xFFA8A8A8);
        paintCenter.setColor(0xFF2A2A2A);
        paintDivider.setColor(0xFFD5D5D5);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                cancelFuture();
                // Starts at once and repeats every 5 ms with the vertical velocity; returning true
                // stops onTouchEvent from also settling on this ACTION_UP.
                future = executor.scheduleWithFixedDelay(new InertiaTimerTask(WheelView.this, velocityY), 0, 5, TimeUnit.MILLISECONDS);
                return true;
            }
        });
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        setCurrentItem(0);
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setCurrentItem(int currentItem) {
        cancelFuture();
        // Negative indexes become 0; zeroing totalScrollY makes this item the new origin for
        // clampToEnds, settle and onDraw.
        this.initPosition = Math.max(0, currentItem);
        this.selectedItem = initPosition;
        this.totalScrollY = 0;
        invalidate();
    }

    public int getCurrentItem() {
        if (adapter == null || adapter.getItemsCount() == 0) {
            return 0;
        }
        int count = adapter.getItemsCount();
        // Loop mode wraps, for example selectedItem -1 with 12 items gives ((-1 % 12) + 12) % 12 =
        // 11; otherwise it is clamped to 0..count-1.
        return loop ? ((selectedItem % count) + count) % count : Math.max(0, Math.min(selectedItem, count - 1));
    }

    public void setCyclic(boolean cyclic) {
        this.loop = cyclic;
    }

    public boolean isLoop() {
        return loop;
    }

    public void setTextColorCenter(int color) {
        paintCenter.setColor(color);
        invalidate();
    }

    public void setTextColorOut(int color) {
        paintOuter.setColor(color);
        invalidate();
    }

    public void setDividerColor(int color) {
        paintDivider.setColor(color);
        invalidate();
    }

    public void setDividerType(DividerType dividerType) {
        this.dividerType = dividerType;
        invalidate();
    }

    /** Text size of all items, in sp. */
    public void setTextSize(float size) {
        // Converts sp to pixels and also resets the centre size, so setTextSizeCenter must come
        // after this call to keep its value.
        textSize = size * getResources().getDisplayMetrics().scaledDensity;
        textSizeCenter = textSize;
        invalidate();
    }

    /** Text size of the centre item, in sp. */
    public void setTextSizeCenter(float size) {
        textSizeCenter = size * getResources().getDisplayMetrics().scaledDensity;
        invalidate();
    }

    public void setTypeface(Typeface typeface) {
        paintOuter.setTypeface(typeface);
        paintCenter.setTypeface(typeface);
        invalidate();
    }

    public void setCenterTypeface(Typeface typeface) {
        paintCenter.setTypeface(typeface);
        invalidate();
    }

    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    public void setLineSpacingMultiplier(float multiplier) {
        // Zero or negative multipliers are ignored, which keeps the row height positive for the
        // divisions in settle and onDraw.
        if (multiplier > 0) {
            lineSpacingMultiplier = multiplier;
            invalidate();
        }
    }

    public void setItemsVisible(int visible) {
        // Forces an odd count so one row sits exactly in the middle, for example 6 becomes 7;
        // requestLayout because onMeasure derives the height from it.
        itemsVisible = visible % 2 == 0 ? visible + 1 : visible;
        requestLayout();
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
        invalidate();
    }

    public float getItemHeight() {
        // Every row uses the larger of the two text sizes, so one step size serves scrolling,
        // snapping and drawing.
        return Math.max(textSize, textSizeCenter) * lineSpacingMultiplier;
    }

    public float getTotalScrollY() {
        return totalScrollY;
    }

    public void setTotalScrollY(float totalScrollY) {
        this.totalScrollY = totalScrollY;
    }

    public int getInitPosition() {
        return initPosition;
    }

    public int getItemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    @Override
    public Handler getHandler() {
        return handler;
    }

    public void cancelFuture() {
        if (future != null && !future.isCancelled()) {
            future.cancel(true);
            future = null;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // For example 16 sp at scaled density 2 is 32 px, times 1.6 is 51.2, times 7 rows is 358
        // px after truncation.
        int height = (int) (getItemHeight() * itemsVisible);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Fling detection sees every event first; only a consumed fling skips the switch below.
        if (gestureDetector.onTouchEvent(event)) {
            return true;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A touch stops any fling so the finger takes over where the wheel is.
                cancelFuture();
                lastY = event.getRawY();
                // Keeps a scrolling parent from taking the vertical drag away from the wheel.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = lastY - event.getRawY();
                lastY = event.getRawY();
                totalScrollY += dy;
                clampToEnds();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Lifting or cancelling without a fling snaps to the nearest row and reports it.
                settle();
                break;
        }
        return true;
    }

    private void clampToEnds() {
        if (loop || adapter == null) {
            return;
        }
        float itemHeight = getItemHeight();
        // With item 0 centred totalScrollY is -initPosition rows; for 10 items, initPosition 3 and
        // 50 px rows the allowed range is -150 to 300.
        float top = -initPosition * itemHeight;
        float bottom = (adapter.getItemsCount() - 1 - initPosition) * itemHeight;
        totalScrollY = Math.max(top, Math.min(bottom, totalScrollY));
    }

    /** Snaps to the nearest item and tells the listener. */
    private void settle() {
        cancelFuture();
        clampToEnds();
        float itemHeight = getItemHeight();
        // Rounds to the nearest row: 130 px with 50 px rows gives 2.6, so offset 3, totalScrollY
        // 150 and selectedItem initPosition + 3.
        int offset = Math.round(totalScrollY / itemHeight);
        totalScrollY = offset * itemHeight;
        selectedItem = initPosition + offset;
        invalidate();
        if (listener != null && adapter != null && adapter.getItemsCount() > 0) {
            listener.onItemSelected(getCurrentItem());
        }
    }

    private String textOf(int index) {
        int count = adapter.getItemsCount();
        if (loop) {
            // Loop mode wraps any index, negative included, into 0..count-1; otherwise rows past
            // either end come back null and are left undrawn.
            index = ((index % count) + count) % count;
        } else if (index < 0 || index >= count) {
            return null;
        }
        Object item = adapter.getItem(index);
        return item == null ? "" : String.valueOf(item);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (adapter == null || adapter.getItemsCount() == 0) {
            return;
        }
        float itemHeight = getItemHeight();
        float centerY = getHeight() / 2f;
        // floor keeps remainder between 0 and one row for negative scrolls too: -20 px with 50 px
        // rows gives offset -1, remainder 30.
        int offset = (int) Math.floor(totalScrollY / itemHeight);
        float remainder = totalScrollY - offset * itemHeight;
        // One row beyond each visible half is drawn so partly scrolled rows at the edges still
        // appear.
        int half = itemsVisible / 2 + 1;
        for (int i = -half; i <= half; i++) {
            String text = textOf(initPosition + offset + i);
            if (text == null) {
                continue;
            }
            // With totalScrollY 130 and 50 px rows, offset 2 and remainder 30 put row i = 1 at 20
            // px below centre.
            float y = centerY + i * itemHeight - remainder;
            // Within half a row of the centre means the centre paint; in the example above that is
            // row i = 1, the item settle rounds to.
            boolean center = Math.abs(y - centerY) < itemHeight / 2;
            Paint paint = center ? paintCenter : paintOuter;
            paint.setTextSize(center ? textSizeCenter : textSize);
            String shown = center && label != null && !label.isEmpty() ? text + label : text;
            paint.getTextBounds(shown, 0, shown.length(), bounds);
            float x;
            switch (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
                case Gravity.LEFT:
                    x = getPaddingLeft();
                    break;
                case Gravity.RIGHT:
                    x = getWidth() - getPaddingRight() - bounds.width();
                    break;
                default:
                    x = (getWidth() - bounds.width()) / 2f;
                    break;
            }
            canvas.drawText(shown, x, y + bounds.height() / 2f, paint);
        }
        if (dividerType != DividerType.NONE) {
            // The two lines frame the centre row; FILL and WRAP both draw them across the full
            // width.
            float top = centerY - itemHeight / 2;
            float bottom = centerY + itemHeight / 2;
            if (dividerType == DividerType.CIRCLE) {
                paintDivider.setStyle(Paint.Style.STROKE);
                canvas.drawCircle(getWidth() / 2f, centerY, itemHeight / 2, paintDivider);
            } else {
                canvas.drawLine(0, top, getWidth(), top, paintDivider);
                canvas.drawLine(0, bottom, getWidth(), bottom, paintDivider);
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (executor.isShutdown()) {
            executor = Executors.newSingleThreadScheduledExecutor();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelFuture();
        // shutdownNow interrupts the executor's thread so no task outlives the window.
        executor.shutdownNow();
    }
}
