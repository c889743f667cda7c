/*
 * Binds the speed allocation layout, whose root is a NestedScrollView, by finding each required
 * child once and storing it in a final field. inflate builds the tree from the layout and passes
 * its root to bind. bind stops at the first absent child and throws with that child's resource
 * name. The root appears in two fields, rootView and mNestedScrollView, which both hold the same
 * object.
 */
package com.evdevan.xunoversea.mibrofit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.xunoversea.mibrofit.R;

import leo.work.support.Widget.NListView;

/**
 * View binding for res/layout/fragment_sport_speed_allocation. The root
 * NestedScrollView is also exposed as mNestedScrollView.
 */
public final class FragmentSportSpeedAllocationBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final Guideline guideLine;

    @NonNull
    public final ConstraintLayout layoutLeft;

    @NonNull
    public final ConstraintLayout layoutRight;

    @NonNull
    public final RelativeLayout layoutSpeedList;

    @NonNull
    public final ConstraintLayout layoutSpeedTop;

    /**
     * Not looked up by id. bind fills it with the root itself, cast to NestedScrollView, so it is
     * always the same object getRoot() returns.
     */
    @NonNull
    public final NestedScrollView mNestedScrollView;

    @NonNull
    public final NListView nlSpeedList;

    @NonNull
    public final TextView tvLeftTitle;

    @NonNull
    public final TextView tvLeftUnit;

    @NonNull
    public final TextView tvLeftValue;

    @NonNull
    public final TextView tvRightTitle;

    @NonNull
    public final TextView tvRightUnit;

    @NonNull
    public final TextView tvRightValue;

    @NonNull
    public final TextView tvSpeed;

    @NonNull
    public final TextView tvSpeedTitle;

    /**
     * Called only from bind once all fourteen lookups have succeeded, so every field is non-null.
     */
    private FragmentSportSpeedAllocationBinding(@NonNull NestedScrollView rootView,
            @NonNull Guideline guideLine, @NonNull ConstraintLayout layoutLeft,
            @NonNull ConstraintLayout layoutRight, @NonNull RelativeLayout layoutSpeedList,
            @NonNull ConstraintLayout layoutSpeedTop, @NonNull NestedScrollView mNestedScrollView,
            @NonNull NListView nlSpeedList, @NonNull TextView tvLeftTitle,
            @NonNull TextView tvLeftUnit, @NonNull TextView tvLeftValue,
            @NonNull TextView tvRightTitle, @NonNull TextView tvRightUnit,
            @NonNull TextView tvRightValue, @NonNull TextView tvSpeed,
            @NonNull TextView tvSpeedTitle) {
        this.rootView = rootView;
        this.guideLine = guideLine;
        this.layoutLeft = layoutLeft;
        this.layoutRight = layoutRight;
        this.layoutSpeedList = layoutSpeedList;
        this.layoutSpeedTop = layoutSpeedTop;
        this.mNestedScrollView = mNestedScrollView;
        this.nlSpeedList = nlSpeedList;
        this.tvLeftTitle = tvLeftTitle;
        this.tvLeftUnit = tvLeftUnit;
        this.tvLeftValue = tvLeftValue;
        this.tvRightTitle = tvRightTitle;
        this.tvRightUnit = tvRightUnit;
        this.tvRightValue = tvRightValue;
        this.tvSpeed = tvSpeed;
        this.tvSpeedTitle = tvSpeedTitle;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    /**
     * Delegates with no parent and no attaching, so the caller must place getRoot() in a
     * container.
     */
    @NonNull
    public static FragmentSportSpeedAllocationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching, so the returned root is the layout's own NestedScrollView, which
     * bind's casts require. parent, if given, supplies layout params for the root. When
     * attachToParent is true, parent must be non-null because the root is then added to it by
     * hand.
     */
    @NonNull
    public static FragmentSportSpeedAllocationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_sport_speed_allocation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up children in declaration order inside the block labeled missingId. Each id is
     * recorded before its lookup, so a break leaves the missing id in place for the error message.
     */
    @NonNull
    public static FragmentSportSpeedAllocationBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.guide_line;
            Guideline guideLine = ViewBindings.findChildViewById(rootView, id);
            if (guideLine == null) {
                break missingId;
            }

            id = R.id.layout_left;
            ConstraintLayout layoutLeft = ViewBindings.findChildViewById(rootView, id);
            if (layoutLeft == null) {
                break missingId;
            }

            id = R.id.layout_right;
            ConstraintLayout layoutRight = ViewBindings.findChildViewById(rootView, id);
            if (layoutRight == null) {
                break missingId;
            }

            id = R.id.layout_speed_list;
            RelativeLayout layoutSpeedList = ViewBindings.findChildViewById(rootView, id);
            if (layoutSpeedList == null) {
                break missingId;
            }

            id = R.id.layout_speed_top;
            ConstraintLayout layoutSpeedTop = ViewBindings.findChildViewById(rootView, id);
            if (layoutSpeedTop == null) {
                break missingId;
            }

            // The root is cast here, between the lookups, rather than searched for, because it is
            // the view itself and not one of its children. A root of another class throws
            // ClassCastException only if the five lookups above have all succeeded; if one of
            // those views is missing, that is reported first.
            NestedScrollView mNestedScrollView = (NestedScrollView) rootView;

            id = R.id.nl_speed_list;
            NListView nlSpeedList = ViewBindings.findChildViewById(rootView, id);
            if (nlSpeedList == null) {
                break missingId;
            }

            id = R.id.tv_left_title;
            TextView tvLeftTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvLeftTitle == null) {
                break missingId;
            }

            id = R.id.tv_left_unit;
            TextView tvLeftUnit = ViewBindings.findChildViewById(rootView, id);
            if (tvLeftUnit == null) {
                break missingId;
            }

            id = R.id.tv_left_value;
            TextView tvLeftValue = ViewBindings.findChildViewById(rootView, id);
            if (tvLeftValue == null) {
                break missingId;
            }

            id = R.id.tv_right_title;
            TextView tvRightTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvRightTitle == null) {
                break missingId;
            }

            id = R.id.tv_right_unit;
            TextView tvRightUnit = ViewBindings.findChildViewById(rootView, id);
            if (tvRightUnit == null) {
                break missingId;
            }

            id = R.id.tv_right_value;
            TextView tvRightValue = ViewBindings.findChildViewById(rootView, id);
            if (tvRightValue == null) {
                break missingId;
            }

            id = R.id.tv_speed;
            TextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
            if (tvSpeed == null) {
                break missingId;
            }

            id = R.id.tv_speed_title;
            TextView tvSpeedTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSpeedTitle == null) {
                break missingId;
            }

            // rootView is cast a second time for the constructor. Both casts yield the same
            // object, so rootView and mNestedScrollView stay identical.
            return new FragmentSportSpeedAllocationBinding((NestedScrollView) rootView, guideLine,
                    layoutLeft, layoutRight, layoutSpeedList, layoutSpeedTop, mNestedScrollView,
                    nlSpeedList, tvLeftTitle, tvLeftUnit, tvLeftValue, tvRightTitle, tvRightUnit,
                    tvRightValue, tvSpeed, tvSpeedTitle);
        }
        // Reached only through a break. Example: if tv_left_unit is missing while guide_line
        // through tv_left_title are present, id holds R.id.tv_left_unit and the message ends with
        // its resource name. The lookups after it are never attempted.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
