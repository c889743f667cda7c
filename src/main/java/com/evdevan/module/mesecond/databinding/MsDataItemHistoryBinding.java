/*
 * Builds a typed holder for the history item layout: its ConstraintLayout root and ten named
 * children of mixed widget types. Inflating goes through the two-argument overload, which never
 * lets the inflater attach and may add the view to the parent itself before calling bind. bind
 * looks up every id under the root in a fixed order, building the holder only when all ten are
 * found. Otherwise it throws with the first missing id's resource name.
 */
package com.evdevan.module.mesecond.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.module.mesecond.R;

/**
 * Each public field is non-null and final, since the only constructor is private and called by
 * bind after every lookup has succeeded.
 */
public final class MsDataItemHistoryBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView createTime;

    @NonNull
    public final TextView effectiveTime;

    /**
     * Held as a plain View, so only View methods are available without a cast; the exporting item
     * binds this same id as a TextView.
     */
    @NonNull
    public final View exportState;

    @NonNull
    public final TextView exportTitle;

    /**
     * An ImageView and, below, a RelativeLayout: unlike the other files' children, these need the
     * layout to use those exact widget classes.
     */
    @NonNull
    public final ImageView icHistoryState;

    @NonNull
    public final TextView mb;

    @NonNull
    public final TextView recentlyDown;

    @NonNull
    public final RelativeLayout rlState;

    @NonNull
    public final TextView tvDown;

    @NonNull
    public final TextView tvState;

    private MsDataItemHistoryBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView createTime, @NonNull TextView effectiveTime,
            @NonNull View exportState, @NonNull TextView exportTitle,
            @NonNull ImageView icHistoryState, @NonNull TextView mb,
            @NonNull TextView recentlyDown, @NonNull RelativeLayout rlState,
            @NonNull TextView tvDown, @NonNull TextView tvState) {
        this.rootView = rootView;
        this.createTime = createTime;
        this.effectiveTime = effectiveTime;
        this.exportState = exportState;
        this.exportTitle = exportTitle;
        this.icHistoryState = icHistoryState;
        this.mb = mb;
        this.recentlyDown = recentlyDown;
        this.rlState = rlState;
        this.tvDown = tvDown;
        this.tvState = tvState;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MsDataItemHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent means no parent-type layout params for the root and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MsDataItemHistoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent may be null here; it is only used for layout params, because attaching is
        // always left to the code below.
        View root = inflater.inflate(R.layout.ms_data_item_history, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MsDataItemHistoryBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing child so its id can be reported.
        int id;
        missingId: {
            // The ten lookups share one id variable, so after a break it still holds the constant
            // that failed, and the message reports that one even when later ids are missing too.
            id = R.id.create_time;
            TextView createTime = ViewBindings.findChildViewById(rootView, id);
            if (createTime == null) {
                break missingId;
            }

            id = R.id.effective_time;
            TextView effectiveTime = ViewBindings.findChildViewById(rootView, id);
            if (effectiveTime == null) {
                break missingId;
            }

            id = R.id.export_state;
            View exportState = ViewBindings.findChildViewById(rootView, id);
            if (exportState == null) {
                break missingId;
            }

            id = R.id.export_title;
            TextView exportTitle = ViewBindings.findChildViewById(rootView, id);
            if (exportTitle == null) {
                break missingId;
            }

            id = R.id.ic_history_state;
            // The generic lookup returns whatever type the local variable declares, so if the
            // layout put a different widget at ic_history_state, this assignment throws
            // ClassCastException instead of reaching the missing-id message.
            ImageView icHistoryState = ViewBindings.findChildViewById(rootView, id);
            if (icHistoryState == null) {
                break missingId;
            }

            id = R.id.mb;
            TextView mb = ViewBindings.findChildViewById(rootView, id);
            if (mb == null) {
                break missingId;
            }

            id = R.id.recently_down;
            TextView recentlyDown = ViewBindings.findChildViewById(rootView, id);
            if (recentlyDown == null) {
                break missingId;
            }

            id = R.id.rl_state;
            RelativeLayout rlState = ViewBindings.findChildViewById(rootView, id);
            if (rlState == null) {
                break missingId;
            }

            id = R.id.tv_down;
            TextView tvDown = ViewBindings.findChildViewById(rootView, id);
            if (tvDown == null) {
                break missingId;
            }

            id = R.id.tv_state;
            TextView tvState = ViewBindings.findChildViewById(rootView, id);
            if (tvState == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only here, after all ten children were found.
            return new MsDataItemHistoryBinding((ConstraintLayout) rootView, createTime,
                    effectiveTime, exportState, exportTitle, icHistoryState, mb, recentlyDown,
                    rlState, tvDown, tvState);
        }
        // getResourceName gives the package:id/name form, e.g. ending in id/rl_state when that
        // child is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
