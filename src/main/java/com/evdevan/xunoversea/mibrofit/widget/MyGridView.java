/*
 * A GridView that measures itself to the full height of its content instead of to a scrolling
 * viewport.
 */
package com.evdevan.xunoversea.mibrofit.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class MyGridView extends GridView {

    public MyGridView(Context context, AttributeSet attributeSet){
        super(context,attributeSet);
    }

    public MyGridView(Context context){
        super(context);
    }

    public MyGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super ( context, attrs, defStyleAttr );
    }

    public MyGridView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super ( context, attrs, defStyleAttr, defStyleRes );
    }

    /**
     * MeasureSpec packs the mode into the top two bits, so Integer.MAX_VALUE >> 2 is the largest
     * size that fits; AT_MOST then lets the grid report its whole content height.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measure with unbounded height so every row is shown when nested in a scrolling parent
        int expandSpec = MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

}
