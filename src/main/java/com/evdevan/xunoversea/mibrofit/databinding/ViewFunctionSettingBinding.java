/*
 * Binds the view_function_setting layout to typed references for its six child views. inflate
 * builds the view tree and hands its root to bind. bind looks up each child by id and only then
 * calls the private constructor, so every public field is non-null once an instance exists. A
 * missing child ends bind with a NullPointerException naming that id, and a root that is not a
 * LinearLayout fails the cast with a ClassCastException.
 */
package com.evdevan.xunoversea.mibrofit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.xunoversea.mibrofit.R;

public final class ViewFunctionSettingBinding implements ViewBinding {
  /**
   * Root of the inflated tree; getRoot hands it out typed as LinearLayout because bind casts it to
   * that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivLine;

  @NonNull
  public final ImageView ivRedPoint;

  @NonNull
  public final ImageView settingIcon;

  @NonNull
  public final TextView settingState;

  @NonNull
  public final TextView settingText;

  private ViewFunctionSettingBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivArrow,
      @NonNull ImageView ivLine, @NonNull ImageView ivRedPoint, @NonNull ImageView settingIcon,
      @NonNull TextView settingState, @NonNull TextView settingText) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.ivLine = ivLine;
    this.ivRedPoint = ivRedPoint;
    this.settingIcon = settingIcon;
    this.settingState = settingState;
    this.settingText = settingText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFunctionSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFunctionSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from parent without adding
    // the view. The inflater then returns the layout's own root rather than parent, which bind
    // needs. Attaching is done just below, and attachToParent true needs a non-null parent or
    // addView throws.
    View root = inflater.inflate(R.layout.view_function_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFunctionSettingBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup and still holds the failing one after a break, so the error
    // names the first missing view in this order, from iv_arrow down to setting_text.
    missingId: {
      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_line;
      ImageView ivLine = ViewBindings.findChildViewById(rootView, id);
      if (ivLine == null) {
        break missingId;
      }

      id = R.id.iv_red_point;
      ImageView ivRedPoint = ViewBindings.findChildViewById(rootView, id);
      if (ivRedPoint == null) {
        break missingId;
      }

      id = R.id.setting_icon;
      ImageView settingIcon = ViewBindings.findChildViewById(rootView, id);
      if (settingIcon == null) {
        break missingId;
      }

      id = R.id.setting_state;
      TextView settingState = ViewBindings.findChildViewById(rootView, id);
      if (settingState == null) {
        break missingId;
      }

      id = R.id.setting_text;
      TextView settingText = ViewBindings.findChildViewById(rootView, id);
      if (settingText == null) {
        break missingId;
      }

      return new ViewFunctionSettingBinding((LinearLayout) rootView, ivArrow, ivLine, ivRedPoint,
          settingIcon, settingState, settingText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
