/*
 * Gives typed access to the views of the activity_health_reminder layout: six HealthReminderView
 * rows and a title bar, held under a RelativeLayout root. Both inflate overloads create the layout
 * and pass the root to bind, which a caller can also use directly on an inflated view. bind
 * resolves seven required children in a fixed order. It builds the holder only when all were
 * found, and otherwise throws, naming the first missing id.
 */
package com.evdevan.xunoversea.mibrofit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.widget.HealthReminderView;
import com.evdevan.xunoversea.mibrofit.widget.title.XunTitleView;

public final class ActivityHealthReminderBinding implements ViewBinding {
  /**
   * Unlike the ConstraintLayout roots of sibling bindings, this root is a RelativeLayout, and
   * getRoot returns that type.
   */
  @NonNull
  private final RelativeLayout rootView;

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

  /**
   * Private; instances come only from bind after every lookup succeeded.
   */
  private ActivityHealthReminderBinding(@NonNull RelativeLayout rootView,
      @NonNull HealthReminderView llReminderDrink, @NonNull HealthReminderView llReminderOverlook,
      @NonNull HealthReminderView llReminderRead, @NonNull HealthReminderView llReminderSport,
      @NonNull HealthReminderView llReminderTakeMedicine,
      @NonNull HealthReminderView llReminderTravel, @NonNull XunTitleView mTopBar) {
    this.rootView = rootView;
    this.llReminderDrink = llReminderDrink;
    this.llReminderOverlook = llReminderOverlook;
    this.llReminderRead = llReminderRead;
    this.llReminderSport = llReminderSport;
    this.llReminderTakeMedicine = llReminderTakeMedicine;
    this.llReminderTravel = llReminderTravel;
    this.mTopBar = mTopBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHealthReminderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller places getRoot() in a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHealthReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so root is the layout itself; the parent only provides layout
    // parameters, and addView below handles attaching.
    View root = inflater.inflate(R.layout.activity_health_reminder, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHealthReminderBinding bind(@NonNull View rootView) {
    // Lives outside the labeled block so it names the failed lookup after a break.
    int id;
    missingId: {
      // Lookups run in this order. For example, if both ll_reminder_read and mTopBar are missing,
      // the break at ll_reminder_read means only that id is reported.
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

      // Reached only when all seven views were found. A root that is not a RelativeLayout makes
      // the cast throw ClassCastException.
      return new ActivityHealthReminderBinding((RelativeLayout) rootView, llReminderDrink,
          llReminderOverlook, llReminderRead, llReminderSport, llReminderTakeMedicine,
          llReminderTravel, mTopBar);
    }
    // Converts the failed id into its package:type/name resource name so the exception message
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
