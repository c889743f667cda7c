/*
 * Binds the activity_style_two_info layout: a FrameLayout root holding an ImageView, a
 * RoundedHeaderCoordinatorLayout and a RecyclerView that are found by id. inflate creates the tree
 * from the layout resource and passes its root to bind. bind checks each lookup in turn and hands
 * the first absent id to missing, which throws. The root is stored in both rootView and
 * shadowView, so the two fields refer to one FrameLayout.
 */
package com.evdevan.module.sport.train.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.module.sport.train.R;
import com.evdevan.module.sport.train.widget.RoundedHeaderCoordinatorLayout;

/**
 * Binding for {@code R.layout.activity_style_two_info}.
 */
public final class ActivityStyleTwoInfoBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView close;

    @NonNull
    public final RoundedHeaderCoordinatorLayout detailCard;

    @NonNull
    public final RecyclerView detailRecyclerView;

    /**
     * Same object as rootView, not a separate child; changes made through either field affect the
     * one root view.
     */
    @NonNull
    public final FrameLayout shadowView;

    private ActivityStyleTwoInfoBinding(@NonNull FrameLayout rootView,
            @NonNull ImageView close,
            @NonNull RoundedHeaderCoordinatorLayout detailCard,
            @NonNull RecyclerView detailRecyclerView,
            @NonNull FrameLayout shadowView) {
        this.rootView = rootView;
        this.close = close;
        this.detailCard = detailCard;
        this.detailRecyclerView = detailRecyclerView;
        this.shadowView = shadowView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityStyleTwoInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityStyleTwoInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates unattached so bind receives the layout's own root. attachToParent true
        // then calls addView on parent, which must be non-null.
        View root = inflater.inflate(R.layout.activity_style_two_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityStyleTwoInfoBinding bind(@NonNull View rootView) {
        int id = R.id.close;
        ImageView close = ViewBindings.findChildViewById(rootView, id);
        if (close == null) {
            // missing never returns normally; its declared return type lets bind exit through it
            // with a return statement.
            return missing(rootView, id);
        }

        id = R.id.detail_card;
        RoundedHeaderCoordinatorLayout detailCard =
                ViewBindings.findChildViewById(rootView, id);
        if (detailCard == null) {
            return missing(rootView, id);
        }

        id = R.id.detail_recycler_view;
        RecyclerView detailRecyclerView = ViewBindings.findChildViewById(rootView, id);
        if (detailRecyclerView == null) {
            return missing(rootView, id);
        }

        // The root layout itself is the shadow view.
        FrameLayout shadowView = (FrameLayout) rootView;

        // The cast above throws ClassCastException for a root that is not a FrameLayout, and it
        // runs only after all three lookups have succeeded.
        return new ActivityStyleTwoInfoBinding(
                shadowView,
                close,
                detailCard,
                detailRecyclerView,
                shadowView
        );
    }

    @NonNull
    private static ActivityStyleTwoInfoBinding missing(@NonNull View rootView, int id) {
        // Reports the resource name of the id, in package:type/name form, rather than its int
        // value.
        throw new NullPointerException(
                "Missing required view with ID: "
                        + rootView.getResources().getResourceName(id));
    }
}
