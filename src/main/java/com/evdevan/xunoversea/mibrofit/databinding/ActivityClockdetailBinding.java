/*
 * Holds typed references to the views of the activity_clockdetail layout. inflate builds the tree
 * from the layout resource. bind collects eight views by id plus rlRoot, which is the root itself,
 * and passes them to the private constructor. An instance therefore exists only when every view
 * was found. The root is reachable as both getRoot and rlRoot, and callers read the edit text,
 * delete row and other views through the public final fields.
 */
package com.evdevan.xunoversea.mibrofit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.widget.title.XunTitleView;

public final class ActivityClockdetailBinding implements ViewBinding {
    /**
     * Same object as rlRoot, since bind passes rootView for both.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final EditText etTip;

    @NonNull
    public final RelativeLayout layoutStatusBar;

    @NonNull
    public final LinearLayout llDel;

    @NonNull
    public final XunTitleView mTopBar;

    @NonNull
    public final NestedScrollView nestView;

    @NonNull
    public final RelativeLayout rlRoot;

    @NonNull
    public final TextView tvDel;

    @NonNull
    public final TextView tvTip;

    /**
     * Typed as a plain View, so the layout may use any view class under this id.
     */
    @NonNull
    public final View viewPoint;

    /**
     * Private; bind is the only caller, and it passes no nulls.
     */
    private ActivityClockdetailBinding(@NonNull RelativeLayout rootView, @NonNull EditText etTip,
            @NonNull RelativeLayout layoutStatusBar, @NonNull LinearLayout llDel, @NonNull XunTitleView mTopBar,
            @NonNull NestedScrollView nestView, @NonNull RelativeLayout rlRoot, @NonNull TextView tvDel,
            @NonNull TextView tvTip, @NonNull View viewPoint) {
        this.rootView = rootView;
        this.etTip = etTip;
        this.layoutStatusBar = layoutStatusBar;
        this.llDel = llDel;
        this.mTopBar = mTopBar;
        this.nestView = nestView;
        this.rlRoot = rlRoot;
        this.tvDel = tvDel;
        this.tvTip = tvTip;
        this.viewPoint = viewPoint;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityClockdetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, no container layout params are applied and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityClockdetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // With attachToRoot false, the returned View is the layout root even when parent is given;
        // parent only supplies layout params.
        View root = inflater.inflate(R.layout.activity_clockdetail, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, or addView throws.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityClockdetailBinding bind(@NonNull View rootView) {
        // Any missing view breaks out of the block with its id set.
        int id;
        missingId: {
            id = R.id.et_tip;
            EditText etTip = ViewBindings.findChildViewById(rootView, id);
            if (etTip == null) {
                break missingId;
            }

            id = R.id.layout_status_bar;
            RelativeLayout layoutStatusBar = ViewBindings.findChildViewById(rootView, id);
            if (layoutStatusBar == null) {
                break missingId;
            }

            id = R.id.ll_del;
            LinearLayout llDel = ViewBindings.findChildViewById(rootView, id);
            if (llDel == null) {
                break missingId;
            }

            id = R.id.mTopBar;
            XunTitleView mTopBar = ViewBindings.findChildViewById(rootView, id);
            if (mTopBar == null) {
                break missingId;
            }

            id = R.id.nestView;
            // A view of another class under nestView fails with ClassCastException here, because
            // the inferred cast happens at this assignment.
            NestedScrollView nestView = ViewBindings.findChildViewById(rootView, id);
            if (nestView == null) {
                break missingId;
            }

            // Taken from the root rather than looked up, because findChildViewById only searches
            // the views below rootView. A root that is not a RelativeLayout throws
            // ClassCastException at this point, before tv_del is checked.
            RelativeLayout rlRoot = (RelativeLayout) rootView;

            id = R.id.tv_del;
            TextView tvDel = ViewBindings.findChildViewById(rootView, id);
            if (tvDel == null) {
                break missingId;
            }

            id = R.id.tv_tip;
            TextView tvTip = ViewBindings.findChildViewById(rootView, id);
            if (tvTip == null) {
                break missingId;
            }

            id = R.id.viewPoint;
            // Accepts any View, so the only way this step fails is a missing id.
            View viewPoint = ViewBindings.findChildViewById(rootView, id);
            if (viewPoint == null) {
                break missingId;
            }

            return new ActivityClockdetailBinding((RelativeLayout) rootView, etTip, layoutStatusBar, llDel, mTopBar,
                    nestView, rlRoot, tvDel, tvTip, viewPoint);
        }
        // id still holds the first id not found; if et_tip and tv_tip are both missing, the
        // message names et_tip because it is looked up first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
