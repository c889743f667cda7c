/*
 * Gives typed access to the item_medal layout: a plain View used as a line, an NGridView and a
 * title text under a LinearLayout root. inflate creates the tree and passes its root to bind,
 * which finds the three children by id in order and builds the binding only when all are present.
 */
package com.evdevan.xunoversea.mibrofit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.xunoversea.mibrofit.R;

import leo.work.support.Widget.NGridView;

public final class ItemMedalBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View line;

    @NonNull
    public final NGridView mGridView;

    @NonNull
    public final TextView tvTitle;

    private ItemMedalBinding(@NonNull LinearLayout rootView, @NonNull View line,
            @NonNull NGridView mGridView, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.line = line;
        this.mGridView = mGridView;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMedalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMedalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so bind receives the item root; attaching follows when
        // requested, which needs a non-null parent.
        View root = inflater.inflate(R.layout.item_medal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Searches only the descendants of rootView; the root must be a LinearLayout, or the cast at
     * the return throws ClassCastException.
     */
    @NonNull
    public static ItemMedalBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first one missing is reported by its id.
        int id;
        missingId: {
            id = R.id.line;
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            id = R.id.mGridView;
            NGridView mGridView = ViewBindings.findChildViewById(rootView, id);
            if (mGridView == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new ItemMedalBinding((LinearLayout) rootView, line, mGridView, tvTitle);
        }
        // id holds the failed lookup, for example R.id.mGridView when line exists but the grid
        // does not, in which case tv_title is never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
