/*
 * Floating view that shows the float_sport layout, with its size given by the two overrides below.
 */
package com.evdevan.xunoversea.mibrofit.view.Float;

import android.content.Context;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.view.Float.Float.FloatView;

import leo.work.support.Support.ToolSupport.A2BSupport;

public class SportFloat extends FloatView {
    public SportFloat(Context context) {
        super(context);
    }

    @Override
    protected Object setContentView() {
        return R.layout.float_sport;
    }

    @Override
    protected int setWidth() {
        // Integer division truncates: if getWH(112) returned 301, the width would be 150.
        return getWH(112)/2;
    }

    @Override
    protected int setHeight() {
        // 160 dp converted to pixels, so the height scales with screen density.
        return A2BSupport.dp2px(160);
    }
}
