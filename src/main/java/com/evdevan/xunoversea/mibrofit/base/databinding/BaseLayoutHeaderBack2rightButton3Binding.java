/*
 * Binds base_layout_header_back_2right_button3: a LinearLayout root with two ImageView buttons, a
 * ConstraintLayout under cllTitle, an ImageView and a TextView for the message, and a View under
 * mStatusBarView. Its fields match the custom header binding, except that btn_message and
 * tab_layout are absent, so this layout needs six descendants instead of eight. inflate hands the
 * new tree to bind, which either returns a complete binding or throws on the first missing id.
 */
package com.evdevan.xunoversea.mibrofit.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.xunoversea.mibrofit.base.R;

public final class BaseLayoutHeaderBack2rightButton3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnFirst;

  @NonNull
  public final ImageView btnSecond;

  @NonNull
  public final ConstraintLayout cllTitle;

  @NonNull
  public final ImageView ivMessage;

  @NonNull
  public final View mStatusBarView;

  @NonNull
  public final TextView tvMessage;

  /**
   * The fields are final and assigned once here. The constructor is private, so bind is the only
   * way to get an instance, and bind passes only non-null views.
   */
  private BaseLayoutHeaderBack2rightButton3Binding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnFirst, @NonNull ImageView btnSecond,
      @NonNull ConstraintLayout cllTitle, @NonNull ImageView ivMessage,
      @NonNull View mStatusBarView, @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.btnFirst = btnFirst;
    this.btnSecond = btnSecond;
    this.cllTitle = cllTitle;
    this.ivMessage = ivMessage;
    this.mStatusBarView = mStatusBarView;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseLayoutHeaderBack2rightButton3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseLayoutHeaderBack2rightButton3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the inflater returns the root. parent must be non-null when
    // attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.base_layout_header_back_2right_button3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseLayoutHeaderBack2rightButton3Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The checks proceed btn_first, btn_second, cllTitle, iv_message, mStatusBarView,
      // tv_message. id always holds the id being checked, so on break it names the one that
      // failed.
      id = R.id.btn_first;
      ImageView btnFirst = ViewBindings.findChildViewById(rootView, id);
      if (btnFirst == null) {
        break missingId;
      }

      id = R.id.btn_second;
      ImageView btnSecond = ViewBindings.findChildViewById(rootView, id);
      if (btnSecond == null) {
        break missingId;
      }

      id = R.id.cllTitle;
      ConstraintLayout cllTitle = ViewBindings.findChildViewById(rootView, id);
      if (cllTitle == null) {
        break missingId;
      }

      id = R.id.iv_message;
      ImageView ivMessage = ViewBindings.findChildViewById(rootView, id);
      if (ivMessage == null) {
        break missingId;
      }

      id = R.id.mStatusBarView;
      View mStatusBarView = ViewBindings.findChildViewById(rootView, id);
      if (mStatusBarView == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException only here, after every child
      // has been found.
      return new BaseLayoutHeaderBack2rightButton3Binding((LinearLayout) rootView, btnFirst,
          btnSecond, cllTitle, ivMessage, mStatusBarView, tvMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
