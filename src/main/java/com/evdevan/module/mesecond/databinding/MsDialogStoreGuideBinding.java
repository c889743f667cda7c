/*
 * Binds the views of the store rating-guide dialog layout (R.layout.ms_dialog_store_guide) to
 * typed fields. inflate builds the tree from that layout and passes it to bind, which resolves six
 * required children by ID, checking them in field order, and only then calls the private
 * constructor. Besides the root, the binding holds a nested ConstraintLayout, a LinearLayout and
 * four TextViews. The view IDs mix camelCase (clStoreGuide, llContent) and snake_case names, so
 * code that refers to them must use these exact spellings.
 */
package com.evdevan.module.mesecond.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.module.mesecond.R;

/**
 * 应用商店的引导评分弹窗.
 *
 */
public final class MsDialogStoreGuideBinding implements ViewBinding {
    /**
     * The cast in bind requires the layout root to be a ConstraintLayout; clStoreGuide is a
     * separate view found inside it.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ConstraintLayout clStoreGuide;
    @NonNull
    public final LinearLayout llContent;
    @NonNull
    public final TextView tvCancel;
    @NonNull
    public final TextView tvMainTitle;
    @NonNull
    public final TextView tvSubTitle;
    @NonNull
    public final TextView tvSuccess;

    /**
     * Only bind calls this, and only after every lookup returned a view.
     */
    private MsDialogStoreGuideBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clStoreGuide,
                                      @NonNull LinearLayout llContent, @NonNull TextView tvCancel,
                                      @NonNull TextView tvMainTitle, @NonNull TextView tvSubTitle,
                                      @NonNull TextView tvSuccess) {
        this.rootView = rootView;
        this.clStoreGuide = clStoreGuide;
        this.llContent = llContent;
        this.tvCancel = tvCancel;
        this.tvMainTitle = tvMainTitle;
        this.tvSubTitle = tvSubTitle;
        this.tvSuccess = tvSuccess;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MsDialogStoreGuideBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's XML layout params are discarded by
        // LayoutInflater.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MsDialogStoreGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        // Attach is left false here and done by addView below; parent must be non-null whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.ms_dialog_store_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MsDialogStoreGuideBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // id is overwritten before each search, so after a break it identifies the first view that
        // was missing; views after it are never looked up.
        missingId: {
            id = R.id.clStoreGuide;
            ConstraintLayout clStoreGuide = ViewBindings.findChildViewById(rootView, id);
            if (clStoreGuide == null) {
                break missingId;
            }

            id = R.id.llContent;
            LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
            if (llContent == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_main_title;
            TextView tvMainTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvMainTitle == null) {
                break missingId;
            }

            id = R.id.tv_sub_title;
            TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSubTitle == null) {
                break missingId;
            }

            id = R.id.tv_success;
            TextView tvSuccess = ViewBindings.findChildViewById(rootView, id);
            if (tvSuccess == null) {
                break missingId;
            }

            // Every child was found, so the binding is fully populated.
            return new MsDialogStoreGuideBinding((ConstraintLayout) rootView, clStoreGuide, llContent, tvCancel,
                    tvMainTitle, tvSubTitle, tvSuccess);
        }
        // getResourceName turns the numeric ID into its resource name so the exception message
        // names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported as NullPointerException at bind time rather than later at
        // first use.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
