/*
 * Binds a health-screen banner layout with a ConstraintLayout root and four required children: a
 * Guideline, an image, a description text and a title text. Either inflate method inflates the
 * layout and hands the root to bind. bind returns a binding only when all four are found, and
 * otherwise throws naming the first absent child.
 */
package com.evdevan.xunoversea.mibrofit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.xunoversea.mibrofit.R;

public final class LayoutXunBannerHealthBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final Guideline glLine;

  public final ImageView ivBannerImg;

  public final TextView tvBannerDesc;

  public final TextView tvBannerTitle;

  private LayoutXunBannerHealthBinding(ConstraintLayout rootView, Guideline glLine,
      ImageView ivBannerImg, TextView tvBannerDesc, TextView tvBannerTitle) {
    this.rootView = rootView;
    this.glLine = glLine;
    this.ivBannerImg = ivBannerImg;
    this.tvBannerDesc = tvBannerDesc;
    this.tvBannerTitle = tvBannerTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static LayoutXunBannerHealthBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutXunBannerHealthBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is given so the root gets matching layout params, with attachment done by hand
    // below. A null parent combined with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.layout_xun_banner_health, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutXunBannerHealthBinding bind(View rootView) {
    int id;
    // glLine is checked first, then iv_banner_img, tv_banner_desc and tv_banner_title. For
    // example, a layout missing only the guideline reports glLine even though the other three
    // would be found.
    missingId: {
      id = R.id.glLine;
      // The Guideline is a View, so it goes through the same lookup and null check as the visible
      // children. A view with this id that is not a Guideline throws ClassCastException.
      Guideline glLine = ViewBindings.findChildViewById(rootView, id);
      if (glLine == null) {
        break missingId;
      }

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

      return new LayoutXunBannerHealthBinding((ConstraintLayout) rootView, glLine, ivBannerImg,
          tvBannerDesc, tvBannerTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
