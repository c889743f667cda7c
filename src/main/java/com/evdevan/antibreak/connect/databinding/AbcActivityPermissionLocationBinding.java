/*
 * Inflates the permission-location layout and holds direct references to its three required child
 * views: a manage-permission text button, a location item row and a description text. Both inflate
 * overloads end in bind, which resolves every child by id before building the object. A layout
 * lacking any of them fails at bind time with the missing id's resource name, not later at first
 * use.
 */
package com.evdevan.antibreak.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.antibreak.connect.R;
import com.evdevan.xunoversea.mibrofit.base.widget.setting.FunctionItemView;

public final class AbcActivityPermissionLocationBinding implements ViewBinding {

    /**
     * Root of the inflated layout; bind casts the given view to ConstraintLayout, so the layout's
     * top element must be one.
     */
    private final ConstraintLayout rootView;

    public final TextView btnManagePermission;

    public final FunctionItemView itemLocation;

    public final TextView tvDesc;

    private AbcActivityPermissionLocationBinding(ConstraintLayout rootView, TextView btnManagePermission, FunctionItemView itemLocation, TextView tvDesc) {
        this.rootView = rootView;
        this.btnManagePermission = btnManagePermission;
        this.itemLocation = itemLocation;
        this.tvDesc = tvDesc;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static AbcActivityPermissionLocationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static AbcActivityPermissionLocationBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false and adding by hand keeps the returned view as the layout
        // root; attaching inside inflate would return the parent instead.
        View root = inflater.inflate(R.layout.abc_activity_permission_location, parent, false);
        if (attachToParent) {
            // When attachToParent is true a non-null parent is required, since addView is called
            // on it directly.
            parent.addView(root);
        }
        return bind(root);
    }

    public static AbcActivityPermissionLocationBinding bind(View rootView) {
        // Look up each required child; the first missing one is reported by its resource name.
        int id;
        // The labeled block lets each failed lookup jump to one shared throw, skipping the
        // constructor call.
        missingId: {
            id = R.id.btnManagePermission;
            TextView btnManagePermission = ViewBindings.findChildViewById(rootView, id);
            if (btnManagePermission == null) {
                break missingId;
            }

            id = R.id.itemLocation;
            FunctionItemView itemLocation = ViewBindings.findChildViewById(rootView, id);
            if (itemLocation == null) {
                break missingId;
            }

            id = R.id.tvDesc;
            TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            // Reached only when all three lookups succeeded; a root that is not a ConstraintLayout
            // throws ClassCastException here.
            return new AbcActivityPermissionLocationBinding((ConstraintLayout) rootView,
                    btnManagePermission, itemLocation, tvDesc);
        }
        // id still holds the last value assigned before the break, so it names exactly the lookup
        // that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
