/*
 * Gives typed access to the share long-image options layout, whose LinearLayout root is also the
 * container and holds one RecyclerView. Both inflate overloads inflate the layout detached, attach
 * it by hand only when asked, and pass the root to bind. bind finds the RecyclerView by id or
 * throws a NullPointerException naming that id.
 */
package com.evdevan.module.sport.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.module.sport.share.R;

public final class SportLayoutShareLongImageOptionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as the root, since bind passes the cast root view both here and to rootView.
   */
  @NonNull
  public final LinearLayout shareLongImageOptionsContainer;

  @NonNull
  public final RecyclerView shareLongImageOptionsRv;

  private SportLayoutShareLongImageOptionsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout shareLongImageOptionsContainer,
      @NonNull RecyclerView shareLongImageOptionsRv) {
    this.rootView = rootView;
    this.shareLongImageOptionsContainer = shareLongImageOptionsContainer;
    this.shareLongImageOptionsRv = shareLongImageOptionsRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SportLayoutShareLongImageOptionsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SportLayoutShareLongImageOptionsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, while a non-null parent still supplies
    // layout params for the root; attaching happens below only on request.
    View root = inflater.inflate(R.layout.sport_layout_share_long_image_options, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent this throws; the one-argument overload avoids
      // it by passing null and false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SportLayoutShareLongImageOptionsBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id kept for the error below.
    LinearLayout shareLongImageOptionsContainer = (LinearLayout) rootView;

    int id;
    missingId: {
      id = R.id.shareLongImageOptionsRv;
      RecyclerView shareLongImageOptionsRv = ViewBindings.findChildViewById(rootView, id);
      if (shareLongImageOptionsRv == null) {
        break missingId;
      }

      return new SportLayoutShareLongImageOptionsBinding((LinearLayout) rootView,
          shareLongImageOptionsContainer, shareLongImageOptionsRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
