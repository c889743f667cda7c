/*
 * Gives typed access to the views of the sport record layout by looking each one up once and
 * keeping it in a final field. Callers get an instance either from inflate, which builds the view
 * tree from the layout and hands its root to bind, or from bind directly on a tree that already
 * exists. bind checks that every required child is present before it calls the private
 * constructor, so a built instance never holds a null view. Nothing is reassigned after
 * construction: the binding only keeps references, and the views stay part of the inflated tree.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.widget.FunctionSettingView;
import com.evdevan.xunoversea.mibrofit.widget.time.TimeSelectView2;

import leo.work.support.Widget.NListView;

/**
 * View binding for res/layout/fragment_sport_record.
 */
public final class FragmentSportRecordBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivLast;

    @NonNull
    public final ImageView ivNext;

    @NonNull
    public final LinearLayout layoutCurrentTime;

    @NonNull
    public final ConstraintLayout layoutSummary;

    @NonNull
    public final LinearLayout layoutSummeryDistance;

    @NonNull
    public final LinearLayout layoutSummeryKcal;

    @NonNull
    public final LinearLayout layoutSummeryStep;

    @NonNull
    public final LinearLayout layoutTop;

    @NonNull
    public final TimeSelectView2 llMenu;

    @NonNull
    public final NListView mListView;

    @NonNull
    public final TextView tvAllTime;

    @NonNull
    public final TextView tvCurrentTime;

    @NonNull
    public final TextView tvSportGoal;

    @NonNull
    public final TextView tvSummeryDistanceUnit;

    @NonNull
    public final TextView tvSummeryDistanceValue;

    @NonNull
    public final TextView tvSummeryKcalUnit;

    @NonNull
    public final TextView tvSummeryKcalValue;

    @NonNull
    public final TextView tvSummeryStepUnit;

    @NonNull
    public final TextView tvSummeryStepValue;

    @NonNull
    public final TextView tvSummeryTimeTitle;

    @NonNull
    public final TextView tvSummeryTimeUnit;

    @NonNull
    public final TextView tvSummeryTimeValue;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final FunctionSettingView viewKcalGoal;

    @NonNull
    public final FunctionSettingView viewSportGoal;

    @NonNull
    public final FunctionSettingView viewSportTimeGoal;

    @NonNull
    public final FunctionSettingView viewWeight;

    private FragmentSportRecordBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivLast, @NonNull ImageView ivNext,
            @NonNull LinearLayout layoutCurrentTime, @NonNull ConstraintLayout layoutSummary,
            @NonNull LinearLayout layoutSummeryDistance, @NonNull LinearLayout layoutSummeryKcal,
            @NonNull LinearLayout layoutSummeryStep, @NonNull LinearLayout layoutTop,
            @NonNull TimeSelectView2 llMenu, @NonNull NListView mListView,
            @NonNull TextView tvAllTime, @NonNull TextView tvCurrentTime,
            @NonNull TextView tvSportGoal, @NonNull TextView tvSummeryDistanceUnit,
            @NonNull TextView tvSummeryDistanceValue, @NonNull TextView tvSummeryKcalUnit,
            @NonNull TextView tvSummeryKcalValue, @NonNull TextView tvSummeryStepUnit,
            @NonNull TextView tvSummeryStepValue, @NonNull TextView tvSummeryTimeTitle,
            @NonNull TextView tvSummeryTimeUnit, @NonNull TextView tvSummeryTimeValue,
            @NonNull TextView tvTitle, @NonNull FunctionSettingView viewKcalGoal,
            @NonNull FunctionSettingView viewSportGoal,
            @NonNull FunctionSettingView viewSportTimeGoal,
            @NonNull FunctionSettingView viewWeight) {
        this.rootView = rootView;
        this.ivLast = ivLast;
        this.ivNext = ivNext;
        this.layoutCurrentTime = layoutCurrentTime;
        this.layoutSummary = layoutSummary;
        this.layoutSummeryDistance = layoutSummeryDistance;
        this.layoutSummeryKcal = layoutSummeryKcal;
        this.layoutSummeryStep = layoutSummeryStep;
        this.layoutTop = layoutTop;
        this.llMenu = llMenu;
        this.mListView = mListView;
        this.tvAllTime = tvAllTime;
        this.tvCurrentTime = tvCurrentTime;
        this.tvSportGoal = tvSportGoal;
        this.tvSummeryDistanceUnit = tvSummeryDistanceUnit;
        this.tvSummeryDistanceValue = tvSummeryDistanceValue;
        this.tvSummeryKcalUnit = tvSummeryKcalUnit;
        this.tvSummeryKcalValue = tvSummeryKcalValue;
        this.tvSummeryStepUnit = tvSummeryStepUnit;
        this.tvSummeryStepValue = tvSummeryStepValue;
        this.tvSummeryTimeTitle = tvSummeryTimeTitle;
        this.tvSummeryTimeUnit = tvSummeryTimeUnit;
        this.tvSummeryTimeValue = tvSummeryTimeValue;
        this.tvTitle = tvTitle;
        this.viewKcalGoal = viewKcalGoal;
        this.viewSportGoal = viewSportGoal;
        this.viewSportTimeGoal = viewSportTimeGoal;
        this.viewWeight = viewWeight;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attaching. The root gets no layout params from a container,
     * and the caller must place getRoot() somewhere.
     */
    @NonNull
    public static FragmentSportRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Precondition: when attachToParent is true, parent must be non-null, because parent.addView
     * is then called on it.
     */
    @NonNull
    public static FragmentSportRecordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach. Passing parent still lets it build layout
        // params for the root. Attaching is then done explicitly below, so bind always receives
        // the layout's own root rather than the parent that an attaching inflate would return.
        View root = inflater.inflate(R.layout.fragment_sport_record, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView. If a child is missing, bind throws even though the root is
        // already attached to parent.
        return bind(root);
    }

    /**
     * Looks up each child in declaration order inside the block labeled missingId, and the first
     * lookup that returns null breaks out of it. The lookup is generic, so each result is cast to
     * its field's type at assignment, and a view of the wrong class throws ClassCastException
     * rather than a missing-id error. The root is cast to ConstraintLayout only at the constructor
     * call, so a missing child is reported before a wrong root type.
     */
    @NonNull
    public static FragmentSportRecordBinding bind(@NonNull View rootView) {
        // Declared outside the block and reassigned before each lookup, so after a break it names
        // exactly the view that was not found.
        int id;
        missingId: {
            id = R.id.iv_last;
            // findChildViewById returns null when no view under rootView carries the id. Checking
            // right after each lookup stops at the first missing view without searching for the
            // rest.
            ImageView ivLast = ViewBindings.findChildViewById(rootView, id);
            if (ivLast == null) {
                break missingId;
            }

            id = R.id.iv_next;
            ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
            if (ivNext == null) {
                break missingId;
            }

            id = R.id.layout_current_time;
            LinearLayout layoutCurrentTime = ViewBindings.findChildViewById(rootView, id);
            if (layoutCurrentTime == null) {
                break missingId;
            }

            id = R.id.layout_summary;
            ConstraintLayout layoutSummary = ViewBindings.findChildViewById(rootView, id);
            if (layoutSummary == null) {
                break missingId;
            }

            id = R.id.layout_summery_distance;
            LinearLayout layoutSummeryDistance = ViewBindings.findChildViewById(rootView, id);
            if (layoutSummeryDistance == null) {
                break missingId;
            }

            id = R.id.layout_summery_kcal;
            LinearLayout layoutSummeryKcal = ViewBindings.findChildViewById(rootView, id);
            if (layoutSummeryKcal == null) {
                break missingId;
            }

            id = R.id.layout_summery_step;
            LinearLayout layoutSummeryStep = ViewBindings.findChildViewById(rootView, id);
            if (layoutSummeryStep == null) {
                break missingId;
            }

            id = R.id.layout_top;
            LinearLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
            if (layoutTop == null) {
                break missingId;
            }

            id = R.id.ll_menu;
            TimeSelectView2 llMenu = ViewBindings.findChildViewById(rootView, id);
            if (llMenu == null) {
                break missingId;
            }

            id = R.id.mListView;
            NListView mListView = ViewBindings.findChildViewById(rootView, id);
            if (mListView == null) {
                break missingId;
            }

            id = R.id.tv_all_time;
            TextView tvAllTime = ViewBindings.findChildViewById(rootView, id);
            if (tvAllTime == null) {
                break missingId;
            }

            id = R.id.tv_current_time;
            TextView tvCurrentTime = ViewBindings.findChildViewById(rootView, id);
            if (tvCurrentTime == null) {
                break missingId;
            }

            id = R.id.tv_sport_goal;
            TextView tvSportGoal = ViewBindings.findChildViewById(rootView, id);
            if (tvSportGoal == null) {
                break missingId;
            }

            id = R.id.tv_summery_distance_unit;
            TextView tvSummeryDistanceUnit = ViewBindings.findChildViewById(rootView, id);
            if (tvSummeryDistanceUnit == null) {
                break missingId;
            }

            id = R.id.tv_summery_distance_value;
            TextView tvSummeryDistanceValue = ViewBindings.findChildViewById(rootView, id);
            if (tvSummeryDistanceValue == null) {
                break missingId;
            }

            id = R.id.tv_summery_kcal_unit;
            TextView tvSummeryKcalUnit = ViewBindings.findChildViewById(rootView, id);
            if (tvSummeryKcalUnit == null) {
                break missingId;
            }

            id = R.id.tv_summery_kcal_value;
            TextView tvSummeryKcalValue = ViewBindings.findChildViewById(rootView, id);
            if (tvSummeryKcalValue == null) {
                break missingId;
            }

            id = R.id.tv_summery_step_unit;
            TextView tvSummeryStepUnit = ViewBindings.findChildViewById(rootView, id);
            if (tvSummeryStepUnit == null) {
                break missingId;
            }

            id = R.id.tv_summery_step_value;
            TextView tvSummeryStepValue = ViewBindings.findChildViewById(rootView, id);
            if (tvSummeryStepValue == null) {
                break missingId;
            }

            id = R.id.tv_summery_time_title;
            TextView tvSummeryTimeTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSummeryTimeTitle == null) {
                break missingId;
            }

            id = R.id.tv_summery_time_unit;
            TextView tvSummeryTimeUnit = ViewBindings.findChildViewById(rootView, id);
            if (tvSummeryTimeUnit == null) {
                break missingId;
            }

            id = R.id.tv_summery_time_value;
            TextView tvSummeryTimeValue = ViewBindings.findChildViewById(rootView, id);
            if (tvSummeryTimeValue == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.view_kcal_goal;
            FunctionSettingView viewKcalGoal = ViewBindings.findChildViewById(rootView, id);
            if (viewKcalGoal == null) {
                break missingId;
            }

            id = R.id.view_sport_goal;
            FunctionSettingView viewSportGoal = ViewBindings.findChildViewById(rootView, id);
            if (viewSportGoal == null) {
                break missingId;
            }

            id = R.id.view_sport_time_goal;
            FunctionSettingView viewSportTimeGoal = ViewBindings.findChildViewById(rootView, id);
            if (viewSportTimeGoal == null) {
                break missingId;
            }

            id = R.id.view_weight;
            FunctionSettingView viewWeight = ViewBindings.findChildViewById(rootView, id);
            if (viewWeight == null) {
                break missingId;
            }

            // Reached only when all 27 lookups have succeeded. The arguments must follow the
            // constructor's parameter order. Many neighbours share the type TextView or
            // LinearLayout, so a swap would still compile but bind the wrong views.
            return new FragmentSportRecordBinding((ConstraintLayout) rootView, ivLast, ivNext,
                    layoutCurrentTime, layoutSummary, layoutSummeryDistance, layoutSummeryKcal,
                    layoutSummeryStep, layoutTop, llMenu, mListView, tvAllTime, tvCurrentTime,
                    tvSportGoal, tvSummeryDistanceUnit, tvSummeryDistanceValue, tvSummeryKcalUnit,
                    tvSummeryKcalValue, tvSummeryStepUnit, tvSummeryStepValue, tvSummeryTimeTitle,
                    tvSummeryTimeUnit, tvSummeryTimeValue, tvTitle, viewKcalGoal, viewSportGoal,
                    viewSportTimeGoal, viewWeight);
        }
        // Reached only through a break. Example: if tv_sport_goal is absent but every view before
        // it is found, id still holds R.id.tv_sport_goal. getResourceName then returns it in
        // package:type/entry form ending in id/tv_sport_goal, and that name is appended to the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view throws instead of returning null, so callers of bind and inflate never
        // receive a partly bound instance.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
