/*
 * Binds the views of the offline_map_item_list layout to typed final fields. inflate loads the
 * layout and passes its root to bind. bind uses the root itself as clRoot, then finds the other
 * nine children by id, in order, before calling the private constructor. Any missing child ends
 * the lookups and throws a NullPointerException naming its resource, so a returned binding never
 * holds a null view.
 */
package com.evdevan.module.offline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.evdevan.module.offline.R;

public final class OfflineMapItemListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Set by bind to the root view itself, so it and getRoot() return one object.
     */
    @NonNull
    public final ConstraintLayout clRoot;

    @NonNull
    public final FrameLayout flAction;

    @NonNull
    public final FrameLayout flProgress;

    @NonNull
    public final ImageView ivRetry;

    @NonNull
    public final ShapeableImageView ivRouteMap;

    @NonNull
    public final ImageView ivStatusArrow;

    @NonNull
    public final ImageView ivStop;

    @NonNull
    public final CircularProgressIndicator progressRing;

    @NonNull
    public final TextView tvSubtitle;

    @NonNull
    public final TextView tvTitle;

    /**
     * Only bind calls this, after every lookup has returned a view.
     */
    private OfflineMapItemListBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clRoot,
                                      @NonNull FrameLayout flAction, @NonNull FrameLayout flProgress,
                                      @NonNull ImageView ivRetry, @NonNull ShapeableImageView ivRouteMap,
                                      @NonNull ImageView ivStatusArrow, @NonNull ImageView ivStop,
                                      @NonNull CircularProgressIndicator progressRing, @NonNull TextView tvSubtitle,
                                      @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.clRoot = clRoot;
        this.flAction = flAction;
        this.flProgress = flProgress;
        this.ivRetry = ivRetry;
        this.ivRouteMap = ivRouteMap;
        this.ivStatusArrow = ivStatusArrow;
        this.ivStop = ivStop;
        this.progressRing = progressRing;
        this.tvSubtitle = tvSubtitle;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OfflineMapItemListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is used only for layout params while inflating; if attachToParent is true the
     * root is added to it afterwards, so the parent must then be non-null.
     */
    @NonNull
    public static OfflineMapItemListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        View root = inflater.inflate(R.layout.offline_map_item_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OfflineMapItemListBinding bind(@NonNull View rootView) {
        // Cast before the lookups: a root of another type throws ClassCastException instead of the
        // missing-view error.
        ConstraintLayout clRoot = (ConstraintLayout) rootView;

        // Left holding the id of the failed lookup when the block is exited early.
        int id;
        // Lookups stop at the first null, so only that view is reported: a missing fl_action is
        // named even if iv_retry is missing too.
        missingId: {
            id = R.id.fl_action;
            FrameLayout flAction = ViewBindings.findChildViewById(rootView, id);
            if (flAction == null) {
                break missingId;
            }

            id = R.id.fl_progress;
            FrameLayout flProgress = ViewBindings.findChildViewById(rootView, id);
            if (flProgress == null) {
                break missingId;
            }

            id = R.id.iv_retry;
            ImageView ivRetry = ViewBindings.findChildViewById(rootView, id);
            if (ivRetry == null) {
                break missingId;
            }

            id = R.id.iv_route_map;
            ShapeableImageView ivRouteMap = ViewBindings.findChildViewById(rootView, id);
            if (ivRouteMap == null) {
                break missingId;
            }

            id = R.id.iv_status_arrow;
            ImageView ivStatusArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivStatusArrow == null) {
                break missingId;
            }

            id = R.id.iv_stop;
            ImageView ivStop = ViewBindings.findChildViewById(rootView, id);
            if (ivStop == null) {
                break missingId;
            }

            id = R.id.progress_ring;
            CircularProgressIndicator progressRing = ViewBindings.findChildViewById(rootView, id);
            if (progressRing == null) {
                break missingId;
            }

            id = R.id.tv_subtitle;
            TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSubtitle == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // All nine children were found when control gets here, so the constructor receives no
            // null.
            return new OfflineMapItemListBinding((ConstraintLayout) rootView, clRoot, flAction, flProgress,
                    ivRetry, ivRouteMap, ivStatusArrow, ivStop, progressRing, tvSubtitle, tvTitle);
        }
        // The resource name replaces the bare integer id in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
