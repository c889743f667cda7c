/*
 * Binds the clock screen's layout to typed fields under a RelativeLayout root. The fields are a
 * title bar, a status bar include wrapped in its own binding, a recycler view, a scroll view, two
 * linear layouts, an image and three text views. Both inflate methods end in bind, which checks
 * the children in field order and throws on the first missing ID. layoutMain is the root itself,
 * not a child.
 */
package com.evdevan.module.settingwatch.databinding;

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

import com.evdevan.module.settingwatch.R;
import com.evdevan.xunoversea.mibrofit.base.databinding.BaseStatusbarBinding;
import com.evdevan.xunoversea.mibrofit.base.widget.title.XunTitleView;

public final class SettWatchActivityClockBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is a nested binding rather than a view. It is built by handing the included layout's root
   * to BaseStatusbarBinding.bind, so that layout's children are reached through it.
   */
  @NonNull
  public final BaseStatusbarBinding include;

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

  private SettWatchActivityClockBinding(@NonNull RelativeLayout rootView,
      @NonNull BaseStatusbarBinding include, @NonNull ImageView ivClock,
      @NonNull RelativeLayout layoutMain, @NonNull LinearLayout llAdd,
      @NonNull LinearLayout llNoClock, @NonNull RecyclerView mRecyclerView,
      @NonNull XunTitleView mTopBar, @NonNull ScrollView slClock, @NonNull TextView tvNext,
      @NonNull TextView tvTip, @NonNull TextView tvTip2) {
    this.rootView = rootView;
    this.include = include;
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
  public static SettWatchActivityClockBinding inflate(@NonNull LayoutInflater inflater) {
    // The no-parent form inflates the layout on its own, without layout params from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettWatchActivityClockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and adding the view afterwards means the method returns this layout's
    // root, not the parent, even when attachToParent is true.
    View root = inflater.inflate(R.layout.sett_watch_activity_clock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettWatchActivityClockBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes its ID to id before searching, so a break leaves the missing view's ID
    // there. For example, if ll_noClock is absent, the search stops after include, iv_clock and
    // ll_add succeed, and the message names ll_noClock.
    missingId: {
      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // The nested binding is built as soon as the include is found, before any later child is
      // checked.
      BaseStatusbarBinding binding_include = BaseStatusbarBinding.bind(include);

      id = R.id.iv_clock;
      ImageView ivClock = ViewBindings.findChildViewById(rootView, id);
      if (ivClock == null) {
        break missingId;
      }

      // No search happens here, so id still holds R.id.iv_clock. If the root is not a
      // RelativeLayout, the cast throws ClassCastException rather than the missing-view error.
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
      // The RecyclerView is only found here; no adapter or layout manager is set by this binding.
      RecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.mTopBar;
      // mTopBar must be a XunTitleView in the layout; this lookup checks only that the ID exists,
      // and a wrong type would fail at the assignment with ClassCastException.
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

      // The root is passed twice, once as rootView and once as layoutMain, so both fields refer to
      // the same RelativeLayout.
      return new SettWatchActivityClockBinding((RelativeLayout) rootView, binding_include, ivClock,
          layoutMain, llAdd, llNoClock, mRecyclerView, mTopBar, slClock, tvNext, tvTip, tvTip2);
    }
    // Runs only after a break from the block above, with id naming the first child that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
