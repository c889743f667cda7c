/*
 * Binds the eight views of one tsync_adapter_app_list row: the ConstraintLayout root plus four
 * images, a LinearLayout and two texts. inflate creates the row and passes its root to bind. bind
 * looks up the seven children in a fixed order and builds the binding only once every one is
 * found. Any lookup that fails stops the sequence and raises a NullPointerException naming that
 * ID. The fields are public and final, so row code reads them directly and cannot replace them.
 */
package com.evdevan.module.thirdsync.databinding;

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

import com.evdevan.module.thirdsync.R;

public final class TsyncAdapterAppListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivLine;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final ImageView ivSwitchOnOff;

  @NonNull
  public final LinearLayout llCenter;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvName;

  private TsyncAdapterAppListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivIcon,
      @NonNull ImageView ivLine, @NonNull ImageView ivStatus, @NonNull ImageView ivSwitchOnOff,
      @NonNull LinearLayout llCenter, @NonNull TextView tvDesc, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.ivLine = ivLine;
    this.ivStatus = ivStatus;
    this.ivSwitchOnOff = ivSwitchOnOff;
    this.llCenter = llCenter;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TsyncAdapterAppListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TsyncAdapterAppListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the row root itself, which bind needs for its cast and
    // lookups.
    View root = inflater.inflate(R.layout.tsync_adapter_app_list, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TsyncAdapterAppListBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first miss. If several views are absent, only the first one in this
    // order is reported.
    missingId: {
      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ivLine;
      ImageView ivLine = ViewBindings.findChildViewById(rootView, id);
      if (ivLine == null) {
        break missingId;
      }

      id = R.id.ivStatus;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      // The resource ID uses underscores while the field is camel-cased, so this line must match
      // the layout's ID, not the field name.
      id = R.id.iv_switch_on_off;
      ImageView ivSwitchOnOff = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitchOnOff == null) {
        break missingId;
      }

      id = R.id.llCenter;
      LinearLayout llCenter = ViewBindings.findChildViewById(rootView, id);
      if (llCenter == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast requires the row root to be a ConstraintLayout, otherwise a ClassCastException is
      // thrown.
      return new TsyncAdapterAppListBinding((ConstraintLayout) rootView, ivIcon, ivLine, ivStatus,
          ivSwitchOnOff, llCenter, tvDesc, tvName);
    }
    // Reached only after a break out of the block, with id still holding the ID that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
