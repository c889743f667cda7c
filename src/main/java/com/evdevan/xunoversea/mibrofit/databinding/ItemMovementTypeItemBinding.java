/*
 * Wraps an inflated item_movement_type_item tree whose root is a RelativeLayout, and exposes five
 * descendants plus the root again as rlMain through final fields. inflate creates the tree and
 * passes it to bind. bind finds each child by ID in a fixed order, throws on the first missing
 * one, and otherwise calls the private constructor, so every field is non-null once built.
 */
package com.evdevan.xunoversea.mibrofit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.xunoversea.mibrofit.R;

public final class ItemMovementTypeItemBinding implements ViewBinding {
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout itemLayout;

    @NonNull
    public final View itemLine;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final ImageView ivState;

    /**
     * The same object as rootView: bind stores the cast root here instead of looking up a child.
     */
    @NonNull
    public final RelativeLayout rlMain;

    @NonNull
    public final TextView tvName;

    private ItemMovementTypeItemBinding(
            @NonNull RelativeLayout rootView,
            @NonNull LinearLayout itemLayout,
            @NonNull View itemLine,
            @NonNull ImageView ivIcon,
            @NonNull ImageView ivState,
            @NonNull RelativeLayout rlMain,
            @NonNull TextView tvName
    ) {
        this.rootView = rootView;
        this.itemLayout = itemLayout;
        this.itemLine = itemLine;
        this.ivIcon = ivIcon;
        this.ivState = ivState;
        this.rlMain = rlMain;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemMovementTypeItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and leaves the root detached for the caller to place.
        return inflate(inflater,  null, false);
    }

    @NonNull
    public static ItemMovementTypeItemBinding inflate(@NonNull LayoutInflater inflater,  @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used for layout parameters only; attaching happens below. A null parent
        // with attachToParent true throws at addView.
        View root = inflater.inflate(R.layout.item_movement_type_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMovementTypeItemBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each ID is stored in id before its lookup, so after a break id names the first missing
        // view. With iv_icon absent, for example, item_layout and item_line are found first, and
        // iv_icon is reported.
        missingId: {
            id = R.id.item_layout;
            LinearLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
            if (itemLayout == null) {
                break missingId;
            }

            id = R.id.item_line;
            View itemLine = ViewBindings.findChildViewById(rootView, id);
            if (itemLine == null) {
                break missingId;
            }

            id = R.id.iv_icon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.iv_state;
            ImageView ivState = ViewBindings.findChildViewById(rootView, id);
            if (ivState == null) {
                break missingId;
            }

            // The root must be a RelativeLayout; another type throws ClassCastException here,
            // before tv_name is looked up.
            RelativeLayout rlMain = (RelativeLayout) rootView;

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // The same root is passed both as the private root and as rlMain.
            return new ItemMovementTypeItemBinding((RelativeLayout) rootView, itemLayout, itemLine,
                    ivIcon, ivState, rlMain, tvName);
        }
        // The message carries the resource name of the ID whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
