/*
 * Holds typed references to the twenty-three named views of the app_activity_function_tip layout
 * plus its LinearLayout root, so callers reach them as fields instead of repeated id lookups. Both
 * inflate overloads lead into bind, which looks up each view by id once, in a fixed order. It
 * builds the object only when every lookup succeeds, and one missing view makes bind throw instead
 * of returning a partial binding. All fields are final and set only by the private constructor, so
 * an instance does not change after bind returns.
 */
package com.evdevan.xunoversea.mibrofit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.base.widget.title.XunTitleView2;

public final class AppActivityFunctionTipBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed through getRoot, which narrows the
   * ViewBinding return type to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBindSearch;

  @NonNull
  public final Button btnGuide;

  @NonNull
  public final ImageView ivGuideEarStep1;

  @NonNull
  public final ImageView ivGuideEarStep2;

  @NonNull
  public final ImageView ivOpenBtStep1;

  @NonNull
  public final ImageView ivOpenBtStep2;

  /**
   * layoutGuideEar is a ConstraintLayout while layoutBind, layoutOpenBt and layoutOtaFail are
   * LinearLayouts, so code that replaces their layout params must use the matching LayoutParams
   * class.
   */
  @NonNull
  public final LinearLayout layoutBind;

  @NonNull
  public final ConstraintLayout layoutGuideEar;

  @NonNull
  public final LinearLayout layoutOpenBt;

  @NonNull
  public final LinearLayout layoutOtaFail;

  /**
   * Title bar widget from the app's base widget package; the layout must declare this id with this
   * type or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final XunTitleView2 mTopBar;

  @NonNull
  public final TextView tvBindTip1;

  @NonNull
  public final TextView tvBindTip2;

  @NonNull
  public final TextView tvBindTip3;

  @NonNull
  public final TextView tvGuideEarStep1;

  @NonNull
  public final TextView tvGuideEarStep1Title;

  @NonNull
  public final TextView tvGuideEarStep2;

  @NonNull
  public final TextView tvGuideEarStep2Title;

  @NonNull
  public final TextView tvOpenBtStep1;

  @NonNull
  public final TextView tvOpenBtStep2;

  @NonNull
  public final TextView tvOpenBtTip1;

  @NonNull
  public final TextView tvOpenBtTip2;

  @NonNull
  public final TextView tvOtaFail;

  private AppActivityFunctionTipBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnBindSearch, @NonNull Button btnGuide, @NonNull ImageView ivGuideEarStep1,
      @NonNull ImageView ivGuideEarStep2, @NonNull ImageView ivOpenBtStep1,
      @NonNull ImageView ivOpenBtStep2, @NonNull LinearLayout layoutBind,
      @NonNull ConstraintLayout layoutGuideEar, @NonNull LinearLayout layoutOpenBt,
      @NonNull LinearLayout layoutOtaFail, @NonNull XunTitleView2 mTopBar,
      @NonNull TextView tvBindTip1, @NonNull TextView tvBindTip2, @NonNull TextView tvBindTip3,
      @NonNull TextView tvGuideEarStep1, @NonNull TextView tvGuideEarStep1Title,
      @NonNull TextView tvGuideEarStep2, @NonNull TextView tvGuideEarStep2Title,
      @NonNull TextView tvOpenBtStep1, @NonNull TextView tvOpenBtStep2,
      @NonNull TextView tvOpenBtTip1, @NonNull TextView tvOpenBtTip2, @NonNull TextView tvOtaFail) {
    this.rootView = rootView;
    this.btnBindSearch = btnBindSearch;
    this.btnGuide = btnGuide;
    this.ivGuideEarStep1 = ivGuideEarStep1;
    this.ivGuideEarStep2 = ivGuideEarStep2;
    this.ivOpenBtStep1 = ivOpenBtStep1;
    this.ivOpenBtStep2 = ivOpenBtStep2;
    this.layoutBind = layoutBind;
    this.layoutGuideEar = layoutGuideEar;
    this.layoutOpenBt = layoutOpenBt;
    this.layoutOtaFail = layoutOtaFail;
    this.mTopBar = mTopBar;
    this.tvBindTip1 = tvBindTip1;
    this.tvBindTip2 = tvBindTip2;
    this.tvBindTip3 = tvBindTip3;
    this.tvGuideEarStep1 = tvGuideEarStep1;
    this.tvGuideEarStep1Title = tvGuideEarStep1Title;
    this.tvGuideEarStep2 = tvGuideEarStep2;
    this.tvGuideEarStep2Title = tvGuideEarStep2Title;
    this.tvOpenBtStep1 = tvOpenBtStep1;
    this.tvOpenBtStep2 = tvOpenBtStep2;
    this.tvOpenBtTip1 = tvOpenBtTip1;
    this.tvOpenBtTip2 = tvOpenBtTip2;
    this.tvOtaFail = tvOtaFail;
  }

  /**
   * Returns the same object that bind cast from the view it was given.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppActivityFunctionTipBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes from the XML are not turned into
    // LayoutParams at inflation time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppActivityFunctionTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and attaches by hand below, so a non-null parent
    // only supplies LayoutParams for the root. Inflating with attach set to true would return the
    // parent, and bind would then be handed the wrong view.
    View root = inflater.inflate(R.layout.app_activity_function_tip, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppActivityFunctionTipBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step assigns id before searching, so on a break the variable holds the view that
    // failed; the return inside the block is the only normal exit.
    missingId: {
      id = R.id.btn_bind_search;
      // Lookups run in field order, so when several views are missing only the first, here
      // btn_bind_search, is reported.
      Button btnBindSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnBindSearch == null) {
        break missingId;
      }

      id = R.id.btn_guide;
      Button btnGuide = ViewBindings.findChildViewById(rootView, id);
      if (btnGuide == null) {
        break missingId;
      }

      id = R.id.iv_guide_ear_step_1;
      ImageView ivGuideEarStep1 = ViewBindings.findChildViewById(rootView, id);
      if (ivGuideEarStep1 == null) {
        break missingId;
      }

      id = R.id.iv_guide_ear_step_2;
      ImageView ivGuideEarStep2 = ViewBindings.findChildViewById(rootView, id);
      if (ivGuideEarStep2 == null) {
        break missingId;
      }

      id = R.id.iv_open_bt_step_1;
      ImageView ivOpenBtStep1 = ViewBindings.findChildViewById(rootView, id);
      if (ivOpenBtStep1 == null) {
        break missingId;
      }

      id = R.id.iv_open_bt_step_2;
      ImageView ivOpenBtStep2 = ViewBindings.findChildViewById(rootView, id);
      if (ivOpenBtStep2 == null) {
        break missingId;
      }

      id = R.id.layout_bind;
      LinearLayout layoutBind = ViewBindings.findChildViewById(rootView, id);
      if (layoutBind == null) {
        break missingId;
      }

      id = R.id.layout_guide_ear;
      ConstraintLayout layoutGuideEar = ViewBindings.findChildViewById(rootView, id);
      if (layoutGuideEar == null) {
        break missingId;
      }

      id = R.id.layout_open_bt;
      LinearLayout layoutOpenBt = ViewBindings.findChildViewById(rootView, id);
      if (layoutOpenBt == null) {
        break missingId;
      }

      id = R.id.layout_ota_fail;
      LinearLayout layoutOtaFail = ViewBindings.findChildViewById(rootView, id);
      if (layoutOtaFail == null) {
        break missingId;
      }

      id = R.id.mTopBar;
      XunTitleView2 mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      id = R.id.tv_bind_tip_1;
      TextView tvBindTip1 = ViewBindings.findChildViewById(rootView, id);
      if (tvBindTip1 == null) {
        break missingId;
      }

      id = R.id.tv_bind_tip_2;
      TextView tvBindTip2 = ViewBindings.findChildViewById(rootView, id);
      if (tvBindTip2 == null) {
        break missingId;
      }

      id = R.id.tv_bind_tip_3;
      TextView tvBindTip3 = ViewBindings.findChildViewById(rootView, id);
      if (tvBindTip3 == null) {
        break missingId;
      }

      id = R.id.tv_guide_ear_step_1;
      TextView tvGuideEarStep1 = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideEarStep1 == null) {
        break missingId;
      }

      id = R.id.tv_guide_ear_step_1_title;
      TextView tvGuideEarStep1Title = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideEarStep1Title == null) {
        break missingId;
      }

      id = R.id.tv_guide_ear_step_2;
      TextView tvGuideEarStep2 = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideEarStep2 == null) {
        break missingId;
      }

      id = R.id.tv_guide_ear_step_2_title;
      TextView tvGuideEarStep2Title = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideEarStep2Title == null) {
        break missingId;
      }

      id = R.id.tv_open_bt_step_1;
      TextView tvOpenBtStep1 = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenBtStep1 == null) {
        break missingId;
      }

      id = R.id.tv_open_bt_step_2;
      TextView tvOpenBtStep2 = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenBtStep2 == null) {
        break missingId;
      }

      id = R.id.tv_open_bt_tip_1;
      TextView tvOpenBtTip1 = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenBtTip1 == null) {
        break missingId;
      }

      id = R.id.tv_open_bt_tip_2;
      TextView tvOpenBtTip2 = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenBtTip2 == null) {
        break missingId;
      }

      id = R.id.tv_ota_fail;
      TextView tvOtaFail = ViewBindings.findChildViewById(rootView, id);
      if (tvOtaFail == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here even when every child was found.
      return new AppActivityFunctionTipBinding((LinearLayout) rootView, btnBindSearch, btnGuide,
          ivGuideEarStep1, ivGuideEarStep2, ivOpenBtStep1, ivOpenBtStep2, layoutBind,
          layoutGuideEar, layoutOpenBt, layoutOtaFail, mTopBar, tvBindTip1, tvBindTip2, tvBindTip3,
          tvGuideEarStep1, tvGuideEarStep1Title, tvGuideEarStep2, tvGuideEarStep2Title,
          tvOpenBtStep1, tvOpenBtStep2, tvOpenBtTip1, tvOpenBtTip2, tvOtaFail);
    }
    // Turns the numeric id into its full resource name, for example package:id/tv_ota_fail when
    // only the last lookup fails, so the message points at the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown in place of returning null, so callers never receive a binding with empty fields;
    // concat appends the resource name to the fixed prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
