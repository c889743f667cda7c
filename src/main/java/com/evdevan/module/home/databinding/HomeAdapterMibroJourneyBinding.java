/*
 * View binding for the home_adapter_mibro_journey layout with a ConstraintLayout root. bind looks
 * up twelve required children in a fixed order and stores each in a final field; inflate creates
 * the layout, optionally adds it to a parent, and hands the root to bind. Nothing is cached beyond
 * the fields, so each call to bind or inflate yields a new binding object.
 */
package com.evdevan.module.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.module.home.R;

public final class HomeAdapterMibroJourneyBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A Guideline only positions other views in a ConstraintLayout and draws nothing, yet it is
     * required here like the visible children.
     */
    @NonNull
    public final Guideline glCenter;

    @NonNull
    public final ImageView ivShared;

    @NonNull
    public final ImageView ivType;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvMoreEvent;

    @NonNull
    public final TextView tvOnlyDesc;

    @NonNull
    public final TextView tvSecondDesc;

    @NonNull
    public final TextView tvTime;

    /**
     * Typed as TextView, so the assignment from the generic lookup fails with a ClassCastException
     * if the layout uses another view type for viewBg.
     */
    @NonNull
    public final TextView viewBg;

    /**
     * Also a TextView, with the same typing rule as viewBg.
     */
    @NonNull
    public final TextView viewColor;

    /**
     * Plain View fields accept whatever view type the layout uses for these ids.
     */
    @NonNull
    public final View viewLineBottom;

    @NonNull
    public final View viewLineTop;

    private HomeAdapterMibroJourneyBinding(@NonNull ConstraintLayout rootView,
            @NonNull Guideline glCenter, @NonNull ImageView ivShared, @NonNull ImageView ivType,
            @NonNull TextView tvDesc, @NonNull TextView tvMoreEvent, @NonNull TextView tvOnlyDesc,
            @NonNull TextView tvSecondDesc, @NonNull TextView tvTime, @NonNull TextView viewBg,
            @NonNull TextView viewColor, @NonNull View viewLineBottom, @NonNull View viewLineTop) {
        this.rootView = rootView;
        this.glCenter = glCenter;
        this.ivShared = ivShared;
        this.ivType = ivType;
        this.tvDesc = tvDesc;
        this.tvMoreEvent = tvMoreEvent;
        this.tvOnlyDesc = tvOnlyDesc;
        this.tvSecondDesc = tvSecondDesc;
        this.tvTime = tvTime;
        this.viewBg = viewBg;
        this.viewColor = viewColor;
        this.viewLineBottom = viewLineBottom;
        this.viewLineTop = viewLineTop;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeAdapterMibroJourneyBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeAdapterMibroJourneyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is always false here so the returned view is the layout root rather than
        // the parent; attaching is done by hand just after, and needs a non-null parent.
        View root = inflater.inflate(R.layout.home_adapter_mibro_journey, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeAdapterMibroJourneyBinding bind(@NonNull View rootView) {
        // Tracks the id under test; its value when the block is left decides the error text.
        int id;
        missingId: {
            // Lookups run in field order, so only the first absent view is reported: if both
            // tvDesc and tvTime are absent, the message names tvDesc.
            id = R.id.glCenter;
            Guideline glCenter = ViewBindings.findChildViewById(rootView, id);
            if (glCenter == null) {
                break missingId;
            }

            id = R.id.ivShared;
            ImageView ivShared = ViewBindings.findChildViewById(rootView, id);
            if (ivShared == null) {
                break missingId;
            }

            id = R.id.ivType;
            ImageView ivType = ViewBindings.findChildViewById(rootView, id);
            if (ivType == null) {
                break missingId;
            }

            id = R.id.tvDesc;
            TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tvMoreEvent;
            TextView tvMoreEvent = ViewBindings.findChildViewById(rootView, id);
            if (tvMoreEvent == null) {
                break missingId;
            }

            id = R.id.tvOnlyDesc;
            TextView tvOnlyDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvOnlyDesc == null) {
                break missingId;
            }

            id = R.id.tvSecondDesc;
            TextView tvSecondDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvSecondDesc == null) {
                break missingId;
            }

            id = R.id.tvTime;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.viewBg;
            TextView viewBg = ViewBindings.findChildViewById(rootView, id);
            if (viewBg == null) {
                break missingId;
            }

            id = R.id.viewColor;
            TextView viewColor = ViewBindings.findChildViewById(rootView, id);
            if (viewColor == null) {
                break missingId;
            }

            id = R.id.viewLineBottom;
            View viewLineBottom = ViewBindings.findChildViewById(rootView, id);
            if (viewLineBottom == null) {
                break missingId;
            }

            id = R.id.viewLineTop;
            View viewLineTop = ViewBindings.findChildViewById(rootView, id);
            if (viewLineTop == null) {
                break missingId;
            }

            // Reached only when all twelve lookups succeeded; the root must be a ConstraintLayout
            // or the cast fails.
            return new HomeAdapterMibroJourneyBinding((ConstraintLayout) rootView, glCenter,
                    ivShared, ivType, tvDesc, tvMoreEvent, tvOnlyDesc, tvSecondDesc, tvTime, viewBg,
                    viewColor, viewLineBottom, viewLineTop);
        }
        // Turns the numeric id into its resource name for the error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
