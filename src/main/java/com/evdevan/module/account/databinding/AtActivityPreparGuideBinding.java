/*
 * Binds the at_activity_prepar_guide layout, a LinearLayout root with three texts and one button.
 * bind looks each view up by id below the root in field order and builds the binding only when all
 * four exist; otherwise it throws with the first missing id. Both inflate forms end in bind.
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

public final class AtActivityPreparGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvHeigthAndWeightTitle;

  @NonNull
  public final TextView tvHeigthAndWeightDes;

  @NonNull
  public final TextView tvPicDes;

  @NonNull
  public final Button btnGo;

  /**
   * Only bind calls this, after all four lookups have succeeded.
   */
  private AtActivityPreparGuideBinding(@NonNull LinearLayout rootView, @NonNull TextView tvHeigthAndWeightTitle, @NonNull TextView tvHeigthAndWeightDes, @NonNull TextView tvPicDes, @NonNull Button btnGo) {
    this.rootView = rootView;
    this.tvHeigthAndWeightTitle = tvHeigthAndWeightTitle;
    this.tvHeigthAndWeightDes = tvHeigthAndWeightDes;
    this.tvPicDes = tvPicDes;
    this.btnGo = btnGo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AtActivityPreparGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AtActivityPreparGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached even when there is a parent, so the returned view is the layout root
    // that bind expects.
    View root = inflater.inflate(R.layout.at_activity_prepar_guide, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AtActivityPreparGuideBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a break leaves the missing view's id for the error below.
    missingId: {
      id = R.id.tvHeigthAndWeightTitle;
      TextView tvHeigthAndWeightTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeigthAndWeightTitle == null) {
        break missingId;
      }

      id = R.id.tvHeigthAndWeightDes;
      TextView tvHeigthAndWeightDes = ViewBindings.findChildViewById(rootView, id);
      if (tvHeigthAndWeightDes == null) {
        break missingId;
      }

      id = R.id.tvPicDes;
      TextView tvPicDes = ViewBindings.findChildViewById(rootView, id);
      if (tvPicDes == null) {
        break missingId;
      }

      id = R.id.btnGo;
      Button btnGo = ViewBindings.findChildViewById(rootView, id);
      if (btnGo == null) {
        break missingId;
      }

      // The cast needs a LinearLayout at the root of the layout.
      return new AtActivityPreparGuideBinding((LinearLayout) rootView, tvHeigthAndWeightTitle, tvHeigthAndWeightDes, tvPicDes, btnGo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A layout lacking tvPicDes fails with a name ending in ":id/tvPicDes" even if btnGo is
    // missing too, because tvPicDes is looked up first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
