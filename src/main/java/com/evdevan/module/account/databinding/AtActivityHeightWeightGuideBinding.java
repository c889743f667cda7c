/*
 * Binds the at_activity_height_weight_guide layout to typed fields. Under a LinearLayout root sit
 * a title and a description text, then a height and a weight section, each with a label, a value
 * text and a RulerView, and finally two buttons. bind looks the views up by id below the root in
 * field order and builds the object only when all ten are found; otherwise it throws with the
 * first missing id. Both inflate forms create the view tree and then go through bind.
 */
package com.evdevan.module.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evdevan.module.account.R;
import com.evdevan.module.account.widget.RulerView;

/**
 * Once an instance exists, each public field refers to a view inside getRoot's tree and is
 * non-null.
 */
public final class AtActivityHeightWeightGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvHeigthAndWeightTitle;

  @NonNull
  public final TextView tvHeigthAndWeightDes;

  @NonNull
  public final TextView tvHeightDes;

  @NonNull
  public final TextView tvHeightValue;

  @NonNull
  public final RulerView rvHeight;

  @NonNull
  public final TextView tvWeightDes;

  @NonNull
  public final TextView tvWeightValue;

  @NonNull
  public final RulerView rvWeight;

  @NonNull
  public final Button btnGo;

  @NonNull
  public final Button btnJump;

  /**
   * Only bind calls this constructor, after all ten lookups have succeeded.
   */
  private AtActivityHeightWeightGuideBinding(@NonNull LinearLayout rootView, @NonNull TextView tvHeigthAndWeightTitle, @NonNull TextView tvHeigthAndWeightDes, @NonNull TextView tvHeightDes, @NonNull TextView tvHeightValue, @NonNull RulerView rvHeight, @NonNull TextView tvWeightDes, @NonNull TextView tvWeightValue, @NonNull RulerView rvWeight, @NonNull Button btnGo, @NonNull Button btnJump) {
    this.rootView = rootView;
    this.tvHeigthAndWeightTitle = tvHeigthAndWeightTitle;
    this.tvHeigthAndWeightDes = tvHeigthAndWeightDes;
    this.tvHeightDes = tvHeightDes;
    this.tvHeightValue = tvHeightValue;
    this.rvHeight = rvHeight;
    this.tvWeightDes = tvWeightDes;
    this.tvWeightValue = tvWeightValue;
    this.rvWeight = rvWeight;
    this.btnGo = btnGo;
    this.btnJump = btnJump;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AtActivityHeightWeightGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout parameters declared on the root element aren't applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AtActivityHeightWeightGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false builds the root's layout parameters from parent,
    // while still returning the root that bind needs.
    View root = inflater.inflate(R.layout.at_activity_height_weight_guide, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which then needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AtActivityHeightWeightGuideBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block sends every failed lookup to one error path, and id holds the id of the
    // last lookup tried.
    missingId: {
      id = R.id.tvHeigthAndWeightTitle;
      // findChildViewById searches the root's descendants at any depth, but not the root itself.
      TextView tvHeigthAndWeightTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeigthAndWeightTitle == null) {
        break missingId;
      }

      id = R.id.tvHeigthAndWeightDes;
      TextView tvHeigthAndWeightDes = ViewBindings.findChildViewById(rootView, id);
      if (tvHeigthAndWeightDes == null) {
        break missingId;
      }

      id = R.id.tvHeightDes;
      TextView tvHeightDes = ViewBindings.findChildViewById(rootView, id);
      if (tvHeightDes == null) {
        break missingId;
      }

      id = R.id.tvHeightValue;
      TextView tvHeightValue = ViewBindings.findChildViewById(rootView, id);
      if (tvHeightValue == null) {
        break missingId;
      }

      id = R.id.rvHeight;
      // A view found under this id but of another class fails with ClassCastException on
      // assignment, not with the missing-view error.
      RulerView rvHeight = ViewBindings.findChildViewById(rootView, id);
      if (rvHeight == null) {
        break missingId;
      }

      id = R.id.tvWeightDes;
      TextView tvWeightDes = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightDes == null) {
        break missingId;
      }

      id = R.id.tvWeightValue;
      TextView tvWeightValue = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightValue == null) {
        break missingId;
      }

      id = R.id.rvWeight;
      RulerView rvWeight = ViewBindings.findChildViewById(rootView, id);
      if (rvWeight == null) {
        break missingId;
      }

      id = R.id.btnGo;
      Button btnGo = ViewBindings.findChildViewById(rootView, id);
      if (btnGo == null) {
        break missingId;
      }

      id = R.id.btnJump;
      Button btnJump = ViewBindings.findChildViewById(rootView, id);
      if (btnJump == null) {
        break missingId;
      }

      // The cast requires a LinearLayout at the root of the layout.
      return new AtActivityHeightWeightGuideBinding((LinearLayout) rootView, tvHeigthAndWeightTitle, tvHeigthAndWeightDes, tvHeightDes, tvHeightValue, rvHeight, tvWeightDes, tvWeightValue, rvWeight, btnGo, btnJump);
    }
    // Only the first missing id in field order is reported. For example, a layout lacking only
    // btnJump gives a name ending in ":id/btnJump".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
