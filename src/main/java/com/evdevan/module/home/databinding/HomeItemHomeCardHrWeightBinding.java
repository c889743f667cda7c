/*
 * Binds the home_item_home_card_hr_weight layout to typed references for its child views: a
 * HomeLineView, a HomePieChartView, a Barrier, two icons and several text views. Callers either
 * inflate the layout through one of the two inflate methods or pass an already inflated root to
 * bind, and both inflate paths end in bind. bind resolves each required child by id and hands them
 * all to the private constructor, so a finished instance holds every one of them. If any child is
 * absent, no instance is made and bind throws instead.
 */
package com.evdevan.module.home.databinding;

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
import com.evdevan.module.home.R;
import com.evdevan.module.home.widget.HomePieChartView;

public final class HomeItemHomeCardHrWeightBinding implements ViewBinding {
    /**
     * The inflated root, kept private and handed out through getRoot; bind also stores this same
     * object in viewMain.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The Barrier is resolved like any other child, so the layout must declare it under this id or
     * bind fails.
     */
    @NonNull
    public final Barrier barrier;

    /**
     * Typed only as View, so callers get no widget methods on it, unlike viewBlank further down,
     * which is a TextView.
     */
    @NonNull
    public final View blankView;

    @NonNull
    public final LinearLayout clNameTime;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final ImageView ivIconSmall;

    /**
     * The two chart fields use classes from two different packages; bind's assignment casts to
     * these exact types, so another class under the same id throws ClassCastException.
     */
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
     * Private, so instances come only from bind, which passes a non-null value for every argument.
     */
    private HomeItemHomeCardHrWeightBinding(@NonNull ConstraintLayout rootView,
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
        // Returns the stored root itself, the same object passed to bind.
        return rootView;
    }

    @NonNull
    public static HomeItemHomeCardHrWeightBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root gets no layout params from a container; use the
        // three-argument form when the target container is known.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeItemHomeCardHrWeightBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the inflater only uses parent to build layout
        // params and returns the card's own root; with true it would return the parent, and bind
        // would then get the wrong view.
        View root = inflater.inflate(R.layout.home_item_home_card_hr_weight, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // The root is already attached at this point, so if bind throws, the view stays in parent.
        return bind(root);
    }

    @NonNull
    public static HomeItemHomeCardHrWeightBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first, so a missing view can be reported by name.
        int id;
        // Each failed check breaks out of this block to the throw below, skipping the return;
        // locals declared inside go out of scope there, which is why only id, declared outside,
        // survives.
        missingId: {
            id = R.id.barrier;
            // findChildViewById is generic, so the cast to Barrier happens at this assignment; a
            // wrong view class throws ClassCastException before the null check runs.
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

            // Checks run in a fixed order and stop at the first gap: if both tvNoData and tvTime
            // were missing, only tvNoData would be named.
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

            // viewMain is not searched for; it is the root itself, and this cast throws
            // ClassCastException when the layout's top element is not a ConstraintLayout.
            ConstraintLayout viewMain = (ConstraintLayout) rootView;

            // Both the first and last arguments are the same root object, so getRoot() and
            // viewMain are identical.
            return new HomeItemHomeCardHrWeightBinding((ConstraintLayout) rootView, barrier,
                    blankView, clNameTime, ivIcon, ivIconSmall, lineView, pieChart, tvChangeValue,
                    tvDesc, tvFunctionName, tvNoData, tvShowValue, tvTime, viewBlank, viewMain);
        }
        // Reached only by a break, with id holding the failed lookup; getResourceName gives the
        // package:type/entry form, so a missing tvDesc gives a name ending in id/tvDesc.
        String missingId = rootView.getResources().getResourceName(id);
        // Callers never see a partly filled binding: either every field is set or this exception
        // is thrown.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
