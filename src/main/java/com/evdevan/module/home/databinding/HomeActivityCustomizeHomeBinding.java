/*
 * View binding for home_activity_customize_home: inflate creates the layout and optionally adds it
 * to a parent, then bind resolves five required child views by id and keeps them, with the
 * LinearLayout root, in final fields. The first id that cannot be found aborts binding with a
 * NullPointerException naming that resource.
 */
package com.evdevan.module.home.databinding;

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

import com.evdevan.module.home.R;

public final class HomeActivityCustomizeHomeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView mRecyclerView;

    @NonNull
    public final RecyclerView mRecyclerView2;

    @NonNull
    public final TextView tvDragTips;

    @NonNull
    public final TextView tvHide;

    @NonNull
    public final TextView tvShow;

    private HomeActivityCustomizeHomeBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView mRecyclerView, @NonNull RecyclerView mRecyclerView2,
            @NonNull TextView tvDragTips, @NonNull TextView tvHide, @NonNull TextView tvShow) {
        this.rootView = rootView;
        this.mRecyclerView = mRecyclerView;
        this.mRecyclerView2 = mRecyclerView2;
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
    public static HomeActivityCustomizeHomeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout params from the XML are not resolved
        // against any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeActivityCustomizeHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating unattached and adding afterwards keeps root as the layout's own root view,
        // which bind needs; parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.home_activity_customize_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeActivityCustomizeHomeBinding bind(@NonNull View rootView) {
        // Holds the id currently being looked up, so after a break it names the view that was not
        // found.
        int id;
        // Every lookup that fails breaks out of this labeled block to the throw below; only a
        // complete set returns from inside it.
        missingId: {
            id = R.id.mRecyclerView;
            RecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (mRecyclerView == null) {
                break missingId;
            }

            id = R.id.mRecyclerView2;
            RecyclerView mRecyclerView2 = ViewBindings.findChildViewById(rootView, id);
            if (mRecyclerView2 == null) {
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

            // The cast requires the inflated root to be a LinearLayout.
            return new HomeActivityCustomizeHomeBinding((LinearLayout) rootView, mRecyclerView,
                    mRecyclerView2, tvDragTips, tvHide, tvShow);
        }
        // getResourceName returns the full package:type/name form of the id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
