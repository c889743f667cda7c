/*
 * Binds the views of the app-update dialog layout (R.layout.ms_dialog_app_update) to typed fields
 * so callers avoid repeated lookups. Both inflate overloads build the view tree from that layout
 * and pass it to bind, which finds each required child by ID and only then calls the private
 * constructor. A caller can also call bind on a tree it inflated itself. getRoot hands back the
 * ConstraintLayout root, which is what a dialog sets as its content. Fields are assigned once and
 * never change.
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
 * 应用检查并有新版本更新弹窗.
 *
 */
public final class MsDialogAppUpdateBinding implements ViewBinding {
    /**
     * bind casts the given view to ConstraintLayout, so a layout whose root has another type fails
     * there with ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView tvAppVersion;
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
    @NonNull
    public final View viewLine;

    /**
     * Called only from bind after all seven lookups succeeded, so none of these references is
     * null.
     */
    private MsDialogAppUpdateBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvAppVersion,
                                     @NonNull TextView tvCancel, @NonNull TextView tvDetail,
                                     @NonNull TextView tvDetailTitle, @NonNull TextView tvSuccess,
                                     @NonNull TextView tvTitle, @NonNull View viewLine) {
        this.rootView = rootView;
        this.tvAppVersion = tvAppVersion;
        this.tvCancel = tvCancel;
        this.tvDetail = tvDetail;
        this.tvDetailTitle = tvDetailTitle;
        this.tvSuccess = tvSuccess;
        this.tvTitle = tvTitle;
        this.viewLine = viewLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MsDialogAppUpdateBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, LayoutInflater drops the root's XML layout params, since there is no
        // container to resolve them against.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MsDialogAppUpdateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // Always inflates with attach set to false so the parent only supplies layout params;
        // attaching is then done by addView. When attachToParent is true, parent must be non-null
        // or addView throws.
        View root = inflater.inflate(R.layout.ms_dialog_app_update, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MsDialogAppUpdateBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Each lookup stores its ID in id before searching, so when a lookup fails the break
        // leaves id naming exactly the view that was not found.
        missingId: {
            id = R.id.tv_app_version;
            TextView tvAppVersion = ViewBindings.findChildViewById(rootView, id);
            if (tvAppVersion == null) {
                break missingId;
            }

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

            id = R.id.view_line;
            View viewLine = ViewBindings.findChildViewById(rootView, id);
            if (viewLine == null) {
                break missingId;
            }

            // Reached only when every lookup found its view; any null breaks out of the block
            // before this line.
            return new MsDialogAppUpdateBinding((ConstraintLayout) rootView, tvAppVersion, tvCancel, tvDetail,
                    tvDetailTitle, tvSuccess, tvTitle, viewLine);
        }
        // Example: if the layout lacks tv_detail, id still holds R.id.tv_detail and
        // getResourceName turns it into a readable name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws instead of returning null, so a caller never receives a binding with some views
        // missing.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
