// Stand-in for MPAndroidChart's Legend: one coloured square and label per data set (or pie slice).
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class Legend extends ComponentBase {
    public enum LegendForm { NONE, EMPTY, DEFAULT, SQUARE, CIRCLE, LINE }

    public enum LegendHorizontalAlignment { LEFT, CENTER, RIGHT }

    public enum LegendVerticalAlignment { TOP, CENTER, BOTTOM }

    public enum LegendOrientation { HORIZONTAL, VERTICAL }

    /** A legend item: a colour and its label. */
    public static class Entry {
        public final String label;
        public final int color;

        public Entry(String label, int color) {
            this.label = label;
            this.color = color;
        }
    }

    private final List<Entry> mEntries = new ArrayList<>();
    private LegendForm mShape = LegendForm.SQUARE;
    private float mFormSize = 8f;
    private LegendHorizontalAlignment mHorizontalAlignment = LegendHorizontalAlignment.LEFT;
    private LegendVerticalAlignment mVerticalAlignment = LegendVerticalAlignment.BOTTOM;
    private LegendOrientation mOrientation = LegendOrientation.HORIZONTAL;
    private boolean mDrawInside = false;

    public Legend() {
        mTextSize = Utils.convertDpToPixel(10f);
        mXOffset = Utils.convertDpToPixel(5f);
        mYOffset = Utils.convertDpToPixel(3f);
    }

    public void setEntries(List<Entry> entries) {
        mEntries.clear();
        mEntries.addAll(entries);
    }

    public List<Entry> getEntries() {
        return mEntries;
    }

    public LegendForm getForm() {
        return mShape;
    }

    public void setForm(LegendForm shape) {
        mShape = shape;
    }

    public float getFormSize() {
        return mFormSize;
    }

    public LegendVerticalAlignment getVerticalAlignment() {
        return mVerticalAlignment;
    }

    /** Height of one legend line in pixels (0 when disabled). */
    public float getNeededHeight() {
        // This returns a fixed one-line height: the text size times 1.6 plus twice the y offset.
        // It is 0 when the legend is disabled, empty or drawn inside. MPAndroidChart's Legend
        // instead works out its needed height from measured labels and wrapped lines.
        return isEnabled() && !mEntries.isEmpty() && !mDrawInside ? mTextSize * 1.6f + mYOffset * 2 : 0f;
    }
}
