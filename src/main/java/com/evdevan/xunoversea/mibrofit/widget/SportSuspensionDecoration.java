/*
 * Adds title bands to a RecyclerView whose rows are ISuspensionInterface items. getItemOffsets
 * reserves a band's height above each item that starts a new tag, and onDraw paints the band into
 * that space. onDrawOver paints the first visible item's tag pinned at the top. Every adapter
 * position is shifted by the header count before it indexes mDatas, so that count must match the
 * adapter. The list is held by reference, so later changes to it show up on the next layout.
 */
package com.evdevan.xunoversea.mibrofit.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evdevan.xunoversea.mibrofit.widget.indexbar.ISuspensionInterface;

import java.util.List;

/**
 * Month titles of the sport record list: a title band above the first item of each month, and
 * the current month's title held at the top while scrolling. Header rows of the wrapping adapter
 * come before the data and get none.
 */
public class SportSuspensionDecoration extends RecyclerView.ItemDecoration {

    /**
     * This is the same list the adapter shows, indexed directly after the header count is
     * subtracted.
     */
    private final List<? extends ISuspensionInterface> mDatas;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect mBounds = new Rect();
    /**
     * This is 36dp in pixels, for example 108 at density 3, and also the vertical room the text is
     * centred in.
     */
    private final int mTitleHeight;
    private final int mPaddingLeft;
    /**
     * Counts the adapter rows before the data; with 2, adapter position 5 maps to data position 3.
     */
    private int mHeaderViewCount = 0;

    public SportSuspensionDecoration(Context context, List<? extends ISuspensionInterface> datas) {
        mDatas = datas;
        mTitleHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 36, context.getResources().getDisplayMetrics());
        mPaddingLeft = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, context.getResources().getDisplayMetrics()));
    }

    public SportSuspensionDecoration setHeaderViewCount(int headerViewCount) {
        mHeaderViewCount = headerViewCount;
        return this;
    }

    /**
     * A data position starts a title band when its tag differs from the one before it.
     */
    private boolean isTitleStart(int dataPos) {
        // Out-of-range positions never get a band, and neither do items that hide their title.
        // This includes RecyclerView.NO_POSITION (-1) minus the header count.
        if (dataPos < 0 || dataPos >= mDatas.size() || !mDatas.get(dataPos).isShowSuspension()) {
            return false;
        }
        String tag = mDatas.get(dataPos).getSuspensionTag();
        // Tags A, A, B give bands at positions 0 and 2 only. A null tag always starts a band, and
        // tags are compared with equals.
        return dataPos == 0 || tag == null || !tag.equals(mDatas.get(dataPos - 1).getSuspensionTag());
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int dataPos = parent.getChildAdapterPosition(view) - mHeaderViewCount;
        // Only the top offset is set; this is the gap that onDraw fills.
        outRect.set(0, isTitleStart(dataPos) ? mTitleHeight : 0, 0, 0);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int dataPos = parent.getChildAdapterPosition(child) - mHeaderViewCount;
            if (isTitleStart(dataPos)) {
                // The band fills the offset just above the child, from child.getTop() -
                // mTitleHeight to child.getTop().
                drawTitle(c, parent.getPaddingLeft(), parent.getWidth() - parent.getPaddingRight(),
                        child.getTop() - mTitleHeight, mDatas.get(dataPos).getSuspensionTag());
            }
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // findFirstVisibleItemPosition exists only on LinearLayoutManager, so other layout
        // managers get no pinned title.
        if (!(parent.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        // A header row still on screen gives a negative data position, so no pinned title is
        // drawn.
        int dataPos = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition() - mHeaderViewCount;
        if (dataPos < 0 || dataPos >= mDatas.size() || !mDatas.get(dataPos).isShowSuspension()) {
            return;
        }
        // This runs after the items are drawn, so the pinned band covers whatever scrolls beneath
        // it.
        drawTitle(c, parent.getPaddingLeft(), parent.getWidth() - parent.getPaddingRight(),
                parent.getPaddingTop(), mDatas.get(dataPos).getSuspensionTag());
    }

    private void drawTitle(Canvas c, int left, int right, int top, String tag) {
        mPaint.setColor(Color.parseColor("#F5F6F7"));
        c.drawRect(left, top, right, top + mTitleHeight, mPaint);
        if (tag == null) {
            return;
        }
        mPaint.setColor(Color.parseColor("#333333"));
        mPaint.getTextBounds(tag, 0, tag.length(), mBounds);
        // A baseline at top + (band height + text height)/2 centres the text box. For example, a
        // 108px band with 30px text puts the baseline at top + 69.
        c.drawText(tag, left + mPaddingLeft, top + (mTitleHeight + mBounds.height()) / 2f, mPaint);
    }
}
