/*
 * Exposes four views of base_layout_toolbar_new under a LinearLayout root: a ConstraintLayout, an
 * ImageView, a TextView and a plain View. bind resolves them in the order cllTitle, iv_message,
 * mStatusBarView, tv_message and throws on the first one that is absent. inflate only creates the
 * tree and defers to bind. The field set is the same as in the toolbar-new-center binding, but
 * each class inflates its own layout resource.
 */
package com.evdevan.xunoversea.mibrofit.base.databinding;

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

import com.evdevan.xunoversea.mibrofit.base.R;

public final class BaseLayoutToolbarNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout cllTitle;

  @NonNull
  public final ImageView ivMessage;

  /**
   * Typed as View, so the view with this id does not have to be any particular subclass.
   */
  @NonNull
  public final View mStatusBarView;

  @NonNull
  public final TextView tvMessage;

  private BaseLayoutToolbarNewBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout cllTitle, @NonNull ImageView ivMessage,
      @NonNull View mStatusBarView, @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.cllTitle = cllTitle;
    this.ivMessage = ivMessage;
    this.mStatusBarView = mStatusBarView;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseLayoutToolbarNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseLayoutToolbarNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, inflate returns the layout root; a manual addView then attaches it
    // when requested.
    View root = inflater.inflate(R.layout.base_layout_toolbar_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseLayoutToolbarNewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // If cllTitle is missing, the exception names it even when later ids are also missing.
      id = R.id.cllTitle;
      ConstraintLayout cllTitle = ViewBindings.findChildViewById(rootView, id);
      if (cllTitle == null) {
        break missingId;
      }

      id = R.id.iv_message;
      ImageView ivMessage = ViewBindings.findChildViewById(rootView, id);
      if (ivMessage == null) {
        break missingId;
      }

      id = R.id.mStatusBarView;
      View mStatusBarView = ViewBindings.findChildViewById(rootView, id);
      if (mStatusBarView == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout, and it runs only after the four lookups.
      return new BaseLayoutToolbarNewBinding((LinearLayout) rootView, cllTitle, ivMessage,
          mStatusBarView, tvMessage);
    }
    // getResourceName expands the integer id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
