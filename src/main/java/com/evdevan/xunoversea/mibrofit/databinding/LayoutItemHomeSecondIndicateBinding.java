/*
 * Binds layout_item_home_second_indicate, a LinearLayout root holding a ShapeableImageView and a
 * TextView, to typed fields. The inflate overloads create the view tree and delegate to bind. bind
 * finds both children by id and fails with a NullPointerException naming the first one missing.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.evdevan.xunoversea.mibrofit.R;

public final class LayoutItemHomeSecondIndicateBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ShapeableImageView sivDot1;

    @NonNull
    public final TextView tvDesc1;

    private LayoutItemHomeSecondIndicateBinding(@NonNull LinearLayout rootView,
            @NonNull ShapeableImageView sivDot1, @NonNull TextView tvDesc1) {
        this.rootView = rootView;
        this.sivDot1 = sivDot1;
        this.tvDesc1 = tvDesc1;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutItemHomeSecondIndicateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passes false to the inflater even when attachToParent is true, so the root is inflated with
     * parent's layout params and then added by addView. Attaching needs a non-null parent.
     */
    @NonNull
    public static LayoutItemHomeSecondIndicateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_item_home_second_indicate, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * sivDot1 is looked up before tvDesc1, so when both are missing the message names sivDot1.
     */
    @NonNull
    public static LayoutItemHomeSecondIndicateBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.sivDot1;
            ShapeableImageView sivDot1 = ViewBindings.findChildViewById(rootView, id);
            if (sivDot1 == null) {
                break missingId;
            }

            id = R.id.tvDesc1;
            TextView tvDesc1 = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc1 == null) {
                break missingId;
            }

            // Casts the root to LinearLayout only after both children are found; any other root
            // type throws ClassCastException.
            return new LayoutItemHomeSecondIndicateBinding((LinearLayout) rootView, sivDot1,
                    tvDesc1);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
