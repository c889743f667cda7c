/*
 * Binds the item_adapter_sport layout, a LinearLayout root holding two ImageViews and a TextView.
 * inflate creates the layout and delegates to bind, and bind can also wrap an existing root. bind
 * finds the three children in order and builds the binding only when all are present; otherwise it
 * throws a NullPointerException naming the first missing id.
 */
package com.evdevan.xunoversea.mibrofit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.xunoversea.mibrofit.R;

public final class ItemAdapterSportBinding implements ViewBinding {
    public final ImageView ivIcon;
    public final ImageView ivState;
    private final LinearLayout rootView;
    public final TextView tvTitle;

    private ItemAdapterSportBinding(LinearLayout rootView, ImageView ivIcon, ImageView ivState, TextView tvTitle) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.ivState = ivState;
        this.tvTitle = tvTitle;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ItemAdapterSportBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemAdapterSportBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_adapter_sport, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks ivIcon, then ivState, then tvTitle; the root is cast to LinearLayout only after all
     * three are found.
     */
    public static ItemAdapterSportBinding bind(View rootView) {
        int id = R.id.ivIcon;
        ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ivIcon);
        if (ivIcon != null) {
            id = R.id.ivState;
            ImageView ivState = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ivState);
            if (ivState != null) {
                id = R.id.tvTitle;
                TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvTitle);
                if (tvTitle != null) {
                    return new ItemAdapterSportBinding((LinearLayout) rootView, ivIcon, ivState, tvTitle);
                }
            }
        }
        // If ivIcon is absent, id is still R.id.ivIcon here and the later two views are never
        // searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
