/*
 * Binds the activity_health_reminder_detail layout to typed fields, so callers reach its
 * ConstraintLayout root and nine named child views without doing their own lookups. Either inflate
 * overload builds the view tree and hands it to bind, and bind can also be called directly on a
 * tree inflated elsewhere. bind resolves every child before the private constructor runs, so a
 * returned instance never holds a null view. Any absent ID aborts with an exception that names it.
 */
package com.evdevan.xunoversea.mibrofit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.widget.title.XunTitleView;

public final class ActivityHealthReminderDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. Its type matches the cast applied in bind, so
   * the layout's top element must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layoutInterval;

  @NonNull
  public final ConstraintLayout layoutReminderTime;

  @NonNull
  public final ConstraintLayout layoutReminderTimeframe;

  @NonNull
  public final ConstraintLayout layoutRepeat;

  @NonNull
  public final ConstraintLayout layoutStatusBar;

  @NonNull
  public final ConstraintLayout layoutWarnValue;

  @NonNull
  public final LinearLayout llSave;

  @NonNull
  public final XunTitleView mTopBar;

  @NonNull
  public final TextView tvSave;

  /**
   * Only bind calls this, after every argument has passed its null check, so each public field is
   * set once and stays non-null.
   */
  private ActivityHealthReminderDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutInterval, @NonNull ConstraintLayout layoutReminderTime,
      @NonNull ConstraintLayout layoutReminderTimeframe, @NonNull ConstraintLayout layoutRepeat,
      @NonNull ConstraintLayout layoutStatusBar, @NonNull ConstraintLayout layoutWarnValue,
      @NonNull LinearLayout llSave, @NonNull XunTitleView mTopBar, @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.layoutInterval = layoutInterval;
    this.layoutReminderTime = layoutReminderTime;
    this.layoutReminderTimeframe = layoutReminderTimeframe;
    this.layoutRepeat = layoutRepeat;
    this.layoutStatusBar = layoutStatusBar;
    this.layoutWarnValue = layoutWarnValue;
    this.llSave = llSave;
    this.mTopBar = mTopBar;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHealthReminderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a parent
    // and the caller decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHealthReminderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so that bind receives the layout's own root; with
    // true, inflate would return the parent instead. Passing parent still lets it supply layout
    // params for the root.
    View root = inflater.inflate(R.layout.activity_health_reminder_detail, parent, false);
    // When attachToParent is true, parent must be non-null, because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHealthReminderDetailBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block sends every failed lookup to the single error path below. id is assigned
    // before each lookup, so after a break it still holds the ID that was not found.
    missingId: {
      // Lookups run in this order, and the first null decides the reported ID. If layout_interval
      // and ll_save were both absent, only layout_interval would be named.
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

      id = R.id.layout_status_bar;
      ConstraintLayout layoutStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutStatusBar == null) {
        break missingId;
      }

      id = R.id.layout_warn_value;
      ConstraintLayout layoutWarnValue = ViewBindings.findChildViewById(rootView, id);
      if (layoutWarnValue == null) {
        break missingId;
      }

      id = R.id.ll_save;
      LinearLayout llSave = ViewBindings.findChildViewById(rootView, id);
      if (llSave == null) {
        break missingId;
      }

      id = R.id.mTopBar;
      XunTitleView mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded. The cast requires the root itself to be a
      // ConstraintLayout; any other root type throws ClassCastException even when every child is
      // present.
      return new ActivityHealthReminderDetailBinding((ConstraintLayout) rootView, layoutInterval,
          layoutReminderTime, layoutReminderTimeframe, layoutRepeat, layoutStatusBar,
          layoutWarnValue, llSave, mTopBar, tvSave);
    }
    // getResourceName turns the numeric ID into its package:type/entry form, so a missing ll_save
    // gives a message ending in id/ll_save instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
