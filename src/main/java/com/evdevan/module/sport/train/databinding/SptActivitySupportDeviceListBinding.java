/*
 * Binds the spt_activity_support_device_list layout, a ConstraintLayout holding a title and a
 * device-list text. The layout is inflated and then handed to bind, which looks up the two views
 * by id and throws a NullPointerException naming the first one it cannot find.
 */
package com.evdevan.module.sport.train.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.module.sport.train.R;
import com.evdevan.xunoversea.mibrofit.base.widget.FontTextView;

public final class SptActivitySupportDeviceListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A FontTextView, unlike tvTitle, which is a plain TextView; the two fields cannot be swapped
     * in the constructor without a compile error.
     */
    @NonNull
    public final FontTextView tvDeviceList;

    @NonNull
    public final TextView tvTitle;

    private SptActivitySupportDeviceListBinding(@NonNull ConstraintLayout rootView,
            @NonNull FontTextView tvDeviceList, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.tvDeviceList = tvDeviceList;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SptActivitySupportDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SptActivitySupportDeviceListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Returns the layout root itself because attachToRoot is false; when attachToParent is
        // true a non-null parent is then required for addView.
        View root = inflater.inflate(R.layout.spt_activity_support_device_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * tv_device_list is checked before tv_title, so when both are missing only tv_device_list is
     * reported.
     */
    @NonNull
    public static SptActivitySupportDeviceListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.tv_device_list;
            FontTextView tvDeviceList = ViewBindings.findChildViewById(rootView, id);
            if (tvDeviceList == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // ClassCastException if the given view does not have a ConstraintLayout root.
            return new SptActivitySupportDeviceListBinding((ConstraintLayout) rootView,
                    tvDeviceList, tvTitle);
        }
        // id holds the id of the failed lookup, which getResourceName turns into its readable
        // name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
