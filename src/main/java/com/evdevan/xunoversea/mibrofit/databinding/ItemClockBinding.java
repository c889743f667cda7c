/*
 * Wraps the item_clock layout, whose root is a RelativeLayout, in typed final fields for seven
 * required children. inflate produces the view tree and bind fills the fields by id lookups in a
 * fixed order. Unlike the other bindings, llMain is looked up as a child by id, so it is a
 * different view from the root. The root is cast only when the binding is built, after every
 * lookup has passed.
 */
package com.evdevan.xunoversea.mibrofit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.xunoversea.mibrofit.R;

public final class ItemClockBinding implements ViewBinding {
    /**
     * The view handed to bind, cast to RelativeLayout, and returned by getRoot.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * A Barrier is a View subclass, so it is found by id among the children like the other views.
     */
    @NonNull
    public final Barrier barrier;

    @NonNull
    public final ImageButton btnSwitch;

    /**
     * Found by R.id.ll_main below the root. It is not the root, even though both are
     * RelativeLayouts.
     */
    @NonNull
    public final RelativeLayout llMain;

    @NonNull
    public final TextView tvFrequency;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvTip;

    @NonNull
    public final View viewRight;

    /**
     * Only bind calls this, after all seven lookups have returned non-null views.
     */
    private ItemClockBinding(@NonNull RelativeLayout rootView, @NonNull Barrier barrier,
            @NonNull ImageButton btnSwitch, @NonNull RelativeLayout llMain,
            @NonNull TextView tvFrequency, @NonNull TextView tvTime, @NonNull TextView tvTip,
            @NonNull View viewRight) {
        this.rootView = rootView;
        this.barrier = barrier;
        this.btnSwitch = btnSwitch;
        this.llMain = llMain;
        this.tvFrequency = tvFrequency;
        this.tvTime = tvTime;
        this.tvTip = tvTip;
        this.viewRight = viewRight;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemClockBinding inflate(@NonNull LayoutInflater inflater) {
        // Builds a detached root with no parent-supplied layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemClockBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only informs layout parameters; attaching is handled below, so bind always
        // gets the inflated root.
        View root = inflater.inflate(R.layout.item_clock, parent, false);
        // attachToParent true with a null parent throws at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemClockBinding bind(@NonNull View rootView) {
        int id;
        // Before each lookup the id is recorded, so a break leaves id equal to the missing view's
        // id. Lookups run in the order listed, and the first missing one is the one reported.
        missingId:
        {
            // findChildViewById looks only among the root's children, not at the root itself.
            id = R.id.barrier;
            Barrier barrier = ViewBindings.findChildViewById(rootView, id);
            if (barrier == null) {
                break missingId;
            }

            id = R.id.btn_switch;
            ImageButton btnSwitch = ViewBindings.findChildViewById(rootView, id);
            if (btnSwitch == null) {
                break missingId;
            }

            id = R.id.ll_main;
            RelativeLayout llMain = ViewBindings.findChildViewById(rootView, id);
            if (llMain == null) {
                break missingId;
            }

            id = R.id.tv_frequency;
            TextView tvFrequency = ViewBindings.findChildViewById(rootView, id);
            if (tvFrequency == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.tv_tip;
            TextView tvTip = ViewBindings.findChildViewById(rootView, id);
            if (tvTip == null) {
                break missingId;
            }

            id = R.id.viewRight;
            View viewRight = ViewBindings.findChildViewById(rootView, id);
            if (viewRight == null) {
                break missingId;
            }

            // This is the only place the root is cast. A root of the wrong type therefore throws
            // ClassCastException only when all seven children were found.
            return new ItemClockBinding((RelativeLayout) rootView, barrier, btnSwitch, llMain, tvFrequency,
                    tvTime, tvTip, viewRight);
        }
        // Reached only after a failed lookup. The resource name of the recorded id goes into the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
