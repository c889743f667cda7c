/*
 * Binds the views of the fragment_dial_mine layout to typed final fields, so callers reach each
 * one without repeated lookups. A caller gets an instance in one of two ways: inflate creates the
 * layout and hands its root to bind, or bind is called directly on a root that was inflated
 * elsewhere. bind looks up fifteen child ids in a fixed order and builds the object only when
 * every one is found. Otherwise it throws, naming the first id that is missing. getRoot hands back
 * the ConstraintLayout the layout was inflated to.
 */
package com.evdevan.xunoversea.mibrofit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.xunoversea.mibrofit.R;

public final class FragmentDialMineBinding implements ViewBinding {
    /**
     * The root is private and reached only through getRoot. bind casts the view it receives to
     * ConstraintLayout and stores it, so this is the same object the caller passed in.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * This and every public field below are final and set once by the constructor. None can be
     * null, because bind throws before construction if any lookup fails.
     */
    @NonNull
    public final LinearLayout layoutMineCollect;

    @NonNull
    public final LinearLayout layoutMineDownload;

    @NonNull
    public final LinearLayout layoutMinePay;

    @NonNull
    public final LinearLayout layoutMineTrial;

    @NonNull
    public final ConstraintLayout layoutUse;

    @NonNull
    public final RecyclerView mRecyclerViewHistory;

    @NonNull
    public final RecyclerView mRecyclerViewPreset;

    @NonNull
    public final TextView tvHistoryTitle;

    @NonNull
    public final TextView tvMineCollect;

    @NonNull
    public final TextView tvMineDownload;

    @NonNull
    public final TextView tvMinePay;

    @NonNull
    public final TextView tvMineTrial;

    @NonNull
    public final TextView tvPresetTitle;

    @NonNull
    public final TextView tvUseTitle;

    @NonNull
    public final View viewTop;

