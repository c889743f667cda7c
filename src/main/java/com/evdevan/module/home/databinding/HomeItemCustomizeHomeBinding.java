/*
 * View binding for the home_item_customize_home row layout that CustomizeHomeAdapter passes to its
 * base class. bind finds three required children by id, while llMain is the root view itself
 * rather than a looked-up child; a child that cannot be found raises a NullPointerException naming
 * its id.
 */
package com.evdevan.module.home.databinding;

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

import com.evdevan.module.home.R;

public final class HomeItemCustomizeHomeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivDel;

    @NonNull
    public final ImageView ivIcon;

    /**
     * Same object as the root returned by getRoot.
     */
    @NonNull
    public final ConstraintLayout llMain;

    @NonNull
    public final TextView tvName;

    private HomeItemCustomizeHomeBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivDel, @NonNull ImageView ivIcon,
            @NonNull ConstraintLayout llMain, @NonNull TextView tvName) {
        this.rootView = rootView;
        this.ivDel = ivDel;
        this.ivIcon = ivIcon;
        this.llMain = llMain;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeItemCustomizeHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeItemCustomizeHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attached by hand after inflation so bind receives the row root; a true attachToParent
        // with a null parent fails at addView.
        View root = inflater.inflate(R.layout.home_item_customize_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeItemCustomizeHomeBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.iv_del;
            ImageView ivDel = ViewBindings.findChildViewById(rootView, id);
            if (ivDel == null) {
                break missingId;
            }

            id = R.id.iv_icon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            // No lookup or null check: findChildViewById skips the root view, so the root is cast
            // and used directly, which requires it to be a ConstraintLayout.
            ConstraintLayout llMain = (ConstraintLayout) rootView;

            // Checked after the cast, so an absent tv_name is still reported by its own id.
            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            return new HomeItemCustomizeHomeBinding((ConstraintLayout) rootView, ivDel, ivIcon,
                    llMain, tvName);
        }
        // Here id is iv_del, iv_icon or tv_name, whichever lookup failed first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
