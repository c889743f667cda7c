/*
 * Wraps the night-mode setting layout R.layout.ms_activity_night_mode_setting and exposes twelve
 * child views as final fields: one FunctionSwitchView, four ImageViews, three ConstraintLayouts,
 * the title view, two TextViews and one plain View. The inflate overloads only create the view
 * tree and then delegate to bind. bind finds each view once, in a fixed order, and either returns
 * a complete holder or throws NullPointerException naming the first missing id.
 */
package com.evdevan.module.mesecond.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.module.mesecond.R;
import com.evdevan.xunoversea.mibrofit.base.widget.setting.FunctionSwitchView;
import com.evdevan.xunoversea.mibrofit.base.widget.title.XunTitleView2;

public final class MsActivityNightModeSettingBinding implements ViewBinding {
  /**
   * Root returned by getRoot; it is the view passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FunctionSwitchView fsvNightAuto;

  @NonNull
  public final ImageView ivNightNo;

  @NonNull
  public final ImageView ivNightNoSelect;

  @NonNull
  public final ImageView ivNightYes;

  @NonNull
  public final ImageView ivNightYesSelect;

  @NonNull
  public final ConstraintLayout layoutNightNo;

  @NonNull
  public final ConstraintLayout layoutNightYes;

  @NonNull
  public final ConstraintLayout layoutStatusbar;

  @NonNull
  public final XunTitleView2 mTopBar;

  @NonNull
  public final TextView tvNightNo;

  @NonNull
  public final TextView tvNightYes;

  /**
   * Typed as plain View, so a view of any class with id view_line satisfies the lookup.
   */
  @NonNull
  public final View viewLine;

  /**
   * Private and reachable only through bind, where every argument has passed a null check.
   */
  private MsActivityNightModeSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull FunctionSwitchView fsvNightAuto, @NonNull ImageView ivNightNo,
      @NonNull ImageView ivNightNoSelect, @NonNull ImageView ivNightYes,
      @NonNull ImageView ivNightYesSelect, @NonNull ConstraintLayout layoutNightNo,
      @NonNull ConstraintLayout layoutNightYes, @NonNull ConstraintLayout layoutStatusbar,
      @NonNull XunTitleView2 mTopBar, @NonNull TextView tvNightNo, @NonNull TextView tvNightYes,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.fsvNightAuto = fsvNightAuto;
    this.ivNightNo = ivNightNo;
    this.ivNightNoSelect = ivNightNoSelect;
    this.ivNightYes = ivNightYes;
    this.ivNightYesSelect = ivNightYesSelect;
    this.layoutNightNo = layoutNightNo;
    this.layoutNightYes = layoutNightYes;
    this.layoutStatusbar = layoutStatusbar;
    this.mTopBar = mTopBar;
    this.tvNightNo = tvNightNo;
    this.tvNightYes = tvNightYes;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MsActivityNightModeSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MsActivityNightModeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout's own root, which bind expects. When
    // attachToParent is true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.ms_activity_night_mode_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsActivityNightModeSettingBinding bind(@NonNull View rootView) {
    // Records the current lookup so the code after the labeled block can report it.
    int id;
    // The twelve lookups run in field order and the first null result breaks out. For example, a
    // layout lacking iv_night_yes stops at the fourth lookup with id equal to R.id.iv_night_yes,
    // and the remaining eight are never attempted.
    missingId: {
      id = R.id.fsv_night_auto;
      FunctionSwitchView fsvNightAuto = ViewBindings.findChildViewById(rootView, id);
      if (fsvNightAuto == null) {
        break missingId;
      }

      id = R.id.iv_night_no;
      ImageView ivNightNo = ViewBindings.findChildViewById(rootView, id);
      if (ivNightNo == null) {
        break missingId;
      }

      id = R.id.iv_night_no_select;
      ImageView ivNightNoSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivNightNoSelect == null) {
        break missingId;
      }

      id = R.id.iv_night_yes;
      ImageView ivNightYes = ViewBindings.findChildViewById(rootView, id);
      if (ivNightYes == null) {
        break missingId;
      }

      id = R.id.iv_night_yes_select;
      ImageView ivNightYesSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivNightYesSelect == null) {
        break missingId;
      }

      id = R.id.layout_night_no;
      ConstraintLayout layoutNightNo = ViewBindings.findChildViewById(rootView, id);
      if (layoutNightNo == null) {
        break missingId;
      }

      id = R.id.layout_night_yes;
      ConstraintLayout layoutNightYes = ViewBindings.findChildViewById(rootView, id);
      if (layoutNightYes == null) {
        break missingId;
      }

      id = R.id.layout_statusbar;
      ConstraintLayout layoutStatusbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutStatusbar == null) {
        break missingId;
      }

      id = R.id.mTopBar;
      XunTitleView2 mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      id = R.id.tv_night_no;
      TextView tvNightNo = ViewBindings.findChildViewById(rootView, id);
      if (tvNightNo == null) {
        break missingId;
      }

      id = R.id.tv_night_yes;
      TextView tvNightYes = ViewBindings.findChildViewById(rootView, id);
      if (tvNightYes == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The cast of rootView is not checked beforehand and fails with ClassCastException if the
      // root is not a ConstraintLayout.
      return new MsActivityNightModeSettingBinding((ConstraintLayout) rootView, fsvNightAuto,
          ivNightNo, ivNightNoSelect, ivNightYes, ivNightYesSelect, layoutNightNo, layoutNightYes,
          layoutStatusbar, mTopBar, tvNightNo, tvNightYes, viewLine);
    }
    // In the case above, the exception message carries the resource name ending in
    // id/iv_night_yes.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
