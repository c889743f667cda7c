/*
 * Holds references into the ms_activity_unit layout: a LinearLayout root with two ImageViews, two
 * LinearLayouts, a XunTitleView2 and four TextViews, all exposed as public final fields. inflate
 * produces the view tree and passes it to bind, and bind may also be called on a tree created
 * elsewhere. bind looks up the nine ids one after another and either builds the binding or throws
 * for the first id that is absent. Because the constructor is private and only bind calls it,
 * every field of a binding object is non-null.
 */
package com.evdevan.module.mesecond.databinding;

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

import com.evdevan.module.mesecond.R;
import com.evdevan.xunoversea.mibrofit.base.widget.title.XunTitleView2;

public final class MsActivityUnitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The item fields match the ids iv_item1, iv_item2, ll_item1 and ll_item2, and bind resolves
   * each id on its own, so every one of them must be present.
   */
  @NonNull
  public final ImageView ivItem1;

  @NonNull
  public final ImageView ivItem2;

  @NonNull
  public final LinearLayout llItem1;

  @NonNull
  public final LinearLayout llItem2;

  @NonNull
  public final XunTitleView2 mTopBar;

  /**
   * tv1 to tv4 map one to one onto the ids tv1 to tv4.
   */
  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv4;

  /**
   * Called only from bind after all nine lookups succeed; it stores references and performs no
   * checks of its own.
   */
  private MsActivityUnitBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivItem1,
      @NonNull ImageView ivItem2, @NonNull LinearLayout llItem1, @NonNull LinearLayout llItem2,
      @NonNull XunTitleView2 mTopBar, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull TextView tv3, @NonNull TextView tv4) {
    this.rootView = rootView;
    this.ivItem1 = ivItem1;
    this.ivItem2 = ivItem2;
    this.llItem1 = llItem1;
    this.llItem2 = llItem2;
    this.mTopBar = mTopBar;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root that bind received, already cast to LinearLayout.
    return rootView;
  }

  @NonNull
  public static MsActivityUnitBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the caller places the returned root
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MsActivityUnitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the layout root; a non-null parent still provides
    // layout params for that root.
    View root = inflater.inflate(R.layout.ms_activity_unit, parent, false);
    // Manual attachment calls addView on parent, so passing true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsActivityUnitBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Setting id before each lookup keeps the failing id for the message. If tv3 is missing, seven
    // lookups succeed, the eighth breaks with id still set to tv3, and tv4 is never looked up.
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

      id = R.id.mTopBar;
      XunTitleView2 mTopBar = ViewBindings.findChildViewById(rootView, id);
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

      // Reached only when all nine views were found; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new MsActivityUnitBinding((LinearLayout) rootView, ivItem1, ivItem2, llItem1, llItem2,
          mTopBar, tv1, tv2, tv3, tv4);
    }
    // Reached only through a break; the resource name makes the message show which id was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
