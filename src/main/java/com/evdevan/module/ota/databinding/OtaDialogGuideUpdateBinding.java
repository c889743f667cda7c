/*
 * Binds the guide-update dialog layout, R.layout.ota_dialog_guide_update, to five typed TextView
 * fields. inflate builds the tree and passes its root to bind. bind looks each text view up by id
 * and gives them to the private constructor, and a missing id ends in a NullPointerException
 * naming it. The root must be a LinearLayout because bind casts it.
 */
package com.evdevan.module.ota.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.module.ota.R;

public final class OtaDialogGuideUpdateBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvDetail;

    @NonNull
    public final TextView tvDetailTitle;

    @NonNull
    public final TextView tvSuccess;

    @NonNull
    public final TextView tvTitle;

    /**
     * Called only from bind, after all five views were found, so no field of an instance is null.
     */
    private OtaDialogGuideUpdateBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCancel,
            @NonNull TextView tvDetail, @NonNull TextView tvDetailTitle, @NonNull TextView tvSuccess,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.tvCancel = tvCancel;
        this.tvDetail = tvDetail;
        this.tvDetailTitle = tvDetailTitle;
        this.tvSuccess = tvSuccess;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OtaDialogGuideUpdateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OtaDialogGuideUpdateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the tree: parent only supplies layout params, and the root
        // is added by hand below when asked. As a result, root is always the layout's own root
        // view.
        View root = inflater.inflate(R.layout.ota_dialog_guide_update, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OtaDialogGuideUpdateBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view, whose id is then reported.
        int id;
        // Lookups run in field order. If tv_cancel and tv_detail exist but tv_detail_title does
        // not, the block breaks at that lookup and id still names tv_detail_title.
        missingId: {
            id = R.id.tv_cancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_detail;
            TextView tvDetail = ViewBindings.findChildViewById(rootView, id);
            if (tvDetail == null) {
                break missingId;
            }

            id = R.id.tv_detail_title;
            TextView tvDetailTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvDetailTitle == null) {
                break missingId;
            }

            id = R.id.tv_success;
            TextView tvSuccess = ViewBindings.findChildViewById(rootView, id);
            if (tvSuccess == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new OtaDialogGuideUpdateBinding((LinearLayout) rootView, tvCancel, tvDetail,
                    tvDetailTitle, tvSuccess, tvTitle);
        }
        // getResourceName expands the numeric id into its package:type/name form for the error
        // text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
