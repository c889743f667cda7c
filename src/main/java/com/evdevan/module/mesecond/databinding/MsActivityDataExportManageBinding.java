/*
 * Binds the ms_activity_data_export_manage layout, a ConstraintLayout root holding two TextViews,
 * a RecyclerView and an included item layout. bind finds each child by id in order. It wraps the
 * included view in its own MsDataItemExportingBinding, so callers reach that item's views through
 * the exportIng field. When any lookup returns null, the remaining steps are skipped and an
 * exception naming the missing id is thrown.
 */
package com.evdevan.module.mesecond.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.module.mesecond.R;

public final class MsActivityDataExportManageBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView exportHistory;

    /**
     * Nested binding for the included item, not a plain view. Its root and children come from
     * MsDataItemExportingBinding.bind.
     */
    @NonNull
    public final MsDataItemExportingBinding exportIng;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView tvTip;

    private MsActivityDataExportManageBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView exportHistory, @NonNull MsDataItemExportingBinding exportIng,
            @NonNull RecyclerView recyclerView, @NonNull TextView tvTip) {
        this.rootView = rootView;
        this.exportHistory = exportHistory;
        this.exportIng = exportIng;
        this.recyclerView = recyclerView;
        this.tvTip = tvTip;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MsActivityDataExportManageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MsActivityDataExportManageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Only the explicit addView attaches the root. With attachToParent true, parent must not
        // be null.
        View root = inflater.inflate(R.layout.ms_activity_data_export_manage, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MsActivityDataExportManageBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id kept for the error message.
        int id;
        missingId: {
            id = R.id.export_history;
            TextView exportHistory = ViewBindings.findChildViewById(rootView, id);
            if (exportHistory == null) {
                break missingId;
            }

            id = R.id.export_ing;
            // Found as a plain View because the included layout is bound separately just below.
            View exportIng = ViewBindings.findChildViewById(rootView, id);
            if (exportIng == null) {
                break missingId;
            }
            // The nested bind runs only after the included root is confirmed present, and it
            // happens before the RecyclerView and tip lookups.
            MsDataItemExportingBinding binding_exportIng = MsDataItemExportingBinding.bind(exportIng);

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.tv_tip;
            TextView tvTip = ViewBindings.findChildViewById(rootView, id);
            if (tvTip == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or the cast throws ClassCastException.
            return new MsActivityDataExportManageBinding((ConstraintLayout) rootView, exportHistory,
                    binding_exportIng, recyclerView, tvTip);
        }
        // id names whichever lookup broke out first. For example, with both recyclerView and
        // tv_tip absent, the message names recyclerView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
