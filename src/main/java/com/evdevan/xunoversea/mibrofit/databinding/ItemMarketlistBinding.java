/*
 * Gives typed access to the views of the item_marketlist layout: a square image, a need-pay image,
 * two linear layouts, and texts for title, price, install state and type. Either inflate overload
 * creates the layout under a RelativeLayout root and hands it to bind, which finds all nine
 * children by id before the private constructor stores them. If any one is absent bind throws, so
 * a returned binding has every field set; all fields are final and tied to that one tree.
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

import leo.work.support.Widget.SquareImageView;

public final class ItemMarketlistBinding implements ViewBinding {
    /**
     * Root of the tree, reached only through getRoot rather than as a public field.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final SquareImageView ivImage;

    @NonNull
    public final ImageView ivNeedPay;

    @NonNull
    public final LinearLayout llMain;

    @NonNull
    public final LinearLayout llType;

    @NonNull
    public final TextView tvInstallState;

    @NonNull
    public final TextView tvPrice;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvTypeMore;

    @NonNull
    public final TextView tvTypeName;

    /**
     * Private, so instances come only from bind, after each of the nine lookups has returned a
     * view.
     */
    private ItemMarketlistBinding(@NonNull RelativeLayout rootView, @NonNull SquareImageView ivImage,
            @NonNull ImageView ivNeedPay, @NonNull LinearLayout llMain, @NonNull LinearLayout llType,
            @NonNull TextView tvInstallState, @NonNull TextView tvPrice, @NonNull TextView tvTitle,
            @NonNull TextView tvTypeMore, @NonNull TextView tvTypeName) {
        this.rootView = rootView;
        this.ivImage = ivImage;
        this.ivNeedPay = ivNeedPay;
        this.llMain = llMain;
        this.llType = llType;
        this.tvInstallState = tvInstallState;
        this.tvPrice = tvPrice;
        this.tvTitle = tvTitle;
        this.tvTypeMore = tvTypeMore;
        this.tvTypeName = tvTypeName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent the root is inflated but not attached; the caller adds getRoot() to a
     * container itself.
     */
    @NonNull
    public static ItemMarketlistBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMarketlistBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // False here keeps the returned view as the item root; passing true would return parent,
        // which bind would then search and cast to RelativeLayout instead.
        View root = inflater.inflate(R.layout.item_marketlist, parent, false);
        // A true flag with a null parent reaches addView on null, so attaching needs a real
        // parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any view tree whose root is a RelativeLayout with descendants carrying the nine ids;
     * the root itself is never matched by the lookups.
     */
    @NonNull
    public static ItemMarketlistBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first one missing is reported by its id.
        int id;
        missingId: {
            // The first lookup also sets id, so if iv_image is absent the error names it and
            // nothing else is searched.
            id = R.id.iv_image;
            SquareImageView ivImage = ViewBindings.findChildViewById(rootView, id);
            if (ivImage == null) {
                break missingId;
            }

            id = R.id.iv_need_pay;
            ImageView ivNeedPay = ViewBindings.findChildViewById(rootView, id);
            if (ivNeedPay == null) {
                break missingId;
            }

            id = R.id.ll_main;
            LinearLayout llMain = ViewBindings.findChildViewById(rootView, id);
            if (llMain == null) {
                break missingId;
            }

            id = R.id.ll_type;
            LinearLayout llType = ViewBindings.findChildViewById(rootView, id);
            if (llType == null) {
                break missingId;
            }

            id = R.id.tv_install_state;
            TextView tvInstallState = ViewBindings.findChildViewById(rootView, id);
            if (tvInstallState == null) {
                break missingId;
            }

            id = R.id.tv_price;
            TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvPrice == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_type_more;
            TextView tvTypeMore = ViewBindings.findChildViewById(rootView, id);
            if (tvTypeMore == null) {
                break missingId;
            }

            id = R.id.tv_type_name;
            TextView tvTypeName = ViewBindings.findChildViewById(rootView, id);
            if (tvTypeName == null) {
                break missingId;
            }

            // The cast is the last step, so a root of another type fails with ClassCastException
            // rather than the missing-view error.
            return new ItemMarketlistBinding((RelativeLayout) rootView, ivImage, ivNeedPay, llMain,
                    llType, tvInstallState, tvPrice, tvTitle, tvTypeMore, tvTypeName);
        }
        // Turns the saved id into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
