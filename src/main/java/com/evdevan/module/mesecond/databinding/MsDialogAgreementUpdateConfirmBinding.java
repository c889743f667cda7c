/*
 * Builds a typed holder for the agreement-update confirm dialog: its ConstraintLayout root, six
 * named children and a layoutRoot field that is the root itself. inflate creates the view without
 * letting the inflater attach it, optionally adds it to the parent, and calls bind. bind finds
 * each child id in order and either returns the holder or throws naming the first missing one.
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
 * Every public field is non-null after construction, because only bind calls the private
 * constructor, and only after all six lookups succeeded.
 */
public final class MsDialogAgreementUpdateConfirmBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View dragHandle;

    /**
     * Refers to the same view as getRoot; no separate child with a layout_root id is looked up.
     */
    @NonNull
    public final ConstraintLayout layoutRoot;

    @NonNull
    public final View lineTitleDivider;

    @NonNull
    public final View lineTopFlag;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvSave;

    @NonNull
    public final TextView tvTitle;

    private MsDialogAgreementUpdateConfirmBinding(@NonNull ConstraintLayout rootView,
            @NonNull View dragHandle, @NonNull ConstraintLayout layoutRoot,
            @NonNull View lineTitleDivider, @NonNull View lineTopFlag,
            @NonNull TextView tvCancel, @NonNull TextView tvContent, @NonNull TextView tvSave,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.dragHandle = dragHandle;
        this.layoutRoot = layoutRoot;
        this.lineTitleDivider = lineTitleDivider;
        this.lineTopFlag = lineTopFlag;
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
    public static MsDialogAgreementUpdateConfirmBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the view stays detached and gets no parent-derived
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MsDialogAgreementUpdateConfirmBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater from attaching; the parent, if any, only supplies the layout
        // params type.
        View root = inflater.inflate(R.layout.ms_dialog_agreement_update_confirm, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MsDialogAgreementUpdateConfirmBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing child so its id can be reported.
        int id;
        missingId: {
            // A missing drag_handle is reported before the root's type is even checked, because
            // the cast comes after this lookup.
            id = R.id.drag_handle;
            View dragHandle = ViewBindings.findChildViewById(rootView, id);
            if (dragHandle == null) {
                break missingId;
            }

            // Casting here means a root that is not a ConstraintLayout throws ClassCastException
            // once drag_handle is found, before the other five ids are looked up.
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

            // The four TextViews share one type, so the constructor arguments below must keep this
            // order to land in the right fields.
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

            // The rootView and layoutRoot arguments are both the same cast root.
            return new MsDialogAgreementUpdateConfirmBinding((ConstraintLayout) rootView, dragHandle,
                    layoutRoot, lineTitleDivider, lineTopFlag, tvCancel, tvContent, tvSave,
                    tvTitle);
        }
        // Builds the message from the id left by the failing step, e.g. one ending in id/tv_title
        // when only that view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
