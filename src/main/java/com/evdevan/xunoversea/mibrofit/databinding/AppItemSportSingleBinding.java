/*
 * Binds the views of the app_item_sport_single layout to typed, final fields. Both inflate
 * overloads inflate that layout and hand its root to bind. bind looks up each required child by id
 * and either builds the instance through the private constructor or throws a NullPointerException
 * naming the first id it could not find. Here layout is a child found by R.id.layout and is a
 * different view from the root.
 */
package com.evdevan.xunoversea.mibrofit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.chart.widget.home.HomeHeartZoneView;
import com.evdevan.chart.widget.home.HomeSportView;
import com.evdevan.xunoversea.mibrofit.R;

/**
 * Every field is set once by the constructor from values that bind has already checked for null,
 * so none of them is null in a built instance.
 */
public final class AppItemSportSingleBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Guideline guideline1;

    @NonNull
    public final Guideline guideline2;

    @NonNull
    public final ImageView ivSportIconFlagHr;

    @NonNull
    public final ImageView ivSportType;

    /**
     * A child found by R.id.layout, not the root. findChildViewById never matches the view it
     * starts from, so this field and getRoot return different views.
     */
    @NonNull
    public final ConstraintLayout layout;

    @NonNull
    public final ConstraintLayout layoutChart;

    @NonNull
    public final ConstraintLayout layoutNoChart;

    /**
     * Shares its type with lineChartSwim, and each is found under its own id. If the two ids were
     * swapped in the layout, they would bind the other way round with no error.
     */
    @NonNull
    public final HomeSportView lineChartSport;

    @NonNull
    public final HomeSportView lineChartSwim;

    @NonNull
    public final HomeHeartZoneView rectHeartZone;

    @NonNull
    public final TextView tvSportName;

    @NonNull
    public final TextView tvSportNoTitle1;

    @NonNull
    public final TextView tvSportNoTitle2;

    @NonNull
    public final TextView tvSportNoTitle3;

    @NonNull
    public final TextView tvSportNoValue1;

    @NonNull
    public final TextView tvSportNoValue2;

    @NonNull
    public final TextView tvSportNoValue3;

    @NonNull
    public final TextView tvSportValue;

    @NonNull
    public final TextView tvSportValueChart;

    /**
     * Reached only from bind, once all lookups have succeeded. The parameter order must match the
     * argument order in bind's constructor call, since the adjacent HomeSportView and TextView
     * parameters share types, and the compiler cannot catch a swap.
     */
    private AppItemSportSingleBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline1,
            @NonNull Guideline guideline2, @NonNull ImageView ivSportIconFlagHr, @NonNull ImageView ivSportType,
            @NonNull ConstraintLayout layout, @NonNull ConstraintLayout layoutChart,
            @NonNull ConstraintLayout layoutNoChart, @NonNull HomeSportView lineChartSport,
            @NonNull HomeSportView lineChartSwim, @NonNull HomeHeartZoneView rectHeartZone,
            @NonNull TextView tvSportName, @NonNull TextView tvSportNoTitle1, @NonNull TextView tvSportNoTitle2,
            @NonNull TextView tvSportNoTitle3, @NonNull TextView tvSportNoValue1,
            @NonNull TextView tvSportNoValue2, @NonNull TextView tvSportNoValue3, @NonNull TextView tvSportValue,
            @NonNull TextView tvSportValueChart) {
        this.rootView = rootView;
        this.guideline1 = guideline1;
        this.guideline2 = guideline2;
        this.ivSportIconFlagHr = ivSportIconFlagHr;
        this.ivSportType = ivSportType;
        this.layout = layout;
        this.layoutChart = layoutChart;
        this.layoutNoChart = layoutNoChart;
        this.lineChartSport = lineChartSport;
        this.lineChartSwim = lineChartSwim;
        this.rectHeartZone = rectHeartZone;
        this.tvSportName = tvSportName;
        this.tvSportNoTitle1 = tvSportNoTitle1;
        this.tvSportNoTitle2 = tvSportNoTitle2;
        this.tvSportNoTitle3 = tvSportNoTitle3;
        this.tvSportNoValue1 = tvSportNoValue1;
        this.tvSportNoValue2 = tvSportNoValue2;
        this.tvSportNoValue3 = tvSportNoValue3;
        this.tvSportValue = tvSportValue;
        this.tvSportValueChart = tvSportValueChart;
    }

    /**
     * Returns the view bind was given, cast to ConstraintLayout.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root is attached nowhere and has no layout params generated
     * by a container.
     */
    @NonNull
    public static AppItemSportSingleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because addView is called on it. The
     * view is attached before bind runs, so a binding failure leaves it already in parent.
     */
    @NonNull
    public static AppItemSportSingleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The false keeps the inflater from attaching the view, which would make it return parent
        // instead of the layout's root that bind expects.
        View root = inflater.inflate(R.layout.app_item_sport_single, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each required child in order and leaves the labelled block at the first one that is
     * absent. A view of the wrong class fails earlier, with a ClassCastException at the typed
     * assignment.
     */
    @NonNull
    public static AppItemSportSingleBinding bind(@NonNull View rootView) {
        // Each lookup leaves the block with its id set, so the error names the first missing view.
        int id;
        missingId: {
            id = R.id.guideline1;
            Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
            if (guideline1 == null) {
                break missingId;
            }

            id = R.id.guideline2;
            Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
            if (guideline2 == null) {
                break missingId;
            }

            id = R.id.iv_sport_icon_flag_hr;
            ImageView ivSportIconFlagHr = ViewBindings.findChildViewById(rootView, id);
            if (ivSportIconFlagHr == null) {
                break missingId;
            }

            id = R.id.iv_sport_type;
            ImageView ivSportType = ViewBindings.findChildViewById(rootView, id);
            if (ivSportType == null) {
                break missingId;
            }

            // The id R.id.layout must belong to a view below the root. If it is given to the root
            // element itself, this lookup fails and bind throws.
            id = R.id.layout;
            ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
            if (layout == null) {
                break missingId;
            }

            id = R.id.layout_chart;
            ConstraintLayout layoutChart = ViewBindings.findChildViewById(rootView, id);
            if (layoutChart == null) {
                break missingId;
            }

            id = R.id.layout_no_chart;
            ConstraintLayout layoutNoChart = ViewBindings.findChildViewById(rootView, id);
            if (layoutNoChart == null) {
                break missingId;
            }

            id = R.id.line_chart_sport;
            HomeSportView lineChartSport = ViewBindings.findChildViewById(rootView, id);
            if (lineChartSport == null) {
                break missingId;
            }

            id = R.id.line_chart_swim;
            HomeSportView lineChartSwim = ViewBindings.findChildViewById(rootView, id);
            if (lineChartSwim == null) {
                break missingId;
            }

            id = R.id.rect_heart_zone;
            HomeHeartZoneView rectHeartZone = ViewBindings.findChildViewById(rootView, id);
            if (rectHeartZone == null) {
                break missingId;
            }

            id = R.id.tv_sport_name;
            TextView tvSportName = ViewBindings.findChildViewById(rootView, id);
            if (tvSportName == null) {
                break missingId;
            }

            id = R.id.tv_sport_no_title1;
            TextView tvSportNoTitle1 = ViewBindings.findChildViewById(rootView, id);
            if (tvSportNoTitle1 == null) {
                break missingId;
            }

            id = R.id.tv_sport_no_title2;
            TextView tvSportNoTitle2 = ViewBindings.findChildViewById(rootView, id);
            if (tvSportNoTitle2 == null) {
                break missingId;
            }

            id = R.id.tv_sport_no_title3;
            TextView tvSportNoTitle3 = ViewBindings.findChildViewById(rootView, id);
            if (tvSportNoTitle3 == null) {
                break missingId;
            }

            id = R.id.tv_sport_no_value1;
            TextView tvSportNoValue1 = ViewBindings.findChildViewById(rootView, id);
            if (tvSportNoValue1 == null) {
                break missingId;
            }

            id = R.id.tv_sport_no_value2;
            TextView tvSportNoValue2 = ViewBindings.findChildViewById(rootView, id);
            if (tvSportNoValue2 == null) {
                break missingId;
            }

            id = R.id.tv_sport_no_value3;
            TextView tvSportNoValue3 = ViewBindings.findChildViewById(rootView, id);
            if (tvSportNoValue3 == null) {
                break missingId;
            }

            id = R.id.tv_sport_value;
            TextView tvSportValue = ViewBindings.findChildViewById(rootView, id);
            if (tvSportValue == null) {
                break missingId;
            }

            id = R.id.tv_sport_value_chart;
            TextView tvSportValueChart = ViewBindings.findChildViewById(rootView, id);
            if (tvSportValueChart == null) {
                break missingId;
            }

            // Reached only after all lookups succeed. The cast fails with a ClassCastException if
            // the layout's root is not a ConstraintLayout.
            return new AppItemSportSingleBinding((ConstraintLayout) rootView, guideline1, guideline2,
                    ivSportIconFlagHr, ivSportType, layout, layoutChart, layoutNoChart, lineChartSport, lineChartSwim,
                    rectHeartZone, tvSportName, tvSportNoTitle1, tvSportNoTitle2, tvSportNoTitle3, tvSportNoValue1,
                    tvSportNoValue2, tvSportNoValue3, tvSportValue, tvSportValueChart);
        }
        // Turns the id left by the failing lookup into its full resource name, of the form
        // package:id/entry. For example, a missing tv_sport_value_chart produces a message ending
        // in id/tv_sport_value_chart.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
