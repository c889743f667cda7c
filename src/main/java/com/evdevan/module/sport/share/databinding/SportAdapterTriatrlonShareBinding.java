/*
 * Binds the layout R.layout.sport_adapter_triatrlon_share, whose root must be a ConstraintLayout,
 * to seven typed child references. inflate creates the tree and passes it to bind, which fetches
 * each id in turn. bind either returns a complete binding or throws, naming the first id it could
 * not find.
 */
package com.evdevan.module.sport.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.module.sport.share.R;

/**
 * All fields are final and non-null, so code holding this binding can read its views directly
 * without null checks.
 */
public final class SportAdapterTriatrlonShareBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivTopIcon;

    @NonNull
    public final LinearLayout llTop;

    @NonNull
    public final RecyclerView rvDetailView;

    @NonNull
    public final TextView tvTopText;

    @NonNull
    public final TextView tvTopTime;

    @NonNull
    public final TextView tvType;

    /**
     * Typed as a plain View, since bind stores whatever view has this id without narrowing it to a
     * subclass.
     */
    @NonNull
    public final View viewTopLine;

    private SportAdapterTriatrlonShareBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivTopIcon,
            @NonNull LinearLayout llTop, @NonNull RecyclerView rvDetailView, @NonNull TextView tvTopText,
            @NonNull TextView tvTopTime, @NonNull TextView tvType, @NonNull View viewTopLine) {
        this.rootView = rootView;
        this.ivTopIcon = ivTopIcon;
        this.llTop = llTop;
        this.rvDetailView = rvDetailView;
        this.tvTopText = tvTopText;
        this.tvTopTime = tvTopTime;
        this.tvType = tvType;
        this.viewTopLine = viewTopLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Creates the tree without a parent, so the root has no parent-derived layout params until the
     * caller attaches it.
     */
    @NonNull
    public static SportAdapterTriatrlonShareBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SportAdapterTriatrlonShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent is used here only for layout params; attaching is done explicitly below when
        // attachToParent is true, which then requires a non-null parent.
        View root = inflater.inflate(R.layout.sport_adapter_triatrlon_share, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up ids in order from ivTopIcon through viewTopLine. The first null result leaves id
     * set to that view's id and jumps to the throw after the block.
     */
    @NonNull
    public static SportAdapterTriatrlonShareBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.ivTopIcon;
            ImageView ivTopIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivTopIcon == null) {
                break missingId;
            }

            id = R.id.llTop;
            LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
            if (llTop == null) {
                break missingId;
            }

            id = R.id.rvDetailView;
            // The RecyclerView is only located here; this binding sets no adapter or layout
            // manager on it.
            RecyclerView rvDetailView = ViewBindings.findChildViewById(rootView, id);
            if (rvDetailView == null) {
                break missingId;
            }

            id = R.id.tvTopText;
            TextView tvTopText = ViewBindings.findChildViewById(rootView, id);
            if (tvTopText == null) {
                break missingId;
            }

            id = R.id.tvTopTime;
            TextView tvTopTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTopTime == null) {
                break missingId;
            }

            id = R.id.tvType;
            TextView tvType = ViewBindings.findChildViewById(rootView, id);
            if (tvType == null) {
                break missingId;
            }

            id = R.id.viewTopLine;
            View viewTopLine = ViewBindings.findChildViewById(rootView, id);
            if (viewTopLine == null) {
                break missingId;
            }

            // The cast fails with ClassCastException if rootView is not a ConstraintLayout, even
            // when every child was found.
            return new SportAdapterTriatrlonShareBinding((ConstraintLayout) rootView, ivTopIcon, llTop, rvDetailView,
                    tvTopText, tvTopTime, tvType, viewTopLine);
        }
        // getResourceName turns the numeric id into its resource name for the message, so a
        // missing tvTopTime is reported by that id's name rather than as a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
