/*
 * Gives typed access to the item_medalitem layout: a square image and a title text under a
 * LinearLayout root, which also serves as llMain. inflate creates the tree and passes the root to
 * bind, which finds the two children by id and uses the root itself for llMain before calling the
 * private constructor.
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

import leo.work.support.Widget.SquareImageView;

public final class ItemMedalitemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final SquareImageView ivImage;

    /**
     * Same object as the root: bind stores rootView here, so llMain and getRoot refer to one view.
     */
    @NonNull
    public final LinearLayout llMain;

    @NonNull
    public final TextView tvTitle;

    private ItemMedalitemBinding(@NonNull LinearLayout rootView, @NonNull SquareImageView ivImage,
            @NonNull LinearLayout llMain, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivImage = ivImage;
        this.llMain = llMain;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMedalitemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMedalitemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so that bind gets the item root; attachment follows only on request
        // and needs a non-null parent.
        View root = inflater.inflate(R.layout.item_medalitem, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMedalitemBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first one missing is reported by its id.
        int id;
        missingId: {
            id = R.id.iv_image;
            SquareImageView ivImage = ViewBindings.findChildViewById(rootView, id);
            if (ivImage == null) {
                break missingId;
            }

            // Cast instead of searched because findChildViewById skips the root; this step cannot
            // fail by absence, so id is left unchanged, though a root that is not a LinearLayout
            // throws ClassCastException here.
            LinearLayout llMain = (LinearLayout) rootView;

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new ItemMedalitemBinding((LinearLayout) rootView, ivImage, llMain, tvTitle);
        }
        // Only two ids can reach this point, iv_image or tv_title, whichever lookup returned null
        // first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
