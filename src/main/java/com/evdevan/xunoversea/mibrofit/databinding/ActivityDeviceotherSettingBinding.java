/*
 * Binds the activity_deviceother_setting layout to eight typed children under a LinearLayout root:
 * five FunctionSwitchView fields, a LinearLayout, a XunTitleView and a TextView. The inflate
 * overloads hand the inflated tree to bind, which resolves every child by id in a fixed order. It
 * then calls the private constructor with the cast root and all eight references. A missing child
 * halts bind with a NullPointerException that names it, so an instance never exists with a null
 * field.
 */
package com.evdevan.xunoversea.mibrofit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.widget.FunctionSwitchView;
import com.evdevan.xunoversea.mibrofit.widget.title.XunTitleView;

public final class ActivityDeviceotherSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FunctionSwitchView fcvWearLeft;

  @NonNull
  public final FunctionSwitchView fcvWearRight;

  @NonNull
  public final FunctionSwitchView layout12H;

  @NonNull
  public final FunctionSwitchView layoutMeasur;

  @NonNull
  public final FunctionSwitchView layoutScreen;

  /**
   * Unlike its FunctionSwitchView siblings this is a LinearLayout, so the assignment in bind fails
   * with ClassCastException if the layout_wear view is another class.
   */
  @NonNull
  public final LinearLayout layoutWear;

  @NonNull
  public final XunTitleView mTopBar;

  @NonNull
  public final TextView tvWear;

  /**
   * Private; bind is the sole caller and has already rejected every null child.
   */
  private ActivityDeviceotherSettingBinding(@NonNull LinearLayout rootView,
      @NonNull FunctionSwitchView fcvWearLeft, @NonNull FunctionSwitchView fcvWearRight,
      @NonNull FunctionSwitchView layout12H, @NonNull FunctionSwitchView layoutMeasur,
      @NonNull FunctionSwitchView layoutScreen, @NonNull LinearLayout layoutWear,
      @NonNull XunTitleView mTopBar, @NonNull TextView tvWear) {
    this.rootView = rootView;
    this.fcvWearLeft = fcvWearLeft;
    this.fcvWearRight = fcvWearRight;
    this.layout12H = layout12H;
    this.layoutMeasur = layoutMeasur;
    this.layoutScreen = layoutScreen;
    this.layoutWear = layoutWear;
    this.mTopBar = mTopBar;
    this.tvWear = tvWear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceotherSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attaching, so the root gets no layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceotherSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach even when attachToParent is true; addView below attaches
    // instead and throws NullPointerException if parent is null in that case.
    View root = inflater.inflate(R.layout.activity_deviceother_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceotherSettingBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.fcv_wear_left;
      FunctionSwitchView fcvWearLeft = ViewBindings.findChildViewById(rootView, id);
      if (fcvWearLeft == null) {
        break missingId;
      }

      id = R.id.fcv_wear_right;
      FunctionSwitchView fcvWearRight = ViewBindings.findChildViewById(rootView, id);
      if (fcvWearRight == null) {
        break missingId;
      }

      id = R.id.layout_12H;
      FunctionSwitchView layout12H = ViewBindings.findChildViewById(rootView, id);
      if (layout12H == null) {
        break missingId;
      }

      id = R.id.layout_measur;
      FunctionSwitchView layoutMeasur = ViewBindings.findChildViewById(rootView, id);
      if (layoutMeasur == null) {
        break missingId;
      }

      id = R.id.layout_screen;
      FunctionSwitchView layoutScreen = ViewBindings.findChildViewById(rootView, id);
      if (layoutScreen == null) {
        break missingId;
      }

      id = R.id.layout_wear;
      LinearLayout layoutWear = ViewBindings.findChildViewById(rootView, id);
      if (layoutWear == null) {
        break missingId;
      }

      id = R.id.mTopBar;
      XunTitleView mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      id = R.id.tv_wear;
      TextView tvWear = ViewBindings.findChildViewById(rootView, id);
      if (tvWear == null) {
        break missingId;
      }

      // Only reached after all eight lookups succeed; a root other than LinearLayout throws
      // ClassCastException at this cast.
      return new ActivityDeviceotherSettingBinding((LinearLayout) rootView, fcvWearLeft,
          fcvWearRight, layout12H, layoutMeasur, layoutScreen, layoutWear, mTopBar, tvWear);
    }
    // Execution lands here solely through a break, leaving id at the failed lookup; if
    // fcv_wear_right and layout_wear are both absent, fcv_wear_right is named because it is
    // checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
