/*
 * Wraps an inflated item_pay_type tree whose root is a RelativeLayout and exposes four of its
 * descendants (two ImageViews, a View and a TextView) as final fields. inflate builds the tree and
 * passes it to bind. bind finds each view by ID, throws on the first missing one, and otherwise
 * builds the immutable binding through the private constructor.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.xunoversea.mibrofit.R;

public final class ItemPayTypeBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind casts the root to RelativeLayout, so another root type throws
     * ClassCastException.
     */
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivPayType;

    @NonNull
    public final ImageView ivPayTypeSelect;

    @NonNull
    public final View line;

    @NonNull
    public final TextView tvPayType;

    private ItemPayTypeBinding(
            @NonNull RelativeLayout rootView,
            @NonNull ImageView ivPayType,
            @NonNull ImageView ivPayTypeSelect,
            @NonNull View line,
            @NonNull TextView tvPayType
    ) {
        this.rootView = rootView;
        this.ivPayType = ivPayType;
        this.ivPayTypeSelect = ivPayTypeSelect;
        this.line = line;
        this.tvPayType = tvPayType;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemPayTypeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching; the caller places the returned root.
        return inflate(inflater,  null, false);
    }

    @NonNull
    public static ItemPayTypeBinding inflate(@NonNull LayoutInflater inflater,  @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout parameters only; attaching is done by hand, and a null parent
        // with attachToParent true throws at addView.
        View root = inflater.inflate(R.layout.item_pay_type, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPayTypeBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Storing each ID before its lookup makes id name the first missing view after a break.
        // For example, with line absent, both ImageViews are found first and line is reported.
        missingId: {
            id = R.id.iv_pay_type;
            ImageView ivPayType = ViewBindings.findChildViewById(rootView, id);
            if (ivPayType == null) {
                break missingId;
            }

            id = R.id.iv_pay_type_select;
            ImageView ivPayTypeSelect = ViewBindings.findChildViewById(rootView, id);
            if (ivPayTypeSelect == null) {
                break missingId;
            }

            id = R.id.line;
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            id = R.id.tv_pay_type;
            TextView tvPayType = ViewBindings.findChildViewById(rootView, id);
            if (tvPayType == null) {
                break missingId;
            }

            // Reached only when all four lookups returned a view.
            return new ItemPayTypeBinding((RelativeLayout) rootView, ivPayType, ivPayTypeSelect,
                    line, tvPayType);
        }
        // The message uses the resource name of the ID whose lookup failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
