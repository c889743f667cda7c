/*
 * Binds the app_fragment_home layout to typed view references. Both inflate overloads build the
 * view tree and pass its root to bind. bind looks up fifteen required children by ID in a fixed
 * order and keeps them in final fields. A binding is constructed only once every lookup succeeds;
 * otherwise bind throws a NullPointerException naming the first absent ID. Callers then reach the
 * tree through getRoot and the public fields, which never change after construction.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.base.databinding.BaseStatusbarBinding;
import com.evdevan.xunoversea.mibrofit.base.widget.health.HealthDataView;

public final class AppFragmentHomeBinding implements ViewBinding {
  /**
   * Root of the inflated tree, private and returned by getRoot. bind casts the view it receives to
   * ConstraintLayout, so a layout whose root has another type fails there with a
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the nested binding of the included layout rather than a View. bind finds that layout's
   * root under R.id.include and passes it to BaseStatusbarBinding.bind.
   */
  @NonNull
  public final BaseStatusbarBinding include;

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

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewBottom;

  /**
   * Private, so instances come only from bind, after every required view has been found; each
   * argument is stored unchanged.
   */
  private AppFragmentHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull BaseStatusbarBinding include, @NonNull ImageView ivMibroJourney,
      @NonNull ConstraintLayout layoutEditItem, @NonNull ConstraintLayout layoutHealthRing,
      @NonNull ConstraintLayout layoutStatusbar, @NonNull ConstraintLayout layoutTitle,
      @NonNull HealthDataView mHealthDataView, @NonNull NestedScrollView mNestedScrollView,
      @NonNull PullToRefreshLayout mPullToRefreshLayout, @NonNull RecyclerView mRecyclerViewCycle,
      @NonNull RecyclerView mRecyclerViewHealth, @NonNull ViewPager2 mViewPagerSport,
      @NonNull TextView tvEditItem, @NonNull TextView tvTitle, @NonNull View viewBottom) {
    this.rootView = rootView;
    this.include = include;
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
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's XML layout parameters are not resolved against a
   * container and the result stays detached.
   */
  @NonNull
  public static AppFragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppFragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, so the parent is used only to build layout params. With
    // true, inflate would return the parent instead, and bind would then search the wrong root.
    View root = inflater.inflate(R.layout.app_fragment_home, parent, false);
    // With attachToParent true, parent must be non-null, or addView is called on null and throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppFragmentHomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its ID in id before searching, so a break from any step leaves id holding
    // the view that was absent. Because the order is fixed, only the first missing view is
    // reported even when several are absent.
    missingId: {
      id = R.id.include;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when nothing matches.
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      BaseStatusbarBinding binding_include = BaseStatusbarBinding.bind(include);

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

      // Reached only when all fifteen lookups returned views.
      return new AppFragmentHomeBinding((ConstraintLayout) rootView, binding_include, ivMibroJourney,
          layoutEditItem, layoutHealthRing, layoutStatusbar, layoutTitle, mHealthDataView,
          mNestedScrollView, mPullToRefreshLayout, mRecyclerViewCycle, mRecyclerViewHealth,
          mViewPagerSport, tvEditItem, tvTitle, viewBottom);
    }
    // Example: if layout_title is absent, the lookups from include through layout_statusbar
    // succeed and the break leaves id at R.id.layout_title. The message then ends with that ID's
    // full resource name in package:type/entry form. getResourceName throws
    // Resources.NotFoundException for an ID the resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
