/*
 * Holds typed references to the eight child views of layout_item_medal under a RelativeLayout
 * root. Callers get an instance from either inflate overload, which inflates the layout and
 * delegates, or from bind directly with a view they inflated themselves. bind searches the
 * descendants of the root for each id in a fixed order. It builds the instance only when all eight
 * are present and otherwise throws, so a returned instance never has a null field.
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

public final class LayoutItemMedalBinding implements ViewBinding {
    /**
     * Returned by getRoot; it is the view passed to bind, not a looked-up child.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivPointStart;

    @NonNull
    public final LinearLayout llSecond;

    @NonNull
    public final LinearLayout llTop;

    @NonNull
    public final TextView tvBottom;

    @NonNull
    public final TextView tvLineBottom;

    @NonNull
    public final TextView tvLineTop;

    @NonNull
    public final TextView tvSecondTitle;

    @NonNull
    public final TextView tvTitle;

    private LayoutItemMedalBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView ivPointStart, @NonNull LinearLayout llSecond,
            @NonNull LinearLayout llTop, @NonNull TextView tvBottom,
            @NonNull TextView tvLineBottom, @NonNull TextView tvLineTop,
            @NonNull TextView tvSecondTitle, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivPointStart = ivPointStart;
        this.llSecond = llSecond;
        this.llTop = llTop;
        this.tvBottom = tvBottom;
        this.tvLineBottom = tvLineBottom;
        this.tvLineTop = tvLineTop;
        this.tvSecondTitle = tvSecondTitle;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Convenience form with no parent and no attachment, so the root is inflated without parent
     * layout params and left detached.
     */
    @NonNull
    public static LayoutItemMedalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating with attachToRoot false and then calling addView separately means bind receives
     * the layout's own root. If the inflater attached the view itself, it would return parent
     * instead.
     */
    @NonNull
    public static LayoutItemMedalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_item_medal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The id variable records which lookup is in progress. For example, if llTop is absent, the
     * break happens right after id was set to R.id.llTop, so the exception reports llTop even if
     * later views are missing too.
     */
    @NonNull
    public static LayoutItemMedalBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.ivPointStart;
            ImageView ivPointStart = ViewBindings.findChildViewById(rootView, id);
            if (ivPointStart == null) {
                break missingId;
            }

            id = R.id.llSecond;
            LinearLayout llSecond = ViewBindings.findChildViewById(rootView, id);
            if (llSecond == null) {
                break missingId;
            }

            id = R.id.llTop;
            LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
            if (llTop == null) {
                break missingId;
            }

            id = R.id.tvBottom;
            TextView tvBottom = ViewBindings.findChildViewById(rootView, id);
            if (tvBottom == null) {
                break missingId;
            }

            id = R.id.tvLineBottom;
            TextView tvLineBottom = ViewBindings.findChildViewById(rootView, id);
            if (tvLineBottom == null) {
                break missingId;
            }

            id = R.id.tvLineTop;
            TextView tvLineTop = ViewBindings.findChildViewById(rootView, id);
            if (tvLineTop == null) {
                break missingId;
            }

            id = R.id.tvSecondTitle;
            TextView tvSecondTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSecondTitle == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // All eight views are resolved at this point. The RelativeLayout cast happens only
            // now, so a root of another type throws ClassCastException instead of the missing-view
            // exception.
            return new LayoutItemMedalBinding((RelativeLayout) rootView, ivPointStart, llSecond,
                    llTop, tvBottom, tvLineBottom, tvLineTop, tvSecondTitle, tvTitle);
        }
        // getResourceName renders the id as package:type/entry text, for example ending in
        // id/tvTitle.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
