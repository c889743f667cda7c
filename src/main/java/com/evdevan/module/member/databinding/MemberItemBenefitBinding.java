/*
 * Binds the member_item_benefit layout, a LinearLayout root with an ImageView and two TextViews,
 * to typed fields. inflate builds the tree and passes it to bind. bind checks ivBenefitCheck,
 * tvBenefitDesc and tvBenefitTitle in that order and throws a NullPointerException naming the
 * first one missing.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.module.member.R;

public final class MemberItemBenefitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBenefitCheck;

  @NonNull
  public final TextView tvBenefitDesc;

  @NonNull
  public final TextView tvBenefitTitle;

  private MemberItemBenefitBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivBenefitCheck, @NonNull TextView tvBenefitDesc,
      @NonNull TextView tvBenefitTitle) {
    this.rootView = rootView;
    this.ivBenefitCheck = ivBenefitCheck;
    this.tvBenefitDesc = tvBenefitDesc;
    this.tvBenefitTitle = tvBenefitTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberItemBenefitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MemberItemBenefitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the inflated item root as the value bind receives, while parent still
    // provides layout params. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.member_item_benefit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemberItemBenefitBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id set to the lookup that failed, which the code after the block turns into a
    // name.
    missingId: {
      id = R.id.ivBenefitCheck;
      ImageView ivBenefitCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivBenefitCheck == null) {
        break missingId;
      }

      id = R.id.tvBenefitDesc;
      TextView tvBenefitDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvBenefitDesc == null) {
        break missingId;
      }

      id = R.id.tvBenefitTitle;
      TextView tvBenefitTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBenefitTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all three lookups succeed; any other
      // root type throws ClassCastException at this point.
      return new MemberItemBenefitBinding((LinearLayout) rootView, ivBenefitCheck, tvBenefitDesc,
          tvBenefitTitle);
    }
    // Turns the int id into its resource name, for example one ending in id/tvBenefitDesc, for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
