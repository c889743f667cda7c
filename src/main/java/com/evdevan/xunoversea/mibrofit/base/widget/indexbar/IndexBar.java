/*
 * Builds and draws a side letter index for a list of BaseIndexPinyinBean rows, and drives a
 * LinearLayoutManager from touches on it. setSourceData fills in each row's upper-case pinyin key
 * through the Pinyin helper library, unless the row opts out. It tags each row with its first
 * letter or '#', sorts the list in place with '#' rows last, and in real-index mode rebuilds the
 * letters from those tags. onDraw gives each letter an equal slot of the padded height.
 * onTouchEvent maps the finger's y to a slot, reports it, and scrolls the list to the first row
 * with that tag. setNeedRealIndex and setSourceDataAlreadySorted take effect only at the next
 * setSourceData.
 */
package com.evdevan.xunoversea.mibrofit.base.widget.indexbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.github.promeg.pinyinhelper.Pinyin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Side index bar: lists the index letters top to bottom; touching one reports it and scrolls the
 * list (its LinearLayoutManager) to the first row of that letter. Rows are BaseIndexPinyinBean in
 * adapter order.
 */
public class IndexBar extends View {

    public interface OnIndexPressedListener {
        void onIndexPressed(int index, String text);

        void onMotionEventEnd();
    }

    private static final String[] DEFAULT_INDEX = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    /**
     * The letters shown, top to bottom. The list starts as A–Z followed by '#', and only
     * setSourceData in real-index mode replaces it.
     */
    private final List<String> mIndexDatas = new ArrayList<>(Arrays.asList(DEFAULT_INDEX));
    /**
     * The same list that setSourceData sorts. Positions found in it go straight to the layout
     * manager, so it is taken to be in adapter order.
     */
    private List<? extends BaseIndexPinyinBean> mSourceDatas;
    private boolean isNeedRealIndex;
    private boolean isSourceDataAlreadySorted;
    private LinearLayoutManager mLayoutManager;
    private int mExcursion;
    /**
     * The slot under the finger, or -1 when no touch is active. It is drawn bold, and it lets the
     * callback fire only when the slot changes.
     */
    private int mPressedIndex = -1;
    private OnIndexPressedListener mOnIndexPressedListener;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public IndexBar(Context context) {
        this(context, null);
    }

