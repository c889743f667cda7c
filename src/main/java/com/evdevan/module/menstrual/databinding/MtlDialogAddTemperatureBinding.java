/*
 * Binds the mtl_dialog_add_temperature layout to six typed child views under a ConstraintLayout
 * root, one of them a RulerView and four of them TextViews. inflate creates the tree, and bind
 * checks each required id in turn. bind constructs the binding only when all six views are
 * present; otherwise it throws with the first missing id's resource name.
 */
package com.evdevan.module.menstrual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.module.account.widget.RulerView;
import com.evdevan.module.menstrual.R;

public final class MtlDialogAddTemperatureBinding implements ViewBinding {
  /**
   * Returned by getRoot. Its type must match the layout's root element, because bind casts to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout layoutButtons;

  /**
   * Typed as RulerView. The lookup in bind fails with ClassCastException if the layout puts a
   * different widget under rulerTemperature.
   */
  @NonNull
  public final RulerView rulerTemperature;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvDialogTitle;

  @NonNull
  public final TextView tvTemperatureValue;

  /**
   * Private; bind is the only caller and supplies six references it has already checked for null.
   */
  private MtlDialogAddTemperatureBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout layoutButtons, @NonNull RulerView rulerTemperature,
      @NonNull TextView tvCancel, @NonNull TextView tvConfirm, @NonNull TextView tvDialogTitle,
      @NonNull TextView tvTemperatureValue) {
    this.rootView = rootView;
    this.layoutButtons = layoutButtons;
    this.rulerTemperature = rulerTemperature;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvDialogTitle = tvDialogTitle;
    this.tvTemperatureValue = tvTemperatureValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MtlDialogAddTemperatureBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that leaves the root detached, for callers that attach it themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MtlDialogAddTemperatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root rather than the parent. The
    // manual addView below gives the same attached result when requested.
    View root = inflater.inflate(R.layout.mtl_dialog_add_temperature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MtlDialogAddTemperatureBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // One lookup per required view, in a fixed order. The first null jumps past the constructor
    // call with id naming that view.
    missingId: {
      id = R.id.layoutButtons;
      LinearLayout layoutButtons = ViewBindings.findChildViewById(rootView, id);
      if (layoutButtons == null) {
        break missingId;
      }

      id = R.id.rulerTemperature;
      RulerView rulerTemperature = ViewBindings.findChildViewById(rootView, id);
      if (rulerTemperature == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvDialogTitle;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      id = R.id.tvTemperatureValue;
      TextView tvTemperatureValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTemperatureValue == null) {
        break missingId;
      }

      // Reached only after all six lookups returned non-null.
      return new MtlDialogAddTemperatureBinding((ConstraintLayout) rootView, layoutButtons,
          rulerTemperature, tvCancel, tvConfirm, tvDialogTitle, tvTemperatureValue);
    }
    // Example: with tvConfirm absent, layoutButtons, rulerTemperature and tvCancel are found and
    // the break leaves id at tvConfirm. The message then names package:id/tvConfirm.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
