/*
 * Gives typed access to the five child views of layout_item_home_rv_top_extra, whose root is a
 * ConstraintLayout. Both inflate overloads inflate the layout and pass the root to bind. bind
 * resolves each child by id and either returns a fully populated instance or throws, naming the
 * first child it could not find.
 */
package com.evdevan.xunoversea.mibrofit.databinding;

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

import com.evdevan.xunoversea.mibrofit.R;

public final class LayoutItemHomeRvTopExtraBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivState;

    /**
     * Declared as plain View, so only View members are available without a cast.
     */
    @NonNull
    public final View tvBootomView;

    @NonNull
    public final TextView tvSecondTitle;

    @NonNull
    public final TextView tvState;

    @NonNull
    public final TextView tvTitle;

    private LayoutItemHomeRvTopExtraBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivState, @NonNull View tvBootomView,
            @NonNull TextView tvSecondTitle, @NonNull TextView tvState, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivState = ivState;
        this.tvBootomView = tvBootomView;
        this.tvSecondTitle = tvSecondTitle;
        this.tvState = tvState;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutItemHomeRvTopExtraBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutItemHomeRvTopExtraBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here keeps the inflater from attaching the view. Attachment happens below
        // only when requested, and then parent must not be null.
        View root = inflater.inflate(R.layout.layout_item_home_rv_top_extra, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in the order ivState, tvBootomView, tvSecondTitle, tvState, tvTitle, and id is
     * updated before each one. So with tvState and tvTitle both missing, the exception names
     * tvState.
     */
    @NonNull
    public static LayoutItemHomeRvTopExtraBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.ivState;
            ImageView ivState = ViewBindings.findChildViewById(rootView, id);
            if (ivState == null) {
                break missingId;
            }

            id = R.id.tvBootomView;
            View tvBootomView = ViewBindings.findChildViewById(rootView, id);
            if (tvBootomView == null) {
                break missingId;
            }

            id = R.id.tvSecondTitle;
            TextView tvSecondTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSecondTitle == null) {
                break missingId;
            }

            id = R.id.tvState;
            TextView tvState = ViewBindings.findChildViewById(rootView, id);
            if (tvState == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast requires the root to be a ConstraintLayout. It runs only after every child
            // was found, so a wrong root type surfaces as ClassCastException rather than the
            // missing-view exception.
            return new LayoutItemHomeRvTopExtraBinding((ConstraintLayout) rootView, ivState,
                    tvBootomView, tvSecondTitle, tvState, tvTitle);
        }
        // Every break lands here with id holding the id of the lookup that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
