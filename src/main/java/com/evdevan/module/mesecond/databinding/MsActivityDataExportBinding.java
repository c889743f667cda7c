/*
 * Binds the ms_activity_data_export layout, a ConstraintLayout root with seven required children:
 * a FrameLayout, a LinearLayout and five TextViews. inflate creates the view tree and passes it to
 * bind. bind checks each child in declaration order and returns a fully populated instance only
 * when none is missing. The first missing child ends the lookup, and an exception naming that
 * child's id is thrown.
 */
package com.evdevan.module.mesecond.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.module.mesecond.R;

public final class MsActivityDataExportBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout exportIng;

    @NonNull
    public final TextView exportSetting;

    @NonNull
    public final LinearLayout exportTypeItems;

    @NonNull
    public final TextView tvEmail;

    @NonNull
    public final TextView tvEmailTip;

    @NonNull
    public final TextView tvMore;

    @NonNull
    public final TextView tvTip;

    private MsActivityDataExportBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout exportIng, @NonNull TextView exportSetting,
            @NonNull LinearLayout exportTypeItems, @NonNull TextView tvEmail,
            @NonNull TextView tvEmailTip, @NonNull TextView tvMore, @NonNull TextView tvTip) {
        this.rootView = rootView;
        this.exportIng = exportIng;
        this.exportSetting = exportSetting;
        this.exportTypeItems = exportTypeItems;
        this.tvEmail = tvEmail;
        this.tvEmailTip = tvEmailTip;
        this.tvMore = tvMore;
        this.tvTip = tvTip;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MsActivityDataExportBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form with no parent. The returned root is detached, and the caller must add
        // it to a window or container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MsActivityDataExportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is never forwarded to the inflater. Attachment happens only through the
        // explicit addView, which requires a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.ms_activity_data_export, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MsActivityDataExportBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id kept for the error message.
        int id;
        missingId:
        {
            // Each step overwrites id before searching, so after a break id holds exactly the view
            // that was not found. For example, if tv_email is absent, the three earlier lookups
            // succeed, id becomes R.id.tv_email, and the later four are never tried.
            id = R.id.export_ing;
            FrameLayout exportIng = ViewBindings.findChildViewById(rootView, id);
            if (exportIng == null) {
                break missingId;
            }

            id = R.id.export_setting;
            TextView exportSetting = ViewBindings.findChildViewById(rootView, id);
            if (exportSetting == null) {
                break missingId;
            }

            id = R.id.export_type_items;
            LinearLayout exportTypeItems = ViewBindings.findChildViewById(rootView, id);
            if (exportTypeItems == null) {
                break missingId;
            }

            id = R.id.tv_email;
            TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
            if (tvEmail == null) {
                break missingId;
            }

            id = R.id.tv_email_tip;
            TextView tvEmailTip = ViewBindings.findChildViewById(rootView, id);
            if (tvEmailTip == null) {
                break missingId;
            }

            id = R.id.tv_more;
            TextView tvMore = ViewBindings.findChildViewById(rootView, id);
            if (tvMore == null) {
                break missingId;
            }

            id = R.id.tv_tip;
            TextView tvTip = ViewBindings.findChildViewById(rootView, id);
            if (tvTip == null) {
                break missingId;
            }

            // Casting the root to ConstraintLayout throws ClassCastException if the layout's root
            // element is of another type.
            return new MsActivityDataExportBinding((ConstraintLayout) rootView, exportIng,
                    exportSetting, exportTypeItems, tvEmail, tvEmailTip, tvMore, tvTip);
        }
        // This line is reached only through a break, so id is always assigned here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
