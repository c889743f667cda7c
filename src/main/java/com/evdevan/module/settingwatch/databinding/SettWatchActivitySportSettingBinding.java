/*
 * Gives typed access to the sport setting screen: a ConstraintLayout root plus seventeen child
 * views, covering a title bar, switch and setting rows, group containers, labels and separator
 * views. Both inflate methods create the layout and delegate to bind, which resolves each id in a
 * fixed order. The first id that cannot be found ends the lookup with a NullPointerException
 * naming that resource. When every lookup succeeds, the private constructor stores the views, so a
 * returned binding has no null fields.
 */
package com.evdevan.module.settingwatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.module.settingwatch.R;
import com.evdevan.xunoversea.mibrofit.base.widget.FunctionSettingView;
import com.evdevan.xunoversea.mibrofit.base.widget.setting.FunctionSwitchView;
import com.evdevan.xunoversea.mibrofit.base.widget.title.XunTitleView2;

/**
 * Only references views and keeps no state. Listeners and values for the switches and setting rows
 * are applied by whoever holds the binding.
 */
public final class SettWatchActivitySportSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The layout prefix does not imply a container type. This field is a FunctionSwitchView, while
   * layoutSportControl is a ConstraintLayout and layoutSportHeart is a FunctionSettingView, so
   * check the declared type before using a field.
   */
  @NonNull
  public final FunctionSwitchView layoutSportAutoPause;

  @NonNull
  public final ConstraintLayout layoutSportControl;

  @NonNull
  public final FunctionSwitchView layoutSportEndPrompt;

  @NonNull
  public final FunctionSettingView layoutSportHeart;

  /**
   * The ConstraintLayout fields must be declared with that type in the layout. Otherwise the typed
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout layoutSportHeartParent;

  @NonNull
  public final FunctionSwitchView layoutSportKeyPause;

  @NonNull
  public final ConstraintLayout layoutSportOther;

  @NonNull
  public final FunctionSwitchView layoutSportRecognition;

  @NonNull
  public final FunctionSettingView layoutSportRecognitionType;

  @NonNull
  public final ConstraintLayout layoutStatusbar;

  /**
   * Plain View references, so any view class under these ids passes. Only their presence is
   * checked.
   */
  @NonNull
  public final View lineSportHeart;

  @NonNull
  public final View lineSportOther;

  @NonNull
  public final View lineSportRecognition;

  /**
   * Requires the custom XunTitleView2 under the mTopBar id. A plain view with that id would fail
   * the typed assignment in bind.
   */
  @NonNull
  public final XunTitleView2 mTopBar;

  @NonNull
  public final TextView tvSportHeart;

  @NonNull
  public final TextView tvSportOther;

  @NonNull
  public final TextView tvSportRecognition;

  /**
   * Called only from bind, after every lookup has returned non-null. It performs no checks of its
   * own.
   */
  private SettWatchActivitySportSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull FunctionSwitchView layoutSportAutoPause,
      @NonNull ConstraintLayout layoutSportControl,
      @NonNull FunctionSwitchView layoutSportEndPrompt,
      @NonNull FunctionSettingView layoutSportHeart,
      @NonNull ConstraintLayout layoutSportHeartParent,
      @NonNull FunctionSwitchView layoutSportKeyPause,
      @NonNull ConstraintLayout layoutSportOther,
      @NonNull FunctionSwitchView layoutSportRecognition,
      @NonNull FunctionSettingView layoutSportRecognitionType,
      @NonNull ConstraintLayout layoutStatusbar, @NonNull View lineSportHeart,
      @NonNull View lineSportOther, @NonNull View lineSportRecognition,
      @NonNull XunTitleView2 mTopBar, @NonNull TextView tvSportHeart,
      @NonNull TextView tvSportOther, @NonNull TextView tvSportRecognition) {
    this.rootView = rootView;
    this.layoutSportAutoPause = layoutSportAutoPause;
    this.layoutSportControl = layoutSportControl;
    this.layoutSportEndPrompt = layoutSportEndPrompt;
    this.layoutSportHeart = layoutSportHeart;
    this.layoutSportHeartParent = layoutSportHeartParent;
    this.layoutSportKeyPause = layoutSportKeyPause;
    this.layoutSportOther = layoutSportOther;
    this.layoutSportRecognition = layoutSportRecognition;
    this.layoutSportRecognitionType = layoutSportRecognitionType;
    this.layoutStatusbar = layoutStatusbar;
    this.lineSportHeart = lineSportHeart;
    this.lineSportOther = lineSportOther;
    this.lineSportRecognition = lineSportRecognition;
    this.mTopBar = mTopBar;
    this.tvSportHeart = tvSportHeart;
    this.tvSportOther = tvSportOther;
    this.tvSportRecognition = tvSportRecognition;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The view to pass to setContentView or to add to a container.
    return rootView;
  }

  @NonNull
  public static SettWatchActivitySportSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettWatchActivitySportSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root and not parent. That root
    // is what bind expects, and the optional attach happens afterwards with addView.
    View root = inflater.inflate(R.layout.sett_watch_activity_sport_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettWatchActivitySportSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    missingId: {
      // Lookups follow this order. When several ids are absent, the error reports the first one in
      // the list, starting with layout_sport_auto_pause.
      id = R.id.layout_sport_auto_pause;
      // findChildViewById searches below rootView, not rootView itself, and yields null for an
      // absent id. Each break depends on that null.
      FunctionSwitchView layoutSportAutoPause = ViewBindings.findChildViewById(rootView, id);
      if (layoutSportAutoPause == null) {
        break missingId;
      }

      id = R.id.layout_sport_control;
      ConstraintLayout layoutSportControl = ViewBindings.findChildViewById(rootView, id);
      if (layoutSportControl == null) {
        break missingId;
      }

      id = R.id.layout_sport_end_prompt;
      FunctionSwitchView layoutSportEndPrompt = ViewBindings.findChildViewById(rootView, id);
      if (layoutSportEndPrompt == null) {
        break missingId;
      }

      id = R.id.layout_sport_heart;
      FunctionSettingView layoutSportHeart = ViewBindings.findChildViewById(rootView, id);
      if (layoutSportHeart == null) {
        break missingId;
      }

      id = R.id.layout_sport_heart_parent;
      ConstraintLayout layoutSportHeartParent = ViewBindings.findChildViewById(rootView, id);
      if (layoutSportHeartParent == null) {
        break missingId;
      }

      id = R.id.layout_sport_key_pause;
      FunctionSwitchView layoutSportKeyPause = ViewBindings.findChildViewById(rootView, id);
      if (layoutSportKeyPause == null) {
        break missingId;
      }

      id = R.id.layout_sport_other;
      ConstraintLayout layoutSportOther = ViewBindings.findChildViewById(rootView, id);
      if (layoutSportOther == null) {
        break missingId;
      }

      id = R.id.layout_sport_recognition;
      FunctionSwitchView layoutSportRecognition = ViewBindings.findChildViewById(rootView, id);
      if (layoutSportRecognition == null) {
        break missingId;
      }

      id = R.id.layout_sport_recognition_type;
      FunctionSettingView layoutSportRecognitionType = ViewBindings.findChildViewById(rootView, id);
      if (layoutSportRecognitionType == null) {
        break missingId;
      }

      id = R.id.layout_statusbar;
      ConstraintLayout layoutStatusbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutStatusbar == null) {
        break missingId;
      }

      id = R.id.line_sport_heart;
      View lineSportHeart = ViewBindings.findChildViewById(rootView, id);
      if (lineSportHeart == null) {
        break missingId;
      }

      id = R.id.line_sport_other;
      View lineSportOther = ViewBindings.findChildViewById(rootView, id);
      if (lineSportOther == null) {
        break missingId;
      }

      id = R.id.line_sport_recognition;
      View lineSportRecognition = ViewBindings.findChildViewById(rootView, id);
      if (lineSportRecognition == null) {
        break missingId;
      }

      id = R.id.mTopBar;
      XunTitleView2 mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      id = R.id.tv_sport_heart;
      TextView tvSportHeart = ViewBindings.findChildViewById(rootView, id);
      if (tvSportHeart == null) {
        break missingId;
      }

      id = R.id.tv_sport_other;
      TextView tvSportOther = ViewBindings.findChildViewById(rootView, id);
      if (tvSportOther == null) {
        break missingId;
      }

      id = R.id.tv_sport_recognition;
      TextView tvSportRecognition = ViewBindings.findChildViewById(rootView, id);
      if (tvSportRecognition == null) {
        break missingId;
      }

      // Reached only after all seventeen views were found. The cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new SettWatchActivitySportSettingBinding((ConstraintLayout) rootView,
          layoutSportAutoPause, layoutSportControl, layoutSportEndPrompt, layoutSportHeart,
          layoutSportHeartParent, layoutSportKeyPause, layoutSportOther, layoutSportRecognition,
          layoutSportRecognitionType, layoutStatusbar, lineSportHeart, lineSportOther,
          lineSportRecognition, mTopBar, tvSportHeart, tvSportOther, tvSportRecognition);
    }
    // Example: if layout_statusbar is the first absent id, id holds R.id.layout_statusbar. The
    // message then ends with a name of the form package:id/layout_statusbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
