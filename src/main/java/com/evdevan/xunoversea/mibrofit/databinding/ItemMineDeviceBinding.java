/*
 * Gives typed access to the item_mine_device layout: images for connect selection, device deletion
 * and device pictures, three ConstraintLayouts, and texts for MAC, names and status. Either
 * inflate overload creates the tree and passes its root to bind, which finds ten children by id,
 * takes the root itself as layoutMain and only then calls the private constructor. A child absent
 * from the tree makes bind throw, so no partly filled binding is ever returned; each field is
 * final and tied to one tree.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.xunoversea.mibrofit.R;

public final class ItemMineDeviceBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView btnConnectSelect;

    @NonNull
    public final ImageView ivDelDevice;

    @NonNull
    public final ImageView ivImage;

    @NonNull
    public final ImageView ivImageBind;

    @NonNull
    public final ConstraintLayout layoutBind;

    /**
     * The root itself, not a child: bind stores rootView here, so layoutMain and getRoot return
     * the same ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout layoutMain;

    @NonNull
    public final ConstraintLayout layoutUser;

    @NonNull
    public final TextView tvMac;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvNameBind;

    @NonNull
    public final TextView tvStatus;

    /**
     * Private, so bind is the only caller; layoutMain and rootView arrive as the same object.
     */
    private ItemMineDeviceBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView btnConnectSelect, @NonNull ImageView ivDelDevice,
            @NonNull ImageView ivImage, @NonNull ImageView ivImageBind,
            @NonNull ConstraintLayout layoutBind, @NonNull ConstraintLayout layoutMain,
            @NonNull ConstraintLayout layoutUser, @NonNull TextView tvMac, @NonNull TextView tvName,
            @NonNull TextView tvNameBind, @NonNull TextView tvStatus) {
        this.rootView = rootView;
        this.btnConnectSelect = btnConnectSelect;
        this.ivDelDevice = ivDelDevice;
        this.ivImage = ivImage;
        this.ivImageBind = ivImageBind;
        this.layoutBind = layoutBind;
        this.layoutMain = layoutMain;
        this.layoutUser = layoutUser;
        this.tvMac = tvMac;
        this.tvName = tvName;
        this.tvNameBind = tvNameBind;
        this.tvStatus = tvStatus;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment; the caller must place getRoot() in a container.
     */
    @NonNull
    public static ItemMineDeviceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMineDeviceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always false so that inflate returns the item root for bind; passing true through would
        // return the parent instead.
        View root = inflater.inflate(R.layout.item_mine_device, parent, false);
        // A true flag requires a non-null parent, otherwise addView is called on null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Requires a ConstraintLayout root, since it is cast to that for layoutMain and again at the
     * return; with another root type the first five lookups run and the cast for layoutMain then
     * throws ClassCastException.
     */
    @NonNull
    public static ItemMineDeviceBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first one missing is reported by its id.
        int id;
        missingId: {
            id = R.id.btn_connect_select;
            ImageView btnConnectSelect = ViewBindings.findChildViewById(rootView, id);
            if (btnConnectSelect == null) {
                break missingId;
            }

            id = R.id.iv_del_device;
            ImageView ivDelDevice = ViewBindings.findChildViewById(rootView, id);
            if (ivDelDevice == null) {
                break missingId;
            }

            id = R.id.iv_image;
            ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
            if (ivImage == null) {
                break missingId;
            }

            id = R.id.iv_image_bind;
            ImageView ivImageBind = ViewBindings.findChildViewById(rootView, id);
            if (ivImageBind == null) {
                break missingId;
            }

            id = R.id.layout_bind;
            ConstraintLayout layoutBind = ViewBindings.findChildViewById(rootView, id);
            if (layoutBind == null) {
                break missingId;
            }

            // Cast rather than searched because findChildViewById only searches descendants; id
            // still holds R.id.layout_bind here, but this step never breaks, so that value is not
            // reported.
            ConstraintLayout layoutMain = (ConstraintLayout) rootView;

            id = R.id.layout_user;
            ConstraintLayout layoutUser = ViewBindings.findChildViewById(rootView, id);
            if (layoutUser == null) {
                break missingId;
            }

            id = R.id.tv_mac;
            TextView tvMac = ViewBindings.findChildViewById(rootView, id);
            if (tvMac == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_name_bind;
            TextView tvNameBind = ViewBindings.findChildViewById(rootView, id);
            if (tvNameBind == null) {
                break missingId;
            }

            // Last lookup; reaching the return means all ten searched views exist.
            id = R.id.tv_status;
            TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvStatus == null) {
                break missingId;
            }

            return new ItemMineDeviceBinding((ConstraintLayout) rootView, btnConnectSelect,
                    ivDelDevice, ivImage, ivImageBind, layoutBind, layoutMain, layoutUser, tvMac,
                    tvName, tvNameBind, tvStatus);
        }
        // Example: if tv_mac is the first absent view, id is R.id.tv_mac, the three later lookups
        // are skipped and the message ends with that id's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        // Reported as an unchecked NullPointerException, so callers need no throws clause to use
        // bind or inflate.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
