// Stand-in for Android-PickerView's wheelview WheelView: a vertical wheel that draws its adapter's items and reports the one dragged to the centre.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

public class WheelView extends View {
    private static final int VISIBLE_ITEMS = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private WheelAdapter adapter;
    private OnItemSelectedListener listener;
    private int currentItem;
    private boolean cyclic = true;
    private int textColorCenter = Color.BLACK;
    private int textColorOut = Color.GRAY;
    private int dividerColor = Color.LTGRAY;
    private float textSize;
    private String label;
    private float downY;
    private float dragOffset;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20, getResources().getDisplayMetrics());
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        invalidate();
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setCurrentItem(int currentItem) {
        this.currentItem = currentItem;
        invalidate();
    }

    public int getCurrentItem() {
        int count = count();
        if (count == 0) return 0;
        return cyclic ? ((currentItem % count) + count) % count : Math.max(0, Math.min(currentItem, count - 1));
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setTextColorCenter(int color) {
        this.textColorCenter = color;
        invalidate();
    }

    public void setTextColorOut(int color) {
        this.textColorOut = color;
        invalidate();
    }

    public void setDividerColor(int color) {
        this.dividerColor = color;
        invalidate();
    }

    /** In sp. */
    public void setTextSize(float size) {
        if (size > 0) textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics());
        invalidate();
    }

    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private float itemHeight() {
        return textSize * 2f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize((int) (itemHeight() * VISIBLE_ITEMS), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = count();
        float h = itemHeight();
        float centerY = getHeight() / 2f;
        paint.setColor(dividerColor);
        canvas.drawLine(0, centerY - h / 2, getWidth(), centerY - h / 2, paint);
        canvas.drawLine(0, centerY + h / 2, getWidth(), centerY + h / 2, paint);
        if (count == 0) return;
        int current = getCurrentItem();
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = current + i;
            if (cyclic) index = ((index % count) + count) % count;
            else if (index < 0 || index >= count) continue;
            float y = centerY + i * h + dragOffset;
            boolean center = i == 0 && Math.abs(dragOffset) < h / 2;
            paint.setColor(center ? textColorCenter : textColorOut);
            paint.setTextSize(center ? textSize : textSize * 0.85f);
            String text = String.valueOf(adapter.getItem(index)) + (center && label != null ? label : "");
            canvas.drawText(text, getWidth() / 2f, y - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                dragOffset = event.getY() - downY;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Releasing the wheel rounds the drag to whole items and calls the listener at
                // once, with no fling, inertia or snap animation. The library's WheelView keeps
                // scrolling after a fling and reports the item only once the wheel settles.
                int steps = Math.round(-dragOffset / itemHeight());
                dragOffset = 0;
                int count = count();
                if (count > 0) {
                    int next = getCurrentItem() + steps;
                    currentItem = cyclic ? ((next % count) + count) % count : Math.max(0, Math.min(next, count - 1));
                    if (listener != null) listener.onItemSelected(currentItem);
                }
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }
}
