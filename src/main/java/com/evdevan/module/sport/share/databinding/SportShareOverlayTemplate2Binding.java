/*
 * Gives typed access to the views of the sport_share_overlay_template_2 layout: a RelativeLayout
 * root above five image views, one LinearLayout and six text views. inflate builds the tree from
 * the layout resource and hands its root to bind. bind looks up each of the twelve views by id in
 * a fixed order and throws on the first one it cannot find. A returned binding therefore has every
 * field set, and it holds no state beyond these references.
 */
package com.evdevan.module.sport.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.module.sport.share.R;

/** Binding for {@code R.layout.sport_share_overlay_template_2}. */
public final class SportShareOverlayTemplate2Binding implements ViewBinding {
    /**
     * Root of the bound tree, returned by getRoot. bind casts the view it was given to
     * RelativeLayout, so a root of another type fails with ClassCastException, and only after all
     * twelve lookups have passed.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * This and every public field below are assigned once in the constructor and never change, so
     * code that fills in the overlay can keep them for the binding's lifetime.
     */
    @NonNull
    public final ImageView ivShareTemplate0Calories;

    @NonNull
    public final ImageView ivShareTemplate0Distance;

    @NonNull
    public final ImageView ivShareTemplate0Logo;

    @NonNull
    public final ImageView ivShareTemplate0Progress;

    @NonNull
    public final ImageView ivShareTemplate0Steps;

    /**
     * Found by its own id, like the text views; bind does not check which views sit inside this
     * block.
     */
    @NonNull
    public final LinearLayout shareTemplate0DataBlock;

    @NonNull
    public final TextView tvShareTemplate0CaloriesSuffix;

    @NonNull
    public final TextView tvShareTemplate0CaloriesValue;

    @NonNull
    public final TextView tvShareTemplate0DistanceSuffix;

    @NonNull
    public final TextView tvShareTemplate0DistanceValue;

    @NonNull
    public final TextView tvShareTemplate0StepsSuffix;

    @NonNull
    public final TextView tvShareTemplate0StepsValue;

    /**
     * Private, so each instance comes from bind, where every argument has already been checked for
     * null.
     */
    private SportShareOverlayTemplate2Binding(@NonNull RelativeLayout rootView, @NonNull ImageView ivShareTemplate0Calories,
            @NonNull ImageView ivShareTemplate0Distance, @NonNull ImageView ivShareTemplate0Logo,
            @NonNull ImageView ivShareTemplate0Progress, @NonNull ImageView ivShareTemplate0Steps,
            @NonNull LinearLayout shareTemplate0DataBlock, @NonNull TextView tvShareTemplate0CaloriesSuffix,
            @NonNull TextView tvShareTemplate0CaloriesValue, @NonNull TextView tvShareTemplate0DistanceSuffix,
            @NonNull TextView tvShareTemplate0DistanceValue, @NonNull TextView tvShareTemplate0StepsSuffix,
            @NonNull TextView tvShareTemplate0StepsValue) {
        this.rootView = rootView;
        this.ivShareTemplate0Calories = ivShareTemplate0Calories;
        this.ivShareTemplate0Distance = ivShareTemplate0Distance;
        this.ivShareTemplate0Logo = ivShareTemplate0Logo;
        this.ivShareTemplate0Progress = ivShareTemplate0Progress;
        this.ivShareTemplate0Steps = ivShareTemplate0Steps;
        this.shareTemplate0DataBlock = shareTemplate0DataBlock;
        this.tvShareTemplate0CaloriesSuffix = tvShareTemplate0CaloriesSuffix;
        this.tvShareTemplate0CaloriesValue = tvShareTemplate0CaloriesValue;
        this.tvShareTemplate0DistanceSuffix = tvShareTemplate0DistanceSuffix;
        this.tvShareTemplate0DistanceValue = tvShareTemplate0DistanceValue;
        this.tvShareTemplate0StepsSuffix = tvShareTemplate0StepsSuffix;
        this.tvShareTemplate0StepsValue = tvShareTemplate0StepsValue;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the narrowed RelativeLayout type rather than View, so callers need no cast.
        return rootView;
    }

