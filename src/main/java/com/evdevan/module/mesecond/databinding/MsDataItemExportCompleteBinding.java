/*
 * Builds a typed holder for the export-complete item layout: its ConstraintLayout root and eight
 * named child views. Both inflate overloads end in bind, which looks up each id under the root in
 * a fixed order. It then either builds the holder or throws, naming the first id it could not
 * find. The holder keeps no state beyond final view references, and the private constructor leaves
 * bind as the only way to get one.
 */
package com.evdevan.module.mesecond.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.module.mesecond.R;

/**
 * Every public field is non-null once an instance exists, because the constructor is reached only
 * after bind has found all eight children, so callers can read them without null checks.
 */
public final class MsDataItemExportCompleteBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView createTime;

    @NonNull
    public final TextView effectiveTime;

    @NonNull
    public final TextView exportItemInstructions;

    /**
     * Typed as a plain View, not a TextView, so text calls on it need a cast here, unlike the same
     * export_state id in the exporting item.
     */
    @NonNull
    public final View exportState;

    @NonNull
    public final TextView recentlyDown;

    @NonNull
    public final TextView tvDown;

    @NonNull
    public final TextView tvManageExport;

    @NonNull
    public final TextView tvTip;

    private MsDataItemExportCompleteBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView createTime, @NonNull TextView effectiveTime,
            @NonNull TextView exportItemInstructions, @NonNull View exportState,
            @NonNull TextView recentlyDown, @NonNull TextView tvDown,
            @NonNull TextView tvManageExport, @NonNull TextView tvTip) {
        this.rootView = rootView;
        this.createTime = createTime;
        this.effectiveTime = effectiveTime;
        this.exportItemInstructions = exportItemInstructions;
        this.exportState = exportState;
        this.recentlyDown = recentlyDown;
        this.tvDown = tvDown;
        this.tvManageExport = tvManageExport;
        this.tvTip = tvTip;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MsDataItemExportCompleteBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_* attributes get no parent to resolve against, and the
        // view is not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MsDataItemExportCompleteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false so the inflater itself never attaches the view; the parent only supplies
        // matching layout params, and attaching is done by hand just below.
        View root = inflater.inflate(R.layout.ms_data_item_export_complete, parent, false);
        if (attachToParent) {
            // A true attachToParent needs a non-null parent, or this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MsDataItemExportCompleteBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing child so its id can be reported.
        int id;
        missingId: {
            // The checks run in this order, so if both create_time and tv_tip are absent, the
            // message names create_time.
            id = R.id.create_time;
            TextView createTime = ViewBindings.findChildViewById(rootView, id);
            if (createTime == null) {
                break missingId;
            }

            id = R.id.effective_time;
            TextView effectiveTime = ViewBindings.findChildViewById(rootView, id);
            if (effectiveTime == null) {
                break missingId;
            }

            id = R.id.export_item_instructions;
            TextView exportItemInstructions = ViewBindings.findChildViewById(rootView, id);
            if (exportItemInstructions == null) {
                break missingId;
            }

            id = R.id.export_state;
            View exportState = ViewBindings.findChildViewById(rootView, id);
            if (exportState == null) {
                break missingId;
            }

            id = R.id.recently_down;
            TextView recentlyDown = ViewBindings.findChildViewById(rootView, id);
            if (recentlyDown == null) {
                break missingId;
            }

            id = R.id.tv_down;
            TextView tvDown = ViewBindings.findChildViewById(rootView, id);
            if (tvDown == null) {
                break missingId;
            }

            id = R.id.tv_manage_export;
            TextView tvManageExport = ViewBindings.findChildViewById(rootView, id);
            if (tvManageExport == null) {
                break missingId;
            }

            id = R.id.tv_tip;
            TextView tvTip = ViewBindings.findChildViewById(rootView, id);
            if (tvTip == null) {
                break missingId;
            }

            // The root is cast only after all children were found, so a root of another type shows
            // up as ClassCastException and not as a missing-id message.
            return new MsDataItemExportCompleteBinding((ConstraintLayout) rootView, createTime,
                    effectiveTime, exportItemInstructions, exportState, recentlyDown, tvDown,
                    tvManageExport, tvTip);
        }
        // Turns the numeric id into its package:id/name resource name, so a missing tv_tip reads
        // "Missing required view with ID: …:id/tv_tip".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
