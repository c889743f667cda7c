/*
 * Binds the LinearLayout inflated from sett_watch_layout_clock_warn_value2 to typed fields: a unit
 * label, a title label, and two WheelView pickers for the maximum and minimum warn values. Both
 * inflate overloads end in bind. bind looks up each child by id in a fixed order. The first one it
 * cannot find raises a NullPointerException that names that id's resource name.
 */
package com.evdevan.module.settingwatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.model.selector.news.WheelView;
import com.evdevan.module.settingwatch.R;

public final class SettWatchLayoutClockWarnValue2Binding implements ViewBinding {
    /**
     * The view passed to bind, cast to LinearLayout, and returned by getRoot.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView tvUnit;
    @NonNull
    public final TextView tvWarnValueTitle;
    @NonNull
    public final WheelView wvWarnValueMax;
    @NonNull
    public final WheelView wvWarnValueMin;

    private SettWatchLayoutClockWarnValue2Binding(@NonNull LinearLayout rootView, @NonNull TextView tvUnit, @NonNull TextView tvWarnValueTitle, @NonNull WheelView wvWarnValueMax, @NonNull WheelView wvWarnValueMin) {
        this.rootView = rootView;
        this.tvUnit = tvUnit;
        this.tvWarnValueTitle = tvWarnValueTitle;
        this.wvWarnValueMax = wvWarnValueMax;
        this.wvWarnValueMin = wvWarnValueMin;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static SettWatchLayoutClockWarnValue2Binding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so no parent layout params are applied to the inflated root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SettWatchLayoutClockWarnValue2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates without attaching, so the returned view is the layout's own root, which
        // bind needs. Attaching is done separately on the next lines, so parent must be non-null
        // whenever attachToParent is true.
        View root = inflater.inflate(R.layout.sett_watch_layout_clock_warn_value2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SettWatchLayoutClockWarnValue2Binding bind(@NonNull View rootView) {
        // id always holds the id being looked up. If tv_unit is found but tv_warn_value_title is
        // not, id still holds tv_warn_value_title when the throw below runs, so the message names
        // that view.
        int id = R.id.tv_unit;
        TextView tvUnit = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvUnit != null) {
            id = R.id.tv_warn_value_title;
            TextView tvWarnValueTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvWarnValueTitle != null) {
                id = R.id.wv_warn_value_max;
                WheelView wvWarnValueMax = (WheelView) ViewBindings.findChildViewById(rootView, id);
                if (wvWarnValueMax != null) {
                    id = R.id.wv_warn_value_min;
                    WheelView wvWarnValueMin = (WheelView) ViewBindings.findChildViewById(rootView, id);
                    if (wvWarnValueMin != null) {
                        // The cast throws ClassCastException if the given root is not a
                        // LinearLayout.
                        return new SettWatchLayoutClockWarnValue2Binding((LinearLayout) rootView, tvUnit, tvWarnValueTitle, wvWarnValueMax, wvWarnValueMin);
                    }
                }
            }
        }
        // Reached only when one of the four lookups returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
