/*
 * Binds the design-rationale item layout and exposes its coach head image, card container, root
 * layout and rationale text as fields. As with the other bindings, inflate creates the view tree,
 * attaches it to the parent only when asked, then calls bind. bind resolves the children by ID in
 * a fixed order and throws a NullPointerException naming the first one it cannot find.
 */
package com.evdevan.module.sport.train.databinding;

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

import com.evdevan.module.sport.train.R;

public final class SptItemTrainDesignRationaleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCoachHead;

  @NonNull
  public final ConstraintLayout layoutCard;

  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final TextView tvDesignRationale;

  private SptItemTrainDesignRationaleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCoachHead, @NonNull ConstraintLayout layoutCard,
      @NonNull ConstraintLayout layoutRoot, @NonNull TextView tvDesignRationale) {
    this.rootView = rootView;
    this.ivCoachHead = ivCoachHead;
    this.layoutCard = layoutCard;
    this.layoutRoot = layoutRoot;
    this.tvDesignRationale = tvDesignRationale;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SptItemTrainDesignRationaleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SptItemTrainDesignRationaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching, which gives it the parent's layout params; when
    // attachToParent is true it is added right after, and only then bound.
    View root = inflater.inflate(R.layout.spt_item_train_design_rationale, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SptItemTrainDesignRationaleBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order iv_coach_head, layout_card, tv_design_rationale, and id is set
    // before each one, so the error path always names the view whose lookup failed.
    missingId: {
      id = R.id.iv_coach_head;
      ImageView ivCoachHead = ViewBindings.findChildViewById(rootView, id);
      if (ivCoachHead == null) {
        break missingId;
      }

      id = R.id.layout_card;
      ConstraintLayout layoutCard = ViewBindings.findChildViewById(rootView, id);
      if (layoutCard == null) {
        break missingId;
      }

      // layoutRoot is the root view itself rather than a looked-up child, so it cannot be missing
      // and needs no check; layoutRoot and getRoot() return the same object.
      ConstraintLayout layoutRoot = (ConstraintLayout) rootView;

      id = R.id.tv_design_rationale;
      TextView tvDesignRationale = ViewBindings.findChildViewById(rootView, id);
      if (tvDesignRationale == null) {
        break missingId;
      }

      return new SptItemTrainDesignRationaleBinding((ConstraintLayout) rootView, ivCoachHead,
          layoutCard, layoutRoot, tvDesignRationale);
    }
    // Reached only through a break, after a lookup has returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
