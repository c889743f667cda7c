/*
 * Binds the activity_prepar_guide layout, whose root is a ConstraintLayout, to one object holding
 * its Button btnGo and three TextViews. Both inflate methods inflate that layout and pass the root
 * to bind. bind finds the four children by id in order and either builds the binding or throws,
 * naming the first id it could not find.
 */
package com.evdevan.xunoversea.mibrofit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.xunoversea.mibrofit.R;

public final class ActivityPreparGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnGo;

  @NonNull
  public final TextView tvHeigthAndWeightDes;

  @NonNull
  public final TextView tvHeigthAndWeightTitle;

  @NonNull
  public final TextView tvPicDes;

  /**
   * Private so that bind, which has already checked every view, is the only way to get an
   * instance.
   */
  private ActivityPreparGuideBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnGo,
      @NonNull TextView tvHeigthAndWeightDes, @NonNull TextView tvHeigthAndWeightTitle,
      @NonNull TextView tvPicDes) {
    this.rootView = rootView;
    this.btnGo = btnGo;
    this.tvHeigthAndWeightDes = tvHeigthAndWeightDes;
    this.tvHeigthAndWeightTitle = tvHeigthAndWeightTitle;
    this.tvPicDes = tvPicDes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPreparGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreparGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The fixed false keeps the inflater from attaching the root; attaching happens only through
    // addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_prepar_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPreparGuideBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Order decides which missing view is reported: if both tvPicDes and btnGo were absent, the
      // break happens at btnGo and only its name appears in the message.
      id = R.id.btnGo;
      Button btnGo = ViewBindings.findChildViewById(rootView, id);
      if (btnGo == null) {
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

      id = R.id.tvPicDes;
      TextView tvPicDes = ViewBindings.findChildViewById(rootView, id);
      if (tvPicDes == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout's root is a ConstraintLayout.
      return new ActivityPreparGuideBinding((ConstraintLayout) rootView, btnGo,
          tvHeigthAndWeightDes, tvHeigthAndWeightTitle, tvPicDes);
    }
    // The local string shares its name with the block label only; the id set just before the
    // failed lookup is what gets resolved and reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
