/*
 * Binds the activity_user_name_guide layout, whose root is a ConstraintLayout, to five typed child
 * views: a button, an edit field, an image and two text views. Both inflate overloads end in bind,
 * and bind can also wrap a tree that is already inflated. Lookups run in a fixed order, and the
 * first absent id aborts with an exception that names it. Construction happens only inside bind,
 * so every public field is set once and never null.
 */
package com.evdevan.xunoversea.mibrofit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.evdevan.xunoversea.mibrofit.R;

public final class ActivityUserNameGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnGo;

  @NonNull
  public final EditText etNIckName;

  @NonNull
  public final ShapeableImageView ivPic;

  @NonNull
  public final TextView tvHeigthAndWeightDes;

  @NonNull
  public final TextView tvHeigthAndWeightTitle;

  /**
   * Private so the only way to get an instance is through bind, after all five lookups have
   * succeeded.
   */
  private ActivityUserNameGuideBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnGo,
      @NonNull EditText etNIckName, @NonNull ShapeableImageView ivPic,
      @NonNull TextView tvHeigthAndWeightDes, @NonNull TextView tvHeigthAndWeightTitle) {
    this.rootView = rootView;
    this.btnGo = btnGo;
    this.etNIckName = etNIckName;
    this.ivPic = ivPic;
    this.tvHeigthAndWeightDes = tvHeigthAndWeightDes;
    this.tvHeigthAndWeightTitle = tvHeigthAndWeightTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserNameGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for activities, producing a detached tree with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserNameGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, and the root is added to parent only when the caller asks, so
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_user_name_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserNameGuideBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Breaking out of this labeled block skips the constructor call and falls through to the
    // throw, with id still holding the absent view's id.
    missingId: {
      id = R.id.btnGo;
      Button btnGo = ViewBindings.findChildViewById(rootView, id);
      if (btnGo == null) {
        break missingId;
      }

      id = R.id.etNIckName;
      EditText etNIckName = ViewBindings.findChildViewById(rootView, id);
      if (etNIckName == null) {
        break missingId;
      }

      id = R.id.ivPic;
      // The lookup's result is assigned to the declared field type, so a view of an incompatible
      // class under this id throws ClassCastException rather than the missing-view error.
      ShapeableImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.tvHeigthAndWeightDes;
      TextView tvHeigthAndWeightDes = ViewBindings.findChildViewById(rootView, id);
      if (tvHeigthAndWeightDes == null) {
        break missingId;
      }

      id = R.id.tvHeigthAndWeightTitle;
      TextView tvHeigthAndWeightTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeigthAndWeightTitle == null) {
        break missingId;
      }

      // The root must actually be a ConstraintLayout, or this cast throws.
      return new ActivityUserNameGuideBinding((ConstraintLayout) rootView, btnGo, etNIckName, ivPic,
          tvHeigthAndWeightDes, tvHeigthAndWeightTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Signals a layout that lacks a required id, and the message carries the resource name rather
    // than the raw integer.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
