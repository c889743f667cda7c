/*
 * Holds typed references to the views of the activity_clock layout, whose root is a
 * RelativeLayout. inflate builds the tree and bind fills the public final fields: nine views come
 * from id lookups under the root, and layoutMain is the root itself. bind either returns a binding
 * in which every field is non-null or throws, naming the first view it could not find. Callers
 * pass getRoot to the host and reach the clock list, empty-state views and texts through the
 * fields.
 */
package com.evdevan.xunoversea.mibrofit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.widget.title.XunTitleView;

public final class ActivityClockBinding implements ViewBinding {
    /**
     * Same object as layoutMain; both come from the single rootView passed to bind.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivClock;

    @NonNull
    public final RelativeLayout layoutMain;

    @NonNull
    public final LinearLayout llAdd;

    @NonNull
    public final LinearLayout llNoClock;

    @NonNull
    public final RecyclerView mRecyclerView;

    @NonNull
    public final XunTitleView mTopBar;

    @NonNull
    public final ScrollView slClock;

    @NonNull
    public final TextView tvNext;

    @NonNull
    public final TextView tvTip;

    @NonNull
    public final TextView tvTip2;

    /**
     * Private, so instances come only from bind, after every lookup has succeeded.
     */
    private ActivityClockBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivClock,
            @NonNull RelativeLayout layoutMain, @NonNull LinearLayout llAdd, @NonNull LinearLayout llNoClock,
            @NonNull RecyclerView mRecyclerView, @NonNull XunTitleView mTopBar, @NonNull ScrollView slClock,
            @NonNull TextView tvNext, @NonNull TextView tvTip, @NonNull TextView tvTip2) {
        this.rootView = rootView;
        this.ivClock = ivClock;
        this.layoutMain = layoutMain;
        this.llAdd = llAdd;
        this.llNoClock = llNoClock;
        this.mRecyclerView = mRecyclerView;
        this.mTopBar = mTopBar;
        this.slClock = slClock;
        this.tvNext = tvNext;
        this.tvTip = tvTip;
        this.tvTip2 = tvTip2;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityClockBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no container layout params and is left
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityClockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot false makes inflate return the layout root, never parent; attachment
        // happens separately below.
        View root = inflater.inflate(R.layout.activity_clock, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, since it is used directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityClockBinding bind(@NonNull View rootView) {
        // Any missing view breaks out of the block with its id set.
        int id;
        missingId: {
            id = R.id.iv_clock;
            ImageView ivClock = ViewBindings.findChildViewById(rootView, id);
            if (ivClock == null) {
                break missingId;
            }

            // No lookup here: findChildViewById searches only below rootView, so the root is cast
            // and used directly. The cast runs before the remaining lookups, so a root that is not
            // a RelativeLayout throws ClassCastException even if a later view such as ll_add is
            // also missing.
            RelativeLayout layoutMain = (RelativeLayout) rootView;

            id = R.id.ll_add;
            LinearLayout llAdd = ViewBindings.findChildViewById(rootView, id);
            if (llAdd == null) {
                break missingId;
            }

            id = R.id.ll_noClock;
            LinearLayout llNoClock = ViewBindings.findChildViewById(rootView, id);
            if (llNoClock == null) {
                break missingId;
            }

            id = R.id.mRecyclerView;
            // The type comes from inference, so a view of another class at mRecyclerView throws
            // ClassCastException instead of being treated as missing.
            RecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (mRecyclerView == null) {
                break missingId;
            }

            id = R.id.mTopBar;
            XunTitleView mTopBar = ViewBindings.findChildViewById(rootView, id);
            if (mTopBar == null) {
                break missingId;
            }

            id = R.id.sl_clock;
            ScrollView slClock = ViewBindings.findChildViewById(rootView, id);
            if (slClock == null) {
                break missingId;
            }

            id = R.id.tv_next;
            TextView tvNext = ViewBindings.findChildViewById(rootView, id);
            if (tvNext == null) {
                break missingId;
            }

            id = R.id.tv_tip;
            TextView tvTip = ViewBindings.findChildViewById(rootView, id);
            if (tvTip == null) {
                break missingId;
            }

            id = R.id.tv_tip2;
            TextView tvTip2 = ViewBindings.findChildViewById(rootView, id);
            if (tvTip2 == null) {
                break missingId;
            }

            return new ActivityClockBinding((RelativeLayout) rootView, ivClock, layoutMain, llAdd, llNoClock,
                    mRecyclerView, mTopBar, slClock, tvNext, tvTip, tvTip2);
        }
        // id is the first id in lookup order that was not found; if both tv_next and tv_tip2 are
        // absent, the message names tv_next.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
