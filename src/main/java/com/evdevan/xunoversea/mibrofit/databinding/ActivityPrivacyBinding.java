/*
 * Binds the activity_privacy layout to one object with fifteen required child views: four
 * ImageViews, four LinearLayouts, a XunTitleView title bar and six TextViews. The views form
 * numbered groups, with iv_item and ll_item running from 1 to 4 and tv from 1 to 6. Both inflate
 * methods feed the inflated root to bind. bind resolves each id in declaration order and builds
 * the binding only if all fifteen are found; otherwise it throws, naming the first missing id.
 */
package com.evdevan.xunoversea.mibrofit.databinding;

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

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.widget.title.XunTitleView;

public final class ActivityPrivacyBinding implements ViewBinding {
  /**
   * Top view of the layout, returned by getRoot; bind requires it to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The four ImageView fields ivItem1 to ivItem4 come from ids iv_item1 to iv_item4; the digit in
   * each field matches the digit in its id.
   */
  @NonNull
  public final ImageView ivItem1;

  @NonNull
  public final ImageView ivItem2;

  @NonNull
  public final ImageView ivItem3;

  @NonNull
  public final ImageView ivItem4;

  /**
   * These LinearLayout fields are child views found by id, distinct from the LinearLayout held in
   * rootView.
   */
  @NonNull
  public final LinearLayout llItem1;

  @NonNull
  public final LinearLayout llItem2;

  @NonNull
  public final LinearLayout llItem3;

  @NonNull
  public final LinearLayout llItem4;

  @NonNull
  public final XunTitleView mTopBar;

  /**
   * The six TextView fields tv1 to tv6 come from ids of exactly the same names.
   */
  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final TextView tv5;

  @NonNull
  public final TextView tv6;

  /**
   * Argument order must match the call at the end of bind, because several parameters share a type
   * and a swapped pair would still compile.
   */
  private ActivityPrivacyBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivItem1,
      @NonNull ImageView ivItem2, @NonNull ImageView ivItem3, @NonNull ImageView ivItem4,
      @NonNull LinearLayout llItem1, @NonNull LinearLayout llItem2, @NonNull LinearLayout llItem3,
      @NonNull LinearLayout llItem4, @NonNull XunTitleView mTopBar, @NonNull TextView tv1,
      @NonNull TextView tv2, @NonNull TextView tv3, @NonNull TextView tv4, @NonNull TextView tv5,
      @NonNull TextView tv6) {
    this.rootView = rootView;
    this.ivItem1 = ivItem1;
    this.ivItem2 = ivItem2;
    this.ivItem3 = ivItem3;
    this.ivItem4 = ivItem4;
    this.llItem1 = llItem1;
    this.llItem2 = llItem2;
    this.llItem3 = llItem3;
    this.llItem4 = llItem4;
    this.mTopBar = mTopBar;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tv5 = tv5;
    this.tv6 = tv6;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The fixed false means the inflater never attaches; a true attachToParent goes through
    // addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivacyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // If ll_item3 were the first absent id, the four iv_item lookups and ll_item1 and ll_item2
    // succeed, id holds R.id.ll_item3 at the break, and the exception names that id.
    missingId: {
      id = R.id.iv_item1;
      ImageView ivItem1 = ViewBindings.findChildViewById(rootView, id);
      if (ivItem1 == null) {
        break missingId;
      }

      id = R.id.iv_item2;
      ImageView ivItem2 = ViewBindings.findChildViewById(rootView, id);
      if (ivItem2 == null) {
        break missingId;
      }

      id = R.id.iv_item3;
      ImageView ivItem3 = ViewBindings.findChildViewById(rootView, id);
      if (ivItem3 == null) {
        break missingId;
      }

      id = R.id.iv_item4;
      ImageView ivItem4 = ViewBindings.findChildViewById(rootView, id);
      if (ivItem4 == null) {
        break missingId;
      }

      id = R.id.ll_item1;
      LinearLayout llItem1 = ViewBindings.findChildViewById(rootView, id);
      if (llItem1 == null) {
        break missingId;
      }

      id = R.id.ll_item2;
      LinearLayout llItem2 = ViewBindings.findChildViewById(rootView, id);
      if (llItem2 == null) {
        break missingId;
      }

      id = R.id.ll_item3;
      LinearLayout llItem3 = ViewBindings.findChildViewById(rootView, id);
      if (llItem3 == null) {
        break missingId;
      }

      id = R.id.ll_item4;
      LinearLayout llItem4 = ViewBindings.findChildViewById(rootView, id);
      if (llItem4 == null) {
        break missingId;
      }

      id = R.id.mTopBar;
      XunTitleView mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv4;
      TextView tv4 = ViewBindings.findChildViewById(rootView, id);
      if (tv4 == null) {
        break missingId;
      }

      id = R.id.tv5;
      TextView tv5 = ViewBindings.findChildViewById(rootView, id);
      if (tv5 == null) {
        break missingId;
      }

      id = R.id.tv6;
      TextView tv6 = ViewBindings.findChildViewById(rootView, id);
      if (tv6 == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeed; the root cast throws ClassCastException if
      // the layout's root is not a LinearLayout.
      return new ActivityPrivacyBinding((LinearLayout) rootView, ivItem1, ivItem2, ivItem3, ivItem4,
          llItem1, llItem2, llItem3, llItem4, mTopBar, tv1, tv2, tv3, tv4, tv5, tv6);
    }
    // getResourceName turns the id recorded before the failed lookup into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
