/*
 * Connects an alarm row holder to its five views (row container, time, tip, repeat text and switch
 * button) and clears them on unbind. Each lookup checks both the id and the expected widget class
 * and throws on a mismatch, so the row layout must keep these ids with these classes. unbind
 * throws if it is called twice.
 */
package com.evdevan.xunoversea.mibrofit.view.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;

public class ClockAdapter$MainHolder_ViewBinding implements Unbinder {
    private ClockAdapter.MainHolder target;

    public ClockAdapter$MainHolder_ViewBinding(ClockAdapter.MainHolder target, View source) {
        this.target = target;

        // The classes passed here must match the holder's field types; ll_main is expected to be a
        // RelativeLayout in this row.
        target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", RelativeLayout.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
        target.tvFrequency = Utils.findRequiredViewAsType(source, R.id.tv_frequency, "field 'tvFrequency'", TextView.class);
        target.btnSwitch = Utils.findRequiredViewAsType(source, R.id.btn_switch, "field 'btnSwitch'", ImageButton.class);
    }

    @Override
    public void unbind() {
        ClockAdapter.MainHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llMain = null;
        target.tvTime = null;
        target.tvTip = null;
        target.tvFrequency = null;
        target.btnSwitch = null;
    }
}
