/*
 * Binds the views of the app_item_sport_month layout to typed, final fields so callers can reach
 * each child without their own lookups. Callers get an instance from inflate, which inflates the
 * layout and can attach it to a parent, or from bind, applied to a tree that is already inflated.
 * Both paths end in bind, which resolves every required child by id and builds the object through
 * the private constructor. The instance holds references into that one view tree and cannot be
 * pointed at another, because every field is final.
 */
package com.evdevan.xunoversea.mibrofit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.base.widget.home.HomeSportRingView;
import com.evdevan.xunoversea.mibrofit.base.widget.progress.CircleProgressBar;

/**
 * Holds one reference per required view. None is null in a built instance, because bind refuses to
 * construct one when any lookup fails.
 */
public final class AppItemSportMonthBinding implements ViewBinding {
    /**
     * Root of the inflated tree, returned by getRoot. bind casts the view it receives to
     * ConstraintLayout, so a root of any other type fails with a ClassCastException instead of
     * binding.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Guideline guideLine;

    @NonNull
    public final HomeSportRingView homeSportRing;

    @NonNull
    public final CircleProgressBar homeSportRingEmpty;

    @NonNull
    public final ShapeableImageView ivFlagConsume;

    @NonNull
    public final ShapeableImageView ivFlagDuration;

    @NonNull
    public final ShapeableImageView ivFlagTimes;

    @NonNull
    public final ShapeableImageView ivSportType1;

    @NonNull
    public final ShapeableImageView ivSportType2;

    @NonNull
    public final ShapeableImageView ivSportType3;

    @NonNull
    public final ShapeableImageView ivSportType4;

    /**
     * The same object as rootView. bind takes it from the cast root rather than from a child
     * lookup, so changes made through either field affect the one view.
     */
    @NonNull
    public final ConstraintLayout layout;

    @NonNull
    public final ConstraintLayout layoutSportConsume;

    @NonNull
    public final ConstraintLayout layoutSportDuration;

    @NonNull
    public final ConstraintLayout layoutSportTimes;

    @NonNull
    public final ConstraintLayout layoutSportType1;

    @NonNull
    public final ConstraintLayout layoutSportType2;

    @NonNull
    public final ConstraintLayout layoutSportType3;

    @NonNull
    public final ConstraintLayout layoutSportType4;

    @NonNull
    public final ConstraintLayout layoutSportTypeName;

    /**
     * Typed as plain View, so any view class placed under this id is accepted; bind only checks
     * that it exists.
     */
    @NonNull
    public final View lineSportType;

    @NonNull
    public final TextView tvSportConsumeTitle;

    @NonNull
    public final TextView tvSportConsumeValue;

    @NonNull
    public final TextView tvSportDurationTitle;

    @NonNull
    public final TextView tvSportDurationValue;

    @NonNull
    public final TextView tvSportPercent;

    @NonNull
    public final TextView tvSportPercentEmpty;

    @NonNull
    public final TextView tvSportTimesTitle;

    @NonNull
    public final TextView tvSportTimesValue;

    @NonNull
    public final TextView tvSportType1;

    @NonNull
    public final TextView tvSportType2;

    @NonNull
    public final TextView tvSportType3;

    @NonNull
    public final TextView tvSportType4;

    @NonNull
    public final View viewLine1;

    @NonNull
    public final View viewLine2;

