/*
 * Binds the Plus benefit comparison block: a LinearLayout root holding three RecyclerViews for the
 * name column, the free column and the Plus column. inflate and bind together produce a binding
 * with all three lists set. Nothing here sets adapters or layout managers, so the caller must
 * attach them before any rows can show.
 */
package com.evdevan.module.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.module.member.R;

/**
 * Plus 会员权益对照：名称、免费、Plus 三列 RecyclerView。
 */
public final class MemberLayoutPlusCompareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvBenefitCompareFree;

  @NonNull
  public final RecyclerView rvBenefitCompareNames;

  @NonNull
  public final RecyclerView rvBenefitComparePlus;

  private MemberLayoutPlusCompareBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvBenefitCompareFree,
      @NonNull RecyclerView rvBenefitCompareNames,
      @NonNull RecyclerView rvBenefitComparePlus) {
    this.rootView = rootView;
    this.rvBenefitCompareFree = rvBenefitCompareFree;
    this.rvBenefitCompareNames = rvBenefitCompareNames;
    this.rvBenefitComparePlus = rvBenefitComparePlus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberLayoutPlusCompareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MemberLayoutPlusCompareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout parameters here; attaching happens in the step below.
    View root = inflater.inflate(R.layout.member_layout_plus_compare, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemberLayoutPlusCompareBinding bind(@NonNull View rootView) {
    int id;
    // Worked case: with the free and Plus lists present but rvBenefitCompareNames absent, the
    // first lookup succeeds and id moves to the names id. The second lookup then returns null, the
    // exception names rvBenefitCompareNames, and the Plus lookup is skipped.
    missingId: {
      id = R.id.rvBenefitCompareFree;
      RecyclerView rvBenefitCompareFree = ViewBindings.findChildViewById(rootView, id);
      if (rvBenefitCompareFree == null) {
        break missingId;
      }

      id = R.id.rvBenefitCompareNames;
      RecyclerView rvBenefitCompareNames = ViewBindings.findChildViewById(rootView, id);
      if (rvBenefitCompareNames == null) {
        break missingId;
      }

      id = R.id.rvBenefitComparePlus;
      RecyclerView rvBenefitComparePlus = ViewBindings.findChildViewById(rootView, id);
      if (rvBenefitComparePlus == null) {
        break missingId;
      }

      // The cast comes last, so a root of the wrong type surfaces as ClassCastException only after
      // every list was found.
      return new MemberLayoutPlusCompareBinding((LinearLayout) rootView, rvBenefitCompareFree,
          rvBenefitCompareNames, rvBenefitComparePlus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
