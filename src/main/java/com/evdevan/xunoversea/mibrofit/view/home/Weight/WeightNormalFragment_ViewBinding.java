/*
 * Binds WeightNormalFragment's text, image and chart views from a given root view and routes
 * clicks on the iv_last and iv_right images to the fragment's onClick. No constructor looks up a
 * window, so the caller must pass the fragment's inflated view. Each lookup is required, so a
 * missing id or a mismatched view type throws during construction. The two clickable views are
 * also kept here, so unbind can clear the fragment's fields and then remove both listeners.
 */
package com.evdevan.xunoversea.mibrofit.view.home.Weight;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.widget.Chart.NormalDotView;

public class WeightNormalFragment_ViewBinding implements Unbinder {
    private WeightNormalFragment target;

    /**
     * These references are the only way unbind can reach the clickable views, because the matching
     * fragment fields are set to null before the listeners are removed.
     */
    private View ivLastView;
    private View ivRightView;

    /**
     * The target is final so the anonymous click listeners can capture it and call it.
     */
    public WeightNormalFragment_ViewBinding(final WeightNormalFragment target, View source) {
        this.target = target;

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
        target.tvTip1 = Utils.findRequiredViewAsType(source, R.id.tv_tip1, "field 'tvTip1'", TextView.class);
        target.tvTip2 = Utils.findRequiredViewAsType(source, R.id.tv_tip2, "field 'tvTip2'", TextView.class);
        target.tvTip3 = Utils.findRequiredViewAsType(source, R.id.tv_tip3, "field 'tvTip3'", TextView.class);
        View view;
        // The same view serves as the ivLast field and as the click source; castView checks that
        // it is an ImageView before it is assigned.
        view = Utils.findRequiredView(source, R.id.iv_last, "field 'ivLast' and method 'onClick'");
        target.ivLast = Utils.castView(view, R.id.iv_last, "field 'ivLast'", ImageView.class);
        ivLastView = view;
        // DebouncingOnClickListener passes on only the first click in a rapid burst, so one tap
        // does not run onClick several times.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // tvDay sits between the two arrow images, and both arrows send clicks to the same
        // onClick, which must tell them apart by the view it receives.
        target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onClick'");
        target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
        ivRightView = view;
        // The right arrow uses the same debounced path as the left one, so both go through one
        // handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The remaining lookups cover the time label, the value, the chart and the BMI and weight
        // summary fields.
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", TextView.class);
        target.tvValueUnit = Utils.findRequiredViewAsType(source, R.id.tv_valueUnit, "field 'tvValueUnit'", TextView.class);
        // The chart must be a NormalDotView; any other view type at this id throws.
        target.mNormalDotView = Utils.findRequiredViewAsType(source, R.id.mNormalDotView, "field 'mNormalDotView'", NormalDotView.class);
        target.tvBmi = Utils.findRequiredViewAsType(source, R.id.tv_bmi, "field 'tvBmi'", TextView.class);
        target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tvWeight'", TextView.class);
        target.tvWeightUnit = Utils.findRequiredViewAsType(source, R.id.tv_weightUnit, "field 'tvWeightUnit'", TextView.class);
        target.tvWeightChange = Utils.findRequiredViewAsType(source, R.id.tv_weightChange, "field 'tvWeightChange'", TextView.class);
        target.tvWeightChangeUnit = Utils.findRequiredViewAsType(source, R.id.tv_weightChangeUnit, "field 'tvWeightChangeUnit'", TextView.class);
    }

    @Override
    public void unbind() {
        WeightNormalFragment target = this.target;
        // A second unbind throws, because target was already cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
        target.tvTip1 = null;
        target.tvTip2 = null;
        target.tvTip3 = null;
        target.ivLast = null;
        target.tvDay = null;
        target.ivRight = null;
        target.tvTime = null;
        target.tvValue = null;
        target.tvValueUnit = null;
        target.mNormalDotView = null;
        target.tvBmi = null;
        target.tvWeight = null;
        target.tvWeightUnit = null;
        target.tvWeightChange = null;
        target.tvWeightChangeUnit = null;

        // Removing the listeners stops later clicks from calling onClick on a fragment whose view
        // fields are now null; the saved references are then dropped as well.
        ivLastView.setOnClickListener(null);
        ivLastView = null;
        ivRightView.setOnClickListener(null);
        ivRightView = null;
    }
}
