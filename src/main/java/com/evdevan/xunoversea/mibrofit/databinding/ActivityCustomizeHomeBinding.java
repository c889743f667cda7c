/*
 * Holds typed references to the views of the activity_customize_home layout, whose root is a
 * LinearLayout. inflate builds the tree and bind finds six child views by id, then stores them
 * with the root in public final fields. bind throws instead of returning when any view is missing,
 * so every field of a returned instance is non-null. The two recycler views and the show, hide and
 * drag texts are reached through those fields.
 */
package com.evdevan.xunoversea.mibrofit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.widget.title.XunTitleView;

public final class ActivityCustomizeHomeBinding implements ViewBinding {
    /**
     * Layout root, returned by getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView mRecyclerView;

    /**
     * Found under its own id, mRecyclerView2, so it is always a different lookup from
     * mRecyclerView.
     */
    @NonNull
    public final RecyclerView mRecyclerView2;

    @NonNull
    public final XunTitleView mTopBar;

    @NonNull
    public final TextView tvDragTips;

    @NonNull
    public final TextView tvHide;

    @NonNull
    public final TextView tvShow;

    /**
     * Private; only bind creates instances, after all six lookups succeed.
     */
    private ActivityCustomizeHomeBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView mRecyclerView,
            @NonNull RecyclerView mRecyclerView2, @NonNull XunTitleView mTopBar, @NonNull TextView tvDragTips,
            @NonNull TextView tvHide, @NonNull TextView tvShow) {
        this.rootView = rootView;
        this.mRecyclerView = mRecyclerView;
        this.mRecyclerView2 = mRecyclerView2;
        this.mTopBar = mTopBar;
        this.tvDragTips = tvDragTips;
        this.tvHide = tvHide;
        this.tvShow = tvShow;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCustomizeHomeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so nothing is attached and no container layout params apply.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCustomizeHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // With attachToRoot false, inflate returns the layout root rather than parent.
        View root = inflater.inflate(R.layout.activity_customize_home, parent, false);
        if (attachToParent) {
            // parent must not be null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCustomizeHomeBinding bind(@NonNull View rootView) {
        // Any missing view breaks out of the block with its id set.
        int id;
        missingId: {
            id = R.id.mRecyclerView;
            // The inferred cast means a non-RecyclerView under this id throws ClassCastException
            // rather than being reported as missing.
            RecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (mRecyclerView == null) {
                break missingId;
            }

            id = R.id.mRecyclerView2;
            RecyclerView mRecyclerView2 = ViewBindings.findChildViewById(rootView, id);
            if (mRecyclerView2 == null) {
                break missingId;
            }

            id = R.id.mTopBar;
            XunTitleView mTopBar = ViewBindings.findChildViewById(rootView, id);
            if (mTopBar == null) {
                break missingId;
            }

            id = R.id.tv_drag_tips;
            TextView tvDragTips = ViewBindings.findChildViewById(rootView, id);
            if (tvDragTips == null) {
                break missingId;
            }

            id = R.id.tv_hide;
            TextView tvHide = ViewBindings.findChildViewById(rootView, id);
            if (tvHide == null) {
                break missingId;
            }

            id = R.id.tv_show;
            TextView tvShow = ViewBindings.findChildViewById(rootView, id);
            if (tvShow == null) {
                break missingId;
            }

            // The cast requires a LinearLayout root and throws ClassCastException otherwise.
            return new ActivityCustomizeHomeBinding((LinearLayout) rootView, mRecyclerView, mRecyclerView2, mTopBar,
                    tvDragTips, tvHide, tvShow);
        }
        // id is the first missing id in lookup order; with tv_hide and tv_show both missing,
        // tv_hide is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
