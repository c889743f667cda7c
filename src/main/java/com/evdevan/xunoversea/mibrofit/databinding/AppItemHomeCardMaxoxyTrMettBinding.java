/*
 * Binds the views of another card layout, which holds a container, several chart and progress
 * views and the same text and icon views, into one object of final references. Either inflate
 * method creates the tree from this card's layout and passes its root to bind. bind resolves every
 * id in order, stops at the first one it cannot find and reports it in a NullPointerException.
 * Otherwise bind builds the instance through the private constructor. The caller must use the
 * instance only with the view tree it was bound from, because the references are fixed once set.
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

import com.evdevan.chart.widget.home.HomePieCircleView;
import com.evdevan.chart.widget.home.HomeProgressBar;
import com.evdevan.chart.widget.home.HomeProgressPieView;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.module.home.widget.HomePieChartView;

public final class AppItemHomeCardMaxoxyTrMettBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot(). bind stores the same object here and in
     * viewMain.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Barrier barrier;

    /**
     * A plain View, distinct from the TextView viewBlank, since each is found by its own id.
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
     * llPie, pieChart, pieCircle, pieProgress and progressView are all required. bind fails if any
     * one is absent, so the layout must declare every one of them.
     */
    @NonNull
    public final LinearLayout llPie;

    @NonNull
    public final HomePieChartView pieChart;

    @NonNull
    public final HomePieCircleView pieCircle;

    @NonNull
    public final HomeProgressPieView pieProgress;

    @NonNull
    public final HomeProgressBar progressView;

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
     * Only bind calls this constructor. It assigns the nineteen references in order and trusts
     * bind to have confirmed that none are null.
     */
    private AppItemHomeCardMaxoxyTrMettBinding(@NonNull ConstraintLayout rootView,
            @NonNull Barrier barrier, @NonNull View blankView, @NonNull LinearLayout clNameTime,
            @NonNull ImageView ivIcon, @NonNull ImageView ivIconSmall,
            @NonNull LinearLayout llPie, @NonNull HomePieChartView pieChart,
            @NonNull HomePieCircleView pieCircle, @NonNull HomeProgressPieView pieProgress,
            @NonNull HomeProgressBar progressView, @NonNull TextView tvChangeValue,
            @NonNull TextView tvDesc, @NonNull TextView tvFunctionName,
            @NonNull TextView tvNoData, @NonNull TextView tvShowValue, @NonNull TextView tvTime,
            @NonNull TextView viewBlank, @NonNull ConstraintLayout viewMain) {
        this.rootView = rootView;
        this.barrier = barrier;
        this.blankView = blankView;
        this.clNameTime = clNameTime;
        this.ivIcon = ivIcon;
        this.ivIconSmall = ivIconSmall;
        this.llPie = llPie;
        this.pieChart = pieChart;
        this.pieCircle = pieCircle;
        this.pieProgress = pieProgress;
        this.progressView = progressView;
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
     * The single-argument form passes a null parent and false. The root is neither attached nor
     * given LayoutParams from its layout_ attributes until the caller adds it to a parent.
     */
    @NonNull
    public static AppItemHomeCardMaxoxyTrMettBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AppItemHomeCardMaxoxyTrMettBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps inflate returning the card root rather than the parent, while a
        // non-null parent still supplies LayoutParams. Attaching is then left to addView, which
        // needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.app_item_home_card_maxoxy_tr_mett, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the optional addView. A missing view therefore throws after the root
        // already sits in parent.
        return bind(root);
    }

    /**
     * The cast at the end requires rootView to be a ConstraintLayout. Each lookup assigns its
     * result to a typed local. A view with the right id but the wrong class throws
     * ClassCastException there instead of reaching the missing-view message.
     */
    @NonNull
    public static AppItemHomeCardMaxoxyTrMettBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first required view that is missing.
        int id;
        missingId: {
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

            // Checks follow a fixed order. If llPie and progressView were both missing, the break
            // happens at llPie and the message names only llPie.
            id = R.id.llPie;
            LinearLayout llPie = ViewBindings.findChildViewById(rootView, id);
            if (llPie == null) {
                break missingId;
            }

            id = R.id.pieChart;
            HomePieChartView pieChart = ViewBindings.findChildViewById(rootView, id);
            if (pieChart == null) {
                break missingId;
            }

            id = R.id.pieCircle;
            HomePieCircleView pieCircle = ViewBindings.findChildViewById(rootView, id);
            if (pieCircle == null) {
                break missingId;
            }

            id = R.id.pieProgress;
            HomeProgressPieView pieProgress = ViewBindings.findChildViewById(rootView, id);
            if (pieProgress == null) {
                break missingId;
            }

            id = R.id.progressView;
            HomeProgressBar progressView = ViewBindings.findChildViewById(rootView, id);
            if (progressView == null) {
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

            // viewMain is the root itself, not a child found by id. The cast throws
            // ClassCastException if the root is not a ConstraintLayout.
            ConstraintLayout viewMain = (ConstraintLayout) rootView;

            return new AppItemHomeCardMaxoxyTrMettBinding((ConstraintLayout) rootView, barrier,
                    blankView, clNameTime, ivIcon, ivIconSmall, llPie, pieChart, pieCircle,
                    pieProgress, progressView, tvChangeValue, tvDesc, tvFunctionName, tvNoData,
                    tvShowValue, tvTime, viewBlank, viewMain);
        }
        // id still holds the failed lookup. getResourceName turns it into package:id/name form,
        // for example ending in :id/pieCircle when that view was the first one missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
