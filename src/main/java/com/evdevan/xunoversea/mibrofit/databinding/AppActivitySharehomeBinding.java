/*
 * Gives typed access to the eight views of the app_activity_sharehome layout, which has a
 * LinearLayout as its root. Either inflate method builds the view tree and hands it to bind, and
 * callers that already hold a tree can call bind directly. bind resolves all eight ids and either
 * returns a binding whose fields are all non-null or throws, naming the first id it could not
 * find.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.base.widget.title.XunTitleView;

public final class AppActivitySharehomeBinding implements ViewBinding {
    /**
     * bind casts the view it is given to LinearLayout, so binding a tree with a different root
     * type throws ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ShapeableImageView ivAvatar;

    @NonNull
    public final ImageView ivChart;

    @NonNull
    public final ImageView ivQr;

    @NonNull
    public final NestedScrollView mNestedScrollView;

    @NonNull
    public final XunTitleView mTopBar;

    @NonNull
    public final TextView tvBottomTip;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvTime;

    private AppActivitySharehomeBinding(@NonNull LinearLayout rootView,
            @NonNull ShapeableImageView ivAvatar, @NonNull ImageView ivChart,
            @NonNull ImageView ivQr, @NonNull NestedScrollView mNestedScrollView,
            @NonNull XunTitleView mTopBar, @NonNull TextView tvBottomTip, @NonNull TextView tvName,
            @NonNull TextView tvTime) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.ivChart = ivChart;
        this.ivQr = ivQr;
        this.mNestedScrollView = mNestedScrollView;
        this.mTopBar = mTopBar;
        this.tvBottomTip = tvBottomTip;
        this.tvName = tvName;
        this.tvTime = tvTime;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AppActivitySharehomeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no parent layout params and stays detached
        // until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AppActivitySharehomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is never passed on. With true, the inflater would return the parent
        // instead of the layout root, and bind would search the wrong tree. Passing the parent
        // still gives the root matching layout params.
        View root = inflater.inflate(R.layout.app_activity_sharehome, parent, false);
        if (attachToParent) {
            // When attachToParent is true the parent must be non-null, since addView is called on
            // it directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AppActivitySharehomeBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each id is stored before its lookup, so when a lookup yields null and breaks out, id
        // still holds the absent view's id for the message below.
        missingId: {
            id = R.id.iv_avatar;
            // The result is cast to the declared type, so a view with this id but of another class
            // throws ClassCastException instead of yielding null.
            ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.iv_chart;
            ImageView ivChart = ViewBindings.findChildViewById(rootView, id);
            if (ivChart == null) {
                break missingId;
            }

            id = R.id.iv_qr;
            ImageView ivQr = ViewBindings.findChildViewById(rootView, id);
            if (ivQr == null) {
                break missingId;
            }

            id = R.id.mNestedScrollView;
            NestedScrollView mNestedScrollView = ViewBindings.findChildViewById(rootView, id);
            if (mNestedScrollView == null) {
                break missingId;
            }

            id = R.id.mTopBar;
            XunTitleView mTopBar = ViewBindings.findChildViewById(rootView, id);
            if (mTopBar == null) {
                break missingId;
            }

            id = R.id.tv_bottomTip;
            TextView tvBottomTip = ViewBindings.findChildViewById(rootView, id);
            if (tvBottomTip == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            return new AppActivitySharehomeBinding((LinearLayout) rootView, ivAvatar, ivChart, ivQr,
                    mNestedScrollView, mTopBar, tvBottomTip, tvName, tvTime);
        }
        // Turns the int id into its full resource name, one ending in :id/iv_qr when iv_qr is
        // absent, so the error points at the layout entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
