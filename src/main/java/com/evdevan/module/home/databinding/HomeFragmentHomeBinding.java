/*
 * View binding for home_fragment_home with a ConstraintLayout root. bind resolves seventeen
 * required children in declaration order, wrapping the included status bar in its own
 * BaseStatusbarBinding, and then looks up tv_tip as an optional view that may be null. inflate
 * creates the layout, optionally attaches it by hand, and passes the root to bind. An absent
 * required id aborts with a NullPointerException naming the first such id; an absent tv_tip never
 * does.
 */
package com.evdevan.module.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.evdevan.module.home.R;
import com.evdevan.xunoversea.mibrofit.base.databinding.BaseStatusbarBinding;
import com.evdevan.xunoversea.mibrofit.base.widget.health.HealthDataView;
import com.youth.banner.Banner;

public final class HomeFragmentHomeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Like every field except tvTip, guaranteed non-null once bind returns, since bind throws
     * otherwise.
     */
    @NonNull
    public final Banner bannerHomeAds;

    /**
     * Holds a nested binding for the included status bar rather than the included view itself, so
     * callers reach that layout's children through it.
     */
    @NonNull
    public final BaseStatusbarBinding include;

    @NonNull
    public final ImageView ivClearHomeAds;

    @NonNull
    public final ImageView ivMibroJourney;

    @NonNull
    public final ConstraintLayout layoutEditItem;

    @NonNull
    public final ConstraintLayout layoutHealthRing;

    @NonNull
    public final ConstraintLayout layoutStatusbar;

    @NonNull
    public final ConstraintLayout layoutTitle;

    @NonNull
    public final HealthDataView mHealthDataView;

    @NonNull
    public final NestedScrollView mNestedScrollView;

    @NonNull
    public final PullToRefreshLayout mPullToRefreshLayout;

    @NonNull
    public final RecyclerView mRecyclerViewCycle;

    @NonNull
    public final RecyclerView mRecyclerViewHealth;

    @NonNull
    public final ViewPager2 mViewPagerSport;

    @NonNull
    public final TextView tvEditItem;

    /** The tip shown when there are no cards; null where the layout has no tv_tip. */
    @Nullable
    public final TextView tvTip;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final View viewBottom;

    /**
     * tvTip comes last in the parameter list, after the required views, and is the only parameter
     * allowed to be null.
     */
    private HomeFragmentHomeBinding(@NonNull ConstraintLayout rootView,
            @NonNull Banner bannerHomeAds, @NonNull BaseStatusbarBinding include,
            @NonNull ImageView ivClearHomeAds, @NonNull ImageView ivMibroJourney,
            @NonNull ConstraintLayout layoutEditItem, @NonNull ConstraintLayout layoutHealthRing,
            @NonNull ConstraintLayout layoutStatusbar, @NonNull ConstraintLayout layoutTitle,
            @NonNull HealthDataView mHealthDataView, @NonNull NestedScrollView mNestedScrollView,
            @NonNull PullToRefreshLayout mPullToRefreshLayout,
            @NonNull RecyclerView mRecyclerViewCycle, @NonNull RecyclerView mRecyclerViewHealth,
            @NonNull ViewPager2 mViewPagerSport, @NonNull TextView tvEditItem,
            @NonNull TextView tvTitle, @NonNull View viewBottom, @Nullable TextView tvTip) {
        this.rootView = rootView;
        this.bannerHomeAds = bannerHomeAds;
        this.include = include;
        this.ivClearHomeAds = ivClearHomeAds;
        this.ivMibroJourney = ivMibroJourney;
        this.layoutEditItem = layoutEditItem;
        this.layoutHealthRing = layoutHealthRing;
        this.layoutStatusbar = layoutStatusbar;
        this.layoutTitle = layoutTitle;
        this.mHealthDataView = mHealthDataView;
        this.mNestedScrollView = mNestedScrollView;
        this.mPullToRefreshLayout = mPullToRefreshLayout;
        this.mRecyclerViewCycle = mRecyclerViewCycle;
        this.mRecyclerViewHealth = mRecyclerViewHealth;
        this.mViewPagerSport = mViewPagerSport;
        this.tvEditItem = tvEditItem;
        this.tvTitle = tvTitle;
        this.viewBottom = viewBottom;
        this.tvTip = tvTip;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeFragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent or attaching, so the root keeps no parent-derived layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeFragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Never attached during inflation, so bind always sees the layout root; when
        // attachToParent is true the root is added to parent afterwards, which needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.home_fragment_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any already inflated view of this layout; rootView must be a ConstraintLayout
     * because it is cast when the binding is built.
     */
    @NonNull
    public static HomeFragmentHomeBinding bind(@NonNull View rootView) {
        // Last id attempted, reported if the labeled block is exited by a break.
        int id;
        missingId: {
            // findChildViewById searches below rootView and skips rootView itself, so an id placed
            // on the root would not be found here.
            id = R.id.banner_home_ads;
            Banner bannerHomeAds = ViewBindings.findChildViewById(rootView, id);
            if (bannerHomeAds == null) {
                break missingId;
            }

            id = R.id.include;
            // Fetched as a plain View; only the nested binding built from it is kept.
            View include = ViewBindings.findChildViewById(rootView, id);
            if (include == null) {
                break missingId;
            }
            // The nested binding is built before the remaining checks, so if a later required view
            // is absent it is simply dropped when the exception is thrown.
            BaseStatusbarBinding binding_include = BaseStatusbarBinding.bind(include);

            id = R.id.iv_clear_home_ads;
            ImageView ivClearHomeAds = ViewBindings.findChildViewById(rootView, id);
            if (ivClearHomeAds == null) {
                break missingId;
            }

            id = R.id.iv_mibro_journey;
            ImageView ivMibroJourney = ViewBindings.findChildViewById(rootView, id);
            if (ivMibroJourney == null) {
                break missingId;
            }

            id = R.id.layout_edit_item;
            ConstraintLayout layoutEditItem = ViewBindings.findChildViewById(rootView, id);
            if (layoutEditItem == null) {
                break missingId;
            }

            id = R.id.layout_health_ring;
            ConstraintLayout layoutHealthRing = ViewBindings.findChildViewById(rootView, id);
            if (layoutHealthRing == null) {
                break missingId;
            }

            id = R.id.layout_statusbar;
            ConstraintLayout layoutStatusbar = ViewBindings.findChildViewById(rootView, id);
            if (layoutStatusbar == null) {
                break missingId;
            }

            id = R.id.layout_title;
            ConstraintLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
            if (layoutTitle == null) {
                break missingId;
            }

            id = R.id.mHealthDataView;
            HealthDataView mHealthDataView = ViewBindings.findChildViewById(rootView, id);
            if (mHealthDataView == null) {
                break missingId;
            }

            id = R.id.mNestedScrollView;
            NestedScrollView mNestedScrollView = ViewBindings.findChildViewById(rootView, id);
            if (mNestedScrollView == null) {
                break missingId;
            }

            id = R.id.mPullToRefreshLayout;
            PullToRefreshLayout mPullToRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (mPullToRefreshLayout == null) {
                break missingId;
            }

            id = R.id.mRecyclerViewCycle;
            RecyclerView mRecyclerViewCycle = ViewBindings.findChildViewById(rootView, id);
            if (mRecyclerViewCycle == null) {
                break missingId;
            }

            id = R.id.mRecyclerViewHealth;
            RecyclerView mRecyclerViewHealth = ViewBindings.findChildViewById(rootView, id);
            if (mRecyclerViewHealth == null) {
                break missingId;
            }

            id = R.id.mViewPagerSport;
            ViewPager2 mViewPagerSport = ViewBindings.findChildViewById(rootView, id);
            if (mViewPagerSport == null) {
                break missingId;
            }

            id = R.id.tv_edit_item;
            TextView tvEditItem = ViewBindings.findChildViewById(rootView, id);
            if (tvEditItem == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.viewBottom;
            View viewBottom = ViewBindings.findChildViewById(rootView, id);
            if (viewBottom == null) {
                break missingId;
            }

            // tv_tip is looked up only after every required view exists, and without a break, so a
            // layout without it yields a binding whose tvTip is null instead of an exception.
            return new HomeFragmentHomeBinding((ConstraintLayout) rootView, bannerHomeAds,
                    binding_include, ivClearHomeAds, ivMibroJourney, layoutEditItem,
                    layoutHealthRing, layoutStatusbar, layoutTitle, mHealthDataView,
                    mNestedScrollView, mPullToRefreshLayout, mRecyclerViewCycle, mRecyclerViewHealth,
                    mViewPagerSport, tvEditItem, tvTitle, viewBottom,
                    ViewBindings.findChildViewById(rootView, R.id.tv_tip));
        }
        // Converts the failing id to its resource name for the exception text; a layout lacking
        // viewBottom, for example, gives a message ending in that view's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
