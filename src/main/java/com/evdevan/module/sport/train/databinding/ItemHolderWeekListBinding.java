/*
 * Binds the item_holder_week_list layout: a ConstraintLayout root holding a RoundedImageView and
 * two FontTextViews. inflate creates the layout and passes the root to bind. bind requires all
 * three ids to be present and throws for the first one that is not.
 */
package com.evdevan.module.sport.train.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.evdevan.module.sport.train.R;
import com.evdevan.xunoversea.mibrofit.base.widget.FontTextView;

public final class ItemHolderWeekListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView ivReportImage;

  @NonNull
  public final FontTextView time;

  @NonNull
  public final FontTextView title;

  /**
   * Called only from bind, once the image, time and title views have all been found.
   */
  private ItemHolderWeekListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView ivReportImage, @NonNull FontTextView time,
      @NonNull FontTextView title) {
    this.rootView = rootView;
    this.ivReportImage = ivReportImage;
    this.time = time;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHolderWeekListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHolderWeekListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout parameters. When attachToParent is true
    // the root is added below, and parent must be non-null.
    View root = inflater.inflate(R.layout.item_holder_week_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHolderWeekListBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in the order iv_report_image, time, title. A break leaves id set to the failing
    // one, so a layout missing both time and title reports time.
    missingId: {
      id = R.id.iv_report_image;
      RoundedImageView ivReportImage = ViewBindings.findChildViewById(rootView, id);
      if (ivReportImage == null) {
        break missingId;
      }

      id = R.id.time;
      FontTextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.title;
      FontTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemHolderWeekListBinding((ConstraintLayout) rootView, ivReportImage, time, title);
    }
    // Only a break reaches here; the resource name is used so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
