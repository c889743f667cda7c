/*
 * Holds typed references to the views of the layout_item_home_rv_top layout, so callers can reach
 * them without repeated lookups. A caller either inflates the layout through one of the two
 * inflate overloads or passes an already inflated view to bind. Both paths end in bind, which
 * looks up each required child by id and builds the instance through the private constructor. The
 * root must be a ConstraintLayout, and every other field must resolve to a descendant of it;
 * otherwise bind throws before any instance exists. Once built, all fields are final and point
 * into the same view tree that getRoot returns.
 */
package com.evdevan.xunoversea.mibrofit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.evdevan.xunoversea.mibrofit.R;

public final class LayoutItemHomeRvTopBinding implements ViewBinding {
    /**
     * Same object as clRoot; both come from the single view passed to bind.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clRoot;

    @NonNull
    public final ShapeableImageView ivBottomIndicator;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final RelativeLayout layout1;

    @NonNull
    public final LinearLayout llOne;

    @NonNull
    public final TextView tvBottomLine;

    @NonNull
    public final TextView tvLabelName;

    @NonNull
    public final TextView tvLeftLine;

    @NonNull
    public final TextView tvShowUnit;

    @NonNull
    public final TextView tvShowValue;

    /**
     * Only reached from bind after every lookup succeeded, so no argument is null here.
     */
    private LayoutItemHomeRvTopBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clRoot, @NonNull ShapeableImageView ivBottomIndicator,
            @NonNull ImageView ivIcon, @NonNull RelativeLayout layout1,
            @NonNull LinearLayout llOne, @NonNull TextView tvBottomLine,
            @NonNull TextView tvLabelName, @NonNull TextView tvLeftLine,
            @NonNull TextView tvShowUnit, @NonNull TextView tvShowValue) {
        this.rootView = rootView;
        this.clRoot = clRoot;
        this.ivBottomIndicator = ivBottomIndicator;
        this.ivIcon = ivIcon;
        this.layout1 = layout1;
        this.llOne = llOne;
        this.tvBottomLine = tvBottomLine;
        this.tvLabelName = tvLabelName;
        this.tvLeftLine = tvLeftLine;
        this.tvShowUnit = tvShowUnit;
        this.tvShowValue = tvShowValue;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no parent-derived layout params and is not
     * attached to anything.
     */
    @NonNull
    public static LayoutItemHomeRvTopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates against parent but always passes false to the inflater, so the parent only supplies
     * layout params. The view is added with addView afterwards when attachToParent is true, and in
     * that case parent must be non-null.
     */
    @NonNull
    public static LayoutItemHomeRvTopBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_item_home_rv_top, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup first stores its id in id, so when a lookup returns null the break leaves id
     * naming the missing view. Lookups run in field order, so if both ivIcon and tvShowUnit are
     * absent, only ivIcon is reported.
     */
    @NonNull
    public static LayoutItemHomeRvTopBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The root itself serves as clRoot rather than being searched for, because
            // findChildViewById searches the root's children, not the root. A root that is not a
            // ConstraintLayout fails here with ClassCastException.
            ConstraintLayout clRoot = (ConstraintLayout) rootView;

            id = R.id.ivBottomIndicator;
            ShapeableImageView ivBottomIndicator = ViewBindings.findChildViewById(rootView, id);
            if (ivBottomIndicator == null) {
                break missingId;
            }

            id = R.id.ivIcon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.layout1;
            RelativeLayout layout1 = ViewBindings.findChildViewById(rootView, id);
            if (layout1 == null) {
                break missingId;
            }

            id = R.id.ll_one;
            LinearLayout llOne = ViewBindings.findChildViewById(rootView, id);
            if (llOne == null) {
                break missingId;
            }

            id = R.id.tvBottomLine;
            TextView tvBottomLine = ViewBindings.findChildViewById(rootView, id);
            if (tvBottomLine == null) {
                break missingId;
            }

            id = R.id.tvLabelName;
            TextView tvLabelName = ViewBindings.findChildViewById(rootView, id);
            if (tvLabelName == null) {
                break missingId;
            }

            id = R.id.tvLeftLine;
            TextView tvLeftLine = ViewBindings.findChildViewById(rootView, id);
            if (tvLeftLine == null) {
                break missingId;
            }

            id = R.id.tvShowUnit;
            TextView tvShowUnit = ViewBindings.findChildViewById(rootView, id);
            if (tvShowUnit == null) {
                break missingId;
            }

            id = R.id.tvShowValue;
            TextView tvShowValue = ViewBindings.findChildViewById(rootView, id);
            if (tvShowValue == null) {
                break missingId;
            }

            return new LayoutItemHomeRvTopBinding((ConstraintLayout) rootView, clRoot,
                    ivBottomIndicator, ivIcon, layout1, llOne, tvBottomLine, tvLabelName,
                    tvLeftLine, tvShowUnit, tvShowValue);
        }
        // Reached only through a break. getResourceName turns the numeric id into text of the form
        // package:id/ivIcon, so the message says which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
