/*
 * Binds the views of the report_item_sport_data_heat layout to typed fields, so callers reach the
 * progress widget and two text views without repeated lookups. Both inflate methods end in bind,
 * and bind can also be given an already inflated root. It fails fast with a NullPointerException
 * naming the first required child it cannot find.
 */
package com.evdevan.module.report.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.module.report.R;
import com.evdevan.xunoversea.mibrofit.base.widget.progress.HomeFeatureProgress;

/**
 * Instances are only created by bind, after every lookup has succeeded, so each field of an
 * existing binding is non-null.
 */
public final class ReportItemSportDataHeatBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Refers to the same LinearLayout object as rootView, because bind casts the root itself
     * rather than looking up a child.
     */
    @NonNull
    public final LinearLayout mRoot;

    @NonNull
    public final HomeFeatureProgress progressThisData;

    @NonNull
    public final TextView tvNumber;

    @NonNull
    public final TextView tvTime;

    private ReportItemSportDataHeatBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout mRoot, @NonNull HomeFeatureProgress progressThisData,
            @NonNull TextView tvNumber, @NonNull TextView tvTime) {
        this.rootView = rootView;
        this.mRoot = mRoot;
        this.progressThisData = progressThisData;
        this.tvNumber = tvNumber;
        this.tvTime = tvTime;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ReportItemSportDataHeatBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent, so the root's layout params are not resolved against any
        // container and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ReportItemSportDataHeatBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation always passes false for attach and adds the view separately, so bind receives
        // the inflated root rather than the parent.
        View root = inflater.inflate(R.layout.report_item_sport_data_heat, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ReportItemSportDataHeatBinding bind(@NonNull View rootView) {
        // Looks up each required child view; the id of the first missing one is reported.
        int id;
        missingId: {
            // The cast assumes the layout root is a LinearLayout; any other root type throws
            // ClassCastException before any child lookup.
            LinearLayout mRoot = (LinearLayout) rootView;

            id = R.id.progress_this_data;
            HomeFeatureProgress progressThisData = ViewBindings.findChildViewById(rootView, id);
            if (progressThisData == null) {
                break missingId;
            }

            id = R.id.tvNumber;
            TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvNumber == null) {
                break missingId;
            }

            id = R.id.tvTime;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            return new ReportItemSportDataHeatBinding((LinearLayout) rootView, mRoot,
                    progressThisData, tvNumber, tvTime);
        }
        // id still holds the value set just before the failed lookup, so a missing tvTime is
        // reported under the tvTime resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