    /**
     * Called only from bind, after every lookup has succeeded, and stores each argument as given.
     * Adding or removing a view means changing the field, this parameter list, the lookup and the
     * constructor call in bind together, keeping the argument order aligned.
     */
    private AppItemSportMonthBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideLine,
            @NonNull HomeSportRingView homeSportRing, @NonNull CircleProgressBar homeSportRingEmpty,
            @NonNull ShapeableImageView ivFlagConsume, @NonNull ShapeableImageView ivFlagDuration,
            @NonNull ShapeableImageView ivFlagTimes, @NonNull ShapeableImageView ivSportType1,
            @NonNull ShapeableImageView ivSportType2, @NonNull ShapeableImageView ivSportType3,
            @NonNull ShapeableImageView ivSportType4, @NonNull ConstraintLayout layout,
            @NonNull ConstraintLayout layoutSportConsume, @NonNull ConstraintLayout layoutSportDuration,
            @NonNull ConstraintLayout layoutSportTimes, @NonNull ConstraintLayout layoutSportType1,
            @NonNull ConstraintLayout layoutSportType2, @NonNull ConstraintLayout layoutSportType3,
            @NonNull ConstraintLayout layoutSportType4, @NonNull ConstraintLayout layoutSportTypeName,
            @NonNull View lineSportType, @NonNull TextView tvSportConsumeTitle,
            @NonNull TextView tvSportConsumeValue, @NonNull TextView tvSportDurationTitle,
            @NonNull TextView tvSportDurationValue, @NonNull TextView tvSportPercent,
            @NonNull TextView tvSportPercentEmpty, @NonNull TextView tvSportTimesTitle,
            @NonNull TextView tvSportTimesValue, @NonNull TextView tvSportType1, @NonNull TextView tvSportType2,
            @NonNull TextView tvSportType3, @NonNull TextView tvSportType4, @NonNull View viewLine1,
            @NonNull View viewLine2) {
        this.rootView = rootView;
        this.guideLine = guideLine;
        this.homeSportRing = homeSportRing;
        this.homeSportRingEmpty = homeSportRingEmpty;
        this.ivFlagConsume = ivFlagConsume;
        this.ivFlagDuration = ivFlagDuration;
        this.ivFlagTimes = ivFlagTimes;
        this.ivSportType1 = ivSportType1;
        this.ivSportType2 = ivSportType2;
        this.ivSportType3 = ivSportType3;
        this.ivSportType4 = ivSportType4;
        this.layout = layout;
        this.layoutSportConsume = layoutSportConsume;
        this.layoutSportDuration = layoutSportDuration;
        this.layoutSportTimes = layoutSportTimes;
        this.layoutSportType1 = layoutSportType1;
        this.layoutSportType2 = layoutSportType2;
        this.layoutSportType3 = layoutSportType3;
        this.layoutSportType4 = layoutSportType4;
        this.layoutSportTypeName = layoutSportTypeName;
        this.lineSportType = lineSportType;
        this.tvSportConsumeTitle = tvSportConsumeTitle;
        this.tvSportConsumeValue = tvSportConsumeValue;
        this.tvSportDurationTitle = tvSportDurationTitle;
        this.tvSportDurationValue = tvSportDurationValue;
        this.tvSportPercent = tvSportPercent;
        this.tvSportPercentEmpty = tvSportPercentEmpty;
        this.tvSportTimesTitle = tvSportTimesTitle;
        this.tvSportTimesValue = tvSportTimesValue;
        this.tvSportType1 = tvSportType1;
        this.tvSportType2 = tvSportType2;
        this.tvSportType3 = tvSportType3;
        this.tvSportType4 = tvSportType4;
        this.viewLine1 = viewLine1;
        this.viewLine2 = viewLine2;
    }

    /**
     * Returns the view that bind received, which is also the object held in layout.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent. The root therefore gets no layout params generated by a container,
     * is attached nowhere, and must be added by the caller.
     */
    @NonNull
    public static AppItemSportMonthBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent is given to the inflater so that it can generate layout params for the root. When
     * attachToParent is true, parent must be non-null, because addView is then called on it
     * directly.
     */
    @NonNull
    public static AppItemSportMonthBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false keeps the inflater from attaching the view. With attaching, the inflater
        // would return the parent instead of the layout's root, and bind needs the layout's own
        // root.
        View root = inflater.inflate(R.layout.app_item_sport_month, parent, false);
        // The view is added before bind runs. If a required child is missing, bind throws after
        // the root is already in parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each required view in a fixed order below the root and stops at the first one not
     * found. On success, every field is non-null; on failure, no instance is built and a
     * NullPointerException is thrown. findChildViewById searches the root's children and their
     * descendants, never the root itself.
     */
    @NonNull
    public static AppItemSportMonthBinding bind(@NonNull View rootView) {
        // Each lookup leaves the block with its id set, so the error names the first missing view.
        int id;
        // The labelled block stands in for deeply nested ifs. A break jumps straight to the error
        // code after the block, while finishing every lookup returns from inside it, so the lines
        // after the block run only when some lookup failed.
        missingId: {
            id = R.id.guide_line;
            Guideline guideLine = ViewBindings.findChildViewById(rootView, id);
            if (guideLine == null) {
                break missingId;
            }

            // The cast to the variable's type is inferred from the generic return type of
            // findChildViewById. A view of the wrong class under this id therefore fails with a
            // ClassCastException at this assignment, not with the missing-view error.
            id = R.id.home_sport_ring;
            HomeSportRingView homeSportRing = ViewBindings.findChildViewById(rootView, id);
            if (homeSportRing == null) {
                break missingId;
            }

            id = R.id.home_sport_ring_empty;
            CircleProgressBar homeSportRingEmpty = ViewBindings.findChildViewById(rootView, id);
            if (homeSportRingEmpty == null) {
                break missingId;
            }

            id = R.id.iv_flag_consume;
            ShapeableImageView ivFlagConsume = ViewBindings.findChildViewById(rootView, id);
            if (ivFlagConsume == null) {
                break missingId;
            }

            id = R.id.iv_flag_duration;
            ShapeableImageView ivFlagDuration = ViewBindings.findChildViewById(rootView, id);
            if (ivFlagDuration == null) {
                break missingId;
            }

            id = R.id.iv_flag_times;
            ShapeableImageView ivFlagTimes = ViewBindings.findChildViewById(rootView, id);
            if (ivFlagTimes == null) {
                break missingId;
            }

            id = R.id.iv_sport_type1;
            ShapeableImageView ivSportType1 = ViewBindings.findChildViewById(rootView, id);
            if (ivSportType1 == null) {
                break missingId;
            }

            id = R.id.iv_sport_type2;
            ShapeableImageView ivSportType2 = ViewBindings.findChildViewById(rootView, id);
            if (ivSportType2 == null) {
                break missingId;
            }

            id = R.id.iv_sport_type3;
            ShapeableImageView ivSportType3 = ViewBindings.findChildViewById(rootView, id);
            if (ivSportType3 == null) {
                break missingId;
            }

            id = R.id.iv_sport_type4;
            ShapeableImageView ivSportType4 = ViewBindings.findChildViewById(rootView, id);
            if (ivSportType4 == null) {
                break missingId;
            }

            // Uses the root itself rather than a child lookup, since findChildViewById only
            // searches below the root. If earlier lookups succeeded and the root is not a
            // ConstraintLayout, this cast is where the ClassCastException surfaces.
            ConstraintLayout layout = (ConstraintLayout) rootView;
            id = R.id.layout_sport_consume;
            ConstraintLayout layoutSportConsume = ViewBindings.findChildViewById(rootView, id);
            if (layoutSportConsume == null) {
                break missingId;
            }

            id = R.id.layout_sport_duration;
            ConstraintLayout layoutSportDuration = ViewBindings.findChildViewById(rootView, id);
            if (layoutSportDuration == null) {
                break missingId;
            }

            id = R.id.layout_sport_times;
            ConstraintLayout layoutSportTimes = ViewBindings.findChildViewById(rootView, id);
            if (layoutSportTimes == null) {
                break missingId;
            }

            id = R.id.layout_sport_type1;
            ConstraintLayout layoutSportType1 = ViewBindings.findChildViewById(rootView, id);
            if (layoutSportType1 == null) {
                break missingId;
            }

            id = R.id.layout_sport_type2;
            ConstraintLayout layoutSportType2 = ViewBindings.findChildViewById(rootView, id);
            if (layoutSportType2 == null) {
                break missingId;
            }

            id = R.id.layout_sport_type3;
            ConstraintLayout layoutSportType3 = ViewBindings.findChildViewById(rootView, id);
            if (layoutSportType3 == null) {
                break missingId;
            }

            id = R.id.layout_sport_type4;
            ConstraintLayout layoutSportType4 = ViewBindings.findChildViewById(rootView, id);
            if (layoutSportType4 == null) {
                break missingId;
            }

            id = R.id.layout_sport_type_name;
            ConstraintLayout layoutSportTypeName = ViewBindings.findChildViewById(rootView, id);
            if (layoutSportTypeName == null) {
                break missingId;
            }

            id = R.id.line_sport_type;
            View lineSportType = ViewBindings.findChildViewById(rootView, id);
            if (lineSportType == null) {
                break missingId;
            }

            id = R.id.tv_sport_consume_title;
            TextView tvSportConsumeTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSportConsumeTitle == null) {
                break missingId;
            }

            id = R.id.tv_sport_consume_value;
            TextView tvSportConsumeValue = ViewBindings.findChildViewById(rootView, id);
            if (tvSportConsumeValue == null) {
                break missingId;
            }

            id = R.id.tv_sport_duration_title;
            TextView tvSportDurationTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSportDurationTitle == null) {
                break missingId;
            }

            id = R.id.tv_sport_duration_value;
            TextView tvSportDurationValue = ViewBindings.findChildViewById(rootView, id);
            if (tvSportDurationValue == null) {
                break missingId;
            }

            // For example, if this view were absent, id would still hold R.id.tv_sport_percent at
            // the break. The later lookups would never run, and the message would name
            // tv_sport_percent.
            id = R.id.tv_sport_percent;
            TextView tvSportPercent = ViewBindings.findChildViewById(rootView, id);
            if (tvSportPercent == null) {
                break missingId;
            }

            id = R.id.tv_sport_percent_empty;
            TextView tvSportPercentEmpty = ViewBindings.findChildViewById(rootView, id);
            if (tvSportPercentEmpty == null) {
                break missingId;
            }

            id = R.id.tv_sport_times_title;
            TextView tvSportTimesTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSportTimesTitle == null) {
                break missingId;
            }

            id = R.id.tv_sport_times_value;
            TextView tvSportTimesValue = ViewBindings.findChildViewById(rootView, id);
            if (tvSportTimesValue == null) {
                break missingId;
            }

            id = R.id.tv_sport_type1;
            TextView tvSportType1 = ViewBindings.findChildViewById(rootView, id);
            if (tvSportType1 == null) {
                break missingId;
            }

            id = R.id.tv_sport_type2;
            TextView tvSportType2 = ViewBindings.findChildViewById(rootView, id);
            if (tvSportType2 == null) {
                break missingId;
            }

            id = R.id.tv_sport_type3;
            TextView tvSportType3 = ViewBindings.findChildViewById(rootView, id);
            if (tvSportType3 == null) {
                break missingId;
            }

            id = R.id.tv_sport_type4;
            TextView tvSportType4 = ViewBindings.findChildViewById(rootView, id);
            if (tvSportType4 == null) {
                break missingId;
            }

            id = R.id.view_line1;
            View viewLine1 = ViewBindings.findChildViewById(rootView, id);
            if (viewLine1 == null) {
                break missingId;
            }

            id = R.id.view_line2;
            View viewLine2 = ViewBindings.findChildViewById(rootView, id);
            if (viewLine2 == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded. The root is cast again for rootView and is
            // also passed as layout, so both fields receive the same object.
            return new AppItemSportMonthBinding((ConstraintLayout) rootView, guideLine, homeSportRing,
                    homeSportRingEmpty, ivFlagConsume, ivFlagDuration, ivFlagTimes, ivSportType1, ivSportType2,
                    ivSportType3, ivSportType4, layout, layoutSportConsume, layoutSportDuration, layoutSportTimes,
                    layoutSportType1, layoutSportType2, layoutSportType3, layoutSportType4, layoutSportTypeName,
                    lineSportType, tvSportConsumeTitle, tvSportConsumeValue, tvSportDurationTitle, tvSportDurationValue,
                    tvSportPercent, tvSportPercentEmpty, tvSportTimesTitle, tvSportTimesValue, tvSportType1,
                    tvSportType2, tvSportType3, tvSportType4, viewLine1, viewLine2);
        }
        // Turns the id left by the failing lookup into its full resource name, of the form
        // package:id/entry. For example, a missing tv_sport_percent yields a name ending in
        // id/tv_sport_percent, which is readable where the raw integer is not.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing, rather than returning null, keeps the non-null result promised by bind and
        // both inflate methods. A layout that no longer matches these fields then fails at binding
        // time instead of at a later field access.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
