/*
 * Binds the home_item_home_card_maxoxy_tr_mett layout to typed references for its children: three
 * chart widgets from the chart package, a HomePieChartView, a LinearLayout named llPie, a Barrier,
 * two icons and several text views. Both inflate overloads inflate the same layout and end in
 * bind, which can also be called on a root inflated elsewhere. bind resolves seventeen children by
 * id in a fixed order, with the root itself used as viewMain. Only when every lookup succeeds does
 * it call the private constructor; the first missing id stops the work and is reported in a thrown
 * exception.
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

import com.evdevan.chart.widget.home.HomePieCircleView;
import com.evdevan.chart.widget.home.HomeProgressBar;
import com.evdevan.chart.widget.home.HomeProgressPieView;
import com.evdevan.module.home.R;
import com.evdevan.module.home.widget.HomePieChartView;

public final class HomeItemHomeCardMaxoxyTrMettBinding implements ViewBinding {
    /**
     * The inflated root, private and reachable through getRoot; bind passes the same object for
     * viewMain.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The Barrier must exist in the layout under this id; it is checked like any drawn view.
     */
    @NonNull
    public final Barrier barrier;

    /**
     * Held as a plain View, while viewBlank below is a TextView; the two are separate lookups
     * under different ids.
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
    public final LinearLayout llPie;

    /**
     * The pie and progress fields hold four distinct widget classes, and each id must map to its
     * own class or the typed assignment in bind throws ClassCastException.
     */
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
     * Private, reached only through bind, which has already checked every argument for null.
     */
    private HomeItemHomeCardMaxoxyTrMettBinding(@NonNull ConstraintLayout rootView,
            @NonNull Barrier barrier, @NonNull View blankView, @NonNull LinearLayout clNameTime,
            @NonNull ImageView ivIcon, @NonNull ImageView ivIconSmall, @NonNull LinearLayout llPie,
            @NonNull HomePieChartView pieChart, @NonNull HomePieCircleView pieCircle,
            @NonNull HomeProgressPieView pieProgress, @NonNull HomeProgressBar progressView,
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
        // Returns the root that bind was called with.
        return rootView;
    }

    @NonNull
    public static HomeItemHomeCardMaxoxyTrMettBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent, so the root is not given layout params by any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeItemHomeCardMaxoxyTrMettBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that inflate returns this card's root; parent, when given,
        // only shapes the layout params.
        View root = inflater.inflate(R.layout.home_item_home_card_maxoxy_tr_mett, parent, false);
        // A true attachToParent calls addView on parent directly, so parent must then be non-null.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after attaching, so a failed lookup leaves the already attached root in
        // parent.
        return bind(root);
    }

    @NonNull
    public static HomeItemHomeCardMaxoxyTrMettBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first, so a missing view can be reported by name.
        int id;
        // Any failed check breaks to the code after this block; the lookups' locals end with the
        // block, leaving id as the record of which one failed.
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

            id = R.id.llPie;
            // llPie is a LinearLayout; a different class under this id throws ClassCastException
            // at this assignment, before the null check.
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
            // pieCircle, pieProgress and progressView are all checked before the text views; if
            // pieCircle and tvDesc were both absent, pieCircle would be the id reported.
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

            // viewBlank is the last child looked up; once it passes, every field except viewMain
            // is resolved.
            id = R.id.viewBlank;
            TextView viewBlank = ViewBindings.findChildViewById(rootView, id);
            if (viewBlank == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout rather than looked up; another root class
            // throws ClassCastException here.
            ConstraintLayout viewMain = (ConstraintLayout) rootView;

            // The first and last arguments are the same object, so getRoot() and viewMain agree.
            return new HomeItemHomeCardMaxoxyTrMettBinding((ConstraintLayout) rootView, barrier,
                    blankView, clNameTime, ivIcon, ivIconSmall, llPie, pieChart, pieCircle,
                    pieProgress, progressView, tvChangeValue, tvDesc, tvFunctionName, tvNoData,
                    tvShowValue, tvTime, viewBlank, viewMain);
        }
        // Reached only by a break; getResourceName turns id into a package:type/entry name, so a
        // missing progressView gives a name ending in id/progressView.
        String missingId = rootView.getResources().getResourceName(id);
        // Callers get either a complete binding or this exception, never a binding with some views
        // missing.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
