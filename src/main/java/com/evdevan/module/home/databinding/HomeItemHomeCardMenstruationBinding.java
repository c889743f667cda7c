/*
 * Binds the home_item_home_card_menstruation layout to typed references for its children: a
 * MenstruationView, a Barrier, two icons, a LinearLayout and several text views. The one-argument
 * inflate forwards to the three-argument one, which inflates the layout, optionally attaches it,
 * and hands the root to bind. bind finds thirteen children by id, in order, and uses the root
 * itself as viewMain. It returns a new instance only when all are present; otherwise it throws
 * with the first missing id's resource name.
 */
package com.evdevan.module.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.chart.widget.home.MenstruationView;
import com.evdevan.module.home.R;

public final class HomeItemHomeCardMenstruationBinding implements ViewBinding {
    /**
     * Private root returned by getRoot; bind stores the same object in viewMain.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The Barrier is looked up like any drawn view, so the layout must declare it under this id.
     */
    @NonNull
    public final Barrier barrier;

    @NonNull
    public final View blankView;

    @NonNull
    public final LinearLayout clNameTime;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final ImageView ivIconSmall;

    /**
     * The card's custom chart; bind's typed assignment requires a MenstruationView under this id
     * or throws ClassCastException.
     */
    @NonNull
    public final MenstruationView menstruationView;

    @NonNull
    public final TextView tvChangeValue;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvFunctionName;

    @NonNull
    public final TextView tvNoData;

    @NonNull
    public final TextView tvShowValue;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView viewBlank;

    @NonNull
    public final ConstraintLayout viewMain;

    /**
     * Only bind calls this private constructor, after checking every argument for null.
     */
    private HomeItemHomeCardMenstruationBinding(@NonNull ConstraintLayout rootView,
            @NonNull Barrier barrier, @NonNull View blankView, @NonNull LinearLayout clNameTime,
            @NonNull ImageView ivIcon, @NonNull ImageView ivIconSmall,
            @NonNull MenstruationView menstruationView, @NonNull TextView tvChangeValue,
            @NonNull TextView tvDesc, @NonNull TextView tvFunctionName, @NonNull TextView tvNoData,
            @NonNull TextView tvShowValue, @NonNull TextView tvTime, @NonNull TextView viewBlank,
            @NonNull ConstraintLayout viewMain) {
        this.rootView = rootView;
        this.barrier = barrier;
        this.blankView = blankView;
        this.clNameTime = clNameTime;
        this.ivIcon = ivIcon;
        this.ivIconSmall = ivIconSmall;
        this.menstruationView = menstruationView;
        this.tvChangeValue = tvChangeValue;
        this.tvDesc = tvDesc;
        this.tvFunctionName = tvFunctionName;
        this.tvNoData = tvNoData;
        this.tvShowValue = tvShowValue;
        this.tvTime = tvTime;
        this.viewBlank = viewBlank;
        this.viewMain = viewMain;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the object passed to bind, unchanged.
        return rootView;
    }

    @NonNull
    public static HomeItemHomeCardMenstruationBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeItemHomeCardMenstruationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps inflate returning this card's root; with true it would return parent, and
        // bind would search the wrong view.
        View root = inflater.inflate(R.layout.home_item_home_card_menstruation, parent, false);
        // parent must be non-null whenever attachToParent is true, as addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // The root is attached first, so if bind throws, the view remains inside parent.
        return bind(root);
    }

    @NonNull
    public static HomeItemHomeCardMenstruationBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first, so a missing view can be reported by name.
        int id;
        // Breaking out of this block skips the return and reaches the throw; only id, declared
        // outside it, is still in scope there.
        missingId: {
            id = R.id.barrier;
            Barrier barrier = ViewBindings.findChildViewById(rootView, id);
            if (barrier == null) {
                break missingId;
            }

            id = R.id.blankView;
            View blankView = ViewBindings.findChildViewById(rootView, id);
            if (blankView == null) {
                break missingId;
            }

            id = R.id.clNameTime;
            LinearLayout clNameTime = ViewBindings.findChildViewById(rootView, id);
            if (clNameTime == null) {
                break missingId;
            }

            id = R.id.ivIcon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.ivIconSmall;
            ImageView ivIconSmall = ViewBindings.findChildViewById(rootView, id);
            if (ivIconSmall == null) {
                break missingId;
            }

            id = R.id.menstruationView;
            // The generic lookup casts at this assignment, so a view of another class throws
            // ClassCastException before the null check.
            MenstruationView menstruationView = ViewBindings.findChildViewById(rootView, id);
            if (menstruationView == null) {
                break missingId;
            }

            id = R.id.tvChangeValue;
            TextView tvChangeValue = ViewBindings.findChildViewById(rootView, id);
            if (tvChangeValue == null) {
                break missingId;
            }

            id = R.id.tvDesc;
            TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tvFunctionName;
            TextView tvFunctionName = ViewBindings.findChildViewById(rootView, id);
            if (tvFunctionName == null) {
                break missingId;
            }

            // Only the first gap in this order is reported: with tvNoData and viewBlank both
            // missing, the message names tvNoData.
            id = R.id.tvNoData;
            TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
            if (tvNoData == null) {
                break missingId;
            }

            id = R.id.tvShowValue;
            TextView tvShowValue = ViewBindings.findChildViewById(rootView, id);
            if (tvShowValue == null) {
                break missingId;
            }

            id = R.id.tvTime;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.viewBlank;
            TextView viewBlank = ViewBindings.findChildViewById(rootView, id);
            if (viewBlank == null) {
                break missingId;
            }

            // Cast, not looked up: the root is viewMain, and a root that is not a ConstraintLayout
            // throws ClassCastException here.
            ConstraintLayout viewMain = (ConstraintLayout) rootView;

            // rootView and viewMain both receive this same root object.
            return new HomeItemHomeCardMenstruationBinding((ConstraintLayout) rootView, barrier,
                    blankView, clNameTime, ivIcon, ivIconSmall, menstruationView, tvChangeValue,
                    tvDesc, tvFunctionName, tvNoData, tvShowValue, tvTime, viewBlank, viewMain);
        }
        // id holds the failed lookup; a missing menstruationView yields a package:type/entry name
        // ending in id/menstruationView.
        String missingId = rootView.getResources().getResourceName(id);
        // No partial binding is ever returned: every field is set, or this is thrown.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
