/*
 * Binds the spt_item_tpdetail_header layout, whose root is a LinearLayout, and keeps direct
 * references to its card, top image, three text views and divider line. inflate builds the view
 * tree and passes it to bind. bind looks up every child by id and returns a binding whose fields
 * are all non-null. If any view is missing, bind throws a NullPointerException naming the first id
 * it could not find. bind can also be called alone on a view that was inflated elsewhere.
 */
package com.evdevan.module.sport.train.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.evdevan.module.sport.train.R;

public final class SptItemTpdetailHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ShapeableImageView ivTopBg;

  /**
   * This is the same object as the root, because the layout's top LinearLayout carries this id.
   */
  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvIntroduce;

  @NonNull
  public final TextView tvPlanName;

  @NonNull
  public final View vLine;

  private SptItemTpdetailHeaderBinding(@NonNull LinearLayout rootView, @NonNull CardView cardView,
                                       @NonNull ShapeableImageView ivTopBg, @NonNull LinearLayout llTop,
                                       @NonNull TextView tvDesc, @NonNull TextView tvIntroduce,
                                       @NonNull TextView tvPlanName, @NonNull View vLine) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.ivTopBg = ivTopBg;
    this.llTop = llTop;
    this.tvDesc = tvDesc;
    this.tvIntroduce = tvIntroduce;
    this.tvPlanName = tvPlanName;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SptItemTpdetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SptItemTpdetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params from it, while attaching is done in the
    // next step; when attachToParent is true, parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.spt_item_tpdetail_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SptItemTpdetailHeaderBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its id.
    int id;
    // id is updated before each lookup, so after a break it names the first missing view; if both
    // tvDesc and vLine are absent, only tvDesc is reported.
    missingId: {
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.ivTopBg;
      ShapeableImageView ivTopBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBg == null) {
        break missingId;
      }

      // findChildViewById searches only the root's children, so the root's own id would never
      // match and the root is cast instead; this throws ClassCastException if the layout root is
      // not a LinearLayout.
      LinearLayout llTop = (LinearLayout) rootView;

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvIntroduce;
      TextView tvIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (tvIntroduce == null) {
        break missingId;
      }

      id = R.id.tvPlanName;
      TextView tvPlanName = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanName == null) {
        break missingId;
      }

      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      return new SptItemTpdetailHeaderBinding((LinearLayout) rootView, cardView, ivTopBg, llTop,
          tvDesc, tvIntroduce, tvPlanName, vLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
