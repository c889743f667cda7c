// Generated-shape ViewBinding for layout abc_activity_keep_alive_introduce (the build no longer generates it).
package com.evdevan.antibreak.connect.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evdevan.antibreak.connect.R;

/**
 * Binds layout abc_activity_keep_alive_introduce: a ConstraintLayout root and seven required
 * TextViews. btnGoToSet and btnFinish are typed TextView, so their views must be TextView or a
 * subclass such as Button.
 */
public final class AbcActivityKeepAliveIntroduceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvSecondTitle;

  @NonNull
  public final TextView tvTipOne;

  @NonNull
  public final TextView tvTipTwo;

  @NonNull
  public final TextView tvTipThree;

  @NonNull
  public final TextView btnGoToSet;

  @NonNull
  public final TextView btnFinish;

  /**
   * Private; only bind calls it, after all seven lookups have succeeded.
   */
  private AbcActivityKeepAliveIntroduceBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvTitle, @NonNull TextView tvSecondTitle, @NonNull TextView tvTipOne, @NonNull TextView tvTipTwo, @NonNull TextView tvTipThree, @NonNull TextView btnGoToSet, @NonNull TextView btnFinish) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.tvSecondTitle = tvSecondTitle;
    this.tvTipOne = tvTipOne;
    this.tvTipTwo = tvTipTwo;
    this.tvTipThree = tvTipThree;
    this.btnGoToSet = btnGoToSet;
    this.btnFinish = btnFinish;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AbcActivityKeepAliveIntroduceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the XML root's layout parameters are not resolved against a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AbcActivityKeepAliveIntroduceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below, so bind always receives the inflated root, never the
    // parent.
    View root = inflater.inflate(R.layout.abc_activity_keep_alive_introduce, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AbcActivityKeepAliveIntroduceBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks to the throw below with id still holding the id that was not
    // found.
    missingId: {
      // tv_title is the only snake_case id here; the other six ids are spelled exactly like their
      // fields.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvSecondTitle;
      TextView tvSecondTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondTitle == null) {
        break missingId;
      }

      id = R.id.tvTipOne;
      TextView tvTipOne = ViewBindings.findChildViewById(rootView, id);
      if (tvTipOne == null) {
        break missingId;
      }

      id = R.id.tvTipTwo;
      TextView tvTipTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvTipTwo == null) {
        break missingId;
      }

      id = R.id.tvTipThree;
      TextView tvTipThree = ViewBindings.findChildViewById(rootView, id);
      if (tvTipThree == null) {
        break missingId;
      }

      id = R.id.btnGoToSet;
      TextView btnGoToSet = ViewBindings.findChildViewById(rootView, id);
      if (btnGoToSet == null) {
        break missingId;
      }

      id = R.id.btnFinish;
      TextView btnFinish = ViewBindings.findChildViewById(rootView, id);
      if (btnFinish == null) {
        break missingId;
      }

      // The cast needs the layout root to be a ConstraintLayout; any other root throws
      // ClassCastException.
      return new AbcActivityKeepAliveIntroduceBinding((ConstraintLayout) rootView, tvTitle, tvSecondTitle, tvTipOne, tvTipTwo, tvTipThree, btnGoToSet, btnFinish);
    }
    // The message names the first missing id in field order, e.g. tvTipTwo is reported even if
    // btnFinish is missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
