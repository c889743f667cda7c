/*
 * Gives typed access to the views of a layout whose root is a LinearLayout. inflate builds the
 * tree from the layout resource and passes its root to bind. bind looks up thirteen child views by
 * id in a fixed order and hands them to the private constructor, or throws an exception naming the
 * first id it cannot find. Every field is final and non-null, so a constructed binding always
 * references the full set.
 */
package com.evdevan.module.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.module.health.R;

/**
 * A view binding object for the layout file, holding references to
 * all the views it contains.
 */
public final class HealthFragmentHomeSecondPartFooterBinding implements ViewBinding {

  /**
   * The root view of the layout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clWeightInput;

  @NonNull
  public final ImageView ivWeightIcon;

  /**
   * Typed as ConstraintLayout; a layout element of another class with this id makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final ConstraintLayout llBanner;

  @NonNull
  public final ConstraintLayout llBottomThree;

  @NonNull
  public final LinearLayout llHonor;

  @NonNull
  public final RecyclerView rvBottomThree;

  @NonNull
  public final TextView tvBottomTitleThree;

  @NonNull
  public final TextView tvDataShowTip;

  @NonNull
  public final TextView tvIntroduce;

  @NonNull
  public final TextView tvIntroduceDesc;

  @NonNull
  public final TextView tvWeiInputTip;

  /**
   * A plain View, so any view class with this id is accepted; names such as viewLIne follow the
   * spelling of their R.id constants exactly.
   */
  @NonNull
  public final View viewLIne;

  @NonNull
  public final View viewTreeBg;

  /**
   * Unlike the other binding in this package, this one stores its root in no named field; only
   * getRoot() exposes it.
   */
  private HealthFragmentHomeSecondPartFooterBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clWeightInput, @NonNull ImageView ivWeightIcon,
      @NonNull ConstraintLayout llBanner, @NonNull ConstraintLayout llBottomThree,
      @NonNull LinearLayout llHonor, @NonNull RecyclerView rvBottomThree,
      @NonNull TextView tvBottomTitleThree, @NonNull TextView tvDataShowTip,
      @NonNull TextView tvIntroduce, @NonNull TextView tvIntroduceDesc,
      @NonNull TextView tvWeiInputTip, @NonNull View viewLIne, @NonNull View viewTreeBg) {
    this.rootView = rootView;
    this.clWeightInput = clWeightInput;
    this.ivWeightIcon = ivWeightIcon;
    this.llBanner = llBanner;
    this.llBottomThree = llBottomThree;
    this.llHonor = llHonor;
    this.rvBottomThree = rvBottomThree;
    this.tvBottomTitleThree = tvBottomTitleThree;
    this.tvDataShowTip = tvDataShowTip;
    this.tvIntroduce = tvIntroduce;
    this.tvIntroduceDesc = tvIntroduceDesc;
    this.tvWeiInputTip = tvWeiInputTip;
    this.viewLIne = viewLIne;
    this.viewTreeBg = viewTreeBg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HealthFragmentHomeSecondPartFooterBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HealthFragmentHomeSecondPartFooterBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent but with false keeps the returned view as the layout root while
    // still giving it LayoutParams suited to the parent. The manual addView then attaches it only
    // on request, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.health_fragment_home_second_part_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HealthFragmentHomeSecondPartFooterBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one aborts with its resource name.
    int id;
    // Each break skips the return and falls through to the throw, with id still holding the id
    // that failed.
    missingId: {
      id = R.id.clWeightInput;
      ConstraintLayout clWeightInput = ViewBindings.findChildViewById(rootView, id);
      if (clWeightInput == null) {
        break missingId;
      }

      id = R.id.ivWeightIcon;
      ImageView ivWeightIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivWeightIcon == null) {
        break missingId;
      }

      id = R.id.llBanner;
      ConstraintLayout llBanner = ViewBindings.findChildViewById(rootView, id);
      if (llBanner == null) {
        break missingId;
      }

      id = R.id.llBottomThree;
      ConstraintLayout llBottomThree = ViewBindings.findChildViewById(rootView, id);
      if (llBottomThree == null) {
        break missingId;
      }

      // The layout id is ll_honor, and the field name is its camelCase form.
      id = R.id.ll_honor;
      LinearLayout llHonor = ViewBindings.findChildViewById(rootView, id);
      if (llHonor == null) {
        break missingId;
      }

      id = R.id.rvBottomThree;
      RecyclerView rvBottomThree = ViewBindings.findChildViewById(rootView, id);
      if (rvBottomThree == null) {
        break missingId;
      }

      id = R.id.tvBottomTitleThree;
      TextView tvBottomTitleThree = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomTitleThree == null) {
        break missingId;
      }

      id = R.id.tvDataShowTip;
      TextView tvDataShowTip = ViewBindings.findChildViewById(rootView, id);
      if (tvDataShowTip == null) {
        break missingId;
      }

      id = R.id.tvIntroduce;
      TextView tvIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (tvIntroduce == null) {
        break missingId;
      }

      id = R.id.tvIntroduceDesc;
      TextView tvIntroduceDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvIntroduceDesc == null) {
        break missingId;
      }

      id = R.id.tvWeiInputTip;
      TextView tvWeiInputTip = ViewBindings.findChildViewById(rootView, id);
      if (tvWeiInputTip == null) {
        break missingId;
      }

      id = R.id.viewLIne;
      View viewLIne = ViewBindings.findChildViewById(rootView, id);
      if (viewLIne == null) {
        break missingId;
      }

      id = R.id.viewTreeBg;
      View viewTreeBg = ViewBindings.findChildViewById(rootView, id);
      if (viewTreeBg == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout; any other root class throws
      // ClassCastException even after all thirteen lookups have succeeded.
      return new HealthFragmentHomeSecondPartFooterBinding((LinearLayout) rootView, clWeightInput,
          ivWeightIcon, llBanner, llBottomThree, llHonor, rvBottomThree, tvBottomTitleThree,
          tvDataShowTip, tvIntroduce, tvIntroduceDesc, tvWeiInputTip, viewLIne, viewTreeBg);
    }
    // Builds the message from the resource name of the failed id, for example one ending in
    // id/ll_honor if that lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
