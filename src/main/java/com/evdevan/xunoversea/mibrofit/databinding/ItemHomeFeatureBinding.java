/*
 * Holds typed references to the views of the item_home_feature layout, so callers reach the icon,
 * texts, charts, progress ring, weight level view and trace view without their own lookups.
 * Control flows one way: either inflate overload creates the layout and hands its root to bind,
 * bind finds each child by id, and only then does the private constructor store the results.
 * Nineteen views are looked up by id and the root itself fills viewMain. A binding is returned
 * only when every lookup succeeds; otherwise bind throws before any object exists. All fields are
 * final, so one binding stays tied to the single view tree it was built from.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.evdevan.mapadapter.view.XunTraceView;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.widget.Chart.SleepBarDayChart;
import com.evdevan.xunoversea.mibrofit.widget.CircleProgressBar;
import com.evdevan.xunoversea.mibrofit.widget.health.WeightLevelView;

public final class ItemHomeFeatureBinding implements ViewBinding {
    /**
     * Root of the inflated tree; getRoot hands it out, and it is the same object stored in
     * viewMain.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView bgHealth;

    @NonNull
    public final ImageView bgHealth2;

    @NonNull
    public final ImageView bgHealthIndicator;

    @NonNull
    public final ImageView ivFeatureIcon;

    @NonNull
    public final ConstraintLayout layoutAxisDesc;

    @NonNull
    public final BarChart mBarChart;

    @NonNull
    public final CircleProgressBar mCircleProgressBar;

    @NonNull
    public final LineChart mLineChart;

    @NonNull
    public final SleepBarDayChart mSleepBarDayChart;

    @NonNull
    public final WeightLevelView mWeightLevelView;

    @NonNull
    public final TextView tvAxisEnd;

    @NonNull
    public final TextView tvAxisStart;

    @NonNull
    public final TextView tvFeatureIntro;

    @NonNull
    public final TextView tvSportType;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvUnit;

    @NonNull
    public final TextView tvValue;

    /**
     * Not looked up by id: bind stores the root itself here, so viewMain and getRoot return the
     * same view.
     */
    @NonNull
    public final ConstraintLayout viewMain;

    @NonNull
    public final XunTraceView xunTraceView;

    /**
     * Private, so bind is the only way to create a binding, and bind calls it only after all
     * lookups succeed, so no argument is null. Each argument is stored unchanged in the field of
     * the same name.
     */
    private ItemHomeFeatureBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bgHealth,
            @NonNull ImageView bgHealth2, @NonNull ImageView bgHealthIndicator,
            @NonNull ImageView ivFeatureIcon, @NonNull ConstraintLayout layoutAxisDesc,
            @NonNull BarChart mBarChart, @NonNull CircleProgressBar mCircleProgressBar,
            @NonNull LineChart mLineChart, @NonNull SleepBarDayChart mSleepBarDayChart,
            @NonNull WeightLevelView mWeightLevelView, @NonNull TextView tvAxisEnd,
            @NonNull TextView tvAxisStart, @NonNull TextView tvFeatureIntro,
            @NonNull TextView tvSportType, @NonNull TextView tvTime, @NonNull TextView tvTitle,
            @NonNull TextView tvUnit, @NonNull TextView tvValue, @NonNull ConstraintLayout viewMain,
            @NonNull XunTraceView xunTraceView) {
        this.rootView = rootView;
        this.bgHealth = bgHealth;
        this.bgHealth2 = bgHealth2;
        this.bgHealthIndicator = bgHealthIndicator;
        this.ivFeatureIcon = ivFeatureIcon;
        this.layoutAxisDesc = layoutAxisDesc;
        this.mBarChart = mBarChart;
        this.mCircleProgressBar = mCircleProgressBar;
        this.mLineChart = mLineChart;
        this.mSleepBarDayChart = mSleepBarDayChart;
        this.mWeightLevelView = mWeightLevelView;
        this.tvAxisEnd = tvAxisEnd;
        this.tvAxisStart = tvAxisStart;
        this.tvFeatureIntro = tvFeatureIntro;
        this.tvSportType = tvSportType;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
        this.tvUnit = tvUnit;
        this.tvValue = tvValue;
        this.viewMain = viewMain;
        this.xunTraceView = xunTraceView;
    }

    /**
     * Returns the ConstraintLayout given to the constructor; every call yields the same instance,
     * which is the view a caller attaches or displays.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and does not attach, so the caller must add getRoot() to a container
     * itself.
     */
    @NonNull
    public static ItemHomeFeatureBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Uses the given parent only during inflation and always passes false to the inflater, then
     * adds the root itself when attachToParent is true. A null parent is valid only with
     * attachToParent false; with true, addView would be called on null.
     */
    @NonNull
    public static ItemHomeFeatureBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps inflate returning the item's own root; passing true would make the
        // inflater return the parent, and bind would then search the wrong tree and cast the
        // parent to ConstraintLayout.
        View root = inflater.inflate(R.layout.item_home_feature, parent, false);
        if (attachToParent) {
            // Added after inflation, so the new item becomes the last child of parent.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Builds a binding from an existing view tree whose root must be a ConstraintLayout, or the
     * casts below throw ClassCastException. Lookups run in a fixed order and stop at the first
     * absent view, and the local id always holds the id being checked, so the thrown message names
     * that view.
     */
    @NonNull
    public static ItemHomeFeatureBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first one missing is reported by its id.
        int id;
        // Labeled block: break leaves it with id still set to the failed lookup and jumps to the
        // throw below; because the block ends in return, the throw is reached only through a
        // break.
        missingId: {
            id = R.id.bg_health;
            // findChildViewById searches the descendants of rootView, not rootView itself, and
            // returns null when no descendant has the id.
            ImageView bgHealth = ViewBindings.findChildViewById(rootView, id);
            if (bgHealth == null) {
                break missingId;
            }

            id = R.id.bg_health2;
            ImageView bgHealth2 = ViewBindings.findChildViewById(rootView, id);
            if (bgHealth2 == null) {
                break missingId;
            }

            id = R.id.bg_health_indicator;
            ImageView bgHealthIndicator = ViewBindings.findChildViewById(rootView, id);
            if (bgHealthIndicator == null) {
                break missingId;
            }

            id = R.id.iv_feature_icon;
            ImageView ivFeatureIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivFeatureIcon == null) {
                break missingId;
            }

            id = R.id.layout_axis_desc;
            ConstraintLayout layoutAxisDesc = ViewBindings.findChildViewById(rootView, id);
            if (layoutAxisDesc == null) {
                break missingId;
            }

            // Example: if the layout lacked mBarChart, id would be R.id.mBarChart when break runs,
            // none of the later lookups would happen, and the exception text would end with that
            // view's full resource name.
            id = R.id.mBarChart;
            BarChart mBarChart = ViewBindings.findChildViewById(rootView, id);
            if (mBarChart == null) {
                break missingId;
            }

            id = R.id.mCircleProgressBar;
            CircleProgressBar mCircleProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (mCircleProgressBar == null) {
                break missingId;
            }

            id = R.id.mLineChart;
            LineChart mLineChart = ViewBindings.findChildViewById(rootView, id);
            if (mLineChart == null) {
                break missingId;
            }

            id = R.id.mSleepBarDayChart;
            SleepBarDayChart mSleepBarDayChart = ViewBindings.findChildViewById(rootView, id);
            if (mSleepBarDayChart == null) {
                break missingId;
            }

            id = R.id.mWeightLevelView;
            WeightLevelView mWeightLevelView = ViewBindings.findChildViewById(rootView, id);
            if (mWeightLevelView == null) {
                break missingId;
            }

            id = R.id.tv_axis_end;
            TextView tvAxisEnd = ViewBindings.findChildViewById(rootView, id);
            if (tvAxisEnd == null) {
                break missingId;
            }

            id = R.id.tv_axis_start;
            TextView tvAxisStart = ViewBindings.findChildViewById(rootView, id);
            if (tvAxisStart == null) {
                break missingId;
            }

            id = R.id.tv_feature_intro;
            TextView tvFeatureIntro = ViewBindings.findChildViewById(rootView, id);
            if (tvFeatureIntro == null) {
                break missingId;
            }

            id = R.id.tv_sport_type;
            TextView tvSportType = ViewBindings.findChildViewById(rootView, id);
            if (tvSportType == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_unit;
            TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
            if (tvUnit == null) {
                break missingId;
            }

            id = R.id.tv_value;
            TextView tvValue = ViewBindings.findChildViewById(rootView, id);
            if (tvValue == null) {
                break missingId;
            }

            // The root doubles as viewMain, so it is cast rather than searched for, since
            // findChildViewById skips the root; id is not updated because this step cannot fail by
            // absence.
            ConstraintLayout viewMain = (ConstraintLayout) rootView;

            // Last lookup; reaching the constructor call means all nineteen searched views were
            // found.
            id = R.id.xun_trace_view;
            XunTraceView xunTraceView = ViewBindings.findChildViewById(rootView, id);
            if (xunTraceView == null) {
                break missingId;
            }

            // rootView is passed twice, once as the root and once through viewMain, so both fields
            // reference the same object.
            return new ItemHomeFeatureBinding((ConstraintLayout) rootView, bgHealth, bgHealth2,
                    bgHealthIndicator, ivFeatureIcon, layoutAxisDesc, mBarChart,
                    mCircleProgressBar, mLineChart, mSleepBarDayChart, mWeightLevelView, tvAxisEnd,
                    tvAxisStart, tvFeatureIntro, tvSportType, tvTime, tvTitle, tvUnit, tvValue,
                    viewMain, xunTraceView);
        }
        // Reached only via break; getResourceName turns the numeric id into its full
        // package:type/entry name for a readable message.
        String missingId = rootView.getResources().getResourceName(id);
        // Failure is reported as an unchecked NullPointerException, so callers need no throws
        // clause and handlers for other exception types will not catch it.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
