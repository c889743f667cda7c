/*
 * Exposes four child views of layout_item_pop_sport (an ImageView, a RecyclerView, a TextView and
 * a plain View) through typed fields under a ConstraintLayout root. The inflate overloads build
 * the view tree and hand it to bind. bind resolves the four children by id in a fixed order and
 * either returns a complete instance or throws, naming the first missing id.
 */
package com.evdevan.xunoversea.mibrofit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.xunoversea.mibrofit.R;

public final class LayoutItemPopSportBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivClosed;

    /**
     * Nothing here sets an adapter or layout manager, so the code using the binding has to supply
     * them before items appear.
     */
    @NonNull
    public final RecyclerView rvSportItem;

    @NonNull
    public final TextView tvTitle;

    /**
     * Typed as plain View, so only View members are available.
     */
    @NonNull
    public final View viewBottom;

    private LayoutItemPopSportBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivClosed, @NonNull RecyclerView rvSportItem,
            @NonNull TextView tvTitle, @NonNull View viewBottom) {
        this.rootView = rootView;
        this.ivClosed = ivClosed;
        this.rvSportItem = rvSportItem;
        this.tvTitle = tvTitle;
        this.viewBottom = viewBottom;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutItemPopSportBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates against parent for layout params but never lets the inflater attach, so the value
     * passed to bind is the layout root. The later addView needs a non-null parent.
     */
    @NonNull
    public static LayoutItemPopSportBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_item_pop_sport, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * ivClosed, rvSportItem, tvTitle and viewBottom are checked in that order. If rvSportItem is
     * missing, id equals R.id.rvSportItem at the break and the message names it.
     */
    @NonNull
    public static LayoutItemPopSportBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.ivClosed;
            ImageView ivClosed = ViewBindings.findChildViewById(rootView, id);
            if (ivClosed == null) {
                break missingId;
            }

            id = R.id.rvSportItem;
            RecyclerView rvSportItem = ViewBindings.findChildViewById(rootView, id);
            if (rvSportItem == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.viewBottom;
            View viewBottom = ViewBindings.findChildViewById(rootView, id);
            if (viewBottom == null) {
                break missingId;
            }

            return new LayoutItemPopSportBinding((ConstraintLayout) rootView, ivClosed,
                    rvSportItem, tvTitle, viewBottom);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
