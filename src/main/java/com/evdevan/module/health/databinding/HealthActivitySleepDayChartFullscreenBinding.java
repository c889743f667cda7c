/*
 * Binds layout health_activity_sleep_day_chart_fullscreen to typed fields for twenty child views
 * under a ConstraintLayout root. These include a SleepDayChartView with its FrameLayout container,
 * seven TextViews named as pills, nested ConstraintLayout, FrameLayout and LinearLayout
 * containers, and text views for title, date and duration. Both inflate overloads produce the tree
 * and pass it to bind. bind resolves all twenty ids in a fixed order and calls the private
 * constructor only when none is missing; otherwise it throws a NullPointerException naming the
 * first missing id. Every field is final and set once, so a binding keeps referring to the same
 * views for its whole life.
 */
package com.evdevan.module.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.chart.widget.health.SleepDayChartView;
import com.evdevan.module.health.R;
import com.evdevan.xunoversea.mibrofit.base.widget.FontTextView;

/** ViewBinding for {@code health_activity_sleep_day_chart_fullscreen}. */
@SuppressWarnings("unused")
public final class HealthActivitySleepDayChartFullscreenBinding implements ViewBinding {
    /**
     * The root is kept private and handed out only by getRoot. Its ConstraintLayout type matches
     * the cast performed in bind.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView btnSleepFullscreenBack;

    /**
     * bind requires even a small view such as this hint. Removing it from the layout makes every
     * bind call throw rather than return a partial binding.
     */
    @NonNull
    public final ImageView ivSleepFullscreenPinchHint;

    /**
     * This field is typed as a ConstraintLayout, so the view under id llInfo must be one.
     * Otherwise the assignment in bind fails with a ClassCastException.
     */
    @NonNull
    public final ConstraintLayout llInfo;

    @NonNull
    public final LinearLayout mTopBar;

    /**
     * The seven pill TextViews are looked up one id at a time, in the order Awake, Deep, Hr, Hrv,
     * Light, Rem, Spo2. If several are missing, only the first in that order is reported.
     */
    @NonNull
    public final TextView pillAwake;

    @NonNull
    public final TextView pillDeep;

    @NonNull
    public final TextView pillHr;

    @NonNull
    public final TextView pillHrv;

    @NonNull
    public final TextView pillLight;

    @NonNull
    public final TextView pillRem;

    @NonNull
    public final TextView pillSpo2;

    /**
     * The chart and its container are separate ids, and bind checks both. Neither lookup depends
     * on the other, since each one searches from rootView.
     */
    @NonNull
    public final SleepDayChartView sleepFullscreenChart;

    @NonNull
    public final FrameLayout sleepFullscreenChartContainer;

    @NonNull
    public final ConstraintLayout sleepFullscreenMainPane;

    @NonNull
    public final FrameLayout sleepFullscreenPillColumn;

    @NonNull
    public final LinearLayout sleepFullscreenPillGroup;

    @NonNull
    public final TextView tvSleepFullscreenDate;

    @NonNull
    public final TextView tvSleepFullscreenDurationLabel;

    /**
     * Unlike the other text fields, the duration value is a FontTextView, and bind's assignment
     * enforces that type.
     */
    @NonNull
    public final FontTextView tvSleepFullscreenDurationValue;

    @NonNull
    public final TextView tvSleepFullscreenTitle;

