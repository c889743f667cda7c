/*
 * Connects one health-ring row's views to the fields of HealthRingAdapter.MainHolder, and later
 * releases them. The constructor finds each view by id under the row's root view and casts it to
 * the field's type. ButterKnife's Utils raises an error naming the field if a view is missing or
 * has the wrong type. unbind drops every reference and may run only once per binding.
 */
package com.evdevan.xunoversea.mibrofit.view.home.healthring;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.widget.ProgressBar.HomeFeatureProgress;

public class HealthRingAdapter$MainHolder_ViewBinding implements Unbinder {
    /**
     * Holds the holder between bind and unbind; null means the bindings are already cleared.
     */
    private HealthRingAdapter.MainHolder target;

    /**
     * ButterKnife.bind in MainHolder's constructor finds this class by name and runs this
     * constructor with the row's root view as source.
     */
    public HealthRingAdapter$MainHolder_ViewBinding(HealthRingAdapter.MainHolder target, View source) {
        this.target = target;

        // layoutMain is declared as a plain View, so it needs no type check, unlike the other nine
        // lookups.
        target.layoutMain = Utils.findRequiredView(source, R.id.layout_main, "field 'layoutMain'");
        target.ivHealthRing = Utils.findRequiredViewAsType(source, R.id.iv_health_ring, "field 'ivHealthRing'", ImageView.class);
        target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
        target.tvHealthRingTip = Utils.findRequiredViewAsType(source, R.id.tv_health_ring_tip, "field 'tvHealthRingTip'", TextView.class);
        target.tvHealthRing = Utils.findRequiredViewAsType(source, R.id.tv_health_ring, "field 'tvHealthRing'", TextView.class);
        target.tvHealthRingDesc = Utils.findRequiredViewAsType(source, R.id.tv_health_ring_desc, "field 'tvHealthRingDesc'", TextView.class);
        target.tvThisData = Utils.findRequiredViewAsType(source, R.id.tv_this_data, "field 'tvThisData'", TextView.class);
        target.progressThisData = Utils.findRequiredViewAsType(source, R.id.progress_this_data, "field 'progressThisData'", HomeFeatureProgress.class);
        target.tvLastData = Utils.findRequiredViewAsType(source, R.id.tv_last_data, "field 'tvLastData'", TextView.class);
        target.progressLastData = Utils.findRequiredViewAsType(source, R.id.progress_last_data, "field 'progressLastData'", HomeFeatureProgress.class);
    }

    @Override
    public void unbind() {
        HealthRingAdapter.MainHolder target = this.target;
        // A second unbind finds target already null and throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing this.target first makes any later unbind hit the guard above, even before the
        // fields are nulled.
        this.target = null;

        // Nulling every field keeps the holder from holding on to the row's views once the
        // bindings end.
        target.layoutMain = null;
        target.ivHealthRing = null;
        target.ivArrow = null;
        target.tvHealthRingTip = null;
        target.tvHealthRing = null;
        target.tvHealthRingDesc = null;
        target.tvThisData = null;
        target.progressThisData = null;
        target.tvLastData = null;
        target.progressLastData = null;
    }
}
