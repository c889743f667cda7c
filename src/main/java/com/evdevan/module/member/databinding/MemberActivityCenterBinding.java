/*
 * Gives typed access to the views of one inflated screen layout, resolved once so callers use the
 * public fields directly. Both inflate overloads inflate the resource and pass its root to bind.
 * bind looks up eighteen required children beneath the root in a fixed order and either builds the
 * holder or throws a NullPointerException naming the first id not found. memberCenterRoot is the
 * root itself rather than a looked-up child, so it and getRoot return the same object. The root
 * must be a ConstraintLayout; otherwise a cast in bind throws before construction.
 */
package com.evdevan.module.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.module.member.R;
import com.evdevan.xunoversea.mibrofit.base.widget.setting.FunctionSettingView;
import com.evdevan.xunoversea.mibrofit.base.widget.title.XunTitleView;

/**
 * Holder of final view references; the private constructor is reached only through bind, after
 * every lookup has passed.
 */
public final class MemberActivityCenterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnCenterCta;

  @NonNull
  public final ImageView ivExpireUnlimited;

  @NonNull
  public final ConstraintLayout layoutBottomBar;

  @NonNull
  public final ConstraintLayout layoutCenterScrollContent;

  @NonNull
  public final LinearLayout layoutExpireInfo;

  @NonNull
  public final ConstraintLayout layoutMenuGroup;

  @NonNull
  public final LinearLayout layoutProContent;

  @NonNull
  public final XunTitleView mTopBar;

  /**
   * Not found by id lookup: bind assigns the root view itself, typed as ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout memberCenterRoot;

  @NonNull
  public final NestedScrollView memberCenterScroll;

  @NonNull
  public final ConstraintLayout memberProCardRoot;

  @NonNull
  public final FunctionSettingView menuHelp;

  @NonNull
  public final FunctionSettingView menuManage;

  /**
   * Declared as plain View, so a view of any class with this id satisfies the check in bind.
   */
  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView tvCenterCta;

  @NonNull
  public final TextView tvExpireInfo;

  @NonNull
  public final TextView tvPlanTag;

  @NonNull
  public final TextView tvQuotaInfo;

  @NonNull
  public final TextView tvResetInfo;

  private MemberActivityCenterBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnCenterCta, @NonNull ImageView ivExpireUnlimited,
      @NonNull ConstraintLayout layoutBottomBar, @NonNull ConstraintLayout layoutCenterScrollContent,
      @NonNull LinearLayout layoutExpireInfo, @NonNull ConstraintLayout layoutMenuGroup,
      @NonNull LinearLayout layoutProContent, @NonNull XunTitleView mTopBar,
      @NonNull ConstraintLayout memberCenterRoot, @NonNull NestedScrollView memberCenterScroll,
      @NonNull ConstraintLayout memberProCardRoot, @NonNull FunctionSettingView menuHelp,
      @NonNull FunctionSettingView menuManage, @NonNull View statusBar,
      @NonNull TextView tvCenterCta, @NonNull TextView tvExpireInfo, @NonNull TextView tvPlanTag,
      @NonNull TextView tvQuotaInfo, @NonNull TextView tvResetInfo) {
    this.rootView = rootView;
    this.btnCenterCta = btnCenterCta;
    this.ivExpireUnlimited = ivExpireUnlimited;
    this.layoutBottomBar = layoutBottomBar;
    this.layoutCenterScrollContent = layoutCenterScrollContent;
    this.layoutExpireInfo = layoutExpireInfo;
    this.layoutMenuGroup = layoutMenuGroup;
    this.layoutProContent = layoutProContent;
    this.mTopBar = mTopBar;
    this.memberCenterRoot = memberCenterRoot;
    this.memberCenterScroll = memberCenterScroll;
    this.memberProCardRoot = memberProCardRoot;
    this.menuHelp = menuHelp;
    this.menuManage = menuManage;
    this.statusBar = statusBar;
    this.tvCenterCta = tvCenterCta;
    this.tvExpireInfo = tvExpireInfo;
    this.tvPlanTag = tvPlanTag;
    this.tvQuotaInfo = tvQuotaInfo;
    this.tvResetInfo = tvResetInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberActivityCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MemberActivityCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent provides layout params while attach stays false, so the inflated root rather than
    // parent goes to bind.
    View root = inflater.inflate(R.layout.member_activity_center, parent, false);
    // attachToParent true requires a non-null parent, since addView is then called on it; the
    // one-argument overload passes null and false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemberActivityCenterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.btnCenterCta;
      // findChildViewById searches only beneath rootView and returns null when no descendant has
      // this id. id is set before each lookup so a break leaves it naming the failing view.
      LinearLayout btnCenterCta = ViewBindings.findChildViewById(rootView, id);
      if (btnCenterCta == null) {
        break missingId;
      }

      id = R.id.ivExpireUnlimited;
      ImageView ivExpireUnlimited = ViewBindings.findChildViewById(rootView, id);
      if (ivExpireUnlimited == null) {
        break missingId;
      }

      id = R.id.layoutBottomBar;
      ConstraintLayout layoutBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomBar == null) {
        break missingId;
      }

      id = R.id.layoutCenterScrollContent;
      ConstraintLayout layoutCenterScrollContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutCenterScrollContent == null) {
        break missingId;
      }

      id = R.id.layoutExpireInfo;
      LinearLayout layoutExpireInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutExpireInfo == null) {
        break missingId;
      }

      id = R.id.layoutMenuGroup;
      ConstraintLayout layoutMenuGroup = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenuGroup == null) {
        break missingId;
      }

      id = R.id.layoutProContent;
      LinearLayout layoutProContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutProContent == null) {
        break missingId;
      }

      id = R.id.mTopBar;
      XunTitleView mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      // Taken as the root itself rather than by lookup, so id is not updated here and the root's
      // own id is never checked. A root that is not a ConstraintLayout throws ClassCastException
      // at this step, before the remaining children are checked.
      ConstraintLayout memberCenterRoot = (ConstraintLayout) rootView;

      id = R.id.memberCenterScroll;
      NestedScrollView memberCenterScroll = ViewBindings.findChildViewById(rootView, id);
      if (memberCenterScroll == null) {
        break missingId;
      }

      id = R.id.memberProCardRoot;
      ConstraintLayout memberProCardRoot = ViewBindings.findChildViewById(rootView, id);
      if (memberProCardRoot == null) {
        break missingId;
      }

      id = R.id.menuHelp;
      FunctionSettingView menuHelp = ViewBindings.findChildViewById(rootView, id);
      if (menuHelp == null) {
        break missingId;
      }

      id = R.id.menuManage;
      FunctionSettingView menuManage = ViewBindings.findChildViewById(rootView, id);
      if (menuManage == null) {
        break missingId;
      }

      id = R.id.statusBar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tvCenterCta;
      TextView tvCenterCta = ViewBindings.findChildViewById(rootView, id);
      if (tvCenterCta == null) {
        break missingId;
      }

      id = R.id.tvExpireInfo;
      TextView tvExpireInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvExpireInfo == null) {
        break missingId;
      }

      id = R.id.tvPlanTag;
      TextView tvPlanTag = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanTag == null) {
        break missingId;
      }

      id = R.id.tvQuotaInfo;
      TextView tvQuotaInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvQuotaInfo == null) {
        break missingId;
      }

      id = R.id.tvResetInfo;
      TextView tvResetInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvResetInfo == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups succeed; the same cast root is passed both as
      // rootView and as memberCenterRoot.
      return new MemberActivityCenterBinding((ConstraintLayout) rootView, btnCenterCta,
          ivExpireUnlimited, layoutBottomBar, layoutCenterScrollContent, layoutExpireInfo,
          layoutMenuGroup, layoutProContent, mTopBar, memberCenterRoot, memberCenterScroll,
          memberProCardRoot, menuHelp, menuManage, statusBar, tvCenterCta, tvExpireInfo, tvPlanTag,
          tvQuotaInfo, tvResetInfo);
    }
    // Only the first missing view in check order is reported. For example, if both tvPlanTag and
    // tvResetInfo are absent, the message ends in id/tvPlanTag, using the package:type/entry name
    // from getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
