/*
 * Gives typed access to four required child views of one inflated layout, found once so callers
 * can use the public fields without further lookups or null checks. Both inflate overloads inflate
 * the resource and hand its root to bind. bind checks each child in a fixed order and either
 * returns a filled holder or throws, naming the first id not found. The root must be a
 * LinearLayout.
 */
package com.evdevan.module.medal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.module.medal.R;
import com.evdevan.module.medal.widget.MedalStripedProgressView;

/**
 * Every field is final and is set only by the private constructor, which bind calls after all
 * lookups pass.
 */
public final class MedalItemUnlockingSoonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView medalUnlockingSoonItemIv;

  @NonNull
  public final MedalStripedProgressView medalUnlockingSoonItemProgress;

  @NonNull
  public final TextView medalUnlockingSoonItemTvName;

  @NonNull
  public final TextView medalUnlockingSoonItemTvProgressText;

  private MedalItemUnlockingSoonBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView medalUnlockingSoonItemIv,
      @NonNull MedalStripedProgressView medalUnlockingSoonItemProgress,
      @NonNull TextView medalUnlockingSoonItemTvName,
      @NonNull TextView medalUnlockingSoonItemTvProgressText) {
    this.rootView = rootView;
    this.medalUnlockingSoonItemIv = medalUnlockingSoonItemIv;
    this.medalUnlockingSoonItemProgress = medalUnlockingSoonItemProgress;
    this.medalUnlockingSoonItemTvName = medalUnlockingSoonItemTvName;
    this.medalUnlockingSoonItemTvProgressText = medalUnlockingSoonItemTvProgressText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MedalItemUnlockingSoonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MedalItemUnlockingSoonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params while attach stays false, so the inflated root, not parent, is
    // what bind receives.
    View root = inflater.inflate(R.layout.medal_item_unlocking_soon, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MedalItemUnlockingSoonBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.medalUnlockingSoonItemIv;
      // Returns null when no view beneath rootView has this id; id is updated first so a break
      // reports this lookup.
      ImageView medalUnlockingSoonItemIv = ViewBindings.findChildViewById(rootView, id);
      if (medalUnlockingSoonItemIv == null) {
        break missingId;
      }

      id = R.id.medalUnlockingSoonItemProgress;
      MedalStripedProgressView medalUnlockingSoonItemProgress = ViewBindings.findChildViewById(rootView, id);
      if (medalUnlockingSoonItemProgress == null) {
        break missingId;
      }

      id = R.id.medalUnlockingSoonItemTvName;
      TextView medalUnlockingSoonItemTvName = ViewBindings.findChildViewById(rootView, id);
      if (medalUnlockingSoonItemTvName == null) {
        break missingId;
      }

      id = R.id.medalUnlockingSoonItemTvProgressText;
      TextView medalUnlockingSoonItemTvProgressText = ViewBindings.findChildViewById(rootView, id);
      if (medalUnlockingSoonItemTvProgressText == null) {
        break missingId;
      }

      // The root is cast here, so a root that is not a LinearLayout throws ClassCastException
      // instead of the missing-view error.
      return new MedalItemUnlockingSoonBinding((LinearLayout) rootView, medalUnlockingSoonItemIv,
          medalUnlockingSoonItemProgress, medalUnlockingSoonItemTvName,
          medalUnlockingSoonItemTvProgressText);
    }
    // If both the name view and the progress view are absent, the message names the progress view,
    // since it is checked first; the name is the full package:type/entry form from
    // getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