    /**
     * The constructor is private, so an instance can only come from bind, which has already
     * checked every argument against rootView. Arguments follow the field order.
     */
    private FragmentDialMineBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout layoutMineCollect, @NonNull LinearLayout layoutMineDownload,
            @NonNull LinearLayout layoutMinePay, @NonNull LinearLayout layoutMineTrial,
            @NonNull ConstraintLayout layoutUse, @NonNull RecyclerView mRecyclerViewHistory,
            @NonNull RecyclerView mRecyclerViewPreset, @NonNull TextView tvHistoryTitle,
            @NonNull TextView tvMineCollect, @NonNull TextView tvMineDownload,
            @NonNull TextView tvMinePay, @NonNull TextView tvMineTrial,
            @NonNull TextView tvPresetTitle, @NonNull TextView tvUseTitle, @NonNull View viewTop) {
        this.rootView = rootView;
        this.layoutMineCollect = layoutMineCollect;
        this.layoutMineDownload = layoutMineDownload;
        this.layoutMinePay = layoutMinePay;
        this.layoutMineTrial = layoutMineTrial;
        this.layoutUse = layoutUse;
        this.mRecyclerViewHistory = mRecyclerViewHistory;
        this.mRecyclerViewPreset = mRecyclerViewPreset;
        this.tvHistoryTitle = tvHistoryTitle;
        this.tvMineCollect = tvMineCollect;
        this.tvMineDownload = tvMineDownload;
        this.tvMinePay = tvMinePay;
        this.tvMineTrial = tvMineTrial;
        this.tvPresetTitle = tvPresetTitle;
        this.tvUseTitle = tvUseTitle;
        this.viewTop = viewTop;
    }

    /**
     * The return type narrows ViewBinding's View to ConstraintLayout, so callers need no cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDialMineBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and is not attached to
        // anything.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDialMineBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attachToRoot false so the inflater builds the root's layout
        // params from it, while attaching is left to the explicit addView below. parent must be
        // non-null whenever attachToParent is true, because addView is then called on it.
        View root = inflater.inflate(R.layout.fragment_dial_mine, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Both inflate overloads end here, so freshly inflated and externally inflated roots go
        // through the same checks.
        return bind(root);
    }

    /**
     * The root must be a ConstraintLayout, or the cast at construction throws ClassCastException.
     * It must also contain each of the fifteen ids looked up below.
     */
    @NonNull
    public static FragmentDialMineBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // The labeled block gives every failure a single exit. Each null lookup breaks out while
        // id still holds the id that failed. For example, if layout_mine_pay is absent, the
        // collect and download lookups have already succeeded, id equals R.id.layout_mine_pay, and
        // the later ids are never checked.
        missingId: {
            id = R.id.layout_mine_collect;
            // findChildViewById returns a generic type, so the assignment casts the found view. A
            // view of another class under this id would throw ClassCastException here rather than
            // break out.
            LinearLayout layoutMineCollect = ViewBindings.findChildViewById(rootView, id);
            if (layoutMineCollect == null) {
                break missingId;
            }

            id = R.id.layout_mine_download;
            LinearLayout layoutMineDownload = ViewBindings.findChildViewById(rootView, id);
            if (layoutMineDownload == null) {
                break missingId;
            }

            id = R.id.layout_mine_pay;
            LinearLayout layoutMinePay = ViewBindings.findChildViewById(rootView, id);
            if (layoutMinePay == null) {
                break missingId;
            }

            id = R.id.layout_mine_trial;
            LinearLayout layoutMineTrial = ViewBindings.findChildViewById(rootView, id);
            if (layoutMineTrial == null) {
                break missingId;
            }

            id = R.id.layout_use;
            ConstraintLayout layoutUse = ViewBindings.findChildViewById(rootView, id);
            if (layoutUse == null) {
                break missingId;
            }

            id = R.id.mRecyclerView_history;
            RecyclerView mRecyclerViewHistory = ViewBindings.findChildViewById(rootView, id);
            if (mRecyclerViewHistory == null) {
                break missingId;
            }

            id = R.id.mRecyclerView_preset;
            RecyclerView mRecyclerViewPreset = ViewBindings.findChildViewById(rootView, id);
            if (mRecyclerViewPreset == null) {
                break missingId;
            }

            id = R.id.tv_history_title;
            TextView tvHistoryTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvHistoryTitle == null) {
                break missingId;
            }

            id = R.id.tv_mine_collect;
            TextView tvMineCollect = ViewBindings.findChildViewById(rootView, id);
            if (tvMineCollect == null) {
                break missingId;
            }

            id = R.id.tv_mine_download;
            TextView tvMineDownload = ViewBindings.findChildViewById(rootView, id);
            if (tvMineDownload == null) {
                break missingId;
            }

            id = R.id.tv_mine_pay;
            TextView tvMinePay = ViewBindings.findChildViewById(rootView, id);
            if (tvMinePay == null) {
                break missingId;
            }

            id = R.id.tv_mine_trial;
            TextView tvMineTrial = ViewBindings.findChildViewById(rootView, id);
            if (tvMineTrial == null) {
                break missingId;
            }

            id = R.id.tv_preset_title;
            TextView tvPresetTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvPresetTitle == null) {
                break missingId;
            }

            id = R.id.tv_use_title;
            TextView tvUseTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvUseTitle == null) {
                break missingId;
            }

            id = R.id.viewTop;
            View viewTop = ViewBindings.findChildViewById(rootView, id);
            if (viewTop == null) {
                break missingId;
            }

            // This is reached only when all fifteen lookups returned a view.
            return new FragmentDialMineBinding((ConstraintLayout) rootView, layoutMineCollect,
                    layoutMineDownload, layoutMinePay, layoutMineTrial, layoutUse,
                    mRecyclerViewHistory, mRecyclerViewPreset, tvHistoryTitle, tvMineCollect,
                    tvMineDownload, tvMinePay, tvMineTrial, tvPresetTitle, tvUseTitle, viewTop);
        }
        // getResourceName turns the numeric id into its package:type/entry name, so the message
        // identifies the view by its layout name rather than a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
