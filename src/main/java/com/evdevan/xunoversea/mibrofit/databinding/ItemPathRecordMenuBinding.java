/*
 * Wraps an inflated item_path_record_menu tree rooted at a ConstraintLayout and exposes five of
 * its descendants as final fields. Either inflate overload builds the tree and calls bind. bind
 * finds each child by ID in a fixed order and throws as soon as one is missing; only when all are
 * present does it call the private constructor, so a binding never holds a null view.
 */
package com.evdevan.xunoversea.mibrofit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.xunoversea.mibrofit.R;

public final class ItemPathRecordMenuBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind casts the root to ConstraintLayout, so the layout's root must have
     * that type.
     */
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView iv;

    @NonNull
    public final RelativeLayout layout;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvUnit;

    @NonNull
    public final TextView tvValue;

    private ItemPathRecordMenuBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView iv,
            @NonNull RelativeLayout layout,
            @NonNull TextView tvTitle,
            @NonNull TextView tvUnit,
            @NonNull TextView tvValue
    ) {
        this.rootView = rootView;
        this.iv = iv;
        this.layout = layout;
        this.tvTitle = tvTitle;
        this.tvUnit = tvUnit;
        this.tvValue = tvValue;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemPathRecordMenuBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent for resolving the root's layout attributes.
        return inflate(inflater,  null, false);
    }

    @NonNull
    public static ItemPathRecordMenuBinding inflate(@NonNull LayoutInflater inflater,  @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent gives the root suitable layout parameters, while false leaves
        // attaching to the code below; parent must not be null if attachToParent is true.
        View root = inflater.inflate(R.layout.item_path_record_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPathRecordMenuBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id is set before every lookup, so a break leaves the failing ID in it. If tv_unit were
        // missing, for example, the three lookups before it would succeed and tv_unit would be
        // reported. Only descendants of rootView are searched.
        missingId: {
            id = R.id.iv;
            ImageView iv = ViewBindings.findChildViewById(rootView, id);
            if (iv == null) {
                break missingId;
            }

            id = R.id.layout;
            RelativeLayout layout = ViewBindings.findChildViewById(rootView, id);
            if (layout == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_unit;
            TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
            if (tvUnit == null) {
                break missingId;
            }

            id = R.id.tv_value;
            TextView tvValue = ViewBindings.findChildViewById(rootView, id);
            if (tvValue == null) {
                break missingId;
            }

            // Reached only after all five lookups succeed; a root that is not a ConstraintLayout
            // still fails at this cast.
            return new ItemPathRecordMenuBinding((ConstraintLayout) rootView, iv, layout, tvTitle,
                    tvUnit, tvValue);
        }
        // Converts the ID left in id to its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
