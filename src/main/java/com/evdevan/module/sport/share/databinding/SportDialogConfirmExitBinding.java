/*
 * Binds the layout R.layout.sport_dialog_confirm_exit, rooted in a LinearLayout, to four
 * TextViews. inflate builds the tree and passes the root to bind, which finds each view by id and
 * constructs the binding only when every one exists; otherwise it throws a NullPointerException
 * naming the first missing id.
 */
package com.evdevan.module.sport.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.module.sport.share.R;

/**
 * Holds references only; dialog text and button listeners are applied by the caller through the
 * public fields.
 */
public final class SportDialogConfirmExitBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Both btn fields are typed as TextView, so only TextView methods are available on them
     * without a cast.
     */
    @NonNull
    public final TextView btnDialogCancel;

    @NonNull
    public final TextView btnDialogConfirm;

    @NonNull
    public final TextView tvDialogMessage;

    @NonNull
    public final TextView tvDialogTitle;

    private SportDialogConfirmExitBinding(@NonNull LinearLayout rootView, @NonNull TextView btnDialogCancel,
            @NonNull TextView btnDialogConfirm, @NonNull TextView tvDialogMessage,
            @NonNull TextView tvDialogTitle) {
        this.rootView = rootView;
        this.btnDialogCancel = btnDialogCancel;
        this.btnDialogConfirm = btnDialogConfirm;
        this.tvDialogMessage = tvDialogMessage;
        this.tvDialogTitle = tvDialogTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, leaving layout params unset until the root is placed in a container
     * or a dialog window.
     */
    @NonNull
    public static SportDialogConfirmExitBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SportDialogConfirmExitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent, when given, is used for layout params; the root is added to it only in the
        // explicit step below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.sport_dialog_confirm_exit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up btnDialogCancel, btnDialogConfirm, tvDialogMessage and tvDialogTitle in that order.
     * For example, with only tvDialogTitle absent, the first three lookups succeed and the error
     * names tvDialogTitle.
     */
    @NonNull
    public static SportDialogConfirmExitBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.btnDialogCancel;
            TextView btnDialogCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnDialogCancel == null) {
                break missingId;
            }

            id = R.id.btnDialogConfirm;
            TextView btnDialogConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnDialogConfirm == null) {
                break missingId;
            }

            id = R.id.tvDialogMessage;
            TextView tvDialogMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvDialogMessage == null) {
                break missingId;
            }

            id = R.id.tvDialogTitle;
            TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvDialogTitle == null) {
                break missingId;
            }

            // Reached only when all four TextViews were found; the cast throws ClassCastException
            // if the root is not a LinearLayout.
            return new SportDialogConfirmExitBinding((LinearLayout) rootView, btnDialogCancel, btnDialogConfirm,
                    tvDialogMessage, tvDialogTitle);
        }
        // id keeps the value of the lookup that broke out, so the resource name in the message
        // points to the exact child that is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
