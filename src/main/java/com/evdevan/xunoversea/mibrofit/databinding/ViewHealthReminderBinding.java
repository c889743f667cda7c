/*
 * Binds the view_health_reminder layout to 26 typed child references plus its LinearLayout root.
 * Most children fall into six same-named sets: content, end, interval, repeat, start and time.
 * Each set has a plain View line, a LinearLayout container and a pair of TextViews, the second
 * ending in Info; one title TextView and one Switch stand outside the sets. inflate creates the
 * tree and hands the root to bind, which resolves every child by id in a fixed order and only then
 * calls the private constructor. A single missing id aborts the whole bind with a
 * NullPointerException, so no instance ever exists with a null field.
 */
package com.evdevan.xunoversea.mibrofit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.xunoversea.mibrofit.R;

public final class ViewHealthReminderBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the inflated root to that class; getRoot returns this
   * same object.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * All six line fields are typed as plain View, so the layout may use any view class for them
   * without a cast failing in bind.
   */
  @NonNull
  public final View lineContentReminder;

  @NonNull
  public final View lineEndReminder;

  @NonNull
  public final View lineIntervalReminder;

  @NonNull
  public final View lineRepeatReminder;

  @NonNull
  public final View lineStartReminder;

  @NonNull
  public final View lineTimeReminder;

  /**
   * One LinearLayout per set, named with the same six suffixes as the line and tv fields.
   */
  @NonNull
  public final LinearLayout llContentReminder;

  @NonNull
  public final LinearLayout llEndReminder;

  @NonNull
  public final LinearLayout llIntervalReminder;

  @NonNull
  public final LinearLayout llRepeatReminder;

  @NonNull
  public final LinearLayout llStartReminder;

  @NonNull
  public final LinearLayout llTimeReminder;

  /**
   * Declared as the framework android.widget.Switch. If the layout's switch_reminder element is a
   * class that does not extend Switch, the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final Switch switchReminder;

  /**
   * Each set pairs a label TextView with an Info TextView; tvReminderTitle is the only TextView
   * outside the six sets.
   */
  @NonNull
  public final TextView tvContentReminder;

  @NonNull
  public final TextView tvContentReminderInfo;

  @NonNull
  public final TextView tvEndReminder;

  @NonNull
  public final TextView tvEndReminderInfo;

  @NonNull
  public final TextView tvIntervalReminder;

  @NonNull
  public final TextView tvIntervalReminderInfo;

  @NonNull
  public final TextView tvReminderTitle;

  @NonNull
  public final TextView tvRepeatReminder;

  @NonNull
  public final TextView tvRepeatReminderInfo;

  @NonNull
  public final TextView tvStartReminder;

  @NonNull
  public final TextView tvStartReminderInfo;

  @NonNull
  public final TextView tvTimeReminder;

  @NonNull
  public final TextView tvTimeReminderInfo;

  /**
   * Arguments arrive in the same alphabetical id order that bind looks them up in, and each is
   * stored unchanged.
   */
  private ViewHealthReminderBinding(@NonNull LinearLayout rootView,
      @NonNull View lineContentReminder, @NonNull View lineEndReminder,
      @NonNull View lineIntervalReminder, @NonNull View lineRepeatReminder,
      @NonNull View lineStartReminder, @NonNull View lineTimeReminder,
      @NonNull LinearLayout llContentReminder, @NonNull LinearLayout llEndReminder,
      @NonNull LinearLayout llIntervalReminder, @NonNull LinearLayout llRepeatReminder,
      @NonNull LinearLayout llStartReminder, @NonNull LinearLayout llTimeReminder,
      @NonNull Switch switchReminder, @NonNull TextView tvContentReminder,
      @NonNull TextView tvContentReminderInfo, @NonNull TextView tvEndReminder,
      @NonNull TextView tvEndReminderInfo, @NonNull TextView tvIntervalReminder,
      @NonNull TextView tvIntervalReminderInfo, @NonNull TextView tvReminderTitle,
      @NonNull TextView tvRepeatReminder, @NonNull TextView tvRepeatReminderInfo,
      @NonNull TextView tvStartReminder, @NonNull TextView tvStartReminderInfo,
      @NonNull TextView tvTimeReminder, @NonNull TextView tvTimeReminderInfo) {
    this.rootView = rootView;
    this.lineContentReminder = lineContentReminder;
    this.lineEndReminder = lineEndReminder;
    this.lineIntervalReminder = lineIntervalReminder;
    this.lineRepeatReminder = lineRepeatReminder;
    this.lineStartReminder = lineStartReminder;
    this.lineTimeReminder = lineTimeReminder;
    this.llContentReminder = llContentReminder;
    this.llEndReminder = llEndReminder;
    this.llIntervalReminder = llIntervalReminder;
    this.llRepeatReminder = llRepeatReminder;
    this.llStartReminder = llStartReminder;
    this.llTimeReminder = llTimeReminder;
    this.switchReminder = switchReminder;
    this.tvContentReminder = tvContentReminder;
    this.tvContentReminderInfo = tvContentReminderInfo;
    this.tvEndReminder = tvEndReminder;
    this.tvEndReminderInfo = tvEndReminderInfo;
    this.tvIntervalReminder = tvIntervalReminder;
    this.tvIntervalReminderInfo = tvIntervalReminderInfo;
    this.tvReminderTitle = tvReminderTitle;
    this.tvRepeatReminder = tvRepeatReminder;
    this.tvRepeatReminderInfo = tvRepeatReminderInfo;
    this.tvStartReminder = tvStartReminder;
    this.tvStartReminderInfo = tvStartReminderInfo;
    this.tvTimeReminder = tvTimeReminder;
    this.tvTimeReminderInfo = tvTimeReminderInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHealthReminderBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent: the root keeps no container layout params and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHealthReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own root rather than parent, which
    // is what bind needs. The manual addView below then attaches it. attachToParent true with a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.view_health_reminder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHealthReminderBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so at a break it still holds the id that failed. Of the
    // 26 lookups, only the first missing one in alphabetical id order is reported, even if several
    // are absent.
    missingId: {
      id = R.id.line_content_reminder;
      View lineContentReminder = ViewBindings.findChildViewById(rootView, id);
      if (lineContentReminder == null) {
        break missingId;
      }

      id = R.id.line_end_reminder;
      View lineEndReminder = ViewBindings.findChildViewById(rootView, id);
      if (lineEndReminder == null) {
        break missingId;
      }

      id = R.id.line_interval_reminder;
      View lineIntervalReminder = ViewBindings.findChildViewById(rootView, id);
      if (lineIntervalReminder == null) {
        break missingId;
      }

      id = R.id.line_repeat_reminder;
      View lineRepeatReminder = ViewBindings.findChildViewById(rootView, id);
      if (lineRepeatReminder == null) {
        break missingId;
      }

      id = R.id.line_start_reminder;
      View lineStartReminder = ViewBindings.findChildViewById(rootView, id);
      if (lineStartReminder == null) {
        break missingId;
      }

      id = R.id.line_time_reminder;
      View lineTimeReminder = ViewBindings.findChildViewById(rootView, id);
      if (lineTimeReminder == null) {
        break missingId;
      }

      id = R.id.ll_content_reminder;
      LinearLayout llContentReminder = ViewBindings.findChildViewById(rootView, id);
      if (llContentReminder == null) {
        break missingId;
      }

      id = R.id.ll_end_reminder;
      LinearLayout llEndReminder = ViewBindings.findChildViewById(rootView, id);
      if (llEndReminder == null) {
        break missingId;
      }

      id = R.id.ll_interval_reminder;
      LinearLayout llIntervalReminder = ViewBindings.findChildViewById(rootView, id);
      if (llIntervalReminder == null) {
        break missingId;
      }

      id = R.id.ll_repeat_reminder;
      LinearLayout llRepeatReminder = ViewBindings.findChildViewById(rootView, id);
      if (llRepeatReminder == null) {
        break missingId;
      }

      id = R.id.ll_start_reminder;
      LinearLayout llStartReminder = ViewBindings.findChildViewById(rootView, id);
      if (llStartReminder == null) {
        break missingId;
      }

      id = R.id.ll_time_reminder;
      LinearLayout llTimeReminder = ViewBindings.findChildViewById(rootView, id);
      if (llTimeReminder == null) {
        break missingId;
      }

      id = R.id.switch_reminder;
      // The generic lookup returns whatever view carries this id; assigning it to a Switch
      // variable is where the type is enforced.
      Switch switchReminder = ViewBindings.findChildViewById(rootView, id);
      if (switchReminder == null) {
        break missingId;
      }

      id = R.id.tv_content_reminder;
      TextView tvContentReminder = ViewBindings.findChildViewById(rootView, id);
      if (tvContentReminder == null) {
        break missingId;
      }

      id = R.id.tv_content_reminder_info;
      TextView tvContentReminderInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvContentReminderInfo == null) {
        break missingId;
      }

      id = R.id.tv_end_reminder;
      TextView tvEndReminder = ViewBindings.findChildViewById(rootView, id);
      if (tvEndReminder == null) {
        break missingId;
      }

      id = R.id.tv_end_reminder_info;
      TextView tvEndReminderInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvEndReminderInfo == null) {
        break missingId;
      }

      id = R.id.tv_interval_reminder;
      TextView tvIntervalReminder = ViewBindings.findChildViewById(rootView, id);
      if (tvIntervalReminder == null) {
        break missingId;
      }

      id = R.id.tv_interval_reminder_info;
      TextView tvIntervalReminderInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvIntervalReminderInfo == null) {
        break missingId;
      }

      id = R.id.tv_reminder_title;
      TextView tvReminderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvReminderTitle == null) {
        break missingId;
      }

      id = R.id.tv_repeat_reminder;
      TextView tvRepeatReminder = ViewBindings.findChildViewById(rootView, id);
      if (tvRepeatReminder == null) {
        break missingId;
      }

      id = R.id.tv_repeat_reminder_info;
      TextView tvRepeatReminderInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvRepeatReminderInfo == null) {
        break missingId;
      }

      id = R.id.tv_start_reminder;
      TextView tvStartReminder = ViewBindings.findChildViewById(rootView, id);
      if (tvStartReminder == null) {
        break missingId;
      }

      id = R.id.tv_start_reminder_info;
      TextView tvStartReminderInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvStartReminderInfo == null) {
        break missingId;
      }

      id = R.id.tv_time_reminder;
      TextView tvTimeReminder = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeReminder == null) {
        break missingId;
      }

      id = R.id.tv_time_reminder_info;
      TextView tvTimeReminderInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeReminderInfo == null) {
        break missingId;
      }

      // Reached only when all 26 lookups succeeded. The root cast throws ClassCastException if the
      // layout's root element is not a LinearLayout.
      return new ViewHealthReminderBinding((LinearLayout) rootView, lineContentReminder,
          lineEndReminder, lineIntervalReminder, lineRepeatReminder, lineStartReminder,
          lineTimeReminder, llContentReminder, llEndReminder, llIntervalReminder, llRepeatReminder,
          llStartReminder, llTimeReminder, switchReminder, tvContentReminder, tvContentReminderInfo,
          tvEndReminder, tvEndReminderInfo, tvIntervalReminder, tvIntervalReminderInfo,
          tvReminderTitle, tvRepeatReminder, tvRepeatReminderInfo, tvStartReminder,
          tvStartReminderInfo, tvTimeReminder, tvTimeReminderInfo);
    }
    // getResourceName gives the package:type/entry form, for example
    // com.evdevan.xunoversea.mibrofit:id/tv_time_reminder_info.
    String missingId = rootView.getResources().getResourceName(id);
    // Any mismatch between the layout and these ids surfaces here, at bind time, rather than later
    // as a null field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
