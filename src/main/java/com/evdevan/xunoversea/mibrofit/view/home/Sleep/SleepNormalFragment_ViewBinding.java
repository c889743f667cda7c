/*
 * Connects a SleepNormalFragment to the views in its inflated layout. The constructor looks up
 * each view by resource id under the source view, casts it and stores it in the matching fragment
 * field. It also wires the two arrow images so that a tap reaches the fragment's onClick. unbind
 * reverses this: it clears the fragment fields and detaches both click listeners. It may run only
 * once per binding, because a second call finds target null and throws.
 */
package com.evdevan.xunoversea.mibrofit.view.home.Sleep;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.widget.Chart.SleepBarNormalChart;

public class SleepNormalFragment_ViewBinding implements Unbinder {
    /**
     * Held only so unbind can reach the fragment's fields; nulled in unbind, which also marks this
     * binding as spent.
     */
    private SleepNormalFragment target;

    /**
     * Raw View references to the two clickable images, kept here so unbind can still remove their
     * listeners after the fragment's own ivLast and ivRight fields have been nulled.
     */
    private View viewIvLast;
    private View viewIvRight;

    /**
     * Each findRequired call throws IllegalStateException naming the field if the id is absent
     * under source; the AsType variants also throw if the view has a different class. A layout
     * missing any of these ids therefore fails here, at bind time, not later with a null field.
     */
    public SleepNormalFragment_ViewBinding(SleepNormalFragment target, View source) {
        this.target = target;

        // Twenty plain text views, tv1 to tv20, each mapped to the resource id of the same name.
        target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
        target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
        target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
        target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
        target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv5, "field 'tv5'", TextView.class);
        target.tv6 = Utils.findRequiredViewAsType(source, R.id.tv6, "field 'tv6'", TextView.class);
        target.tv7 = Utils.findRequiredViewAsType(source, R.id.tv7, "field 'tv7'", TextView.class);
        target.tv8 = Utils.findRequiredViewAsType(source, R.id.tv8, "field 'tv8'", TextView.class);
        target.tv9 = Utils.findRequiredViewAsType(source, R.id.tv9, "field 'tv9'", TextView.class);
        target.tv10 = Utils.findRequiredViewAsType(source, R.id.tv10, "field 'tv10'", TextView.class);
        target.tv11 = Utils.findRequiredViewAsType(source, R.id.tv11, "field 'tv11'", TextView.class);
        target.tv12 = Utils.findRequiredViewAsType(source, R.id.tv12, "field 'tv12'", TextView.class);
        target.tv13 = Utils.findRequiredViewAsType(source, R.id.tv13, "field 'tv13'", TextView.class);
        target.tv14 = Utils.findRequiredViewAsType(source, R.id.tv14, "field 'tv14'", TextView.class);
        target.tv15 = Utils.findRequiredViewAsType(source, R.id.tv15, "field 'tv15'", TextView.class);
        target.tv16 = Utils.findRequiredViewAsType(source, R.id.tv16, "field 'tv16'", TextView.class);
        target.tv17 = Utils.findRequiredViewAsType(source, R.id.tv17, "field 'tv17'", TextView.class);
        target.tv18 = Utils.findRequiredViewAsType(source, R.id.tv18, "field 'tv18'", TextView.class);
        target.tv19 = Utils.findRequiredViewAsType(source, R.id.tv19, "field 'tv19'", TextView.class);
        target.tv20 = Utils.findRequiredViewAsType(source, R.id.tv20, "field 'tv20'", TextView.class);

        View view;
        // Looked up untyped first because the same view is needed twice: cast to ImageView for the
        // fragment field, and as a plain View for listener bookkeeping.
        view = Utils.findRequiredView(source, R.id.iv_last, "field 'ivLast' and method 'onClick'");
        target.ivLast = Utils.castView(view, R.id.iv_last, "field 'ivLast'", ImageView.class);
        viewIvLast = view;
        // The debouncing listener lets a burst of rapid taps produce a single doClick instead of
        // several onClick calls.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Both arrows call the same onClick, so the fragment must tell them apart by the
                // clicked view, for example by its id.
                target.onClick(clickedView);
            }
        });

        target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);

        view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onClick'");
        target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
        viewIvRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvSelectHour = Utils.findRequiredViewAsType(source, R.id.tv_selectHour, "field 'tvSelectHour'", TextView.class);
        target.tvSelectMin = Utils.findRequiredViewAsType(source, R.id.tv_selectMin, "field 'tvSelectMin'", TextView.class);
        target.mSleepBarNormalChart = Utils.findRequiredViewAsType(source, R.id.mSleepBarNormalChart, "field 'mSleepBarNormalChart'", SleepBarNormalChart.class);
        target.tvDurationHour = Utils.findRequiredViewAsType(source, R.id.tv_durationHour, "field 'tvDurationHour'", TextView.class);
        target.tvDurationHourTip = Utils.findRequiredViewAsType(source, R.id.tv_durationHourTip, "field 'tvDurationHourTip'", TextView.class);
        target.tvDurationMin = Utils.findRequiredViewAsType(source, R.id.tv_durationMin, "field 'tvDurationMin'", TextView.class);
        target.tvDeep = Utils.findRequiredViewAsType(source, R.id.tv_deep, "field 'tvDeep'", TextView.class);
        target.tvShallow = Utils.findRequiredViewAsType(source, R.id.tv_shallow, "field 'tvShallow'", TextView.class);
        target.tvSober = Utils.findRequiredViewAsType(source, R.id.tv_sober, "field 'tvSober'", TextView.class);
    }

    @Override
    public void unbind() {
        SleepNormalFragment target = this.target;
        // Guards against a second unbind, which would otherwise write nulls into a fragment that
        // is already detached.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that any later call trips the guard above.
        this.target = null;

        target.tv1 = null;
        target.tv2 = null;
        target.tv3 = null;
        target.tv4 = null;
        target.tv5 = null;
        target.tv6 = null;
        target.tv7 = null;
        target.tv8 = null;
        target.tv9 = null;
        target.tv10 = null;
        target.tv11 = null;
        target.tv12 = null;
        target.tv13 = null;
        target.tv14 = null;
        target.tv15 = null;
        target.tv16 = null;
        target.tv17 = null;
        target.tv18 = null;
        target.tv19 = null;
        target.tv20 = null;
        target.ivLast = null;
        target.tvDay = null;
        target.ivRight = null;
        target.tvTime = null;
        target.tvSelectHour = null;
        target.tvSelectMin = null;
        target.mSleepBarNormalChart = null;
        target.tvDurationHour = null;
        target.tvDurationHourTip = null;
        target.tvDurationMin = null;
        target.tvDeep = null;
        target.tvShallow = null;
        target.tvSober = null;

        // Listeners are removed through the saved views because the fragment's image fields were
        // nulled above.
        viewIvLast.setOnClickListener(null);
        viewIvLast = null;
        viewIvRight.setOnClickListener(null);
        viewIvRight = null;
    }
}
