/*
 * Binds the home_item_home_card_hrv layout to typed references for its children: a HomeHrvView
 * chart, two icons, a LinearLayout and a set of text views, including tvShowValueDesc.
 * inflate(inflater) delegates to the three-argument inflate, which inflates the layout and passes
 * the root to bind. bind looks up twelve children by id in a fixed order and builds an instance
 * only when all are found; otherwise it throws, naming the first missing id. The root itself also
 * serves as viewMain, so no lookup is needed for it.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.chart.widget.home.HomeHrvView;
import com.evdevan.module.home.R;

public final class HomeItemHomeCardHrvBinding implements ViewBinding {
    /**
     * Private root, exposed only through getRoot; it is the same object held in viewMain.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View blankView;

    @NonNull
    public final LinearLayout clNameTime;

    /**
     * The chart widget; bind's typed assignment requires the view under this id to be a
     * HomeHrvView, or a ClassCastException is thrown.
     */
    @NonNull
    public final HomeHrvView hrvChartView;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final ImageView ivIconSmall;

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
    public final TextView tvShowValueDesc;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final ConstraintLayout viewMain;

    /**
     * Only bind calls this, so every argument has already passed a null check.
     */
    private HomeItemHomeCardHrvBinding(@NonNull ConstraintLayout rootView, @NonNull View blankView,
            @NonNull LinearLayout clNameTime, @NonNull HomeHrvView hrvChartView,
            @NonNull ImageView ivIcon, @NonNull ImageView ivIconSmall,
            @NonNull TextView tvChangeValue, @NonNull TextView tvDesc,
            @NonNull TextView tvFunctionName, @NonNull TextView tvNoData,
            @NonNull TextView tvShowValue, @NonNull TextView tvShowValueDesc,
            @NonNull TextView tvTime, @NonNull ConstraintLayout viewMain) {
        this.rootView = rootView;
        this.blankView = blankView;
        this.clNameTime = clNameTime;
        this.hrvChartView = hrvChartView;
        this.ivIcon = ivIcon;
        this.ivIconSmall = ivIconSmall;
        this.tvChangeValue = tvChangeValue;
        this.tvDesc = tvDesc;
        this.tvFunctionName = tvFunctionName;
        this.tvNoData = tvNoData;
        this.tvShowValue = tvShowValue;
        this.tvShowValueDesc = tvShowValueDesc;
        this.tvTime = tvTime;
        this.viewMain = viewMain;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Gives back the object bind received, not a new view.
        return rootView;
    }

    @NonNull
    public static HomeItemHomeCardHrvBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent the root is created with no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeItemHomeCardHrvBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false is passed deliberately: the parent only supplies layout params, and the returned
        // view is the card's root, which bind needs; true would make inflate return the parent.
        View root = inflater.inflate(R.layout.home_item_home_card_hrv, parent, false);
        // addView is called on parent directly, so a true attachToParent needs a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // Attachment happens before binding, so a missing child throws while the root is already
        // inside parent.
        return bind(root);
    }

    @NonNull
    public static HomeItemHomeCardHrvBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first, so a missing view can be reported by name.
        int id;
        // A break from any check below lands after this block, where only id is still in scope to
        // describe the failure.
        missingId: {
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

            id = R.id.hrvChartView;
            // The generic lookup casts at this assignment, so a view of another class under
            // hrvChartView throws ClassCastException rather than failing the null check.
            HomeHrvView hrvChartView = ViewBindings.findChildViewById(rootView, id);
            if (hrvChartView == null) {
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

            // The lookup order decides which id is reported: if both tvShowValueDesc and tvTime
            // were missing, tvShowValueDesc is named.
            id = R.id.tvShowValueDesc;
            TextView tvShowValueDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvShowValueDesc == null) {
                break missingId;
            }

            id = R.id.tvTime;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            // The root is cast rather than searched for; a root that is not a ConstraintLayout
            // throws ClassCastException here.
            ConstraintLayout viewMain = (ConstraintLayout) rootView;

            // rootView and viewMain receive one and the same object.
            return new HomeItemHomeCardHrvBinding((ConstraintLayout) rootView, blankView, clNameTime,
                    hrvChartView, ivIcon, ivIconSmall, tvChangeValue, tvDesc, tvFunctionName,
                    tvNoData, tvShowValue, tvShowValueDesc, tvTime, viewMain);
        }
        // id still holds the failed lookup; for a missing tvNoData, getResourceName returns a
        // package:type/entry name ending in id/tvNoData.
        String missingId = rootView.getResources().getResourceName(id);
        // Either every field is filled or this exception is raised; no partial binding escapes.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
