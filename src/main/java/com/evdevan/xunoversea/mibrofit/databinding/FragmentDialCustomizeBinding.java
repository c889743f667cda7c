/*
 * Binds the views of the fragment_dial_customize layout to typed fields, with a ConstraintLayout
 * as the root. The two inflate methods build the layout and pass its root to bind, which can also
 * be called on a root inflated elsewhere. bind looks up 13 child ids in a fixed order, throws at
 * the first one that is missing and otherwise passes them all to the private constructor.
 */
package com.evdevan.xunoversea.mibrofit.databinding;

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

import com.evdevan.xunoversea.mibrofit.R;

public final class FragmentDialCustomizeBinding implements ViewBinding {
  /**
   * Top-level view, returned by getRoot; bind casts the root to ConstraintLayout before storing it
   * here.
   */
  @NonNull
  private final ConstraintLayout rootView;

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
  public final TextView tvDialColorTitle;

  @NonNull
  public final TextView tvDialFontTitle;

  @NonNull
  public final TextView tvDialPositionTitle;

  @NonNull
  public final View viewTop;

  /**
   * Reachable only from bind, so each field is guaranteed a found, non-null view.
   */
  private FragmentDialCustomizeBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnInstall, @NonNull ConstraintLayout layoutDialBg,
      @NonNull ConstraintLayout layoutDialColor, @NonNull ConstraintLayout layoutDialFont,
      @NonNull ConstraintLayout layoutDialPosition, @NonNull LinearLayout llColor,
      @NonNull LinearLayout llFont, @NonNull LinearLayout llTime, @NonNull ProgressBar mProgressBar,
      @NonNull TextView tvDialColorTitle, @NonNull TextView tvDialFontTitle,
      @NonNull TextView tvDialPositionTitle, @NonNull View viewTop) {
    this.rootView = rootView;
    this.btnInstall = btnInstall;
    this.layoutDialBg = layoutDialBg;
    this.layoutDialColor = layoutDialColor;
    this.layoutDialFont = layoutDialFont;
    this.layoutDialPosition = layoutDialPosition;
    this.llColor = llColor;
    this.llFont = llFont;
    this.llTime = llTime;
    this.mProgressBar = mProgressBar;
    this.tvDialColorTitle = tvDialColorTitle;
    this.tvDialFontTitle = tvDialFontTitle;
    this.tvDialPositionTitle = tvDialPositionTitle;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialCustomizeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, leaving placement of the returned root to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialCustomizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout's own top view, while parent still
    // supplies the layout params when it is non-null.
    View root = inflater.inflate(R.layout.fragment_dial_customize, parent, false);
    // A true attachToParent requires a non-null parent, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every id below must exist under rootView; the root itself must be a ConstraintLayout or the
   * final cast throws.
   */
  @NonNull
  public static FragmentDialCustomizeBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the error.
    int id;
    // A null lookup breaks out of this block to the throw, and id keeps the value of the lookup
    // that failed.
    missingId: {
      // Order matters only for error reporting: if both llFont and viewTop were missing, llFont
      // would be named because it is checked first.
      id = R.id.btn_install;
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

      id = R.id.viewTop;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      // Runs only when all 13 lookups succeeded, so no argument here can be null.
      return new FragmentDialCustomizeBinding((ConstraintLayout) rootView, btnInstall, layoutDialBg,
          layoutDialColor, layoutDialFont, layoutDialPosition, llColor, llFont, llTime,
          mProgressBar, tvDialColorTitle, tvDialFontTitle, tvDialPositionTitle, viewTop);
    }
    // Resolves the failing id to its resource name so the exception identifies the layout entry
    // rather than an integer.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
