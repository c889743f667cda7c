/*
 * Gives typed access to the four views of the item_launcher_permission layout: a line image, an
 * on/off image, and the permission title and description texts. Either inflate overload creates
 * the layout and passes its root to bind, which finds each child by id and only then calls the
 * private constructor, so a returned binding never lacks a view.
 */
package com.evdevan.xunoversea.mibrofit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.xunoversea.mibrofit.R;

public final class ItemLauncherPermissionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivLine;

    @NonNull
    public final ImageView ivPermissionOnOff;

    @NonNull
    public final TextView tvPermissionDesc;

    @NonNull
    public final TextView tvPermissionTitle;

    /**
     * Only bind calls this, after all four lookups have succeeded.
     */
    private ItemLauncherPermissionBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivLine, @NonNull ImageView ivPermissionOnOff,
            @NonNull TextView tvPermissionDesc, @NonNull TextView tvPermissionTitle) {
        this.rootView = rootView;
        this.ivLine = ivLine;
        this.ivPermissionOnOff = ivPermissionOnOff;
        this.tvPermissionDesc = tvPermissionDesc;
        this.tvPermissionTitle = tvPermissionTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Same ConstraintLayout on every call; this is the view a caller places on screen.
        return rootView;
    }

    @NonNull
    public static ItemLauncherPermissionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLauncherPermissionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always false, so the inflater returns the item's root; attaching happens on the next
        // line only when asked, and requires a non-null parent.
        View root = inflater.inflate(R.layout.item_launcher_permission, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root must be a ConstraintLayout, as the cast in the return shows; a different root type
     * throws ClassCastException only after every lookup has already succeeded.
     */
    @NonNull
    public static ItemLauncherPermissionBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first one missing is reported by its id.
        int id;
        missingId: {
            id = R.id.iv_line;
            ImageView ivLine = ViewBindings.findChildViewById(rootView, id);
            if (ivLine == null) {
                break missingId;
            }

            id = R.id.iv_permission_on_off;
            ImageView ivPermissionOnOff = ViewBindings.findChildViewById(rootView, id);
            if (ivPermissionOnOff == null) {
                break missingId;
            }

            id = R.id.tv_permission_desc;
            TextView tvPermissionDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvPermissionDesc == null) {
                break missingId;
            }

            id = R.id.tv_permission_title;
            TextView tvPermissionTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvPermissionTitle == null) {
                break missingId;
            }

            return new ItemLauncherPermissionBinding((ConstraintLayout) rootView, ivLine,
                    ivPermissionOnOff, tvPermissionDesc, tvPermissionTitle);
        }
        // id still holds the id whose lookup returned null, for example R.id.tv_permission_desc if
        // only the description text is absent, so the message names that view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
