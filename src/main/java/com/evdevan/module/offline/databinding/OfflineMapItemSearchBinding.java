/*
 * Binds the four child views of the offline_map_item_search layout to typed final fields. inflate
 * loads the layout and hands the root to bind. bind finds each child by id in turn and builds the
 * binding through the private constructor only when all four exist. Otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.evdevan.module.offline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.module.offline.R;

public final class OfflineMapItemSearchBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final TextView tvAddr;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final View viewBottom;

    private OfflineMapItemSearchBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivIcon,
                                        @NonNull TextView tvAddr, @NonNull TextView tvName, @NonNull View viewBottom) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.tvAddr = tvAddr;
        this.tvName = tvName;
        this.viewBottom = viewBottom;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OfflineMapItemSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent only supplies layout params; when attachToParent is true the root is added
     * afterwards, which needs a non-null parent.
     */
    @NonNull
    public static OfflineMapItemSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        View root = inflater.inflate(R.layout.offline_map_item_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OfflineMapItemSearchBinding bind(@NonNull View rootView) {
        // Holds the id being looked up so a failed lookup can be named after the block.
        int id;
        // A null result breaks out before the return: with ivIcon present and tvAddr absent, the
        // error names tvAddr, and tvName and viewBottom are not checked.
        missingId: {
            id = R.id.ivIcon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.tvAddr;
            TextView tvAddr = ViewBindings.findChildViewById(rootView, id);
            if (tvAddr == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.viewBottom;
            View viewBottom = ViewBindings.findChildViewById(rootView, id);
            if (viewBottom == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only here, so a root of another type fails at
            // this point, after all four lookups.
            return new OfflineMapItemSearchBinding((ConstraintLayout) rootView, ivIcon, tvAddr, tvName, viewBottom);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
