/*
 * Holds typed references to the views of the sport_fragment_detailed layout, whose root is a
 * NestedScrollView containing two ConstraintLayouts, an XunSportAnalysisView, a plain View, a
 * RecyclerView and four TextViews. inflate builds the view tree and passes it to bind, which
 * resolves each child by ID and hands them to the private constructor. The root is exposed twice,
 * through getRoot and through mNestedScrollView. Any absent ID makes bind throw instead of
 * returning a binding.
 */
package com.evdevan.module.sport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.module.sport.R;
import com.evdevan.module.sport.widget.XunSportAnalysisView;

/**
 * 详细信息界面
 */
public final class SportFragmentDetailedBinding implements ViewBinding {
    /**
     * This is the top view of the layout, returned by getRoot; it must be a NestedScrollView for
     * bind to succeed.
     */
    @NonNull
    private final NestedScrollView rootView;
    @NonNull
    public final XunSportAnalysisView layoutSportAnalysis;
    @NonNull
    public final ConstraintLayout layoutSportDetail;
    @NonNull
    public final View lineTop;
    @NonNull
    public final ConstraintLayout llMain;
    /**
     * This is the same object as rootView; bind assigns it from the root directly rather than
     * searching for it by ID.
     */
    @NonNull
    public final NestedScrollView mNestedScrollView;
    @NonNull
    public final RecyclerView rcvPathRecordMenu;
    @NonNull
    public final TextView tvTimestamp;
    @NonNull
    public final TextView tvTopValue;
    @NonNull
    public final TextView tvTopValueUnit;
    @NonNull
    public final TextView tvTrainingName;

    /**
     * This constructor is called only from bind after every lookup has succeeded, so all fields
     * are non-null; the argument order must match that call.
     */
    private SportFragmentDetailedBinding(@NonNull NestedScrollView rootView,
            @NonNull XunSportAnalysisView layoutSportAnalysis,
            @NonNull ConstraintLayout layoutSportDetail, @NonNull View lineTop,
            @NonNull ConstraintLayout llMain, @NonNull NestedScrollView mNestedScrollView,
            @NonNull RecyclerView rcvPathRecordMenu, @NonNull TextView tvTimestamp,
            @NonNull TextView tvTopValue, @NonNull TextView tvTopValueUnit,
            @NonNull TextView tvTrainingName) {
        this.rootView = rootView;
        this.layoutSportAnalysis = layoutSportAnalysis;
        this.layoutSportDetail = layoutSportDetail;
        this.lineTop = lineTop;
        this.llMain = llMain;
        this.mNestedScrollView = mNestedScrollView;
        this.rcvPathRecordMenu = rcvPathRecordMenu;
        this.tvTimestamp = tvTimestamp;
        this.tvTopValue = tvTopValue;
        this.tvTopValueUnit = tvTopValueUnit;
        this.tvTrainingName = tvTrainingName;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attaching, so the root gets no container LayoutParams until
     * it is added to one.
     */
    @NonNull
    public static SportFragmentDetailedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SportFragmentDetailedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach, but a non-null parent still gives the root
        // matching LayoutParams; attaching happens in the check below.
        View root = inflater.inflate(R.layout.sport_fragment_detailed, parent, false);
        // A true attachToParent needs a non-null parent, or addView throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SportFragmentDetailedBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Each lookup first stores its ID in id, so breaking out of this labelled block reports
        // the first missing view, and the later ones are not searched.
        missingId: {
            id = R.id.layout_sport_analysis;
            XunSportAnalysisView layoutSportAnalysis = ViewBindings.findChildViewById(rootView, id);
            if (layoutSportAnalysis == null) {
                break missingId;
            }

            id = R.id.layout_sport_detail;
            ConstraintLayout layoutSportDetail = ViewBindings.findChildViewById(rootView, id);
            if (layoutSportDetail == null) {
                break missingId;
            }

            id = R.id.line_top;
            View lineTop = ViewBindings.findChildViewById(rootView, id);
            if (lineTop == null) {
                break missingId;
            }

            id = R.id.ll_main;
            ConstraintLayout llMain = ViewBindings.findChildViewById(rootView, id);
            if (llMain == null) {
                break missingId;
            }

            // findChildViewById searches only below rootView, so the root, which this field names,
            // is taken by a cast instead. If the root is not a NestedScrollView, the cast throws a
            // ClassCastException here, before the remaining lookups run.
            NestedScrollView mNestedScrollView = (NestedScrollView) rootView;

            id = R.id.rcv_path_record_menu;
            RecyclerView rcvPathRecordMenu = ViewBindings.findChildViewById(rootView, id);
            if (rcvPathRecordMenu == null) {
                break missingId;
            }

            id = R.id.tv_timestamp;
            TextView tvTimestamp = ViewBindings.findChildViewById(rootView, id);
            if (tvTimestamp == null) {
                break missingId;
            }

            id = R.id.tv_top_value;
            TextView tvTopValue = ViewBindings.findChildViewById(rootView, id);
            if (tvTopValue == null) {
                break missingId;
            }

            id = R.id.tv_top_value_unit;
            TextView tvTopValueUnit = ViewBindings.findChildViewById(rootView, id);
            if (tvTopValueUnit == null) {
                break missingId;
            }

            id = R.id.tv_trainingName;
            TextView tvTrainingName = ViewBindings.findChildViewById(rootView, id);
            if (tvTrainingName == null) {
                break missingId;
            }

            // rootView and mNestedScrollView go in as two arguments but are one object, so both
            // fields refer to the same view.
            return new SportFragmentDetailedBinding((NestedScrollView) rootView, layoutSportAnalysis,
                    layoutSportDetail, lineTop, llMain, mNestedScrollView, rcvPathRecordMenu,
                    tvTimestamp, tvTopValue, tvTopValueUnit, tvTrainingName);
        }
        // getResourceName expands the failing numeric ID into its package:type/entry name for the
        // message of the exception thrown next.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
