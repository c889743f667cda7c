/*
 * Binds a membership card whose ConstraintLayout root is the card itself, with a plan tag and a
 * subtitle text inside. bind exposes that root twice, through getRoot and as memberProCardRoot,
 * and both are the same object. The two text views are found by lookup beneath it, and inflating
 * routes through bind like the other paths.
 */
package com.evdevan.module.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.module.member.R;

/**
 * 「我的」页会员卡片：档位标与补充说明；根布局即卡片根。
 */
public final class MemberLayoutProMineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout memberProCardRoot;

  @NonNull
  public final TextView tvPlanTag;

  @NonNull
  public final TextView tvProSubtitle;

  private MemberLayoutProMineBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout memberProCardRoot, @NonNull TextView tvPlanTag,
      @NonNull TextView tvProSubtitle) {
    this.rootView = rootView;
    this.memberProCardRoot = memberProCardRoot;
    this.tvPlanTag = tvPlanTag;
    this.tvProSubtitle = tvProSubtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberLayoutProMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MemberLayoutProMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.member_layout_pro_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemberLayoutProMineBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The card root is the root view itself, so it is cast rather than looked up. A root of
      // another type throws ClassCastException here, before either text view is checked.
      final ConstraintLayout memberProCardRoot = (ConstraintLayout) rootView;

      id = R.id.tvPlanTag;
      TextView tvPlanTag = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanTag == null) {
        break missingId;
      }

      id = R.id.tvProSubtitle;
      TextView tvProSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvProSubtitle == null) {
        break missingId;
      }

      // The same ConstraintLayout is passed as both rootView and memberProCardRoot, so changes
      // made through either reference affect one view.
      return new MemberLayoutProMineBinding((ConstraintLayout) rootView, memberProCardRoot,
          tvPlanTag, tvProSubtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
