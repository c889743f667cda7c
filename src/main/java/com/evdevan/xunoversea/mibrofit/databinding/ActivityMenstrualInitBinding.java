/*
 * Wraps the activity_menstrual_init layout, whose root is a ConstraintLayout, and exposes nine of
 * its views as non-null fields: a save button, an image, a nested ConstraintLayout, mTopBar, two
 * TextViews and three FunctionSettingView instances. The inflate overloads create the tree and
 * delegate to bind. bind can also be called on a tree built elsewhere, provided it has a
 * ConstraintLayout root and all nine ids. It checks the children in a fixed order and throws on
 * the first one missing, so an instance exists only when every view is present.
 */
package com.evdevan.xunoversea.mibrofit.databinding;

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

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.widget.FunctionSettingView;
import com.evdevan.xunoversea.mibrofit.widget.title.XunTitleView;

public final class ActivityMenstrualInitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final ImageView ivMenstrualBg;

  /**
   * A second ConstraintLayout inside the root; distinct from rootView, which getRoot returns.
   */
  @NonNull
  public final ConstraintLayout layoutStatusBar;

  @NonNull
  public final XunTitleView mTopBar;

  @NonNull
  public final TextView tvMenstrualDesc1;

  @NonNull
  public final TextView tvMenstrualDesc2;

  @NonNull
  public final FunctionSettingView viewMenstrualCycleLength;

  @NonNull
  public final FunctionSettingView viewMenstrualLength;

  @NonNull
  public final FunctionSettingView viewMenstrualTime;

  /**
   * Private so that instances come only from bind, which has checked every argument for null.
   */
  private ActivityMenstrualInitBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnSave, @NonNull ImageView ivMenstrualBg,
      @NonNull ConstraintLayout layoutStatusBar, @NonNull XunTitleView mTopBar,
      @NonNull TextView tvMenstrualDesc1, @NonNull TextView tvMenstrualDesc2,
      @NonNull FunctionSettingView viewMenstrualCycleLength,
      @NonNull FunctionSettingView viewMenstrualLength,
      @NonNull FunctionSettingView viewMenstrualTime) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.ivMenstrualBg = ivMenstrualBg;
    this.layoutStatusBar = layoutStatusBar;
    this.mTopBar = mTopBar;
    this.tvMenstrualDesc1 = tvMenstrualDesc1;
    this.tvMenstrualDesc2 = tvMenstrualDesc2;
    this.viewMenstrualCycleLength = viewMenstrualCycleLength;
    this.viewMenstrualLength = viewMenstrualLength;
    this.viewMenstrualTime = viewMenstrualTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMenstrualInitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMenstrualInitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attachToParent is true, because attaching through the
    // inflater would make it return the parent rather than the layout root that bind must receive.
    View root = inflater.inflate(R.layout.activity_menstrual_init, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with NullPointerException before bind
      // runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMenstrualInitBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after a break, it identifies the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.iv_menstrual_bg;
      ImageView ivMenstrualBg = ViewBindings.findChildViewById(rootView, id);
      if (ivMenstrualBg == null) {
        break missingId;
      }

      id = R.id.layout_status_bar;
      // Found by id among rootView's children like the others, so it must be a descendant and
      // cannot be the root view itself.
      ConstraintLayout layoutStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutStatusBar == null) {
        break missingId;
      }

      id = R.id.mTopBar;
      XunTitleView mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      id = R.id.tv_menstrual_desc1;
      TextView tvMenstrualDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (tvMenstrualDesc1 == null) {
        break missingId;
      }

      id = R.id.tv_menstrual_desc2;
      TextView tvMenstrualDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMenstrualDesc2 == null) {
        break missingId;
      }

      id = R.id.view_menstrual_cycle_length;
      FunctionSettingView viewMenstrualCycleLength = ViewBindings.findChildViewById(rootView, id);
      if (viewMenstrualCycleLength == null) {
        break missingId;
      }

      id = R.id.view_menstrual_length;
      FunctionSettingView viewMenstrualLength = ViewBindings.findChildViewById(rootView, id);
      if (viewMenstrualLength == null) {
        break missingId;
      }

      id = R.id.view_menstrual_time;
      FunctionSettingView viewMenstrualTime = ViewBindings.findChildViewById(rootView, id);
      if (viewMenstrualTime == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; a tree whose root is another type passes every
      // lookup and then throws ClassCastException here.
      return new ActivityMenstrualInitBinding((ConstraintLayout) rootView, btnSave, ivMenstrualBg,
          layoutStatusBar, mTopBar, tvMenstrualDesc1, tvMenstrualDesc2, viewMenstrualCycleLength,
          viewMenstrualLength, viewMenstrualTime);
    }
    // Example: if the first eight views exist but view_menstrual_time does not, id is still
    // R.id.view_menstrual_time, and the message ends with <package>:id/view_menstrual_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
