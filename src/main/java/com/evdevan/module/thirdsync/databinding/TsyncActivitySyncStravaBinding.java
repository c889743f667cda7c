/*
 * Gathers the children of the tsync_activity_sync_strava layout into one object, so screen code
 * reaches buttons, images, FunctionSettingView rows, text views and nested ConstraintLayouts
 * without its own findViewById calls. Every entry point takes the same path: inflate builds the
 * tree from the layout resource and optionally attaches it. It then hands the root to bind, which
 * resolves the children one by one and passes them to the private constructor in a single call. No
 * binding is built with a null child, because any failed lookup skips the constructor and throws
 * instead.
 */
package com.evdevan.module.thirdsync.databinding;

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

import com.evdevan.module.thirdsync.R;
import com.evdevan.xunoversea.mibrofit.base.widget.FunctionSettingView;

/**
 * Binding for tsync_activity_sync_strava: a ConstraintLayout root and nineteen required children.
 * All fields are non-null once bind returns.
 */
public final class TsyncActivitySyncStravaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnOperate;

  @NonNull
  public final ConstraintLayout clInfo;

  @NonNull
  public final FunctionSettingView fsvDevices;

  @NonNull
  public final FunctionSettingView fsvHearts;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final ImageView ivState1;

  @NonNull
  public final ImageView ivState2;

  @NonNull
  public final TextView tvSyncTime;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTips2;

  @NonNull
  public final View viewLine;

  @NonNull
  public final ConstraintLayout clCommonInfo;

  @NonNull
  public final ConstraintLayout clStravaDevices;

  @NonNull
  public final ConstraintLayout clStravaInfo;

  @NonNull
  public final ImageView ivBanner;

  @NonNull
  public final TextView tvCmSyncTime;

  @NonNull
  public final TextView tvCmTips;

  @NonNull
  public final TextView tvDataLoss;

  @NonNull
  public final View viewCmLine;

  /**
   * Parameters are positional and many share a type: four child ConstraintLayouts, four
   * ImageViews, six TextViews and two plain Views. Swapping two of the same type in the call from
   * bind would compile but silently bind the fields to the wrong views.
   */
  private TsyncActivitySyncStravaBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnOperate, @NonNull ConstraintLayout clInfo,
      @NonNull FunctionSettingView fsvDevices, @NonNull FunctionSettingView fsvHearts,
      @NonNull ImageView ivPic, @NonNull ImageView ivState1, @NonNull ImageView ivState2,
      @NonNull TextView tvSyncTime, @NonNull TextView tvTips, @NonNull TextView tvTips2,
      @NonNull View viewLine,
      @NonNull ConstraintLayout clCommonInfo,
      @NonNull ConstraintLayout clStravaDevices,
      @NonNull ConstraintLayout clStravaInfo,
      @NonNull ImageView ivBanner,
      @NonNull TextView tvCmSyncTime,
      @NonNull TextView tvCmTips,
      @NonNull TextView tvDataLoss,
      @NonNull View viewCmLine) {
    this.rootView = rootView;
    this.btnOperate = btnOperate;
    this.clInfo = clInfo;
    this.fsvDevices = fsvDevices;
    this.fsvHearts = fsvHearts;
    this.ivPic = ivPic;
    this.ivState1 = ivState1;
    this.ivState2 = ivState2;
    this.tvSyncTime = tvSyncTime;
    this.tvTips = tvTips;
    this.tvTips2 = tvTips2;
    this.viewLine = viewLine;
    this.clCommonInfo = clCommonInfo;
    this.clStravaDevices = clStravaDevices;
    this.clStravaInfo = clStravaInfo;
    this.ivBanner = ivBanner;
    this.tvCmSyncTime = tvCmSyncTime;
    this.tvCmTips = tvCmTips;
    this.tvDataLoss = tvDataLoss;
    this.viewCmLine = viewCmLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TsyncActivitySyncStravaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TsyncActivitySyncStravaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, which bind needs to cast.
    // Passing parent still lets the inflater apply parent's layout params.
    View root = inflater.inflate(R.layout.tsync_activity_sync_strava, parent, false);
    // When attachToParent is true the root is added to parent only after inflation, so parent must
    // be non-null in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TsyncActivitySyncStravaBinding bind(@NonNull View rootView) {
    // On a missing child, 'id' still holds its id for the error message.
    int id;
    // The order of the nineteen lookups decides which id the error reports. For a layout lacking
    // both tvTips2 and tvDataLoss, tvTips2 is reported, because it is tenth and tvDataLoss is
    // eighteenth.
    missingId: {
      id = R.id.btnOperate;
      Button btnOperate = ViewBindings.findChildViewById(rootView, id);
      if (btnOperate == null) {
        break missingId;
      }

      id = R.id.clInfo;
      // Nested containers are found the same way as leaf views: findChildViewById searches below
      // rootView, so a child placed inside another container is still reached.
      ConstraintLayout clInfo = ViewBindings.findChildViewById(rootView, id);
      if (clInfo == null) {
        break missingId;
      }

      id = R.id.fsvDevices;
      FunctionSettingView fsvDevices = ViewBindings.findChildViewById(rootView, id);
      if (fsvDevices == null) {
        break missingId;
      }

      id = R.id.fsvHearts;
      FunctionSettingView fsvHearts = ViewBindings.findChildViewById(rootView, id);
      if (fsvHearts == null) {
        break missingId;
      }

      id = R.id.ivPic;
      ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.ivState1;
      ImageView ivState1 = ViewBindings.findChildViewById(rootView, id);
      if (ivState1 == null) {
        break missingId;
      }

      id = R.id.ivState2;
      ImageView ivState2 = ViewBindings.findChildViewById(rootView, id);
      if (ivState2 == null) {
        break missingId;
      }

      id = R.id.tvSyncTime;
      TextView tvSyncTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSyncTime == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tvTips2;
      TextView tvTips2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTips2 == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The last eight lookups, clCommonInfo through viewCmLine, follow the same pattern. Each
      // sets id before its search, so a failure here reports its own name rather than an earlier
      // one.
      id = R.id.clCommonInfo;
      ConstraintLayout clCommonInfo = ViewBindings.findChildViewById(rootView, id);
      if (clCommonInfo == null) {
        break missingId;
      }

      id = R.id.clStravaDevices;
      ConstraintLayout clStravaDevices = ViewBindings.findChildViewById(rootView, id);
      if (clStravaDevices == null) {
        break missingId;
      }

      id = R.id.clStravaInfo;
      ConstraintLayout clStravaInfo = ViewBindings.findChildViewById(rootView, id);
      if (clStravaInfo == null) {
        break missingId;
      }

      id = R.id.ivBanner;
      ImageView ivBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.tvCmSyncTime;
      TextView tvCmSyncTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCmSyncTime == null) {
        break missingId;
      }

      id = R.id.tvCmTips;
      TextView tvCmTips = ViewBindings.findChildViewById(rootView, id);
      if (tvCmTips == null) {
        break missingId;
      }

      id = R.id.tvDataLoss;
      TextView tvDataLoss = ViewBindings.findChildViewById(rootView, id);
      if (tvDataLoss == null) {
        break missingId;
      }

      id = R.id.viewCmLine;
      View viewCmLine = ViewBindings.findChildViewById(rootView, id);
      if (viewCmLine == null) {
        break missingId;
      }

      // Reaching this line means every lookup returned a view. The argument order mirrors the
      // constructor's parameter order exactly, and the cast requires the root to be a
      // ConstraintLayout.
      return new TsyncActivitySyncStravaBinding((ConstraintLayout) rootView, btnOperate, clInfo,
          fsvDevices, fsvHearts, ivPic, ivState1, ivState2, tvSyncTime, tvTips, tvTips2, viewLine, clCommonInfo, clStravaDevices, clStravaInfo, ivBanner, tvCmSyncTime, tvCmTips, tvDataLoss, viewCmLine);
    }
    // Resolving the name goes through the root's Resources. id always holds a value taken from
    // R.id at this point, because it is assigned before every break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
