/*
 * Holds typed references to the views of the sport_activity_chart_fullscreen layout: a back
 * ImageView, a header LinearLayout, a PolylineView, five TextViews and two FontTextViews. inflate
 * builds the view tree and hands it to bind, which looks up each required child by ID and passes
 * them all to the private constructor. Callers then use getRoot as the content view and the public
 * fields to fill in the chart and texts. If the layout lacks any listed ID, bind throws rather
 * than returning a partly filled object.
 */
package com.evdevan.module.sport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.chart.widget.detail.PolylineView;
import com.evdevan.module.sport.R;
import com.evdevan.xunoversea.mibrofit.base.widget.FontTextView;

/**
 * 数据图表界面 - 全屏Activity
 */
public final class SportActivityChartFullscreenBinding implements ViewBinding {
    /**
     * This is the top view of the layout, which bind requires to be a ConstraintLayout; getRoot
     * returns it unchanged.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView btnSportFullscreenBack;
    @NonNull
    public final LinearLayout llSportFullscreenHeader;
    @NonNull
    public final PolylineView polylineSportFullscreen;
    @NonNull
    public final TextView tvSportFullscreenAxisLabel;
    @NonNull
    public final TextView tvSportFullscreenLabelGp1;
    @NonNull
    public final TextView tvSportFullscreenLabelGp2;
    @NonNull
    public final TextView tvSportFullscreenTitle;
    @NonNull
    public final TextView tvSportFullscreenUnit;
    @NonNull
    public final FontTextView tvSportFullscreenValueGp1;
    @NonNull
    public final FontTextView tvSportFullscreenValueGp2;

    /**
     * Only bind calls this constructor, after every lookup has succeeded, so every field is
     * non-null once the object exists. The argument order must match the call in bind.
     */
    private SportActivityChartFullscreenBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView btnSportFullscreenBack, @NonNull LinearLayout llSportFullscreenHeader,
            @NonNull PolylineView polylineSportFullscreen, @NonNull TextView tvSportFullscreenAxisLabel,
            @NonNull TextView tvSportFullscreenLabelGp1, @NonNull TextView tvSportFullscreenLabelGp2,
            @NonNull TextView tvSportFullscreenTitle, @NonNull TextView tvSportFullscreenUnit,
            @NonNull FontTextView tvSportFullscreenValueGp1, @NonNull FontTextView tvSportFullscreenValueGp2) {
        this.rootView = rootView;
        this.btnSportFullscreenBack = btnSportFullscreenBack;
        this.llSportFullscreenHeader = llSportFullscreenHeader;
        this.polylineSportFullscreen = polylineSportFullscreen;
        this.tvSportFullscreenAxisLabel = tvSportFullscreenAxisLabel;
        this.tvSportFullscreenLabelGp1 = tvSportFullscreenLabelGp1;
        this.tvSportFullscreenLabelGp2 = tvSportFullscreenLabelGp2;
        this.tvSportFullscreenTitle = tvSportFullscreenTitle;
        this.tvSportFullscreenUnit = tvSportFullscreenUnit;
        this.tvSportFullscreenValueGp1 = tvSportFullscreenValueGp1;
        this.tvSportFullscreenValueGp2 = tvSportFullscreenValueGp2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no LayoutParams from a container until it is added
     * to one.
     */
    @NonNull
    public static SportActivityChartFullscreenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SportActivityChartFullscreenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, and attaching is done by hand below. Passing parent
        // still lets the inflater give the root LayoutParams that suit that parent.
        View root = inflater.inflate(R.layout.sport_activity_chart_fullscreen, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SportActivityChartFullscreenBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Each lookup stores its ID in id before searching. A failed check jumps out of this
        // labelled block with id naming the first missing view, and the later views are not
        // searched.
        missingId: {
            id = R.id.btnSportFullscreenBack;
            // findChildViewById searches only the descendants of rootView, never rootView itself.
            // The result is cast to the declared type, so a widget of a different class in the
            // layout fails with a ClassCastException.
            ImageView btnSportFullscreenBack = ViewBindings.findChildViewById(rootView, id);
            if (btnSportFullscreenBack == null) {
                break missingId;
            }

            id = R.id.llSportFullscreenHeader;
            LinearLayout llSportFullscreenHeader = ViewBindings.findChildViewById(rootView, id);
            if (llSportFullscreenHeader == null) {
                break missingId;
            }

            id = R.id.polylineSportFullscreen;
            PolylineView polylineSportFullscreen = ViewBindings.findChildViewById(rootView, id);
            if (polylineSportFullscreen == null) {
                break missingId;
            }

            id = R.id.tvSportFullscreenAxisLabel;
            TextView tvSportFullscreenAxisLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvSportFullscreenAxisLabel == null) {
                break missingId;
            }

            id = R.id.tvSportFullscreenLabelGp1;
            TextView tvSportFullscreenLabelGp1 = ViewBindings.findChildViewById(rootView, id);
            if (tvSportFullscreenLabelGp1 == null) {
                break missingId;
            }

            id = R.id.tvSportFullscreenLabelGp2;
            TextView tvSportFullscreenLabelGp2 = ViewBindings.findChildViewById(rootView, id);
            if (tvSportFullscreenLabelGp2 == null) {
                break missingId;
            }

            id = R.id.tvSportFullscreenTitle;
            TextView tvSportFullscreenTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSportFullscreenTitle == null) {
                break missingId;
            }

            id = R.id.tvSportFullscreenUnit;
            TextView tvSportFullscreenUnit = ViewBindings.findChildViewById(rootView, id);
            if (tvSportFullscreenUnit == null) {
                break missingId;
            }

            id = R.id.tvSportFullscreenValueGp1;
            FontTextView tvSportFullscreenValueGp1 = ViewBindings.findChildViewById(rootView, id);
            if (tvSportFullscreenValueGp1 == null) {
                break missingId;
            }

            id = R.id.tvSportFullscreenValueGp2;
            FontTextView tvSportFullscreenValueGp2 = ViewBindings.findChildViewById(rootView, id);
            if (tvSportFullscreenValueGp2 == null) {
                break missingId;
            }

            // This cast throws a ClassCastException if the layout's top view is not a
            // ConstraintLayout.
            return new SportActivityChartFullscreenBinding((ConstraintLayout) rootView,
                    btnSportFullscreenBack, llSportFullscreenHeader, polylineSportFullscreen,
                    tvSportFullscreenAxisLabel, tvSportFullscreenLabelGp1, tvSportFullscreenLabelGp2,
                    tvSportFullscreenTitle, tvSportFullscreenUnit, tvSportFullscreenValueGp1,
                    tvSportFullscreenValueGp2);
        }
        // getResourceName turns the numeric ID into its full package:type/entry name, so the
        // message below names the view that is absent from the layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
