/*
 * Collects the views of a card layout built around a MenstruationView into one object of final
 * references. inflate creates the tree from this card's layout and passes the root to bind. bind
 * looks up every required child by id, in a fixed order. The first missing id ends the lookups
 * with a NullPointerException naming it. When all are present, the private constructor receives
 * them and the root.
 */
package com.evdevan.xunoversea.mibrofit.databinding;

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
import com.evdevan.xunoversea.mibrofit.R;

public final class AppItemHomeCardMenstruationBinding implements ViewBinding {
    /**
     * Same object as viewMain, because bind passes the root for both. getRoot() returns it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Barrier barrier;

    /**
     * Found by its own id and typed as View, unlike viewBlank, which is a separate TextView.
     */
    @NonNull
    public final View blankView;

    @NonNull
    public final LinearLayout clNameTime;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final ImageView ivIconSmall;

    /**
     * Required like every other field. A layout without this id makes bind throw.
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
     * Reachable only through bind. It copies the references without validating them, since bind
     * has already rejected any null.
     */
    private AppItemHomeCardMenstruationBinding(@NonNull ConstraintLayout rootView,
            @NonNull Barrier barrier, @NonNull View blankView, @NonNull LinearLayout clNameTime,
            @NonNull ImageView ivIcon, @NonNull ImageView ivIconSmall,
            @NonNull MenstruationView menstruationView, @NonNull TextView tvChangeValue,
            @NonNull TextView tvDesc, @NonNull TextView tvFunctionName,
            @NonNull TextView tvNoData, @NonNull TextView tvShowValue, @NonNull TextView tvTime,
            @NonNull TextView viewBlank, @NonNull ConstraintLayout viewMain) {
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
        return rootView;
    }

    /**
     * A null parent and false mean the root is not attached and gets no LayoutParams from its
     * layout_ attributes.
     */
    @NonNull
    public static AppItemHomeCardMenstruationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AppItemHomeCardMenstruationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so inflate returns the card root. When attachToParent is true
        // the parent must be non-null, or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.app_item_home_card_menstruation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Runs after any addView, so a missing view is reported after the root has already joined
        // parent.
        return bind(root);
    }

    /**
     * rootView must be a ConstraintLayout holding every id below. A child whose class differs from
     * the local's type throws ClassCastException at that assignment rather than the missing-view
     * message.
     */
    @NonNull
    public static AppItemHomeCardMenstruationBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first required view that is missing.
        int id;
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

            // Checked sixth. If both this view and tvNoData were missing, the message would name
            // menstruationView.
            id = R.id.menstruationView;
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

            // viewMain is the root, cast rather than looked up. A root of any other class throws
            // ClassCastException here.
            ConstraintLayout viewMain = (ConstraintLayout) rootView;

            return new AppItemHomeCardMenstruationBinding((ConstraintLayout) rootView, barrier,
                    blankView, clNameTime, ivIcon, ivIconSmall, menstruationView, tvChangeValue,
                    tvDesc, tvFunctionName, tvNoData, tvShowValue, tvTime, viewBlank, viewMain);
        }
        // id still holds the first failed lookup. getResourceName expands it to package:id/name
        // form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
