/*
 * Gives typed access to the four views of the app_item_launcher_permission layout, two ImageViews
 * and two TextViews under a ConstraintLayout root. The inflate methods build the tree and hand it
 * to bind, which returns a binding only after all four ids are found and otherwise throws with the
 * first absent id's name.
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

public final class AppItemLauncherPermissionBinding implements ViewBinding {
    /**
     * bind casts the given view to ConstraintLayout, so a different root class throws
     * ClassCastException.
     */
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

    private AppItemLauncherPermissionBinding(@NonNull ConstraintLayout rootView,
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
        return rootView;
    }

    @NonNull
    public static AppItemLauncherPermissionBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the root lacks parent layout params until the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AppItemLauncherPermissionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false for the inflater, which would otherwise return the parent. The
        // parent, when given, still decides the root's layout params.
        View root = inflater.inflate(R.layout.app_item_launcher_permission, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AppItemLauncherPermissionBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id is set before each lookup, so after a null result breaks out it names the view that
        // was absent. With iv_line and tv_permission_title both absent, the error names iv_line.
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

            return new AppItemLauncherPermissionBinding((ConstraintLayout) rootView, ivLine,
                    ivPermissionOnOff, tvPermissionDesc, tvPermissionTitle);
        }
        // Turns the leftover int id into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
