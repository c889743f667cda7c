/*
 * Binds the item_device_message layout, with a LinearLayout root, to fields for an icon, a toggle
 * button and a name label. inflate inflates the layout and calls bind. bind requires iv_icon,
 * mSwitch and tv_name, and keeps the root as llMain. When an id is absent, it throws a
 * NullPointerException naming the first one missing in that order.
 */
package com.evdevan.xunoversea.mibrofit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.xunoversea.mibrofit.R;

public final class ItemDeviceMessageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivIcon;

    /**
     * The root view itself, not a child. bind sets it by casting rather than by lookup.
     */
    @NonNull
    public final LinearLayout llMain;

    @NonNull
    public final ImageButton mSwitch;

    @NonNull
    public final TextView tvName;

    /**
     * Invoked only from bind, after all three child lookups have succeeded.
     */
    private ItemDeviceMessageBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon,
            @NonNull LinearLayout llMain, @NonNull ImageButton mSwitch,
            @NonNull TextView tvName) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.llMain = llMain;
        this.mSwitch = mSwitch;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDeviceMessageBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, so the root stands alone.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDeviceMessageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here. Attaching happens below, so bind always gets the
        // inflated root.
        View root = inflater.inflate(R.layout.item_device_message, parent, false);
        if (attachToParent) {
            // Fails if attachToParent is true and parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDeviceMessageBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each lookup, so after a break it names the view that could not be
        // found.
        missingId:
        {
            id = R.id.iv_icon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            // This cast follows the iv_icon check, so a missing iv_icon is reported ahead of a
            // wrong root type.
            LinearLayout llMain = (LinearLayout) rootView;

            id = R.id.mSwitch;
            ImageButton mSwitch = ViewBindings.findChildViewById(rootView, id);
            if (mSwitch == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            return new ItemDeviceMessageBinding((LinearLayout) rootView, ivIcon, llMain, mSwitch, tvName);
        }
        // Only runs after a break. It looks up the resource name of the failed id for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
