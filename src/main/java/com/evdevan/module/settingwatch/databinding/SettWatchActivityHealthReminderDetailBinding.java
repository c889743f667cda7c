/*
 * Gives typed access to the views of the layout sett_watch_activity_health_reminder_detail. It
 * exposes five included sub-layouts as nested bindings, plus four ConstraintLayout sections, a
 * save row, a title bar and a ScrollView. inflate turns the layout into a view tree and passes the
 * root to bind. bind finds each id in order and wraps each include with its own binding's bind
 * right after finding it. Any missing id stops construction with an exception that names it. The
 * finished object holds final references for one view tree only.
 */
package com.evdevan.module.settingwatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.module.settingwatch.R;
import com.evdevan.xunoversea.mibrofit.base.databinding.BaseStatusbarBinding;
import com.evdevan.xunoversea.mibrofit.base.widget.title.XunTitleView2;

/**
 * No instance exists without a successful bind, since the constructor is private.
 */
public final class SettWatchActivityHealthReminderDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The five include fields hold nested binding objects rather than Views, so their inner children
   * are reached through those objects.
   */
  @NonNull
  public final BaseStatusbarBinding include;

  /**
   * Built by SettWatchLayoutClockIntervalBinding.bind on the view found under include_interval.
   */
  @NonNull
  public final SettWatchLayoutClockIntervalBinding includeInterval;

  @NonNull
  public final SettWatchLayoutClockTimeBinding includeReminderTime;

  @NonNull
  public final SettWatchLayoutClockTimeFrameBinding includeReminderTimeframe;

  @NonNull
  public final SettWatchLayoutClockRepeatBinding includeRepeat;

  /**
   * The four layout fields are the ConstraintLayout children found under layout_interval,
   * layout_reminder_time, layout_reminder_timeframe and layout_repeat.
   */
  @NonNull
  public final ConstraintLayout layoutInterval;

  @NonNull
  public final ConstraintLayout layoutReminderTime;

  @NonNull
  public final ConstraintLayout layoutReminderTimeframe;

  @NonNull
  public final ConstraintLayout layoutRepeat;

  /**
   * llSave and tvSave are looked up separately under ll_save and tv_save.
   */
  @NonNull
  public final LinearLayout llSave;

  @NonNull
  public final XunTitleView2 mTopBar;

  @NonNull
  public final ScrollView scrollContent;

  @NonNull
  public final TextView tvSave;

  private SettWatchActivityHealthReminderDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull BaseStatusbarBinding include, @NonNull SettWatchLayoutClockIntervalBinding includeInterval,
      @NonNull SettWatchLayoutClockTimeBinding includeReminderTime,
      @NonNull SettWatchLayoutClockTimeFrameBinding includeReminderTimeframe,
      @NonNull SettWatchLayoutClockRepeatBinding includeRepeat,
      @NonNull ConstraintLayout layoutInterval, @NonNull ConstraintLayout layoutReminderTime,
      @NonNull ConstraintLayout layoutReminderTimeframe, @NonNull ConstraintLayout layoutRepeat,
      @NonNull LinearLayout llSave, @NonNull XunTitleView2 mTopBar,
      @NonNull ScrollView scrollContent, @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.include = include;
    this.includeInterval = includeInterval;
    this.includeReminderTime = includeReminderTime;
    this.includeReminderTimeframe = includeReminderTimeframe;
    this.includeRepeat = includeRepeat;
    this.layoutInterval = layoutInterval;
    this.layoutReminderTime = layoutReminderTime;
    this.layoutReminderTimeframe = layoutReminderTimeframe;
    this.layoutRepeat = layoutRepeat;
    this.llSave = llSave;
    this.mTopBar = mTopBar;
    this.scrollContent = scrollContent;
    this.tvSave = tvSave;
  }

  /**
   * Returns the ConstraintLayout root passed to bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettWatchActivityHealthReminderDetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent and no attach: the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettWatchActivityHealthReminderDetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the inflated root and not the parent. When
    // attachToParent is true, the next step attaches by hand, and parent must then be non-null.
    View root = inflater.inflate(R.layout.sett_watch_activity_health_reminder_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettWatchActivityHealthReminderDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    // Includes are resolved before the plain views. A missing include is reported even if later
    // views such as ll_save are also missing.
    missingId: {
      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // Each nested bind runs as soon as its include is found, so a failure inside an included
      // layout ends this method before any later id is searched. Such a failure is not converted
      // to the missing-view message below.
      BaseStatusbarBinding binding_include = BaseStatusbarBinding.bind(include);

      id = R.id.include_interval;
      View includeInterval = ViewBindings.findChildViewById(rootView, id);
      if (includeInterval == null) {
        break missingId;
      }
      SettWatchLayoutClockIntervalBinding binding_includeInterval = SettWatchLayoutClockIntervalBinding.bind(includeInterval);

      id = R.id.include_reminder_time;
      View includeReminderTime = ViewBindings.findChildViewById(rootView, id);
      if (includeReminderTime == null) {
        break missingId;
      }
      SettWatchLayoutClockTimeBinding binding_includeReminderTime = SettWatchLayoutClockTimeBinding.bind(includeReminderTime);

      // Example: if include_interval and include_reminder_time are found but
      // include_reminder_timeframe is not, the two nested bindings already built are dropped, id
      // holds include_reminder_timeframe, and the exception names it.
      id = R.id.include_reminder_timeframe;
      View includeReminderTimeframe = ViewBindings.findChildViewById(rootView, id);
      if (includeReminderTimeframe == null) {
        break missingId;
      }
      SettWatchLayoutClockTimeFrameBinding binding_includeReminderTimeframe = SettWatchLayoutClockTimeFrameBinding.bind(includeReminderTimeframe);

      id = R.id.include_repeat;
      View includeRepeat = ViewBindings.findChildViewById(rootView, id);
      if (includeRepeat == null) {
        break missingId;
      }
      SettWatchLayoutClockRepeatBinding binding_includeRepeat = SettWatchLayoutClockRepeatBinding.bind(includeRepeat);

      id = R.id.layout_interval;
      ConstraintLayout layoutInterval = ViewBindings.findChildViewById(rootView, id);
      if (layoutInterval == null) {
        break missingId;
      }

      id = R.id.layout_reminder_time;
      ConstraintLayout layoutReminderTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutReminderTime == null) {
        break missingId;
      }

      id = R.id.layout_reminder_timeframe;
      ConstraintLayout layoutReminderTimeframe = ViewBindings.findChildViewById(rootView, id);
      if (layoutReminderTimeframe == null) {
        break missingId;
      }

      id = R.id.layout_repeat;
      ConstraintLayout layoutRepeat = ViewBindings.findChildViewById(rootView, id);
      if (layoutRepeat == null) {
        break missingId;
      }

      id = R.id.ll_save;
      LinearLayout llSave = ViewBindings.findChildViewById(rootView, id);
      if (llSave == null) {
        break missingId;
      }

      id = R.id.mTopBar;
      XunTitleView2 mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      // The ScrollView is only located and stored. Its contents are not bound separately here, and
      // views inside it are still found because the search covers all descendants.
      id = R.id.scroll_content;
      ScrollView scrollContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollContent == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws ClassCastException after
      // every lookup has succeeded.
      return new SettWatchActivityHealthReminderDetailBinding((ConstraintLayout) rootView,
          binding_include, binding_includeInterval, binding_includeReminderTime,
          binding_includeReminderTimeframe, binding_includeRepeat, layoutInterval,
          layoutReminderTime, layoutReminderTimeframe, layoutRepeat, llSave, mTopBar, scrollContent,
          tvSave);
    }
    // getResourceName maps the failing int id to a "package:type/entry" name. The message
    // therefore ends in, for example, id/tv_save when only that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
