/*
 * Wraps an inflated item_movement_type_group tree rooted at a LinearLayout and exposes six of its
 * descendants as final fields, among them an NListView and a RelativeLayout. Either inflate
 * overload creates the tree and passes its root to bind. bind finds each view by ID, stops at the
 * first missing one with an exception, and otherwise hands all of them to the private constructor.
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

import leo.work.support.Widget.NListView;

public final class ItemMovementTypeGroupBinding implements ViewBinding {
    private final LinearLayout rootView;

    @NonNull
    public final View itemLine;

    @NonNull
    public final ImageView ivStatus;

    /**
     * Unlike the root, this is found by the layout_main ID among rootView's descendants, so it is
     * a separate LinearLayout nested inside the root.
     */
    @NonNull
    public final LinearLayout layoutMain;

    @NonNull
    public final NListView mListView;

    @NonNull
    public final RelativeLayout rlTitle;

    @NonNull
    public final TextView tvTitle;

    private ItemMovementTypeGroupBinding(
            @NonNull LinearLayout rootView,
            @NonNull View itemLine,
            @NonNull ImageView ivStatus,
            @NonNull LinearLayout layoutMain,
            @NonNull NListView mListView,
            @NonNull RelativeLayout rlTitle,
            @NonNull TextView tvTitle
    ) {
        this.rootView = rootView;
        this.itemLine = itemLine;
        this.ivStatus = ivStatus;
        this.layoutMain = layoutMain;
        this.mListView = mListView;
        this.rlTitle = rlTitle;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemMovementTypeGroupBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent to resolve the root's layout attributes against.
        return inflate(inflater,  null, false);
    }

    @NonNull
    public static ItemMovementTypeGroupBinding inflate(@NonNull LayoutInflater inflater,  @Nullable ViewGroup parent, boolean attachToParent) {
        // Gives the parent to the inflater only for layout parameters and attaches by hand
        // afterwards; parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.item_movement_type_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMovementTypeGroupBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id always holds the ID being looked up, so leaving the block early tells the code below
        // which view was missing. If iv_status were absent, only item_line would have been found,
        // and iv_status would be reported.
        missingId: {
            id = R.id.item_line;
            View itemLine = ViewBindings.findChildViewById(rootView, id);
            if (itemLine == null) {
                break missingId;
            }

            id = R.id.iv_status;
            ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
            if (ivStatus == null) {
                break missingId;
            }

            id = R.id.layout_main;
            LinearLayout layoutMain = ViewBindings.findChildViewById(rootView, id);
            if (layoutMain == null) {
                break missingId;
            }

            id = R.id.mListView;
            NListView mListView = ViewBindings.findChildViewById(rootView, id);
            if (mListView == null) {
                break missingId;
            }

            id = R.id.rl_title;
            RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
            if (rlTitle == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast requires a LinearLayout root; any other root type throws ClassCastException
            // here even after every lookup succeeded.
            return new ItemMovementTypeGroupBinding((LinearLayout) rootView, itemLine, ivStatus,
                    layoutMain, mListView, rlTitle, tvTitle);
        }
        // Converts the failing ID to its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
