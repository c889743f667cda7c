/*
 * Inflates one layout resource and exposes six of its views as typed final fields next to the root
 * ConstraintLayout: two buttons, an image, two text views and a XunTitleView2 title view. The two
 * inflate overloads end in bind, which resolves the ids in a fixed order. It builds the holder
 * only when all six are found; otherwise it throws on the first missing one. Instances come only
 * from bind, since the constructor is private.
 */
package com.evdevan.module.bind.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.module.bind.R;
import com.evdevan.xunoversea.mibrofit.base.widget.title.XunTitleView2;

public final class BindActivityClassicMacGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSetting;

  @NonNull
  public final ImageView ivBtGuide;

  @NonNull
  public final XunTitleView2 mTopBar;

  @NonNull
  public final Button tvFinish;

  @NonNull
  public final TextView tvGuideDesc;

  @NonNull
  public final TextView tvGuideTitle;

  /**
   * Private so that only bind, after every lookup has succeeded, can supply the references.
   */
  private BindActivityClassicMacGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnSetting, @NonNull ImageView ivBtGuide, @NonNull XunTitleView2 mTopBar,
      @NonNull Button tvFinish, @NonNull TextView tvGuideDesc, @NonNull TextView tvGuideTitle) {
    this.rootView = rootView;
    this.btnSetting = btnSetting;
    this.ivBtGuide = ivBtGuide;
    this.mTopBar = mTopBar;
    this.tvFinish = tvFinish;
    this.tvGuideDesc = tvGuideDesc;
    this.tvGuideTitle = tvGuideTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BindActivityClassicMacGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BindActivityClassicMacGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false even when a parent is given, so the parent only supplies layout
    // params; with attachToParent true and a null parent, addView fails.
    View root = inflater.inflate(R.layout.bind_activity_classic_mac_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BindActivityClassicMacGuideBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_setting;
      Button btnSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnSetting == null) {
        break missingId;
      }

      // If btn_setting resolved but this one does not, id now holds R.id.iv_bt_guide and the
      // message below names it; later ids are never tried.
      id = R.id.iv_bt_guide;
      ImageView ivBtGuide = ViewBindings.findChildViewById(rootView, id);
      if (ivBtGuide == null) {
        break missingId;
      }

      id = R.id.mTopBar;
      XunTitleView2 mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      id = R.id.tv_finish;
      Button tvFinish = ViewBindings.findChildViewById(rootView, id);
      if (tvFinish == null) {
        break missingId;
      }

      id = R.id.tv_guide_desc;
      TextView tvGuideDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideDesc == null) {
        break missingId;
      }

      id = R.id.tv_guide_title;
      TextView tvGuideTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideTitle == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the root is not a ConstraintLayout; it runs only
      // after every lookup has passed.
      return new BindActivityClassicMacGuideBinding((ConstraintLayout) rootView, btnSetting,
          ivBtGuide, mTopBar, tvFinish, tvGuideDesc, tvGuideTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
