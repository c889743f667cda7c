/*
 * Binds SleepDayFragment's view fields to views of its inflated layout and sends clicks on the two
 * arrow images to its onClick. The constructor looks up each view by id and type, and the lookups
 * fail at once if the layout lacks one. unbind clears every field and removes both click
 * listeners, and may run only once.
 */
package com.evdevan.xunoversea.mibrofit.view.home.Sleep;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.widget.Chart.SleepBarDayChart;
import com.evdevan.xunoversea.mibrofit.widget.CirclePartitionBar;

public class SleepDayFragment_ViewBinding implements Unbinder {
    /**
     * Held until unbind so it can clear the fragment's fields; null afterwards marks the binding
     * as released.
     */
    private SleepDayFragment target;

    /**
     * The two clickable views are kept so unbind can detach their listeners.
     */
    private View ivLastView;
    private View ivRightView;

    public SleepDayFragment_ViewBinding(final SleepDayFragment target, View source) {
        this.target = target;

        View view;
        target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
        target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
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
        // The arrow is fetched as a plain View first because the same object also gets the click
        // listener, then cast for the field.
        view = Utils.findRequiredView(source, R.id.iv_last, "field 'ivLast' and method 'onClick'");
        target.ivLast = Utils.castView(view, R.id.iv_last, "field 'ivLast'", ImageView.class);
        ivLastView = view;
        // DebouncingOnClickListener drops a click that follows another too quickly, so one tap
        // does not move the date twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
        // The right arrow is wired the same way as the left one; both go to the same onClick,
        // which tells them apart by id.
        view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onClick'");
        target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
        ivRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvSelectHour = Utils.findRequiredViewAsType(source, R.id.tv_selectHour, "field 'tvSelectHour'", TextView.class);
        target.tvSelectMin = Utils.findRequiredViewAsType(source, R.id.tv_selectMin, "field 'tvSelectMin'", TextView.class);
        target.mCirclePartitionBar = Utils.findRequiredViewAsType(source, R.id.sleep_circlepartition, "field 'mCirclePartitionBar'", CirclePartitionBar.class);
        target.mSleepBarDayChart = Utils.findRequiredViewAsType(source, R.id.mSleepBarDayChart, "field 'mSleepBarDayChart'", SleepBarDayChart.class);
        target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
        target.tvDeepTitle = Utils.findRequiredViewAsType(source, R.id.tv_deep_title, "field 'tvDeepTitle'", TextView.class);
        target.tvDeep = Utils.findRequiredViewAsType(source, R.id.tv_deep, "field 'tvDeep'", TextView.class);
        target.tvShallowTitle = Utils.findRequiredViewAsType(source, R.id.tv_shallow_title, "field 'tvShallowTitle'", TextView.class);
        target.tvShallow = Utils.findRequiredViewAsType(source, R.id.tv_shallow, "field 'tvShallow'", TextView.class);
        target.tvSoberTitle = Utils.findRequiredViewAsType(source, R.id.tv_sober_title, "field 'tvSoberTitle'", TextView.class);
        target.tvSober = Utils.findRequiredViewAsType(source, R.id.tv_sober, "field 'tvSober'", TextView.class);
    }

    @Override
    public void unbind() {
        SleepDayFragment target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields so the binding no longer holds the fragment.
        this.target = null;

        target.tv1 = null;
        target.tv2 = null;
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
        target.mCirclePartitionBar = null;
        target.mSleepBarDayChart = null;
        target.tvAll = null;
        target.tvDeepTitle = null;
        target.tvDeep = null;
        target.tvShallowTitle = null;
        target.tvShallow = null;
        target.tvSoberTitle = null;
        target.tvSober = null;

        // Removing the listeners stops the arrow views from keeping a reference to the fragment
        // through the inner click handlers.
        ivLastView.setOnClickListener(null);
        ivLastView = null;
        ivRightView.setOnClickListener(null);
        ivRightView = null;
    }
}
