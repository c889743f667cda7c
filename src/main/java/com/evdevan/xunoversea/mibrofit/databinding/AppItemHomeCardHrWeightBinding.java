/*
 * Holds typed, final references to the views of one card layout so callers can reach them without
 * repeated lookups. Both inflate methods build the view tree and pass its root to bind. bind looks
 * up each required child by id in a fixed order and hands every view to the private constructor.
 * If a view cannot be found, bind throws a NullPointerException naming that id instead of
 * returning a partly filled object. An instance stays tied to the one view tree it was bound to,
 * because no field can be reassigned afterwards.
 */
package com.evdevan.xunoversea.mibrofit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.chart.widget.home.HomeLineView;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.module.home.widget.HomePieChartView;

public final class AppItemHomeCardHrWeightBinding implements ViewBinding {
    /**
     * Root of the bound tree. bind passes the same object here and as viewMain, so getRoot() and
     * viewMain always return one view.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Barrier barrier;

    /**
     * Typed as a plain View, while viewBlank near the end is a TextView. They are found through
     * separate ids, so the two fields refer to different views.
     */
    @NonNull
    public final View blankView;

    @NonNull
    public final LinearLayout clNameTime;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final ImageView ivIconSmall;

    @NonNull
    public final HomeLineView lineView;

    @NonNull
    public final HomePieChartView pieChart;

    @NonNull
    public final TextView tvChangeValue;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvFunctionName;

    @NonNull
    public final TextView tvNoData;

    @NonNull
    public final TextView tvShowValue;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView viewBlank;

    @NonNull
    public final ConstraintLayout viewMain;

    /**
     * Private, so instances come only from bind. It stores the references without checking them,
     * relying on bind to have found every view non-null first.
     */
    private AppItemHomeCardHrWeightBinding(@NonNull ConstraintLayout rootView,
            @NonNull Barrier barrier, @NonNull View blankView, @NonNull LinearLayout clNameTime,
            @NonNull ImageView ivIcon, @NonNull ImageView ivIconSmall,
            @NonNull HomeLineView lineView, @NonNull HomePieChartView pieChart,
            @NonNull TextView tvChangeValue, @NonNull TextView tvDesc,
            @NonNull TextView tvFunctionName, @NonNull TextView tvNoData,
            @NonNull TextView tvShowValue, @NonNull TextView tvTime, @NonNull TextView viewBlank,
            @NonNull ConstraintLayout viewMain) {
        this.rootView = rootView;
        this.barrier = barrier;
        this.blankView = blankView;
        this.clNameTime = clNameTime;
        this.ivIcon = ivIcon;
        this.ivIconSmall = ivIconSmall;
        this.lineView = lineView;
        this.pieChart = pieChart;
        this.tvChangeValue = tvChangeValue;
        this.tvDesc = tvDesc;
        this.tvFunctionName = tvFunctionName;
        this.tvNoData = tvNoData;
        this.tvShowValue = tvShowValue;
        this.tvTime = tvTime;
        this.viewBlank = viewBlank;
        this.viewMain = viewMain;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching. With a null parent, LayoutInflater gives the
     * root no LayoutParams from its layout_ attributes, so the caller's later addView decides
     * them.
     */
    @NonNull
    public static AppItemHomeCardHrWeightBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AppItemHomeCardHrWeightBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so inflate returns the new root itself rather than
        // the parent. A non-null parent is still used to build the root's LayoutParams. When
        // attachToParent is true the parent must be non-null, or addView throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.app_item_home_card_hr_weight, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after any attach. If a view is missing, the exception comes after the root
        // has already been added to parent.
        return bind(root);
    }

    /**
     * Requires rootView to be a ConstraintLayout with every listed id below it. Each lookup
     * returns null for an absent id. Its generic result is cast to the local's type, so a view of
     * the wrong class throws ClassCastException instead of the missing-view error.
     */
    @NonNull
    public static AppItemHomeCardHrWeightBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first required view that is missing.
        int id;
        missingId: {
            // The order of checks decides what is reported. If tvDesc and tvTime were both absent,
            // id would hold tvDesc at the break and only that name would appear in the message.
            id = R.id.barrier;
            Barrier barrier = ViewBindings.findChildViewById(rootView, id);
            if (barrier == null) {
                break missingId;
            }

            id = R.id.blankView;
            View blankView = ViewBindings.findChildViewById(rootView, id);
            if (blankView == null) {
                break missingId;
            }

            id = R.id.clNameTime;
            LinearLayout clNameTime = ViewBindings.findChildViewById(rootView, id);
            if (clNameTime == null) {
                break missingId;
            }

            id = R.id.ivIcon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.ivIconSmall;
            ImageView ivIconSmall = ViewBindings.findChildViewById(rootView, id);
            if (ivIconSmall == null) {
                break missingId;
            }

            id = R.id.lineView;
            HomeLineView lineView = ViewBindings.findChildViewById(rootView, id);
            if (lineView == null) {
                break missingId;
            }

            id = R.id.pieChart;
            HomePieChartView pieChart = ViewBindings.findChildViewById(rootView, id);
            if (pieChart == null) {
                break missingId;
            }

            id = R.id.tvChangeValue;
            TextView tvChangeValue = ViewBindings.findChildViewById(rootView, id);
            if (tvChangeValue == null) {
                break missingId;
            }

            id = R.id.tvDesc;
            TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tvFunctionName;
            TextView tvFunctionName = ViewBindings.findChildViewById(rootView, id);
            if (tvFunctionName == null) {
                break missingId;
            }

            id = R.id.tvNoData;
            TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
            if (tvNoData == null) {
                break missingId;
            }

            id = R.id.tvShowValue;
            TextView tvShowValue = ViewBindings.findChildViewById(rootView, id);
            if (tvShowValue == null) {
                break missingId;
            }

            id = R.id.tvTime;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.viewBlank;
            TextView viewBlank = ViewBindings.findChildViewById(rootView, id);
            if (viewBlank == null) {
                break missingId;
            }

            // The root doubles as viewMain. This cast throws ClassCastException if the layout root
            // is any other kind of view.
            ConstraintLayout viewMain = (ConstraintLayout) rootView;

            return new AppItemHomeCardHrWeightBinding((ConstraintLayout) rootView, barrier,
                    blankView, clNameTime, ivIcon, ivIconSmall, lineView, pieChart, tvChangeValue,
                    tvDesc, tvFunctionName, tvNoData, tvShowValue, tvTime, viewBlank, viewMain);
        }
        // getResourceName returns the full package:type/entry form, so a missing tvTime yields a
        // message ending in the package name followed by :id/tvTime.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
