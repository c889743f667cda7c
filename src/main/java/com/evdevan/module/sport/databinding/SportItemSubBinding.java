/*
 * Binds the sub-item list row layout, exposing typed references to its icons, top row and value,
 * unit, type and time labels. inflate builds the view tree and passes its root to bind. bind looks
 * up each child id in a fixed order and stores the root itself as llMain. The first missing child
 * stops the process with an exception that names its id, so any binding it returns has every field
 * non-null.
 */
package com.evdevan.module.sport.databinding;

import android.annotation.SuppressLint;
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

import com.evdevan.module.sport.R;

public final class SportItemSubBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivGo;
    @NonNull
    public final ImageView ivLabel2;
    @NonNull
    public final ImageView ivTopIcon;
    @NonNull
    public final ImageView ivType;
    @NonNull
    public final ImageView ivlabel1;
    /**
     * Same object as the root view; bind assigns it by cast, not by id lookup.
     */
    @NonNull
    public final ConstraintLayout llMain;
    @NonNull
    public final LinearLayout llTop;
    @NonNull
    public final TextView tvTime;
    @NonNull
    public final TextView tvTopText;
    @NonNull
    public final TextView tvTopTime;
    @NonNull
    public final TextView tvType;
    @NonNull
    public final TextView tvUnit;
    @NonNull
    public final TextView tvValue1;
    @NonNull
    public final TextView tvValue2;
    @NonNull
    public final View viewLine;

    /**
     * Private so instances only come from bind, after all fourteen lookups have passed.
     */
    private SportItemSubBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivGo, @NonNull ImageView ivLabel2, @NonNull ImageView ivTopIcon, @NonNull ImageView ivType, @NonNull ImageView ivlabel1, @NonNull ConstraintLayout llMain, @NonNull LinearLayout llTop, @NonNull TextView tvTime, @NonNull TextView tvTopText, @NonNull TextView tvTopTime, @NonNull TextView tvType, @NonNull TextView tvUnit, @NonNull TextView tvValue1, @NonNull TextView tvValue2, @NonNull View viewLine) {
        this.rootView = rootView;
        this.ivGo = ivGo;
        this.ivLabel2 = ivLabel2;
        this.ivTopIcon = ivTopIcon;
        this.ivType = ivType;
        this.ivlabel1 = ivlabel1;
        this.llMain = llMain;
        this.llTop = llTop;
        this.tvTime = tvTime;
        this.tvTopText = tvTopText;
        this.tvTopTime = tvTopTime;
        this.tvType = tvType;
        this.tvUnit = tvUnit;
        this.tvValue1 = tvValue1;
        this.tvValue2 = tvValue2;
        this.viewLine = viewLine;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static SportItemSubBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with a null parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SportItemSubBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the item view as the return value; attaching to the parent is done
        // explicitly below.
        View root = inflater.inflate(R.layout.sport_item_sub, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @SuppressLint("ResourceType")
    @NonNull
    public static SportItemSubBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        // Any break exits here with id holding the last id searched, which is the one not found.
        missingId:
        {
            // Setting id before each search keeps the error path accurate without a separate
            // variable per view.
            id = R.id.ivGo;
            ImageView ivGo = ViewBindings.findChildViewById(rootView, id);
            if (ivGo == null) {
                break missingId;
            }

            id = R.id.ivLabel2;
            ImageView ivLabel2 = ViewBindings.findChildViewById(rootView, id);
            if (ivLabel2 == null) {
                break missingId;
            }

            id = R.id.ivTopIcon;
            ImageView ivTopIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivTopIcon == null) {
                break missingId;
            }

            // Several ids use underscores while the fields use camel case: ivType comes from
            // iv_type, and tvTime, tvType, tvUnit and viewLine likewise come from underscored ids.
            id = R.id.iv_type;
            // Searches only the root's descendants; the result is cast to ImageView, so another
            // view class under this id throws ClassCastException.
            ImageView ivType = ViewBindings.findChildViewById(rootView, id);
            if (ivType == null) {
                break missingId;
            }

            id = R.id.ivlabel1;
            ImageView ivlabel1 = ViewBindings.findChildViewById(rootView, id);
            if (ivlabel1 == null) {
                break missingId;
            }

            // This cast runs after the first five lookups, so a layout missing ivGo reports that
            // id even if its root is not a ConstraintLayout; a wrong root type fails only once
            // those five are found.
            ConstraintLayout llMain = (ConstraintLayout) rootView;

            id = R.id.llTop;
            LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
            if (llTop == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.tvTopText;
            TextView tvTopText = ViewBindings.findChildViewById(rootView, id);
            if (tvTopText == null) {
                break missingId;
            }

            id = R.id.tvTopTime;
            TextView tvTopTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTopTime == null) {
                break missingId;
            }

            id = R.id.tv_type;
            TextView tvType = ViewBindings.findChildViewById(rootView, id);
            if (tvType == null) {
                break missingId;
            }

            id = R.id.tv_unit;
            TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
            if (tvUnit == null) {
                break missingId;
            }

            id = R.id.tvValue1;
            TextView tvValue1 = ViewBindings.findChildViewById(rootView, id);
            if (tvValue1 == null) {
                break missingId;
            }

            id = R.id.tvValue2;
            TextView tvValue2 = ViewBindings.findChildViewById(rootView, id);
            if (tvValue2 == null) {
                break missingId;
            }

            id = R.id.view_line;
            View viewLine = ViewBindings.findChildViewById(rootView, id);
            if (viewLine == null) {
                break missingId;
            }

            // The root is cast again for rootView, giving the same object as llMain.
            return new SportItemSubBinding((ConstraintLayout) rootView, ivGo, ivLabel2, ivTopIcon,
                    ivType, ivlabel1, llMain, llTop, tvTime, tvTopText, tvTopTime, tvType, tvUnit,
                    tvValue1, tvValue2, viewLine);
        }
        // Example: if tv_unit is missing, lookups through tv_type succeed, id holds R.id.tv_unit
        // at the break, and the message shows its package:id/tv_unit name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