    public IndexBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndexBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setColor(Color.GRAY);
    }

    /** true: only the letters the data holds; false: always A-Z and #. */
    public IndexBar setNeedRealIndex(boolean needRealIndex) {
        isNeedRealIndex = needRealIndex;
        return this;
    }

    public IndexBar setLayoutManager(LinearLayoutManager layoutManager) {
        mLayoutManager = layoutManager;
        return this;
    }

    /** Vertical offset the letters are drawn at. */
    public IndexBar setExcursion(int excursion) {
        mExcursion = excursion;
        invalidate();
        return this;
    }

    public IndexBar setSourceDataAlreadySorted(boolean alreadySorted) {
        isSourceDataAlreadySorted = alreadySorted;
        return this;
    }

    public IndexBar setOnIndexPressedListener(OnIndexPressedListener listener) {
        mOnIndexPressedListener = listener;
        return this;
    }

    /** Fills each row's pinyin and index tag, sorts the rows unless told they are sorted, and builds the letters. */
    public IndexBar setSourceData(List<? extends BaseIndexPinyinBean> sourceDatas) {
        mSourceDatas = sourceDatas;
        if (sourceDatas == null) {
            return this;
        }
        for (BaseIndexPinyinBean bean : sourceDatas) {
            // A null target is treated as empty, so the row ends up tagged '#'.
            String target = bean.getTarget() == null ? "" : bean.getTarget();
            // Rows that opt out keep their target as the sort key as it is, not upper-cased; only
            // its first character is upper-cased for the tag below.
            String pinyin = bean.isNeedToPinyin() ? Pinyin.toPinyin(target, "").toUpperCase() : target;
            bean.setBaseIndexPinyin(pinyin);
            char first = pinyin.isEmpty() ? '#' : Character.toUpperCase(pinyin.charAt(0));
            // Only A–Z become a tag; digits, symbols and everything else fall under '#'. For
            // example, the key "ZHANG" gives "Z" and "3D" gives "#".
            bean.setBaseIndexTag(first >= 'A' && first <= 'Z' ? String.valueOf(first) : "#");
        }
        if (!isSourceDataAlreadySorted) {
            // '#' rows go after all lettered rows. Within each group, rows are ordered by
            // String.compareTo on the key, which compares char codes.
            Collections.sort(sourceDatas, (a, b) -> {
                boolean aOther = "#".equals(a.getBaseIndexTag()), bOther = "#".equals(b.getBaseIndexTag());
                if (aOther != bOther) {
                    return aOther ? 1 : -1;
                }
                return a.getBaseIndexPinyin().compareTo(b.getBaseIndexPinyin());
            });
        }
        // Letters are collected in order of first appearance. After the sort this is alphabetical
        // with '#' last; with already-sorted mode it follows the list as given. An empty list
        // leaves no letters, so nothing is drawn and touches do nothing.
        if (isNeedRealIndex) {
            mIndexDatas.clear();
            for (BaseIndexPinyinBean bean : sourceDatas) {
                if (!mIndexDatas.contains(bean.getBaseIndexTag())) {
                    mIndexDatas.add(bean.getBaseIndexTag());
                }
            }
        }
        invalidate();
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mIndexDatas.isEmpty()) {
            return;
        }
        // Each letter gets an equal slot of the padded height; 270 px with no padding and 27
        // letters gives 10 px slots.
        float itemHeight = (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) mIndexDatas.size();
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        for (int i = 0; i < mIndexDatas.size(); i++) {
            // The slot centre is shifted by the excursion. The baseline then drops by half of
            // ascent + descent, so the glyph is centred vertically on that point.
            float centerY = getPaddingTop() + itemHeight * i + itemHeight / 2 + mExcursion;
            mPaint.setFakeBoldText(i == mPressedIndex);
            canvas.drawText(mIndexDatas.get(i), getWidth() / 2f, centerY - (fm.ascent + fm.descent) / 2, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (mIndexDatas.isEmpty()) {
                    return true;
                }
                // Same slot maths as onDraw, but without the excursion. With 270 px and 27
                // letters, y = 95 gives 95 / 270 × 27 = 9.5, which truncates to slot 9 ("J" in the
                // default list).
                int index = (int) ((event.getY() - getPaddingTop()) / (getHeight() - getPaddingTop() - getPaddingBottom())
                        * mIndexDatas.size());
                // A finger dragged above or below the bar still picks the first or last letter.
                index = Math.max(0, Math.min(mIndexDatas.size() - 1, index));
                // The callback and scroll run only when the slot changes, so a finger resting on
                // one letter does not keep scrolling.
                if (index != mPressedIndex) {
                    mPressedIndex = index;
                    String text = mIndexDatas.get(index);
                    if (mOnIndexPressedListener != null) {
                        mOnIndexPressedListener.onIndexPressed(index, text);
                    }
                    int position = getPositionByTag(text);
                    // A letter with no rows, which can happen with the fixed A–Z list, is still
                    // reported but leaves the list where it is.
                    if (mLayoutManager != null && position != -1) {
                        mLayoutManager.scrollToPositionWithOffset(position, 0);
                    }
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            // Up, cancel and any other action end the touch: the highlight is cleared and the
            // listener is told.
            default:
                mPressedIndex = -1;
                if (mOnIndexPressedListener != null) {
                    mOnIndexPressedListener.onMotionEventEnd();
                }
                invalidate();
                return true;
        }
    }

    /** Adapter position of the first row whose index tag is tag, or -1. */
    private int getPositionByTag(String tag) {
        if (mSourceDatas == null) {
            return -1;
        }
        // Returns the first match. This is the top of that letter's group only while rows are
        // grouped by tag, as the sort arranges.
        for (int i = 0; i < mSourceDatas.size(); i++) {
            if (tag.equals(mSourceDatas.get(i).getBaseIndexTag())) {
                return i;
            }
        }
        return -1;
    }
}
