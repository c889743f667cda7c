/*
 * Binds the item_target_selectable layout: a RelativeLayout root with an ImageView, a CheckBox, a
 * FrameLayout and a TextView found by id. inflate builds the tree and passes its root to bind,
 * which looks up those four ids in order and throws on the first one missing. The root is also
 * exposed as rlRoot, so that field and getRoot return the same view.
 */
package com.evdevan.module.sport.train.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.module.sport.train.R;

public final class ItemTargetSelectableBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivArrow;

    /**
     * Typed as CheckBox, so callers can read and set its checked state directly.
     */
    @NonNull
    public final CheckBox ivCheck;

    /**
     * The same object as rootView, not a separate child looked up by id.
     */
    @NonNull
    public final RelativeLayout rlRoot;

    @NonNull
    public final FrameLayout targetEnd;

    @NonNull
    public final TextView tvTitle;

    private ItemTargetSelectableBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivArrow,
            @NonNull CheckBox ivCheck, @NonNull RelativeLayout rlRoot, @NonNull FrameLayout targetEnd,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivArrow = ivArrow;
        this.ivCheck = ivCheck;
        this.rlRoot = rlRoot;
        this.targetEnd = targetEnd;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTargetSelectableBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTargetSelectableBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_target_selectable, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTargetSelectableBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.iv_arrow;
            ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivArrow == null) {
                break missingId;
            }

            id = R.id.iv_check;
            CheckBox ivCheck = ViewBindings.findChildViewById(rootView, id);
            if (ivCheck == null) {
                break missingId;
            }

            // Taken from the root by a cast instead of a lookup. The cast runs before target_end
            // and tv_title are checked, so a root that is not a RelativeLayout throws
            // ClassCastException even when a later view is missing.
            RelativeLayout rlRoot = (RelativeLayout) rootView;

            id = R.id.target_end;
            FrameLayout targetEnd = ViewBindings.findChildViewById(rootView, id);
            if (targetEnd == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // rootView and rlRoot are passed the same reference.
            return new ItemTargetSelectableBinding((RelativeLayout) rootView, ivArrow, ivCheck, rlRoot,
                    targetEnd, tvTitle);
        }
        // Names the failed id; for example, a tree without target_end reports that id and never
        // looks up tv_title.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
