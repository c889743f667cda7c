/*
 * Binds the activity_search_device_list layout, whose root is a LinearLayout, to an object with a
 * final field for each named view, including a RecyclerView and a XunTitleView. inflate builds the
 * tree and delegates to bind. bind looks up eight child IDs in order and throws a
 * NullPointerException naming the first one that is not found. layoutMain is the one field that is
 * not searched for: it is taken from the root itself, so rootView and layoutMain refer to the same
 * object.
 */
package com.evdevan.xunoversea.mibrofit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.widget.title.XunTitleView;

public final class ActivitySearchDeviceListBinding implements ViewBinding {
    /**
     * The same instance as the public layoutMain field, so getRoot and layoutMain expose one view
     * under two names.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnSearch;

    @NonNull
    public final ImageView ivWatchPic;

    /**
     * Assigned from the root rather than by ID lookup, so it can never be reported as missing, and
     * the root's own ID is never checked.
     */
    @NonNull
    public final LinearLayout layoutMain;

    @NonNull
    public final LinearLayout llBind;

    @NonNull
    public final RecyclerView mRecyclerView;

    @NonNull
    public final XunTitleView mTopBar;

    @NonNull
    public final TextView tvBindState;

    @NonNull
    public final TextView tvHelp;

    @NonNull
    public final TextView tvWatchName;

    private ActivitySearchDeviceListBinding(@NonNull LinearLayout rootView, @NonNull Button btnSearch,
            @NonNull ImageView ivWatchPic, @NonNull LinearLayout layoutMain, @NonNull LinearLayout llBind,
            @NonNull RecyclerView mRecyclerView, @NonNull XunTitleView mTopBar, @NonNull TextView tvBindState,
            @NonNull TextView tvHelp, @NonNull TextView tvWatchName) {
        this.rootView = rootView;
        this.btnSearch = btnSearch;
        this.ivWatchPic = ivWatchPic;
        this.layoutMain = layoutMain;
        this.llBind = llBind;
        this.mRecyclerView = mRecyclerView;
        this.mTopBar = mTopBar;
        this.tvBindState = tvBindState;
        this.tvHelp = tvHelp;
        this.tvWatchName = tvWatchName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySearchDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySearchDeviceListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches here; attaching to parent happens below only on request, and it
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_search_device_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySearchDeviceListBinding bind(@NonNull View rootView) {
        // Each lookup records its ID first so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.btn_search;
            Button btnSearch = ViewBindings.findChildViewById(rootView, id);
            if (btnSearch == null) {
                break missingId;
            }

            id = R.id.iv_watch_pic;
            ImageView ivWatchPic = ViewBindings.findChildViewById(rootView, id);
            if (ivWatchPic == null) {
                break missingId;
            }

            // The root is cast directly because findChildViewById searches below rootView, not
            // rootView itself. A root that is not a LinearLayout throws ClassCastException here,
            // before any of the remaining lookups run. id is not updated for this step, which is
            // harmless because this step has no break.
            LinearLayout layoutMain = (LinearLayout) rootView;

            id = R.id.ll_bind;
            LinearLayout llBind = ViewBindings.findChildViewById(rootView, id);
            if (llBind == null) {
                break missingId;
            }

            // The lookup yields a RecyclerView typed field. If the layout puts this ID on a
            // different class, the assignment throws ClassCastException rather than taking the
            // missing-view path.
            id = R.id.mRecyclerView;
            RecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (mRecyclerView == null) {
                break missingId;
            }

            id = R.id.mTopBar;
            XunTitleView mTopBar = ViewBindings.findChildViewById(rootView, id);
            if (mTopBar == null) {
                break missingId;
            }

            id = R.id.tv_bind_state;
            TextView tvBindState = ViewBindings.findChildViewById(rootView, id);
            if (tvBindState == null) {
                break missingId;
            }

            id = R.id.tv_help;
            TextView tvHelp = ViewBindings.findChildViewById(rootView, id);
            if (tvHelp == null) {
                break missingId;
            }

            id = R.id.tv_watch_name;
            TextView tvWatchName = ViewBindings.findChildViewById(rootView, id);
            if (tvWatchName == null) {
                break missingId;
            }

            // layoutMain is passed twice, once as the root and once as the field, and this is what
            // makes both references identical.
            return new ActivitySearchDeviceListBinding(layoutMain, btnSearch, ivWatchPic, layoutMain, llBind,
                    mRecyclerView, mTopBar, tvBindState, tvHelp, tvWatchName);
        }
        // Only a failed lookup reaches this line; for example, a missing tv_help leaves id equal
        // to R.id.tv_help, and getResourceName puts that entry's full name in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
