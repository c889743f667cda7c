/*
 * Binds the base_view_xun_title2 title-bar layout: left and right icons, a right-hand menu
 * container, a menu label, and a main and a small title. inflate inflates without attaching, adds
 * the view to the parent on request, then calls bind. bind resolves the six children in order and
 * throws a NullPointerException naming the first id it cannot find. Callers reach the views
 * through the public final fields once bind has returned.
 */
package com.evdevan.xunoversea.mibrofit.base.databinding;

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

import com.evdevan.xunoversea.mibrofit.base.R;

public final class BaseViewXunTitle2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final LinearLayout llTitleMenuRight;

  @NonNull
  public final TextView tvMenu;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleSmall;

  private BaseViewXunTitle2Binding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivLeft,
      @NonNull ImageView ivRight, @NonNull LinearLayout llTitleMenuRight,
      @NonNull TextView tvMenu, @NonNull TextView tvTitle, @NonNull TextView tvTitleSmall) {
    this.rootView = rootView;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.llTitleMenuRight = llTitleMenuRight;
    this.tvMenu = tvMenu;
    this.tvTitle = tvTitle;
    this.tvTitleSmall = tvTitleSmall;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseViewXunTitle2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseViewXunTitle2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent only supplies layout params. A true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.base_view_xun_title2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseViewXunTitle2Binding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still holding the missing view's id, which
    // the code after the block reports.
    missingId: {
      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      // The field name is taken from this id as written, so the field and the id share the same
      // camelCase spelling.
      id = R.id.llTitleMenuRight;
      LinearLayout llTitleMenuRight = ViewBindings.findChildViewById(rootView, id);
      if (llTitleMenuRight == null) {
        break missingId;
      }

      id = R.id.tv_menu;
      TextView tvMenu = ViewBindings.findChildViewById(rootView, id);
      if (tvMenu == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_small;
      TextView tvTitleSmall = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSmall == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a ConstraintLayout.
      return new BaseViewXunTitle2Binding((ConstraintLayout) rootView, ivLeft, ivRight,
          llTitleMenuRight, tvMenu, tvTitle, tvTitleSmall);
    }
    // The message carries the resource name, for example of the form package:id/tv_title, not the
    // raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
