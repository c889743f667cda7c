/*
 * Holds typed references to the fourteen required views of the dial_activity_customize layout so
 * callers reach them without repeated lookups. Either inflate overload builds the view tree and
 * hands its root to bind, which finds each child by id in a fixed order and passes them all to the
 * private constructor. A caller with an already inflated tree can call bind directly. Any missing
 * child makes bind throw before an instance exists, so every public field of a returned binding
 * refers to a real view.
 */
package com.evdevan.module.dial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.module.dial.R;
import com.evdevan.xunoversea.mibrofit.base.widget.title.XunTitleView;

/**
 * Final, with only a private constructor, so instances come only from the static inflate and bind
 * factories.
 */
@SuppressWarnings("all")
public final class DialActivityCustomizeBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot; it is the same object bind received, narrowed to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View barView;

  @NonNull
  public final Button btnInstall;

  @NonNull
  public final ConstraintLayout layoutDialBg;

  @NonNull
  public final ConstraintLayout layoutDialColor;

  @NonNull
  public final ConstraintLayout layoutDialFont;

  @NonNull
  public final ConstraintLayout layoutDialPosition;

  @NonNull
  public final LinearLayout llColor;

  @NonNull
  public final LinearLayout llFont;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final ProgressBar mProgressBar;

  @NonNull
  public final XunTitleView mTopBar;

  @NonNull
  public final TextView tvDialColorTitle;

  @NonNull
  public final TextView tvDialFontTitle;

  @NonNull
  public final TextView tvDialPositionTitle;

  private DialActivityCustomizeBinding(@NonNull ConstraintLayout rootView, @NonNull View barView,
      @NonNull Button btnInstall, @NonNull ConstraintLayout layoutDialBg,
      @NonNull ConstraintLayout layoutDialColor, @NonNull ConstraintLayout layoutDialFont,
      @NonNull ConstraintLayout layoutDialPosition, @NonNull LinearLayout llColor,
      @NonNull LinearLayout llFont, @NonNull LinearLayout llTime, @NonNull ProgressBar mProgressBar,
      @NonNull XunTitleView mTopBar, @NonNull TextView tvDialColorTitle,
      @NonNull TextView tvDialFontTitle, @NonNull TextView tvDialPositionTitle) {
    this.rootView = rootView;
    this.barView = barView;
    this.btnInstall = btnInstall;
    this.layoutDialBg = layoutDialBg;
    this.layoutDialColor = layoutDialColor;
    this.layoutDialFont = layoutDialFont;
    this.layoutDialPosition = layoutDialPosition;
    this.llColor = llColor;
    this.llFont = llFont;
    this.llTime = llTime;
    this.mProgressBar = mProgressBar;
    this.mTopBar = mTopBar;
    this.tvDialColorTitle = tvDialColorTitle;
    this.tvDialFontTitle = tvDialFontTitle;
    this.tvDialPositionTitle = tvDialPositionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialActivityCustomizeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached tree: with no parent the inflater has no parent to take root layout
    // params from, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialActivityCustomizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are resolved; attach is always false
    // here, and attaching is done by the explicit addView. When attachToParent is true, parent
    // must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dial_activity_customize, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs whether or not the root was attached, so both paths share the same lookups and the
    // same failure rule.
    return bind(root);
  }

  @NonNull
  public static DialActivityCustomizeBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    // Each step stores the id before its lookup, so after a break id holds the first id not found;
    // returning from inside the block skips the throw.
    missingId: {
      id = R.id.barView;
      View barView = ViewBindings.findChildViewById(rootView, id);
      if (barView == null) {
        break missingId;
      }

      id = R.id.btn_install;
      // The generic lookup result is cast to the declared local type, so a view with this id of
      // another class fails with ClassCastException instead of being returned as null.
      Button btnInstall = ViewBindings.findChildViewById(rootView, id);
      if (btnInstall == null) {
        break missingId;
      }

      id = R.id.layout_dial_bg;
      ConstraintLayout layoutDialBg = ViewBindings.findChildViewById(rootView, id);
      if (layoutDialBg == null) {
        break missingId;
      }

      id = R.id.layout_dial_color;
      ConstraintLayout layoutDialColor = ViewBindings.findChildViewById(rootView, id);
      if (layoutDialColor == null) {
        break missingId;
      }

      id = R.id.layout_dial_font;
      ConstraintLayout layoutDialFont = ViewBindings.findChildViewById(rootView, id);
      if (layoutDialFont == null) {
        break missingId;
      }

      id = R.id.layout_dial_position;
      ConstraintLayout layoutDialPosition = ViewBindings.findChildViewById(rootView, id);
      if (layoutDialPosition == null) {
        break missingId;
      }

      id = R.id.llColor;
      LinearLayout llColor = ViewBindings.findChildViewById(rootView, id);
      if (llColor == null) {
        break missingId;
      }

      id = R.id.llFont;
      LinearLayout llFont = ViewBindings.findChildViewById(rootView, id);
      if (llFont == null) {
        break missingId;
      }

      id = R.id.llTime;
      LinearLayout llTime = ViewBindings.findChildViewById(rootView, id);
      if (llTime == null) {
        break missingId;
      }

      id = R.id.mProgressBar;
      ProgressBar mProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (mProgressBar == null) {
        break missingId;
      }

      id = R.id.mTopBar;
      XunTitleView mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      id = R.id.tv_dial_color_title;
      TextView tvDialColorTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialColorTitle == null) {
        break missingId;
      }

      id = R.id.tv_dial_font_title;
      TextView tvDialFontTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialFontTitle == null) {
        break missingId;
      }

      id = R.id.tv_dial_position_title;
      TextView tvDialPositionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialPositionTitle == null) {
        break missingId;
      }

      // The root is cast, not looked up, and the cast throws ClassCastException if the layout's
      // root is another view type; barView stays a plain View, so any view class with that id is
      // accepted.
      return new DialActivityCustomizeBinding((ConstraintLayout) rootView, barView, btnInstall,
          layoutDialBg, layoutDialColor, layoutDialFont, layoutDialPosition, llColor, llFont,
          llTime, mProgressBar, mTopBar, tvDialColorTitle, tvDialFontTitle, tvDialPositionTitle);
    }
    // getResourceName gives the id in package:type/entry form, so the message names the exact
    // layout entry. Example: if btn_install and llFont are both absent, btn_install is checked
    // first and is the one reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
