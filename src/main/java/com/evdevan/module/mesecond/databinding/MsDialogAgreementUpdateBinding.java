/*
 * Builds a typed holder for the agreement-update dialog layout: its ConstraintLayout root, ten
 * named children and a layoutRoot field. Both inflate overloads lead to bind, which checks each
 * child id in a fixed order. It returns the holder once all are found, or throws with the first
 * missing id's resource name. layoutRoot is not looked up by id; it is the root itself, so it and
 * getRoot refer to the same object.
 */
package com.evdevan.module.mesecond.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.module.mesecond.R;

/**
 * All public fields are final and non-null; the private constructor runs only after bind has
 * resolved every child.
 */
public final class MsDialogAgreementUpdateBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View dragHandle;

    @NonNull
    public final LinearLayout layoutButtons;

    @NonNull
    public final ConstraintLayout layoutContent;

    /**
     * Same object as the value getRoot returns, so changes made through either reference affect
     * one view.
     */
    @NonNull
    public final ConstraintLayout layoutRoot;

    @NonNull
    public final View lineTitleDivider;

    @NonNull
    public final View lineTopFlag;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvSave;

    @NonNull
    public final TextView tvTitle;

    private MsDialogAgreementUpdateBinding(@NonNull ConstraintLayout rootView,
            @NonNull View dragHandle, @NonNull LinearLayout layoutButtons,
            @NonNull ConstraintLayout layoutContent, @NonNull ConstraintLayout layoutRoot,
            @NonNull View lineTitleDivider, @NonNull View lineTopFlag,
            @NonNull ScrollView scrollView, @NonNull TextView tvCancel, @NonNull TextView tvContent,
            @NonNull TextView tvSave, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.dragHandle = dragHandle;
        this.layoutButtons = layoutButtons;
        this.layoutContent = layoutContent;
        this.layoutRoot = layoutRoot;
        this.lineTitleDivider = lineTitleDivider;
        this.lineTopFlag = lineTopFlag;
        this.scrollView = scrollView;
        this.tvCancel = tvCancel;
        this.tvContent = tvContent;
        this.tvSave = tvSave;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MsDialogAgreementUpdateBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent the root is not attached, and its layout_* attributes have no parent to
        // resolve against.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MsDialogAgreementUpdateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here; the parent, when given, only decides which layout
        // params type the root receives.
        View root = inflater.inflate(R.layout.ms_dialog_agreement_update, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MsDialogAgreementUpdateBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing child so its id can be reported.
        int id;
        missingId: {
            // A break at any step leaves id holding that step's constant, so the message names the
            // first absent view even if others are missing too.
            id = R.id.drag_handle;
            View dragHandle = ViewBindings.findChildViewById(rootView, id);
            if (dragHandle == null) {
                break missingId;
            }

            id = R.id.layout_buttons;
            LinearLayout layoutButtons = ViewBindings.findChildViewById(rootView, id);
            if (layoutButtons == null) {
                break missingId;
            }

            id = R.id.layout_content;
            ConstraintLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
            if (layoutContent == null) {
                break missingId;
            }

            // Takes the root as layoutRoot with no lookup, so it can never be reported missing.
            // The cast runs after drag_handle, layout_buttons and layout_content are found, so a
            // root of another type throws ClassCastException before the remaining ids are checked.
            ConstraintLayout layoutRoot = (ConstraintLayout) rootView;

            id = R.id.line_title_divider;
            View lineTitleDivider = ViewBindings.findChildViewById(rootView, id);
            if (lineTitleDivider == null) {
                break missingId;
            }

            id = R.id.line_top_flag;
            View lineTopFlag = ViewBindings.findChildViewById(rootView, id);
            if (lineTopFlag == null) {
                break missingId;
            }

            // This id is camelCase while the others are snake_case; the constant must match the
            // layout's spelling exactly.
            id = R.id.scrollView;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_save;
            TextView tvSave = ViewBindings.findChildViewById(rootView, id);
            if (tvSave == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root is cast again for the rootView parameter; both arguments end up as the same
            // ConstraintLayout.
            return new MsDialogAgreementUpdateBinding((ConstraintLayout) rootView, dragHandle,
                    layoutButtons, layoutContent, layoutRoot, lineTitleDivider, lineTopFlag,
                    scrollView, tvCancel, tvContent, tvSave, tvTitle);
        }
        // Gives the package:id/name form, e.g. ending in id/tv_save when only that view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
