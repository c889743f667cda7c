/*
 * Binds a banner layout with a ConstraintLayout root, one image and two texts, a title and a
 * description. The inflate methods inflate the layout and pass its root to bind. bind looks up the
 * three children in turn and throws naming the first absent one.
 */
package com.evdevan.xunoversea.mibrofit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.xunoversea.mibrofit.R;

public final class LayoutXunBannerBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView ivBannerImg;

  public final TextView tvBannerDesc;

  public final TextView tvBannerTitle;

  private LayoutXunBannerBinding(ConstraintLayout rootView, ImageView ivBannerImg,
      TextView tvBannerDesc, TextView tvBannerTitle) {
    this.rootView = rootView;
    this.ivBannerImg = ivBannerImg;
    this.tvBannerDesc = tvBannerDesc;
    this.tvBannerTitle = tvBannerTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static LayoutXunBannerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutXunBannerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent only informs the root's layout params here. Attaching is done by addView when
    // attachToParent is true, so a null parent must come with false.
    View root = inflater.inflate(R.layout.layout_xun_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutXunBannerBinding bind(View rootView) {
    int id;
    // The search order is iv_banner_img, tv_banner_desc, tv_banner_title. Because id changes
    // before each search, a break leaves it at the failed one.
    missingId: {
      id = R.id.iv_banner_img;
      ImageView ivBannerImg = ViewBindings.findChildViewById(rootView, id);
      if (ivBannerImg == null) {
        break missingId;
      }

      id = R.id.tv_banner_desc;
      TextView tvBannerDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvBannerDesc == null) {
        break missingId;
      }

      id = R.id.tv_banner_title;
      TextView tvBannerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBannerTitle == null) {
        break missingId;
      }

      // The root is cast only after every child is found. A root that is not a ConstraintLayout
      // then throws ClassCastException instead of the missing-view exception.
      return new LayoutXunBannerBinding((ConstraintLayout) rootView, ivBannerImg, tvBannerDesc,
          tvBannerTitle);
    }
    // getResourceName gives the package:type/entry form, for example
    // com.evdevan.xunoversea.mibrofit:id/tv_banner_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
