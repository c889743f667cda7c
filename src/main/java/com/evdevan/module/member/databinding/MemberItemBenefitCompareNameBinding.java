/*
 * Binds member_item_benefit_compare_name, whose root is itself a TextView, so bind makes no child
 * lookups and tvBenefitName and getRoot return the same object.
 */
package com.evdevan.module.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evdevan.module.member.R;

public final class MemberItemBenefitCompareNameBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvBenefitName;

  private MemberItemBenefitCompareNameBinding(@NonNull TextView rootView,
      @NonNull TextView tvBenefitName) {
    this.rootView = rootView;
    this.tvBenefitName = tvBenefitName;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberItemBenefitCompareNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MemberItemBenefitCompareNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false hands bind the TextView root itself; with true, inflate would return parent,
    // and the cast in bind would fail.
    View root = inflater.inflate(R.layout.member_item_benefit_compare_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemberItemBenefitCompareNameBinding bind(@NonNull View rootView) {
    // A null root is the only case that gives a NullPointerException here; with no child lookups,
    // no missing-id error can occur.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than TextView throws ClassCastException here.
    TextView tvBenefitName = (TextView) rootView;

    return new MemberItemBenefitCompareNameBinding((TextView) rootView, tvBenefitName);
  }
}
