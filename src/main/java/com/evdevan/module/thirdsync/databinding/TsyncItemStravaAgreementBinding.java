/*
 * Binds the tsync_item_strava_agreement layout, a ConstraintLayout holding an ImageView and two
 * TextViews, so its children can be read as final fields. inflate builds the tree, attaches it on
 * request and calls bind. bind looks up the three children in order and either returns the binding
 * or throws for the first one it cannot find.
 */
package com.evdevan.module.thirdsync.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.module.thirdsync.R;

public final class TsyncItemStravaAgreementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnAgreementPrivacy;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTips;

  /**
   * tvTip and tvTips are both TextViews, so their order in the constructor call from bind decides
   * which field receives which view.
   */
  private TsyncItemStravaAgreementBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnAgreementPrivacy, @NonNull TextView tvTip, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.btnAgreementPrivacy = btnAgreementPrivacy;
    this.tvTip = tvTip;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TsyncItemStravaAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TsyncItemStravaAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root, which bind casts; parent
    // contributes layout params only.
    View root = inflater.inflate(R.layout.tsync_item_strava_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TsyncItemStravaAgreementBinding bind(@NonNull View rootView) {
    // On a missing child, 'id' still holds its id for the error message.
    int id;
    missingId: {
      // The field is typed ImageView, so the view with this id must be an ImageView or a subclass,
      // otherwise the generic lookup result fails its cast on assignment.
      id = R.id.btn_agreement_privacy;
      ImageView btnAgreementPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (btnAgreementPrivacy == null) {
        break missingId;
      }

      // tv_Tip and tvTips are distinct ids bound to distinct fields. If tv_Tip is absent, the
      // exception names it before tvTips is ever searched.
      id = R.id.tv_Tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // This line is reached only with all three children found; the cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new TsyncItemStravaAgreementBinding((ConstraintLayout) rootView, btnAgreementPrivacy,
          tvTip, tvTips);
    }
    // A missing child produces a NullPointerException whose message ends with the resource name,
    // for example id/tv_Tip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