    @NonNull
    public static SportShareOverlayTemplate2Binding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes have no container to build LayoutParams
        // against, so the caller must supply params when adding the root elsewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SportShareOverlayTemplate2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToParent is always false here. With true, inflate would return parent instead of
        // the layout's root, and bind would receive parent. Passing parent still gives the root
        // LayoutParams of the parent's type.
        View root = inflater.inflate(R.layout.sport_share_overlay_template_2, parent, false);
        // A true flag needs a non-null parent, because addView is called on it without a check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SportShareOverlayTemplate2Binding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that, after a break, it still holds the id whose
        // lookup failed.
        int id;
        // Each failed lookup breaks out of this block, which skips the return at its end and lands
        // on the throw below. The lookups run top to bottom, so if both the logo and the steps
        // value are absent, only the logo id is reported.
        missingId: {
            id = R.id.ivShareTemplate0Calories;
            // findChildViewById returns null when no view under rootView has this id; the generic
            // result is cast to the variable's declared type.
            ImageView ivShareTemplate0Calories = ViewBindings.findChildViewById(rootView, id);
            if (ivShareTemplate0Calories == null) {
                break missingId;
            }

            id = R.id.ivShareTemplate0Distance;
            ImageView ivShareTemplate0Distance = ViewBindings.findChildViewById(rootView, id);
            if (ivShareTemplate0Distance == null) {
                break missingId;
            }

            id = R.id.ivShareTemplate0Logo;
            ImageView ivShareTemplate0Logo = ViewBindings.findChildViewById(rootView, id);
            if (ivShareTemplate0Logo == null) {
                break missingId;
            }

            id = R.id.ivShareTemplate0Progress;
            ImageView ivShareTemplate0Progress = ViewBindings.findChildViewById(rootView, id);
            if (ivShareTemplate0Progress == null) {
                break missingId;
            }

            id = R.id.ivShareTemplate0Steps;
            ImageView ivShareTemplate0Steps = ViewBindings.findChildViewById(rootView, id);
            if (ivShareTemplate0Steps == null) {
                break missingId;
            }

            id = R.id.shareTemplate0DataBlock;
            LinearLayout shareTemplate0DataBlock = ViewBindings.findChildViewById(rootView, id);
            if (shareTemplate0DataBlock == null) {
                break missingId;
            }

            id = R.id.tvShareTemplate0CaloriesSuffix;
            TextView tvShareTemplate0CaloriesSuffix = ViewBindings.findChildViewById(rootView, id);
            if (tvShareTemplate0CaloriesSuffix == null) {
                break missingId;
            }

            id = R.id.tvShareTemplate0CaloriesValue;
            TextView tvShareTemplate0CaloriesValue = ViewBindings.findChildViewById(rootView, id);
            if (tvShareTemplate0CaloriesValue == null) {
                break missingId;
            }

            id = R.id.tvShareTemplate0DistanceSuffix;
            TextView tvShareTemplate0DistanceSuffix = ViewBindings.findChildViewById(rootView, id);
            if (tvShareTemplate0DistanceSuffix == null) {
                break missingId;
            }

            id = R.id.tvShareTemplate0DistanceValue;
            TextView tvShareTemplate0DistanceValue = ViewBindings.findChildViewById(rootView, id);
            if (tvShareTemplate0DistanceValue == null) {
                break missingId;
            }

            id = R.id.tvShareTemplate0StepsSuffix;
            TextView tvShareTemplate0StepsSuffix = ViewBindings.findChildViewById(rootView, id);
            if (tvShareTemplate0StepsSuffix == null) {
                break missingId;
            }

            id = R.id.tvShareTemplate0StepsValue;
            TextView tvShareTemplate0StepsValue = ViewBindings.findChildViewById(rootView, id);
            if (tvShareTemplate0StepsValue == null) {
                break missingId;
            }

            // Reached only when all twelve lookups found a view.
            return new SportShareOverlayTemplate2Binding((RelativeLayout) rootView, ivShareTemplate0Calories,
                    ivShareTemplate0Distance, ivShareTemplate0Logo, ivShareTemplate0Progress, ivShareTemplate0Steps,
                    shareTemplate0DataBlock, tvShareTemplate0CaloriesSuffix, tvShareTemplate0CaloriesValue,
                    tvShareTemplate0DistanceSuffix, tvShareTemplate0DistanceValue, tvShareTemplate0StepsSuffix,
                    tvShareTemplate0StepsValue);
        }
        // getResourceName turns the int id into the package:type/name form used in the message, so
        // a missing progress image reports its full id name instead of a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
