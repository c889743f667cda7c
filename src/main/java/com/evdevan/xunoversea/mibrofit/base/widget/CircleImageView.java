package com.evdevan.xunoversea.mibrofit.base.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The base library's name for the support library's round image view (layouts and views use both).
 */
public class CircleImageView extends leo.work.support.Widget.CircleImageView {

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
