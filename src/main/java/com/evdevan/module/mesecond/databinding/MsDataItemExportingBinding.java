/*
 * Builds a typed holder for the exporting item layout: its ConstraintLayout root and six named
 * child views. The short inflate delegates to the full one, which inflates without attaching,
 * optionally adds the view to the parent, and hands the root to bind. bind checks each id in turn
 * and returns a holder only when all six are present; otherwise it throws with the resource name
 * of the first one missing.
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
 * The public fields are final and set once, so a holder always points at the views found by bind;
 * rebinding needs a new instance.
 */
public final class MsDataItemExportingBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView cancelExport;

    @NonNull
    public final TextView exportItemInstructions;

    @NonNull
    public final View exportLine;

    /**
     * Typed as TextView here, while the complete and history items bind the same export_state id
     * as a plain View, so code shared between these holders cannot assume it holds text.
     */
    @NonNull
    public final TextView exportState;

    @NonNull
    public final TextView tvManageExport;

    @NonNull
    public final TextView tvTip;

    private MsDataItemExportingBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView cancelExport, @NonNull TextView exportItemInstructions,
            @NonNull View exportLine, @NonNull TextView exportState,
            @NonNull TextView tvManageExport, @NonNull TextView tvTip) {
        this.rootView = rootView;
        this.cancelExport = cancelExport;
        this.exportItemInstructions = exportItemInstructions;
        this.exportLine = exportLine;
        this.exportState = exportState;
        this.tvManageExport = tvManageExport;
        this.tvTip = tvTip;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MsDataItemExportingBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as calling the full overload with a null parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MsDataItemExportingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view, so bind always receives the inflated root itself
        // rather than the parent.
        View root = inflater.inflate(R.layout.ms_data_item_exporting, parent, false);
        // Attaching manually after inflating gives the same result as letting the inflater do it,
        // but a null parent with true here throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MsDataItemExportingBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing child so its id can be reported.
        int id;
        missingId: {
            // The first lookup that returns null decides the reported id, so the order here sets
            // which name appears in the error.
            id = R.id.cancel_export;
            TextView cancelExport = ViewBindings.findChildViewById(rootView, id);
            if (cancelExport == null) {
                break missingId;
            }

            id = R.id.export_item_instructions;
            TextView exportItemInstructions = ViewBindings.findChildViewById(rootView, id);
            if (exportItemInstructions == null) {
                break missingId;
            }

            id = R.id.export_line;
            View exportLine = ViewBindings.findChildViewById(rootView, id);
            if (exportLine == null) {
                break missingId;
            }

            id = R.id.export_state;
            TextView exportState = ViewBindings.findChildViewById(rootView, id);
            if (exportState == null) {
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

            // The arguments must follow the constructor's parameter order; four of them are
            // TextViews, so swapping two would still compile but point fields at the wrong views.
            return new MsDataItemExportingBinding((ConstraintLayout) rootView, cancelExport,
                    exportItemInstructions, exportLine, exportState, tvManageExport, tvTip);
        }
        // Reached only through a break, when id still holds the constant that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
