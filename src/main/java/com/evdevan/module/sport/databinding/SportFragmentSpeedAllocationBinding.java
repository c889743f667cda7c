/*
 * Binds the sport_fragment_speed_allocation layout to typed references. bind looks up fourteen
 * required child IDs in a fixed order and throws an exception naming the first one absent. The
 * root NestedScrollView is not looked up: bind casts it and passes it twice, once as the private
 * root and once as the public mNestedScrollView. Both references therefore always point to the
 * same object. inflate builds the tree and delegates to bind, and the private constructor only
 * stores what bind found.
 */
package com.evdevan.module.sport.databinding;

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

import com.evdevan.module.sport.R;
import leo.work.support.Widget.NListView;

public final class SportFragmentSpeedAllocationBinding implements ViewBinding {
    /**
     * Returned by getRoot. It is the same object as mNestedScrollView, because bind passes the
     * cast root into both constructor slots.
     */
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
     * The root itself, not a child. Scrolling or padding changes made through this field affect
     * getRoot() as well.
     */
    @NonNull
    public final NestedScrollView mNestedScrollView;

    /**
     * Declared with the NListView type from leo.work.support.Widget. The lookup casts the view
     * with ID nl_speed_list to that class.
     */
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
     * mNestedScrollView is a separate parameter even though bind always passes the root for both
     * it and rootView. Callers building an instance must keep that identity.
     */
    private SportFragmentSpeedAllocationBinding(@NonNull NestedScrollView rootView,
            @NonNull Guideline guideLine, @NonNull ConstraintLayout layoutLeft,
            @NonNull ConstraintLayout layoutRight,
            @NonNull RelativeLayout layoutSpeedList,
            @NonNull ConstraintLayout layoutSpeedTop,
            @NonNull NestedScrollView mNestedScrollView,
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

    /**
     * Narrows the ViewBinding return type so callers get the NestedScrollView directly.
     */
    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static SportFragmentSpeedAllocationBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means layout_ attributes on the XML root are not resolved, and the root
        // stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SportFragmentSpeedAllocationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Uses parent only to build the root's layout parameters. The root is added to parent
        // afterwards, and only when attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.sport_fragment_speed_allocation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SportFragmentSpeedAllocationBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so a null result breaks out with id naming the missing
        // view. Only the first gap in this order is reported.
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

            // Taken by casting instead of by lookup, because this view is the root. A cast failure
            // throws ClassCastException, not the missing-ID exception below.
            NestedScrollView mNestedScrollView = (NestedScrollView) rootView;

            // findChildViewById casts on assignment, so a view with this ID of another class
            // throws ClassCastException, not the missing-ID exception.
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

            // Reached only after all fourteen child lookups succeeded. rootView and
            // mNestedScrollView here are the same cast root.
            return new SportFragmentSpeedAllocationBinding((NestedScrollView) rootView, guideLine,
                    layoutLeft, layoutRight, layoutSpeedList, layoutSpeedTop, mNestedScrollView,
                    nlSpeedList, tvLeftTitle, tvLeftUnit, tvLeftValue, tvRightTitle, tvRightUnit,
                    tvRightValue, tvSpeed, tvSpeedTitle);
        }
        // getResourceName turns the failing numeric ID into its package:type/entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
