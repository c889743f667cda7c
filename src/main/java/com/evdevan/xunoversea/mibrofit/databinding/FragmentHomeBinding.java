/*
 * Binds the views of the fragment_home layout to typed final fields whose root is a
 * RelativeLayout. Instances come only from bind: either directly, for a root inflated elsewhere,
 * or through inflate, which inflates the layout first. bind resolves nineteen child ids one after
 * another and constructs the binding only once all are present. If one is missing, it throws with
 * that id's resource name and checks no further ids. The fields mix platform widgets with a
 * pull-to-refresh container from a library and a HealthRingView from the app's own widget package,
 * all found the same way.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.widget.health.HealthRingView;

public final class FragmentHomeBinding implements ViewBinding {
    /**
     * The root is held privately and returned by getRoot. It is the view passed to bind, cast to
     * RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Every public field is final, assigned once in the constructor, and never null, because bind
     * only constructs after all lookups succeed.
     */
    @NonNull
    public final ImageView ivEditItem;

    @NonNull
    public final ImageView ivLoading;

    @NonNull
    public final ImageView ivScan;

    @NonNull
    public final LinearLayout layoutEditItem;

    /**
     * The declared type must match the class of the view carrying this id in the layout. Otherwise
     * the generic lookup in bind fails with a ClassCastException instead of the missing-view
     * error.
     */
    @NonNull
    public final HealthRingView layoutHealthRing;

    @NonNull
    public final RelativeLayout layoutPermissionSetting;

    @NonNull
    public final LinearLayout layoutRoot;

    @NonNull
    public final LinearLayout llMain;

    @NonNull
    public final NestedScrollView mNestedScrollView;

    /**
     * This is found the same way as the platform views. The lookup works for any View subclass,
     * including one from a third-party library.
     */
    @NonNull
    public final PullToRefreshLayout mPullToRefreshLayout;

    @NonNull
    public final RecyclerView mRecyclerView;

    @NonNull
    public final TextView tvEditItem;

    @NonNull
    public final TextView tvHealthTitle;

    @NonNull
    public final TextView tvPermissionDesc;

    @NonNull
    public final TextView tvPermissionIgnore;

    @NonNull
    public final TextView tvPermissionNoTips;

    @NonNull
    public final TextView tvPermissionSetting;

    @NonNull
    public final TextView tvPermissionTitle;

    @NonNull
    public final TextView tvTitle;

    /**
     * The constructor is private, so only bind can create an instance, after it has found every
     * argument under rootView. Arguments are taken in field order.
     */
    private FragmentHomeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivEditItem,
            @NonNull ImageView ivLoading, @NonNull ImageView ivScan,
            @NonNull LinearLayout layoutEditItem, @NonNull HealthRingView layoutHealthRing,
            @NonNull RelativeLayout layoutPermissionSetting, @NonNull LinearLayout layoutRoot,
            @NonNull LinearLayout llMain, @NonNull NestedScrollView mNestedScrollView,
            @NonNull PullToRefreshLayout mPullToRefreshLayout,
            @NonNull RecyclerView mRecyclerView, @NonNull TextView tvEditItem,
            @NonNull TextView tvHealthTitle, @NonNull TextView tvPermissionDesc,
            @NonNull TextView tvPermissionIgnore, @NonNull TextView tvPermissionNoTips,
            @NonNull TextView tvPermissionSetting, @NonNull TextView tvPermissionTitle,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivEditItem = ivEditItem;
        this.ivLoading = ivLoading;
        this.ivScan = ivScan;
        this.layoutEditItem = layoutEditItem;
        this.layoutHealthRing = layoutHealthRing;
        this.layoutPermissionSetting = layoutPermissionSetting;
        this.layoutRoot = layoutRoot;
        this.llMain = llMain;
        this.mNestedScrollView = mNestedScrollView;
        this.mPullToRefreshLayout = mPullToRefreshLayout;
        this.mRecyclerView = mRecyclerView;
        this.tvEditItem = tvEditItem;
        this.tvHealthTitle = tvHealthTitle;
        this.tvPermissionDesc = tvPermissionDesc;
        this.tvPermissionIgnore = tvPermissionIgnore;
        this.tvPermissionNoTips = tvPermissionNoTips;
        this.tvPermissionSetting = tvPermissionSetting;
        this.tvPermissionTitle = tvPermissionTitle;
        this.tvTitle = tvTitle;
    }

    /**
     * It returns the stored root as a RelativeLayout, matching the cast made in bind, so callers
     * need not cast.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
        // This delegates with a null parent and no attaching, so the root receives no layout
        // params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the inflater only uses parent to build layout
        // params. Attaching happens in the explicit addView that follows, which requires a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The new root goes through bind, so inflating and binding an existing root share one
        // validation path.
        return bind(root);
    }

    /**
     * The root must be a RelativeLayout containing all nineteen ids below. A root of another class
     * passes every lookup but fails with ClassCastException at construction.
     */
    @NonNull
    public static FragmentHomeBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // Each failed lookup breaks out of this block while id keeps the id that failed. For
        // instance, if iv_scan is missing, iv_edit_item and iv_loading were found, id is
        // R.id.iv_scan, and the remaining sixteen ids are not checked.
        missingId: {
            id = R.id.iv_edit_item;
            ImageView ivEditItem = ViewBindings.findChildViewById(rootView, id);
            if (ivEditItem == null) {
                break missingId;
            }

            id = R.id.iv_loading;
            ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
            if (ivLoading == null) {
                break missingId;
            }

            id = R.id.iv_scan;
            ImageView ivScan = ViewBindings.findChildViewById(rootView, id);
            if (ivScan == null) {
                break missingId;
            }

            id = R.id.layout_edit_item;
            LinearLayout layoutEditItem = ViewBindings.findChildViewById(rootView, id);
            if (layoutEditItem == null) {
                break missingId;
            }

            id = R.id.layout_health_ring;
            // This view's class comes from the app's widget package. The lookup needs only that it
            // be a View of this class under this id.
            HealthRingView layoutHealthRing = ViewBindings.findChildViewById(rootView, id);
            if (layoutHealthRing == null) {
                break missingId;
            }

            id = R.id.layout_permission_setting;
            RelativeLayout layoutPermissionSetting = ViewBindings.findChildViewById(rootView, id);
            if (layoutPermissionSetting == null) {
                break missingId;
            }

            id = R.id.layout_root;
            LinearLayout layoutRoot = ViewBindings.findChildViewById(rootView, id);
            if (layoutRoot == null) {
                break missingId;
            }

            id = R.id.ll_main;
            LinearLayout llMain = ViewBindings.findChildViewById(rootView, id);
            if (llMain == null) {
                break missingId;
            }

            id = R.id.mNestedScrollView;
            NestedScrollView mNestedScrollView = ViewBindings.findChildViewById(rootView, id);
            if (mNestedScrollView == null) {
                break missingId;
            }

            id = R.id.mPullToRefreshLayout;
            // findChildViewById returns the view cast to the requested type, so a different widget
            // under this id fails at this assignment.
            PullToRefreshLayout mPullToRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (mPullToRefreshLayout == null) {
                break missingId;
            }

            id = R.id.mRecyclerView;
            RecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (mRecyclerView == null) {
                break missingId;
            }

            id = R.id.tv_edit_item;
            TextView tvEditItem = ViewBindings.findChildViewById(rootView, id);
            if (tvEditItem == null) {
                break missingId;
            }

            id = R.id.tv_health_title;
            TextView tvHealthTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvHealthTitle == null) {
                break missingId;
            }

            id = R.id.tv_permission_desc;
            TextView tvPermissionDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvPermissionDesc == null) {
                break missingId;
            }

            id = R.id.tv_permission_ignore;
            TextView tvPermissionIgnore = ViewBindings.findChildViewById(rootView, id);
            if (tvPermissionIgnore == null) {
                break missingId;
            }

            id = R.id.tv_permission_no_tips;
            TextView tvPermissionNoTips = ViewBindings.findChildViewById(rootView, id);
            if (tvPermissionNoTips == null) {
                break missingId;
            }

            id = R.id.tv_permission_setting;
            TextView tvPermissionSetting = ViewBindings.findChildViewById(rootView, id);
            if (tvPermissionSetting == null) {
                break missingId;
            }

            id = R.id.tv_permission_title;
            TextView tvPermissionTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvPermissionTitle == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // This runs only if none of the nineteen lookups broke out, so every argument is a
            // found view.
            return new FragmentHomeBinding((RelativeLayout) rootView, ivEditItem, ivLoading, ivScan,
                    layoutEditItem, layoutHealthRing, layoutPermissionSetting, layoutRoot, llMain,
                    mNestedScrollView, mPullToRefreshLayout, mRecyclerView, tvEditItem,
                    tvHealthTitle, tvPermissionDesc, tvPermissionIgnore, tvPermissionNoTips,
                    tvPermissionSetting, tvPermissionTitle, tvTitle);
        }
        // id still holds the first failed lookup. getResourceName converts it to
        // package:type/entry form so the error names the view as the layout does.
        String missingId = rootView.getResources().getResourceName(id);
        // Failure is reported as a NullPointerException with the view's resource name, and no
        // partly filled binding is ever returned.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
