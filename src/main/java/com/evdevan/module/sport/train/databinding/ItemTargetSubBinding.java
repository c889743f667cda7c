/*
 * Binds the item_target_sub layout, whose LinearLayout root holds a single TextView found by id;
 * inflate builds the tree and passes its root to bind, which throws if that view is missing.
 */
package com.evdevan.module.sport.train.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.module.sport.train.R;

public final class ItemTargetSubBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvSubTitle;

    private ItemTargetSubBinding(@NonNull LinearLayout rootView, @NonNull TextView tvSubTitle) {
        this.rootView = rootView;
        this.tvSubTitle = tvSubTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTargetSubBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTargetSubBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated unattached so bind receives the layout's own root; attachToParent true requires
        // a non-null parent.
        View root = inflater.inflate(R.layout.item_target_sub, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTargetSubBinding bind(@NonNull View rootView) {
        // With only one required view, a plain if takes the place of a labeled block, and id still
        // supplies the name for the message.
        int id = R.id.tv_sub_title;
        TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvSubTitle == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast throws ClassCastException if the bound root is not a LinearLayout, after the
        // lookup has succeeded.
        return new ItemTargetSubBinding((LinearLayout) rootView, tvSubTitle);
    }
}
