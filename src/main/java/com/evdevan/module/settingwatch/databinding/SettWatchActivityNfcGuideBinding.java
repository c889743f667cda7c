/*
 * Binds the NFC guide layout to seven typed, non-null view references plus its LinearLayout root.
 * Callers either inflate the layout through inflate, which forwards the inflated root to bind, or
 * call bind on an existing view. bind resolves each child by ID in a fixed order and throws on the
 * first one not found, so a returned instance always has every field set.
 */
package com.evdevan.module.settingwatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.module.settingwatch.R;
import com.evdevan.xunoversea.mibrofit.base.widget.title.XunTitleView2;

public final class SettWatchActivityNfcGuideBinding implements ViewBinding {
  /**
   * Returned by getRoot with the narrower LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final XunTitleView2 mTopBar;

  @NonNull
  public final TextView tvNfcGuideDesc;

  @NonNull
  public final TextView tvNfcGuideOperate;

  @NonNull
  public final TextView tvNfcGuideOperateStep1;

  @NonNull
  public final TextView tvNfcGuideOperateStep2;

  @NonNull
  public final TextView tvNfcGuideTip;

  @NonNull
  public final TextView tvNfcGuideTitle;

  private SettWatchActivityNfcGuideBinding(@NonNull LinearLayout rootView,
      @NonNull XunTitleView2 mTopBar, @NonNull TextView tvNfcGuideDesc,
      @NonNull TextView tvNfcGuideOperate, @NonNull TextView tvNfcGuideOperateStep1,
      @NonNull TextView tvNfcGuideOperateStep2, @NonNull TextView tvNfcGuideTip,
      @NonNull TextView tvNfcGuideTitle) {
    this.rootView = rootView;
    this.mTopBar = mTopBar;
    this.tvNfcGuideDesc = tvNfcGuideDesc;
    this.tvNfcGuideOperate = tvNfcGuideOperate;
    this.tvNfcGuideOperateStep1 = tvNfcGuideOperateStep1;
    this.tvNfcGuideOperateStep2 = tvNfcGuideOperateStep2;
    this.tvNfcGuideTip = tvNfcGuideTip;
    this.tvNfcGuideTitle = tvNfcGuideTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettWatchActivityNfcGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attaching; the caller adds the returned root to
    // a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettWatchActivityNfcGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps the return value the inflated root instead of parent, which bind
    // needs; parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.sett_watch_activity_nfc_guide, parent, false);
    // Calls addView on parent, so attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettWatchActivityNfcGuideBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so the code after the block can report which view was missing.
    int id;
    // Each failed lookup leaves this block early and skips the constructor call below.
    missingId: {
      id = R.id.mTopBar;
      XunTitleView2 mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      id = R.id.tv_nfc_guide_desc;
      TextView tvNfcGuideDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvNfcGuideDesc == null) {
        break missingId;
      }

      id = R.id.tv_nfc_guide_operate;
      TextView tvNfcGuideOperate = ViewBindings.findChildViewById(rootView, id);
      if (tvNfcGuideOperate == null) {
        break missingId;
      }

      id = R.id.tv_nfc_guide_operate_step1;
      TextView tvNfcGuideOperateStep1 = ViewBindings.findChildViewById(rootView, id);
      if (tvNfcGuideOperateStep1 == null) {
        break missingId;
      }

      id = R.id.tv_nfc_guide_operate_step2;
      TextView tvNfcGuideOperateStep2 = ViewBindings.findChildViewById(rootView, id);
      if (tvNfcGuideOperateStep2 == null) {
        break missingId;
      }

      id = R.id.tv_nfc_guide_tip;
      TextView tvNfcGuideTip = ViewBindings.findChildViewById(rootView, id);
      if (tvNfcGuideTip == null) {
        break missingId;
      }

      id = R.id.tv_nfc_guide_title;
      TextView tvNfcGuideTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNfcGuideTitle == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the cast requires the layout root to be a
      // LinearLayout.
      return new SettWatchActivityNfcGuideBinding((LinearLayout) rootView, mTopBar, tvNfcGuideDesc,
          tvNfcGuideOperate, tvNfcGuideOperateStep1, tvNfcGuideOperateStep2, tvNfcGuideTip,
          tvNfcGuideTitle);
    }
    // getResourceName gives the full name of the missing ID, for example a name of the form
    // package:id/mTopBar when the first lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
