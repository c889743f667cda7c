/*
 * Binds the ms_activity_data_manage layout, a ConstraintLayout root with two RelativeLayout rows
 * and their two title TextViews. inflate builds the view tree and hands it to bind. bind resolves
 * the four children in order and constructs the instance only if every one is found. A missing
 * child stops the lookup and raises an exception naming that child's id.
 */
package com.evdevan.module.mesecond.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.module.mesecond.R;

public final class MsActivityDataManageBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RelativeLayout dataShare;

    @NonNull
    public final TextView dataShareTitle;

    @NonNull
    public final RelativeLayout export;

    @NonNull
    public final TextView exportTitle;

    private MsActivityDataManageBinding(@NonNull ConstraintLayout rootView,
            @NonNull RelativeLayout dataShare, @NonNull TextView dataShareTitle,
            @NonNull RelativeLayout export, @NonNull TextView exportTitle) {
        this.rootView = rootView;
        this.dataShare = dataShare;
        this.dataShareTitle = dataShareTitle;
        this.export = export;
        this.exportTitle = exportTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MsActivityDataManageBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is neither attached nor given container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MsActivityDataManageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false is always passed to the inflater, and attaching is left to addView, which needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.ms_activity_data_manage, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MsActivityDataManageBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id kept for the error message.
        int id;
        missingId: {
            // The order of these steps decides which id is reported. For example, if dataShare
            // exists but data_share_title does not, id is R.id.data_share_title at the break and
            // export is never searched.
            id = R.id.dataShare;
            RelativeLayout dataShare = ViewBindings.findChildViewById(rootView, id);
            if (dataShare == null) {
                break missingId;
            }

            id = R.id.data_share_title;
            TextView dataShareTitle = ViewBindings.findChildViewById(rootView, id);
            if (dataShareTitle == null) {
                break missingId;
            }

            id = R.id.export;
            RelativeLayout export = ViewBindings.findChildViewById(rootView, id);
            if (export == null) {
                break missingId;
            }

            id = R.id.export_title;
            TextView exportTitle = ViewBindings.findChildViewById(rootView, id);
            if (exportTitle == null) {
                break missingId;
            }

            // The cast to ConstraintLayout throws ClassCastException if the layout's root is a
            // different view type.
            return new MsActivityDataManageBinding((ConstraintLayout) rootView, dataShare,
                    dataShareTitle, export, exportTitle);
        }
        // Converts the saved id into its full resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
