/*
 * Holds typed references to the views of the mtl_activity_menstrual_init layout, so callers can
 * use them without their own findViewById calls. Both inflate overloads build the view tree and
 * pass it to bind. bind looks up nine child views by id and throws on the first one that is
 * missing. bind can also be called directly on a tree that is already inflated. After construction
 * the object only stores and returns those references, and getRoot gives the top ConstraintLayout.
 */
package com.evdevan.module.menstrual.databinding;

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

import com.evdevan.module.menstrual.R;
import com.evdevan.xunoversea.mibrofit.base.widget.FunctionSettingView;
import com.evdevan.xunoversea.mibrofit.base.widget.title.XunTitleView2;

public final class MtlActivityMenstrualInitBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot; bind fills it by casting the view it was given, so
   * it is that same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final ImageView ivMenstrualBg;

  @NonNull
  public final ConstraintLayout layoutStatusBar;

  @NonNull
  public final XunTitleView2 mTopBar;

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
   * Only bind calls this, after every lookup succeeded, so every field is non-null. Arguments are
   * positional and the three FunctionSettingView parameters are adjacent, so swapping them in the
   * call would compile but wire fields to the wrong views.
   */
  private MtlActivityMenstrualInitBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnSave,
      @NonNull ImageView ivMenstrualBg, @NonNull ConstraintLayout layoutStatusBar,
      @NonNull XunTitleView2 mTopBar, @NonNull TextView tvMenstrualDesc1,
      @NonNull TextView tvMenstrualDesc2, @NonNull FunctionSettingView viewMenstrualCycleLength,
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
  public static MtlActivityMenstrualInitBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is attached to
    // nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MtlActivityMenstrualInitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout's own root rather than parent, while
    // parent still supplies layout params; attaching is done by hand below. With attachToParent
    // true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.mtl_activity_menstrual_init, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MtlActivityMenstrualInitBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the exception.
    int id;
    // Each step stores the id before its lookup, so when a lookup returns null and breaks out, id
    // names exactly that view. Only the first missing view in this order is reported; later ones
    // are never checked.
    missingId: {
      id = R.id.btn_save;
      // findChildViewById searches below rootView and returns null when nothing has the id; a view
      // of another class than the local variable fails here with ClassCastException.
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
      ConstraintLayout layoutStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutStatusBar == null) {
        break missingId;
      }

      id = R.id.mTopBar;
      XunTitleView2 mTopBar = ViewBindings.findChildViewById(rootView, id);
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

      // Requires the given root to be a ConstraintLayout; any other root type throws
      // ClassCastException even though all lookups passed.
      return new MtlActivityMenstrualInitBinding((ConstraintLayout) rootView, btnSave, ivMenstrualBg,
          layoutStatusBar, mTopBar, tvMenstrualDesc1, tvMenstrualDesc2, viewMenstrualCycleLength,
          viewMenstrualLength, viewMenstrualTime);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
