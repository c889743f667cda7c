/*
 * Binds the spt_activity_training_plan_details layout, a ConstraintLayout holding a RecyclerView,
 * a ShadowLayout and a create-plan text. inflate inflates the layout and calls bind, and bind
 * finds those three views by id in order, failing with a NullPointerException on the first that is
 * missing.
 */
package com.evdevan.module.sport.train.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.module.sport.train.R;
import com.evdevan.xunoversea.mibrofit.base.widget.shadow.ShadowLayout;

public final class SptActivityTrainingPlanDetailsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The RecyclerView in this layout. This class only looks it up and attaches no adapter or
     * layout manager, so whoever uses the binding must set them.
     */
    @NonNull
    public final RecyclerView rvList;

    /**
     * Typed as the base module's ShadowLayout, so its own API can be used on this field directly.
     */
    @NonNull
    public final ShadowLayout slBar;

    @NonNull
    public final TextView tvCreatePlan;

    private SptActivityTrainingPlanDetailsBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView rvList, @NonNull ShadowLayout slBar,
            @NonNull TextView tvCreatePlan) {
        this.rootView = rootView;
        this.rvList = rvList;
        this.slBar = slBar;
        this.tvCreatePlan = tvCreatePlan;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SptActivityTrainingPlanDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SptActivityTrainingPlanDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflated root as the return value; the optional parent still determines
        // the LayoutParams, and addView below needs a non-null parent whenever attachToParent is
        // true.
        View root = inflater.inflate(R.layout.spt_activity_training_plan_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Searches the descendants of rootView in the order rvList, slBar, tvCreatePlan and stops at
     * the first one that is absent.
     */
    @NonNull
    public static SptActivityTrainingPlanDetailsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // These ids are camel case, unlike the underscore ids in the other bindings; they must
            // match the layout XML exactly.
            id = R.id.rvList;
            RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
            if (rvList == null) {
                break missingId;
            }

            id = R.id.slBar;
            ShadowLayout slBar = ViewBindings.findChildViewById(rootView, id);
            if (slBar == null) {
                break missingId;
            }

            id = R.id.tvCreatePlan;
            TextView tvCreatePlan = ViewBindings.findChildViewById(rootView, id);
            if (tvCreatePlan == null) {
                break missingId;
            }

            // Requires a ConstraintLayout root; any other root type fails this cast with
            // ClassCastException.
            return new SptActivityTrainingPlanDetailsBinding((ConstraintLayout) rootView, rvList,
                    slBar, tvCreatePlan);
        }
        // Turns the failed id into its resource name, for example the entry for slBar when only
        // that view is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
