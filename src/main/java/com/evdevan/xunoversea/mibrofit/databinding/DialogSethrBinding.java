/*
 * Binds the dialog_sethr layout, whose root is a LinearLayout, to one WheelView and two TextViews
 * named by fixed ids. Both inflate overloads end in bind, which checks mWheelView1, tv_ok and
 * tv_unit in that order. It either returns a holder of all three plus the root or throws a
 * NullPointerException naming the first id it could not find.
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

import com.evdevan.model.selector.news.WheelView;
import com.evdevan.xunoversea.mibrofit.R;

public final class DialogSethrBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WheelView mWheelView1;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvUnit;

  /**
   * Private, so only bind builds instances, and only once every view is found.
   */
  private DialogSethrBinding(@NonNull LinearLayout rootView, @NonNull WheelView mWheelView1,
      @NonNull TextView tvOk, @NonNull TextView tvUnit) {
    this.rootView = rootView;
    this.mWheelView1 = mWheelView1;
    this.tvOk = tvOk;
    this.tvUnit = tvUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSethrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSethrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so root is the inflated LinearLayout; when attachToParent is true
    // the parent, which must then be non-null, receives it through addView.
    View root = inflater.inflate(R.layout.dialog_sethr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSethrBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.mWheelView1;
      WheelView mWheelView1 = ViewBindings.findChildViewById(rootView, id);
      if (mWheelView1 == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout, matching getRoot's return type.
      return new DialogSethrBinding((LinearLayout) rootView, mWheelView1, tvOk, tvUnit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
