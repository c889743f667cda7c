/*
 * Binds the offline_map_activity_search layout to typed view fields. inflate builds the view tree
 * and passes it to bind, which looks up ten required child views by ID, in order, and takes
 * rootLayout from the root view itself instead of a lookup. The first view that is not found ends
 * the labeled block and leads to a NullPointerException that names its ID. A caller therefore gets
 * either a complete binding or an exception, and getRoot and rootLayout refer to the same
 * ConstraintLayout.
 */
package com.evdevan.module.offline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.module.offline.R;

public final class OfflineMapActivitySearchBinding implements ViewBinding {
    /**
     * Root of the inflated layout, returned by getRoot and also stored as rootLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView btnClear;

    @NonNull
    public final EditText etSearch;

    @NonNull
    public final ImageView ivNoData;

    @NonNull
    public final ImageView ivSearch;

    @NonNull
    public final LinearLayout llNoData;

    @NonNull
    public final LinearLayout llTopSearch;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Same object as rootView, set from the cast root rather than found by ID.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvTipDesc;

    @NonNull
    public final TextView tvTipTitle;

    /**
     * Private, so instances come only from bind, which has checked that every looked-up view is
     * non-null.
     */
    private OfflineMapActivitySearchBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView btnClear, @NonNull EditText etSearch, @NonNull ImageView ivNoData,
            @NonNull ImageView ivSearch, @NonNull LinearLayout llNoData,
            @NonNull LinearLayout llTopSearch, @NonNull RecyclerView recyclerView,
            @NonNull ConstraintLayout rootLayout, @NonNull TextView tvCancel,
            @NonNull TextView tvTipDesc, @NonNull TextView tvTipTitle) {
        this.rootView = rootView;
        this.btnClear = btnClear;
        this.etSearch = etSearch;
        this.ivNoData = ivNoData;
        this.ivSearch = ivSearch;
        this.llNoData = llNoData;
        this.llTopSearch = llTopSearch;
        this.recyclerView = recyclerView;
        this.rootLayout = rootLayout;
        this.tvCancel = tvCancel;
        this.tvTipDesc = tvTipDesc;
        this.tvTipTitle = tvTipTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OfflineMapActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so no layout parameters from a parent are applied and the view
        // stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OfflineMapActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach false so the parent only supplies layout parameters, and the
        // returned root stays the inflated view and not the parent.
        View root = inflater.inflate(R.layout.offline_map_activity_search, parent, false);
        // attachToParent true requires a non-null parent for addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OfflineMapActivitySearchBinding bind(@NonNull View rootView) {
        // Holds the ID being looked up, so after a break it identifies the missing view for the
        // exception message.
        int id;
        // Each null lookup breaks out of this labeled block to the throw below; only a full set of
        // views reaches the return.
        missingId: {
            id = R.id.btn_clear;
            ImageView btnClear = ViewBindings.findChildViewById(rootView, id);
            if (btnClear == null) {
                break missingId;
            }

            id = R.id.et_search;
            EditText etSearch = ViewBindings.findChildViewById(rootView, id);
            if (etSearch == null) {
                break missingId;
            }

            id = R.id.ivNoData;
            ImageView ivNoData = ViewBindings.findChildViewById(rootView, id);
            if (ivNoData == null) {
                break missingId;
            }

            id = R.id.iv_search;
            ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
            if (ivSearch == null) {
                break missingId;
            }

            id = R.id.llNoData;
            LinearLayout llNoData = ViewBindings.findChildViewById(rootView, id);
            if (llNoData == null) {
                break missingId;
            }

            id = R.id.llTopSearch;
            LinearLayout llTopSearch = ViewBindings.findChildViewById(rootView, id);
            if (llTopSearch == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // Taken from the root itself, so there is no ID to check and it cannot cause the
            // missing-view exception; a root that is not a ConstraintLayout throws
            // ClassCastException here instead.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            // Lookups go on after rootLayout in the same order, so a missing tv_cancel is reported
            // before tvTipDesc or tvTipTitle are checked.
            id = R.id.tv_cancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tvTipDesc;
            TextView tvTipDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvTipDesc == null) {
                break missingId;
            }

            id = R.id.tvTipTitle;
            TextView tvTipTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTipTitle == null) {
                break missingId;
            }

            // The views reach the constructor in the order of its parameters, with rootView and
            // rootLayout being the same object.
            return new OfflineMapActivitySearchBinding((ConstraintLayout) rootView, btnClear, etSearch,
                    ivNoData, ivSearch, llNoData, llTopSearch, recyclerView, rootLayout, tvCancel,
                    tvTipDesc, tvTipTitle);
        }
        // getResourceName gives the package-qualified name of the ID that failed, for example one
        // ending in "id/tv_cancel", for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
