/*
 * Inflates a layout as its own children and switches its background between a stored highlight
 * colour and transparent. A caller sets the colour string first, then calls showCurrentBgColor or
 * showTransparentBgColor to apply it.
 */
package com.evdevan.xunoversea.mibrofit.widget.sport;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evdevan.xunoversea.mibrofit.R;

public class SportWeekDataDistributionView extends LinearLayout {

    private LinearLayout mRoot;
    /**
     * Colour string in a format Color.parseColor accepts; it starts as the blue "#2173F5".
     */
    private String currentBgColorString = "#2173F5";

    public SportWeekDataDistributionView(Context context) {
        this(context, null);
    }

    public SportWeekDataDistributionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SportWeekDataDistributionView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public SportWeekDataDistributionView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView(){
        // Passing this as the root attaches the inflated layout directly as children of this view.
        inflate(getContext(),R.layout.layout_item_sport_data_distribution,this);
        mRoot=(LinearLayout)findViewById(R.id.mRoot);
        ImageView ivScan=(ImageView)findViewById(R.id.iv_scan);
    }

    /**
     * Only stores the string; the background does not change until showCurrentBgColor runs.
     */
    public void setCurrentBgColorString(String currentBgColorString) {
        this.currentBgColorString = currentBgColorString;
    }

    public void showCurrentBgColor() {
        // Color.parseColor throws IllegalArgumentException when the stored string cannot be parsed
        // as a colour.
        setBackgroundColor(Color.parseColor(currentBgColorString));
    }

    public void showTransparentBgColor() {
        setBackgroundColor(Color.TRANSPARENT);
    }
}
