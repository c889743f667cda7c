/*
 * Gives typed access to the views of the layout sett_watch_activity_health_reminder: a status-bar
 * include, six HealthReminderView rows and a XunTitleView top bar. inflate builds the tree from
 * that layout and hands its root to bind. bind resolves each required id in turn and throws for
 * the first one missing. The include is not kept as a plain View. bind wraps it with
 * BaseStatusbarBinding.bind, so callers reach its contents through that nested object.
 */
package com.evdevan.module.settingwatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.module.settingwatch.R;
import com.evdevan.xunoversea.mibrofit.widget.HealthReminderView;
import com.evdevan.xunoversea.mibrofit.base.databinding.BaseStatusbarBinding;
import com.evdevan.xunoversea.mibrofit.base.widget.title.XunTitleView;

/**
 * Instances come only through bind via the private constructor, so every field is non-null.
 */
public final class SettWatchActivityHealthReminderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the nested BaseStatusbarBinding built in bind, not the included View itself.
   */
  @NonNull
  public final BaseStatusbarBinding include;

  /**
   * This and the next five fields are the HealthReminderView rows, each taken from its own
   * ll_reminder_* id.
   */
  @NonNull
  public final HealthReminderView llReminderDrink;

  @NonNull
  public final HealthReminderView llReminderOverlook;

  @NonNull
  public final HealthReminderView llReminderRead;

  @NonNull
  public final HealthReminderView llReminderSport;

  @NonNull
  public final HealthReminderView llReminderTakeMedicine;

  @NonNull
  public final HealthReminderView llReminderTravel;

  @NonNull
  public final XunTitleView mTopBar;

  private SettWatchActivityHealthReminderBinding(@NonNull RelativeLayout rootView,
      @NonNull BaseStatusbarBinding include, @NonNull HealthReminderView llReminderDrink,
      @NonNull HealthReminderView llReminderOverlook, @NonNull HealthReminderView llReminderRead,
      @NonNull HealthReminderView llReminderSport,
      @NonNull HealthReminderView llReminderTakeMedicine,
      @NonNull HealthReminderView llReminderTravel, @NonNull XunTitleView mTopBar) {
    this.rootView = rootView;
    this.include = include;
    this.llReminderDrink = llReminderDrink;
    this.llReminderOverlook = llReminderOverlook;
    this.llReminderRead = llReminderRead;
    this.llReminderSport = llReminderSport;
    this.llReminderTakeMedicine = llReminderTakeMedicine;
    this.llReminderTravel = llReminderTravel;
    this.mTopBar = mTopBar;
  }

  /**
   * Returns the RelativeLayout root that bind received, so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettWatchActivityHealthReminderBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root comes back detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettWatchActivityHealthReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, because LayoutInflater would otherwise return
    // the parent rather than the inflated root. parent.addView does the attach, and it requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.sett_watch_activity_health_reminder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettWatchActivityHealthReminderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    // Lookups run in declaration order. With several ids missing, only the earliest one, starting
    // from include, is reported.
    missingId: {
      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // The include must be found before it is passed to BaseStatusbarBinding.bind. Any exception
      // from that nested call is not caught here, so it leaves this method as is, without the
      // missing-view message below.
      BaseStatusbarBinding binding_include = BaseStatusbarBinding.bind(include);

      id = R.id.ll_reminder_drink;
      HealthReminderView llReminderDrink = ViewBindings.findChildViewById(rootView, id);
      if (llReminderDrink == null) {
        break missingId;
      }

      id = R.id.ll_reminder_overlook;
      HealthReminderView llReminderOverlook = ViewBindings.findChildViewById(rootView, id);
      if (llReminderOverlook == null) {
        break missingId;
      }

      id = R.id.ll_reminder_read;
      HealthReminderView llReminderRead = ViewBindings.findChildViewById(rootView, id);
      if (llReminderRead == null) {
        break missingId;
      }

      id = R.id.ll_reminder_sport;
      HealthReminderView llReminderSport = ViewBindings.findChildViewById(rootView, id);
      if (llReminderSport == null) {
        break missingId;
      }

      id = R.id.ll_reminder_take_medicine;
      HealthReminderView llReminderTakeMedicine = ViewBindings.findChildViewById(rootView, id);
      if (llReminderTakeMedicine == null) {
        break missingId;
      }

      id = R.id.ll_reminder_travel;
      HealthReminderView llReminderTravel = ViewBindings.findChildViewById(rootView, id);
      if (llReminderTravel == null) {
        break missingId;
      }

      id = R.id.mTopBar;
      XunTitleView mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      // The cast requires the root view itself to be a RelativeLayout, or a ClassCastException is
      // thrown after all lookups succeed.
      return new SettWatchActivityHealthReminderBinding((RelativeLayout) rootView, binding_include,
          llReminderDrink, llReminderOverlook, llReminderRead, llReminderSport,
          llReminderTakeMedicine, llReminderTravel, mTopBar);
    }
    // For example, if only mTopBar is absent, every earlier lookup succeeds, id ends as mTopBar,
    // and the message names id/mTopBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