    /**
     * Called only from bind, once all twenty lookups have succeeded. It copies each reference into
     * its field without further checks, so any non-null rule comes from bind alone.
     */
    private HealthActivitySleepDayChartFullscreenBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView btnSleepFullscreenBack, @NonNull ImageView ivSleepFullscreenPinchHint,
            @NonNull ConstraintLayout llInfo, @NonNull LinearLayout mTopBar, @NonNull TextView pillAwake,
            @NonNull TextView pillDeep, @NonNull TextView pillHr, @NonNull TextView pillHrv,
            @NonNull TextView pillLight, @NonNull TextView pillRem, @NonNull TextView pillSpo2,
            @NonNull SleepDayChartView sleepFullscreenChart, @NonNull FrameLayout sleepFullscreenChartContainer,
            @NonNull ConstraintLayout sleepFullscreenMainPane, @NonNull FrameLayout sleepFullscreenPillColumn,
            @NonNull LinearLayout sleepFullscreenPillGroup, @NonNull TextView tvSleepFullscreenDate,
            @NonNull TextView tvSleepFullscreenDurationLabel,
            @NonNull FontTextView tvSleepFullscreenDurationValue, @NonNull TextView tvSleepFullscreenTitle) {
        this.rootView = rootView;
        this.btnSleepFullscreenBack = btnSleepFullscreenBack;
        this.ivSleepFullscreenPinchHint = ivSleepFullscreenPinchHint;
        this.llInfo = llInfo;
        this.mTopBar = mTopBar;
        this.pillAwake = pillAwake;
        this.pillDeep = pillDeep;
        this.pillHr = pillHr;
        this.pillHrv = pillHrv;
        this.pillLight = pillLight;
        this.pillRem = pillRem;
        this.pillSpo2 = pillSpo2;
        this.sleepFullscreenChart = sleepFullscreenChart;
        this.sleepFullscreenChartContainer = sleepFullscreenChartContainer;
        this.sleepFullscreenMainPane = sleepFullscreenMainPane;
        this.sleepFullscreenPillColumn = sleepFullscreenPillColumn;
        this.sleepFullscreenPillGroup = sleepFullscreenPillGroup;
        this.tvSleepFullscreenDate = tvSleepFullscreenDate;
        this.tvSleepFullscreenDurationLabel = tvSleepFullscreenDurationLabel;
        this.tvSleepFullscreenDurationValue = tvSleepFullscreenDurationValue;
        this.tvSleepFullscreenTitle = tvSleepFullscreenTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HealthActivitySleepDayChartFullscreenBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent and false leave the inflated view detached and without a parent's layout
        // parameters, so the caller must attach it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HealthActivitySleepDayChartFullscreenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false so that inflate returns the layout's root rather than the parent,
        // since bind must be given the root. The parent, when present, only supplies layout
        // parameters. The addView below performs the attachment, so attachToParent true requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.health_activity_sleep_day_chart_fullscreen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HealthActivitySleepDayChartFullscreenBinding bind(@NonNull View rootView) {
        int id;
        // Before each lookup, id is set to the view being sought, and any failure breaks out of
        // this block to the throw. For example, if pillHrv is absent, id is R.id.pillHrv at the
        // break, the twelve lookups after it are skipped, and the exception names that id.
        missingId: {
            id = R.id.btnSleepFullscreenBack;
            ImageView btnSleepFullscreenBack = ViewBindings.findChildViewById(rootView, id);
            if (btnSleepFullscreenBack == null) {
                break missingId;
            }
            id = R.id.ivSleepFullscreenPinchHint;
            ImageView ivSleepFullscreenPinchHint = ViewBindings.findChildViewById(rootView, id);
            if (ivSleepFullscreenPinchHint == null) {
                break missingId;
            }
            id = R.id.llInfo;
            ConstraintLayout llInfo = ViewBindings.findChildViewById(rootView, id);
            if (llInfo == null) {
                break missingId;
            }
            id = R.id.mTopBar;
            LinearLayout mTopBar = ViewBindings.findChildViewById(rootView, id);
            if (mTopBar == null) {
                break missingId;
            }
            id = R.id.pillAwake;
            TextView pillAwake = ViewBindings.findChildViewById(rootView, id);
            if (pillAwake == null) {
                break missingId;
            }
            id = R.id.pillDeep;
            TextView pillDeep = ViewBindings.findChildViewById(rootView, id);
            if (pillDeep == null) {
                break missingId;
            }
            id = R.id.pillHr;
            TextView pillHr = ViewBindings.findChildViewById(rootView, id);
            if (pillHr == null) {
                break missingId;
            }
            id = R.id.pillHrv;
            TextView pillHrv = ViewBindings.findChildViewById(rootView, id);
            if (pillHrv == null) {
                break missingId;
            }
            id = R.id.pillLight;
            TextView pillLight = ViewBindings.findChildViewById(rootView, id);
            if (pillLight == null) {
                break missingId;
            }
            id = R.id.pillRem;
            TextView pillRem = ViewBindings.findChildViewById(rootView, id);
            if (pillRem == null) {
                break missingId;
            }
            id = R.id.pillSpo2;
            TextView pillSpo2 = ViewBindings.findChildViewById(rootView, id);
            if (pillSpo2 == null) {
                break missingId;
            }
            id = R.id.sleepFullscreenChart;
            SleepDayChartView sleepFullscreenChart = ViewBindings.findChildViewById(rootView, id);
            if (sleepFullscreenChart == null) {
                break missingId;
            }
            id = R.id.sleepFullscreenChartContainer;
            FrameLayout sleepFullscreenChartContainer = ViewBindings.findChildViewById(rootView, id);
            if (sleepFullscreenChartContainer == null) {
                break missingId;
            }
            id = R.id.sleepFullscreenMainPane;
            ConstraintLayout sleepFullscreenMainPane = ViewBindings.findChildViewById(rootView, id);
            if (sleepFullscreenMainPane == null) {
                break missingId;
            }
            id = R.id.sleepFullscreenPillColumn;
            FrameLayout sleepFullscreenPillColumn = ViewBindings.findChildViewById(rootView, id);
            if (sleepFullscreenPillColumn == null) {
                break missingId;
            }
            id = R.id.sleepFullscreenPillGroup;
            LinearLayout sleepFullscreenPillGroup = ViewBindings.findChildViewById(rootView, id);
            if (sleepFullscreenPillGroup == null) {
                break missingId;
            }
            id = R.id.tvSleepFullscreenDate;
            TextView tvSleepFullscreenDate = ViewBindings.findChildViewById(rootView, id);
            if (tvSleepFullscreenDate == null) {
                break missingId;
            }
            id = R.id.tvSleepFullscreenDurationLabel;
            TextView tvSleepFullscreenDurationLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvSleepFullscreenDurationLabel == null) {
                break missingId;
            }
            id = R.id.tvSleepFullscreenDurationValue;
            FontTextView tvSleepFullscreenDurationValue = ViewBindings.findChildViewById(rootView, id);
            if (tvSleepFullscreenDurationValue == null) {
                break missingId;
            }
            id = R.id.tvSleepFullscreenTitle;
            TextView tvSleepFullscreenTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSleepFullscreenTitle == null) {
                break missingId;
            }
            // Reached only when all twenty views were found. The cast throws a ClassCastException
            // if the inflated root is not a ConstraintLayout, even though every child lookup
            // succeeded.
            return new HealthActivitySleepDayChartFullscreenBinding((ConstraintLayout) rootView,
                    btnSleepFullscreenBack, ivSleepFullscreenPinchHint, llInfo, mTopBar, pillAwake, pillDeep,
                    pillHr, pillHrv, pillLight, pillRem, pillSpo2, sleepFullscreenChart, sleepFullscreenChartContainer,
                    sleepFullscreenMainPane, sleepFullscreenPillColumn, sleepFullscreenPillGroup,
                    tvSleepFullscreenDate, tvSleepFullscreenDurationLabel, tvSleepFullscreenDurationValue,
                    tvSleepFullscreenTitle);
        }
        // The resource name has the full package:type/name form, so the message pinpoints which
        // required view the layout lacks.
        String idName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(idName));
    }
}
