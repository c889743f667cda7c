/*
 * Binds the fragment_official_plan_guide layout: a ConstraintLayout root whose descendants include
 * two TextViews, a GradientTextView, an ImageView, a RoundedImageView, two plain Views and a
 * nested ConstraintLayout. inflate builds the tree and passes its root to bind. bind looks up the
 * eight ids in a fixed order inside a labeled block and, on the first miss, breaks out to throw a
 * NullPointerException naming that id. The binding only keeps the found references and adds no
 * behavior.
 */
package com.evdevan.module.sport.train.databinding;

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

import com.makeramen.roundedimageview.RoundedImageView;
import com.evdevan.module.sport.train.R;
import com.evdevan.xunoversea.mibrofit.base.widget.GradientTextView;

public final class FragmentOfficialPlanGuideBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView desc;

    @NonNull
    public final GradientTextView gradient;

    @NonNull
    public final ImageView iconPlan;

    @NonNull
    public final RoundedImageView ivTopBg;

    /**
     * Declared as plain View, so only View methods are available on it without a cast; the same
     * holds for lineTopFlag.
     */
    @NonNull
    public final View line;

    @NonNull
    public final View lineTopFlag;

    /**
     * A ConstraintLayout found by its own id under the root and held apart from rootView; bind
     * casts the root separately.
     */
    @NonNull
    public final ConstraintLayout palnRoot;

    @NonNull
    public final TextView title;

    /**
     * Private, so instances come only from bind, after every lookup has returned a view.
     */
    private FragmentOfficialPlanGuideBinding(@NonNull ConstraintLayout rootView, @NonNull TextView desc,
            @NonNull GradientTextView gradient, @NonNull ImageView iconPlan, @NonNull RoundedImageView ivTopBg,
            @NonNull View line, @NonNull View lineTopFlag, @NonNull ConstraintLayout palnRoot,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.desc = desc;
        this.gradient = gradient;
        this.iconPlan = iconPlan;
        this.ivTopBg = ivTopBg;
        this.line = line;
        this.lineTopFlag = lineTopFlag;
        this.palnRoot = palnRoot;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentOfficialPlanGuideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentOfficialPlanGuideBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToParent false gives the root LayoutParams from parent's type
        // while keeping the root as the returned view. Adding it is left to the branch below,
        // which needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_official_plan_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentOfficialPlanGuideBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run desc, gradient, icon_plan, ivTopBg, line, line_top_flag, paln_root, title.
        // If only line and title are absent, the break happens at line and title is never looked
        // up.
        missingId: {
            id = R.id.desc;
            TextView desc = ViewBindings.findChildViewById(rootView, id);
            if (desc == null) {
                break missingId;
            }

            id = R.id.gradient;
            GradientTextView gradient = ViewBindings.findChildViewById(rootView, id);
            if (gradient == null) {
                break missingId;
            }

            id = R.id.icon_plan;
            ImageView iconPlan = ViewBindings.findChildViewById(rootView, id);
            if (iconPlan == null) {
                break missingId;
            }

            id = R.id.ivTopBg;
            RoundedImageView ivTopBg = ViewBindings.findChildViewById(rootView, id);
            if (ivTopBg == null) {
                break missingId;
            }

            id = R.id.line;
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            id = R.id.line_top_flag;
            View lineTopFlag = ViewBindings.findChildViewById(rootView, id);
            if (lineTopFlag == null) {
                break missingId;
            }

            id = R.id.paln_root;
            ConstraintLayout palnRoot = ViewBindings.findChildViewById(rootView, id);
            if (palnRoot == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only here, after all eight lookups succeeded.
            return new FragmentOfficialPlanGuideBinding((ConstraintLayout) rootView, desc, gradient, iconPlan,
                    ivTopBg, line, lineTopFlag, palnRoot, title);
        }
        // id still holds the failed lookup's id, which getResourceName turns into a readable name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
