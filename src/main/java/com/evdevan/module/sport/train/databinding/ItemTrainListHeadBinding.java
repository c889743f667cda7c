/*
 * Holds typed references to the views of one header row, so callers can skip repeated lookups.
 * inflate builds the view tree from the layout and hands its root to bind. Callers that already
 * hold an inflated root can call bind directly. bind looks up three child views in a fixed order
 * and returns a binding only when all three are present.
 */
package com.evdevan.module.sport.train.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.module.common.view.CircleFlowBorderLayout;
import com.evdevan.module.sport.train.R;
import com.evdevan.xunoversea.mibrofit.base.widget.FontTextView;

public final class ItemTrainListHeadBinding implements ViewBinding {
  /**
   * This is the same view as aiCoach, because bind passes the one root view for both fields.
   */
  @NonNull
  private final CircleFlowBorderLayout rootView;

  @NonNull
  public final CircleFlowBorderLayout aiCoach;

  @NonNull
  public final ImageView pageView;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final FontTextView tvTitle;

  private ItemTrainListHeadBinding(@NonNull CircleFlowBorderLayout rootView,
      @NonNull CircleFlowBorderLayout aiCoach, @NonNull ImageView pageView, @NonNull TextView tvDesc,
      @NonNull FontTextView tvTitle) {
    this.rootView = rootView;
    this.aiCoach = aiCoach;
    this.pageView = pageView;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CircleFlowBorderLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTrainListHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrainListHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent with false builds layout params suited to the parent while still returning
    // the inflated root. When attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_train_list_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrainListHeadBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it still holds the id of the first missing
    // view, which the message below names.
    missingId: {
      CircleFlowBorderLayout aiCoach = (CircleFlowBorderLayout) rootView;

      id = R.id.pageView;
      ImageView pageView = ViewBindings.findChildViewById(rootView, id);
      if (pageView == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FontTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemTrainListHeadBinding((CircleFlowBorderLayout) rootView, aiCoach, pageView,
          tvDesc, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
