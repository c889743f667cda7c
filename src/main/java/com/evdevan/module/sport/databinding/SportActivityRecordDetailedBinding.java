/*
 * Inflates or wraps the sport_activity_record_detailed layout and exposes its tab layout, pager,
 * interaction container, image and hint text as typed final fields. Both inflate overloads end in
 * bind. bind looks up each required child id in a fixed order and throws if any is absent.
 * Otherwise it hands all found views to the private constructor, so a returned instance never
 * holds a null field.
 */
package com.evdevan.module.sport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.angcyo.tablayout.DslTabLayout;
import com.evdevan.module.sport.R;

public final class SportActivityRecordDetailedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DslTabLayout dtl;

  @NonNull
  public final ViewPager2 vpSport;

  @NonNull
  public final LinearLayout aiInteractionContainer;

  @NonNull
  public final ImageView ivAiInBubble;

  @NonNull
  public final TextView tvAiHint;

  private SportActivityRecordDetailedBinding(@NonNull ConstraintLayout rootView, @NonNull DslTabLayout dtl, @NonNull ViewPager2 vpSport, @NonNull LinearLayout aiInteractionContainer, @NonNull ImageView ivAiInBubble, @NonNull TextView tvAiHint) {
    this.rootView = rootView;
    this.dtl = dtl;
    this.vpSport = vpSport;
    this.aiInteractionContainer = aiInteractionContainer;
    this.ivAiInBubble = ivAiInBubble;
    this.tvAiHint = tvAiHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SportActivityRecordDetailedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SportActivityRecordDetailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the root gets layout params from it, but always with attachToRoot false.
    // Attaching is done by hand below so that bind receives the inflated root; inflating with
    // attachToRoot true would return the parent instead.
    View root = inflater.inflate(R.layout.sport_activity_record_detailed, parent, false);
    if (attachToParent) {
      // Here parent must be non-null. The one-argument overload passes null together with false,
      // so it never reaches this line.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SportActivityRecordDetailedBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching. On a break, id therefore holds the first missing
    // view's id, which the lines after the block turn into a readable resource name.
    missingId: {
      id = R.id.dtl;
      DslTabLayout dtl = ViewBindings.findChildViewById(rootView, id);
      if (dtl == null) {
        break missingId;
      }

      id = R.id.vpSport;
      ViewPager2 vpSport = ViewBindings.findChildViewById(rootView, id);
      if (vpSport == null) {
        break missingId;
      }

      id = R.id.aiInteractionContainer;
      LinearLayout aiInteractionContainer = ViewBindings.findChildViewById(rootView, id);
      if (aiInteractionContainer == null) {
        break missingId;
      }

      id = R.id.ivAiInBubble;
      ImageView ivAiInBubble = ViewBindings.findChildViewById(rootView, id);
      if (ivAiInBubble == null) {
        break missingId;
      }

      id = R.id.tvAiHint;
      TextView tvAiHint = ViewBindings.findChildViewById(rootView, id);
      if (tvAiHint == null) {
        break missingId;
      }

      // The cast is unchecked. If the layout's top element is not a ConstraintLayout, this throws
      // ClassCastException rather than the missing-view error.
      return new SportActivityRecordDetailedBinding((ConstraintLayout) rootView, dtl, vpSport, aiInteractionContainer, ivAiInBubble, tvAiHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
