/*
 * Wraps one inflated item_mine_order view tree and exposes eight of its descendants as typed final
 * fields, so callers reach them without repeated lookups. Construction runs one way: either
 * inflate overload builds the tree and passes its root to bind, or a caller hands an already
 * inflated root to bind directly. bind finds each required child by ID and only then calls the
 * private constructor. A missing child ends in an exception, so a binding is never partly filled,
 * and nothing in it changes after construction.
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

public final class ItemMineOrderBinding implements ViewBinding {
    /**
     * Kept private and handed out only through getRoot; bind casts the root to ConstraintLayout,
     * so a root of any other type fails there with ClassCastException.
     */
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView btnOrderDetail;

    @NonNull
    public final ImageView ivOrderDial;

    @NonNull
    public final View line;

    @NonNull
    public final TextView tvOrderName;

    @NonNull
    public final TextView tvOrderPrice;

    @NonNull
    public final TextView tvOrderPriceAll;

    @NonNull
    public final TextView tvOrderState;

    @NonNull
    public final TextView tvOrderTime;

    /**
     * Private so that every instance comes from bind, which has already checked each view for
     * null.
     */
    private ItemMineOrderBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView btnOrderDetail,
            @NonNull ImageView ivOrderDial,
            @NonNull View line,
            @NonNull TextView tvOrderName,
            @NonNull TextView tvOrderPrice,
            @NonNull TextView tvOrderPriceAll,
            @NonNull TextView tvOrderState,
            @NonNull TextView tvOrderTime
    ) {
        this.rootView = rootView;
        this.btnOrderDetail = btnOrderDetail;
        this.ivOrderDial = ivOrderDial;
        this.line = line;
        this.tvOrderName = tvOrderName;
        this.tvOrderPrice = tvOrderPrice;
        this.tvOrderPriceAll = tvOrderPriceAll;
        this.tvOrderState = tvOrderState;
        this.tvOrderTime = tvOrderTime;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemMineOrderBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, so the root's layout attributes have no parent
        // to be resolved against and the view stays detached until the caller adds it.
        return inflate(inflater,  null, false);
    }

    @NonNull
    public static ItemMineOrderBinding inflate(@NonNull LayoutInflater inflater,  @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the root get layout parameters suited to that parent's type, while
        // false stops the inflater from attaching it; attaching is done by hand below. When
        // attachToParent is true, parent must not be null, or addView throws.
        View root = inflater.inflate(R.layout.item_mine_order, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMineOrderBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each step stores the ID in id before the lookup, so a break leaves id naming the first
        // view not found in this order. For example, if tv_order_state is absent, the six lookups
        // before it succeed and the block exits with id equal to R.id.tv_order_state. The lookup
        // searches rootView's descendants and skips rootView itself.
        missingId: {
            id = R.id.btn_order_detail;
            TextView btnOrderDetail = ViewBindings.findChildViewById(rootView, id);
            if (btnOrderDetail == null) {
                break missingId;
            }

            id = R.id.iv_order_dial;
            ImageView ivOrderDial = ViewBindings.findChildViewById(rootView, id);
            if (ivOrderDial == null) {
                break missingId;
            }

            id = R.id.line;
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            id = R.id.tv_order_name;
            TextView tvOrderName = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderName == null) {
                break missingId;
            }

            id = R.id.tv_order_price;
            TextView tvOrderPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderPrice == null) {
                break missingId;
            }

            id = R.id.tv_order_price_all;
            TextView tvOrderPriceAll = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderPriceAll == null) {
                break missingId;
            }

            id = R.id.tv_order_state;
            TextView tvOrderState = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderState == null) {
                break missingId;
            }

            id = R.id.tv_order_time;
            TextView tvOrderTime = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderTime == null) {
                break missingId;
            }

            // Reached only when all eight lookups returned a view.
            return new ItemMineOrderBinding((ConstraintLayout) rootView, btnOrderDetail, ivOrderDial,
                    line, tvOrderName, tvOrderPrice, tvOrderPriceAll, tvOrderState, tvOrderTime);
        }
        // Turns the failing ID into its full resource name so the exception message says which
        // view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
