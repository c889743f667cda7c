// Stand-in for DiscreteScrollView (com.yarolegovich): a RecyclerView that snaps one item to the centre, transforms items by distance and reports scroll start, progress and end.
package com.yarolegovich.discretescrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.yarolegovich.discretescrollview.transform.DiscreteScrollItemTransformer;

import java.util.ArrayList;
import java.util.List;

public class DiscreteScrollView extends RecyclerView {

    public interface ScrollStateChangeListener<T extends ViewHolder> {
        void onScrollStart(@NonNull T currentItemHolder, int adapterPosition);

        void onScrollEnd(@NonNull T currentItemHolder, int adapterPosition);

        void onScroll(float scrollPosition, int currentPosition, int newPosition, @Nullable T currentHolder, @Nullable T newCurrent);
    }

    private final LinearLayoutManager layoutManager;
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private final List<ScrollStateChangeListener> listeners = new ArrayList<>();
    private DiscreteScrollItemTransformer transformer;
    private int currentItem;
    private int transitionMillis = 150;

    public DiscreteScrollView(@NonNull Context context) {
        this(context, null);
    }

    public DiscreteScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        setLayoutManager(layoutManager);
        setClipToPadding(false);
        snapHelper.attachToRecyclerView(this);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == SCROLL_STATE_DRAGGING) {
                    ViewHolder holder = findViewHolderForAdapterPosition(currentItem);
                    if (holder != null) for (ScrollStateChangeListener l : listeners) l.onScrollStart(holder, currentItem);
                } else if (newState == SCROLL_STATE_IDLE) {
                    View snapped = snapHelper.findSnapView(layoutManager);
                    if (snapped == null) return;
                    currentItem = getChildAdapterPosition(snapped);
                    ViewHolder holder = getChildViewHolder(snapped);
                    applyTransform();
                    for (ScrollStateChangeListener l : listeners) l.onScrollEnd(holder, currentItem);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                applyTransform();
                if (listeners.isEmpty()) return;
                View current = layoutManager.findViewByPosition(currentItem);
                if (current == null) return;
                float position = positionOf(current);
                int newPosition = position > 0 ? currentItem - 1 : currentItem + 1;
                ViewHolder currentHolder = getChildViewHolder(current);
                ViewHolder newHolder = findViewHolderForAdapterPosition(newPosition);
                for (ScrollStateChangeListener l : listeners) l.onScroll(-position, currentItem, newPosition, currentHolder, newHolder);
            }
        });
    }

    public void setOrientation(DSVOrientation orientation) {
        layoutManager.setOrientation(orientation == DSVOrientation.HORIZONTAL ? LinearLayoutManager.HORIZONTAL : LinearLayoutManager.VERTICAL);
    }

    public void setItemTransformer(DiscreteScrollItemTransformer transformer) {
        this.transformer = transformer;
        applyTransform();
    }

    /**
     * Sets the view cache to twice the count, where DiscreteScrollView passes the count to its own
     * layout manager, which lays out that many extra items on each side of the centre.
     */
    public void setOffscreenItems(int items) {
        setItemViewCacheSize(items * 2);
    }

    /**
     * The time is stored but never read, so a snap moves at PagerSnapHelper's own speed, unlike
     * DiscreteScrollView, which times each item transition by this value.
     */
    public void setItemTransitionTimeMillis(int millis) {
        this.transitionMillis = millis;
    }

    public void addScrollStateChangeListener(@NonNull ScrollStateChangeListener<?> listener) {
        listeners.add(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    @Override
    public void scrollToPosition(int position) {
        currentItem = position;
        View first = getChildCount() > 0 ? getChildAt(0) : null;
        boolean horizontal = layoutManager.getOrientation() == LinearLayoutManager.HORIZONTAL;
        int itemSize = first == null ? 0 : (horizontal ? first.getWidth() : first.getHeight());
        int size = horizontal ? getWidth() : getHeight();
        layoutManager.scrollToPositionWithOffset(position, Math.max(0, (size - itemSize) / 2));
        post(this::applyTransform);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Pads so the first and last items can reach the centre.
        View first = getChildCount() > 0 ? getChildAt(0) : null;
        if (first != null) {
            boolean horizontal = layoutManager.getOrientation() == LinearLayoutManager.HORIZONTAL;
            int pad = horizontal ? (getWidth() - first.getWidth()) / 2 : (getHeight() - first.getHeight()) / 2;
            if (pad > 0 && (horizontal ? getPaddingLeft() : getPaddingTop()) != pad) {
                if (horizontal) setPadding(pad, getPaddingTop(), pad, getPaddingBottom());
                else setPadding(getPaddingLeft(), pad, getPaddingRight(), pad);
                post(() -> scrollToPosition(currentItem));
            }
        }
        applyTransform();
    }

    /** Distance of a child's centre from this view's centre, in item sizes. */
    private float positionOf(View child) {
        boolean horizontal = layoutManager.getOrientation() == LinearLayoutManager.HORIZONTAL;
        float size = horizontal ? child.getWidth() : child.getHeight();
        if (size == 0) return 0;
        float center = horizontal ? (child.getLeft() + child.getRight()) / 2f : (child.getTop() + child.getBottom()) / 2f;
        float mid = horizontal ? getWidth() / 2f : getHeight() / 2f;
        return (center - mid) / size;
    }

    private void applyTransform() {
        if (transformer == null) return;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            transformer.transformItem(child, positionOf(child));
        }
    }
}
