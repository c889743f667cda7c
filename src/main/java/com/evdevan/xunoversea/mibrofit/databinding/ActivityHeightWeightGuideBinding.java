/*
 * Binds the activity_height_weight_guide layout: two Buttons, two ImageViews, two RulerViews and
 * six TextViews become public final fields, with the ConstraintLayout root behind getRoot.
 * Creation runs inflate, then bind, then the private constructor, and bind can also be given a
 * tree created elsewhere. All twelve children are required. bind stops at the first absent one and
 * throws with its resource name rather than returning a binding with gaps.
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
import com.evdevan.module.account.widget.RulerView;

public final class ActivityHeightWeightGuideBinding implements ViewBinding {
  /**
   * Private and read through getRoot. bind casts it, so the layout's top element must be a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnGo;

  @NonNull
  public final Button btnJump;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivIcon2;

  @NonNull
  public final RulerView rvHeight;

  @NonNull
  public final RulerView rvWeight;

  @NonNull
  public final TextView tvHeightDes;

  @NonNull
  public final TextView tvHeightValue;

  @NonNull
  public final TextView tvHeigthAndWeightDes;

  @NonNull
  public final TextView tvHeigthAndWeightTitle;

  @NonNull
  public final TextView tvWeightDes;

  @NonNull
  public final TextView tvWeightValue;

  /**
   * Several parameters share a type, for example rvHeight and rvWeight, and the six TextViews.
   * Their order must match the lookups in bind, or fields would silently reference the wrong
   * views.
   */
  private ActivityHeightWeightGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnGo, @NonNull Button btnJump, @NonNull ImageView ivIcon,
      @NonNull ImageView ivIcon2, @NonNull RulerView rvHeight, @NonNull RulerView rvWeight,
      @NonNull TextView tvHeightDes, @NonNull TextView tvHeightValue,
      @NonNull TextView tvHeigthAndWeightDes, @NonNull TextView tvHeigthAndWeightTitle,
      @NonNull TextView tvWeightDes, @NonNull TextView tvWeightValue) {
    this.rootView = rootView;
    this.btnGo = btnGo;
    this.btnJump = btnJump;
    this.ivIcon = ivIcon;
    this.ivIcon2 = ivIcon2;
    this.rvHeight = rvHeight;
    this.rvWeight = rvWeight;
    this.tvHeightDes = tvHeightDes;
    this.tvHeightValue = tvHeightValue;
    this.tvHeigthAndWeightDes = tvHeigthAndWeightDes;
    this.tvHeigthAndWeightTitle = tvHeigthAndWeightTitle;
    this.tvWeightDes = tvWeightDes;
    this.tvWeightValue = tvWeightValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHeightWeightGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating detached with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHeightWeightGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the layout root that bind expects.
    // Attaching, when requested, happens separately just below.
    View root = inflater.inflate(R.layout.activity_height_weight_guide, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHeightWeightGuideBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives all twelve lookups one exit. id is updated before each search, so on
    // a break it names the first view not found.
    missingId: {
      // Lookups run from btnGo to tvWeightValue. If btnJump and ivIcon were both missing, only
      // btnJump would be reported.
      id = R.id.btnGo;
      Button btnGo = ViewBindings.findChildViewById(rootView, id);
      if (btnGo == null) {
        break missingId;
      }

      id = R.id.btnJump;
      Button btnJump = ViewBindings.findChildViewById(rootView, id);
      if (btnJump == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ivIcon2;
      ImageView ivIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon2 == null) {
        break missingId;
      }

      // The generic lookup result is cast to RulerView on assignment. A view of another class
      // under this ID would throw ClassCastException rather than take the missing-ID path.
      id = R.id.rvHeight;
      RulerView rvHeight = ViewBindings.findChildViewById(rootView, id);
      if (rvHeight == null) {
        break missingId;
      }

      id = R.id.rvWeight;
      RulerView rvWeight = ViewBindings.findChildViewById(rootView, id);
      if (rvWeight == null) {
        break missingId;
      }

      id = R.id.tvHeightDes;
      TextView tvHeightDes = ViewBindings.findChildViewById(rootView, id);
      if (tvHeightDes == null) {
        break missingId;
      }

      id = R.id.tvHeightValue;
      TextView tvHeightValue = ViewBindings.findChildViewById(rootView, id);
      if (tvHeightValue == null) {
        break missingId;
      }

      id = R.id.tvHeigthAndWeightDes;
      TextView tvHeigthAndWeightDes = ViewBindings.findChildViewById(rootView, id);
      if (tvHeigthAndWeightDes == null) {
        break missingId;
      }

      id = R.id.tvHeigthAndWeightTitle;
      TextView tvHeigthAndWeightTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeigthAndWeightTitle == null) {
        break missingId;
      }

      id = R.id.tvWeightDes;
      TextView tvWeightDes = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightDes == null) {
        break missingId;
      }

      id = R.id.tvWeightValue;
      TextView tvWeightValue = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightValue == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded. The cast requires a ConstraintLayout root.
      return new ActivityHeightWeightGuideBinding((ConstraintLayout) rootView, btnGo, btnJump,
          ivIcon, ivIcon2, rvHeight, rvWeight, tvHeightDes, tvHeightValue, tvHeigthAndWeightDes,
          tvHeigthAndWeightTitle, tvWeightDes, tvWeightValue);
    }
    // Example: if rvHeight and rvWeight were both absent, id would still be rvHeight, because the
    // break happens at the first failure. The message would then end in id/rvHeight.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
