// Generated-shape ViewBinding for layout abc_activity_keep_alive (the build no longer generates it).
package com.evdevan.antibreak.connect.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evdevan.antibreak.connect.R;

/**
 * Holds the ConstraintLayout root of layout abc_activity_keep_alive and fourteen required child
 * views. The constructor is private, so instances come only from bind, which checks every child
 * first.
 */
public final class AbcActivityKeepAliveBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given view to ConstraintLayout, so a layout with another
   * root type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The four row containers; each is found by an id spelled the same as the field.
   */
  @NonNull
  public final ConstraintLayout clAutoRun;

  @NonNull
  public final ConstraintLayout clBackgroundRun;

  @NonNull
  public final ConstraintLayout clBattery;

  @NonNull
  public final ConstraintLayout clLock;

  /**
   * Several ids are snake_case while the fields are camelCase, e.g. tvAutoRun comes from
   * R.id.tv_auto_run. Renaming an id in the layout means changing its line in bind.
   */
  @NonNull
  public final TextView tvAutoRun;

  @NonNull
  public final TextView tvAutoRunDesc;

  @NonNull
  public final TextView tvBackground;

  @NonNull
  public final TextView tvBackgroundDesc;

  @NonNull
  public final TextView tvBattery;

  @NonNull
  public final TextView tvBatteryDesc;

  @NonNull
  public final TextView tvBottomTip;

  @NonNull
  public final TextView tvLockBgTask;

  @NonNull
  public final TextView tvLockBgTaskDesc;

  @NonNull
  public final TextView tvPhoneTypeTip2;

  /**
   * Only stores the views, with no checks of its own; bind has already rejected nulls.
   */
  private AbcActivityKeepAliveBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clAutoRun, @NonNull ConstraintLayout clBackgroundRun, @NonNull ConstraintLayout clBattery, @NonNull ConstraintLayout clLock, @NonNull TextView tvAutoRun, @NonNull TextView tvAutoRunDesc, @NonNull TextView tvBackground, @NonNull TextView tvBackgroundDesc, @NonNull TextView tvBattery, @NonNull TextView tvBatteryDesc, @NonNull TextView tvBottomTip, @NonNull TextView tvLockBgTask, @NonNull TextView tvLockBgTaskDesc, @NonNull TextView tvPhoneTypeTip2) {
    this.rootView = rootView;
    this.clAutoRun = clAutoRun;
    this.clBackgroundRun = clBackgroundRun;
    this.clBattery = clBattery;
    this.clLock = clLock;
    this.tvAutoRun = tvAutoRun;
    this.tvAutoRunDesc = tvAutoRunDesc;
    this.tvBackground = tvBackground;
    this.tvBackgroundDesc = tvBackgroundDesc;
    this.tvBattery = tvBattery;
    this.tvBatteryDesc = tvBatteryDesc;
    this.tvBottomTip = tvBottomTip;
    this.tvLockBgTask = tvLockBgTask;
    this.tvLockBgTaskDesc = tvLockBgTaskDesc;
    this.tvPhoneTypeTip2 = tvPhoneTypeTip2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AbcActivityKeepAliveBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout parameters on the XML root are not resolved against any
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AbcActivityKeepAliveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false and adds the view afterwards. This way bind
    // receives the layout root rather than the parent that an attaching inflate would return.
    View root = inflater.inflate(R.layout.abc_activity_keep_alive, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AbcActivityKeepAliveBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so that after a break the message names the first
    // view not found.
    int id;
    // Labelled block: any missing child breaks out to the throw below, and reaching the return
    // means all fourteen were found.
    missingId: {
      id = R.id.clAutoRun;
      // findChildViewById searches below rootView. Its result type is taken from the local
      // variable, so a view of another class fails with ClassCastException rather than being
      // skipped.
      ConstraintLayout clAutoRun = ViewBindings.findChildViewById(rootView, id);
      if (clAutoRun == null) {
        break missingId;
      }

      id = R.id.clBackgroundRun;
      ConstraintLayout clBackgroundRun = ViewBindings.findChildViewById(rootView, id);
      if (clBackgroundRun == null) {
        break missingId;
      }

      id = R.id.clBattery;
      ConstraintLayout clBattery = ViewBindings.findChildViewById(rootView, id);
      if (clBattery == null) {
        break missingId;
      }

      id = R.id.clLock;
      ConstraintLayout clLock = ViewBindings.findChildViewById(rootView, id);
      if (clLock == null) {
        break missingId;
      }

      // Lookups run in field order and stop at the first miss. For example, if tv_auto_run is
      // absent, the exception names it and the ids after it are never checked.
      id = R.id.tv_auto_run;
      TextView tvAutoRun = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoRun == null) {
        break missingId;
      }

      id = R.id.tv_auto_run_desc;
      TextView tvAutoRunDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoRunDesc == null) {
        break missingId;
      }

      id = R.id.tvBackground;
      TextView tvBackground = ViewBindings.findChildViewById(rootView, id);
      if (tvBackground == null) {
        break missingId;
      }

      id = R.id.tv_background_desc;
      TextView tvBackgroundDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvBackgroundDesc == null) {
        break missingId;
      }

      id = R.id.tv_battery;
      TextView tvBattery = ViewBindings.findChildViewById(rootView, id);
      if (tvBattery == null) {
        break missingId;
      }

      id = R.id.tv_battery_desc;
      TextView tvBatteryDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvBatteryDesc == null) {
        break missingId;
      }

      id = R.id.tvBottomTip;
      TextView tvBottomTip = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomTip == null) {
        break missingId;
      }

      id = R.id.tv_lock_bg_task;
      TextView tvLockBgTask = ViewBindings.findChildViewById(rootView, id);
      if (tvLockBgTask == null) {
        break missingId;
      }

      id = R.id.tv_lock_bg_task_desc;
      TextView tvLockBgTaskDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvLockBgTaskDesc == null) {
        break missingId;
      }

      id = R.id.tvPhoneTypeTip2;
      TextView tvPhoneTypeTip2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneTypeTip2 == null) {
        break missingId;
      }

      return new AbcActivityKeepAliveBinding((ConstraintLayout) rootView, clAutoRun, clBackgroundRun, clBattery, clLock, tvAutoRun, tvAutoRunDesc, tvBackground, tvBackgroundDesc, tvBattery, tvBatteryDesc, tvBottomTip, tvLockBgTask, tvLockBgTaskDesc, tvPhoneTypeTip2);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message. An id
    // these resources do not know would throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException naming the id, e.g. ending in
    // tv_battery.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
