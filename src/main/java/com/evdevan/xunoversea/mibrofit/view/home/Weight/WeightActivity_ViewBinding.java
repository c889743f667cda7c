/*
 * Binds each annotated view field of WeightActivity to its layout id and clears those fields when
 * unbinding. The one-argument constructor searches the window's decor view, and the two-argument
 * form searches a given root. Every lookup is required, so a missing id or a view of the wrong
 * type makes the constructor throw, with the quoted field name in the error. After unbind, the
 * fields are null, so the activity must not touch its views again.
 */
package com.evdevan.xunoversea.mibrofit.view.home.Weight;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.widget.CircleScaleRingProgressBar;
import com.evdevan.xunoversea.mibrofit.widget.TimeSelectView;

import leo.work.support.Widget.TopBar;

public class WeightActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind; the null check in unbind relies on this being cleared
     * there.
     */
    private WeightActivity target;

    public WeightActivity_ViewBinding(WeightActivity target) {
        // The decor view is the window's whole hierarchy, so the layout must be set before this
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    public WeightActivity_ViewBinding(WeightActivity target, View source) {
        this.target = target;

        target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
        target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
        target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", TopBar.class);
        target.mCircleProgressBar = Utils.findRequiredViewAsType(source, R.id.mCircleProgressBar, "field 'mCircleProgressBar'", CircleScaleRingProgressBar.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", TextView.class);
        target.tvValueUnit = Utils.findRequiredViewAsType(source, R.id.tv_valueUnit, "field 'tvValueUnit'", TextView.class);
        target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tvEdit'", TextView.class);
        target.tvBmi = Utils.findRequiredViewAsType(source, R.id.tv_bmi, "field 'tvBmi'", TextView.class);
        target.tvLastValue = Utils.findRequiredViewAsType(source, R.id.tv_lastValue, "field 'tvLastValue'", TextView.class);
        target.tvChangeValue = Utils.findRequiredViewAsType(source, R.id.tv_changeValue, "field 'tvChangeValue'", TextView.class);
        target.llValue = Utils.findRequiredViewAsType(source, R.id.ll_value, "field 'llValue'", LinearLayout.class);
        // The timeSelectView field is bound to the view with id ll_menu, and that view must be a
        // TimeSelectView.
        target.timeSelectView = Utils.findRequiredViewAsType(source, R.id.ll_menu, "field 'timeSelectView'", TimeSelectView.class);
    }

    @Override
    public void unbind() {
        WeightActivity target = this.target;
        // A second unbind throws instead of silently running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing each field drops the activity's references to the views so the view hierarchy
        // is no longer held through it.
        target.tv1 = null;
        target.tv2 = null;
        target.statusBar = null;
        target.mTopBar = null;
        target.mCircleProgressBar = null;
        target.tvTitle = null;
        target.tvValue = null;
        target.tvValueUnit = null;
        target.tvEdit = null;
        target.tvBmi = null;
        target.tvLastValue = null;
        target.tvChangeValue = null;
        target.llValue = null;
        target.timeSelectView = null;
    }
}
