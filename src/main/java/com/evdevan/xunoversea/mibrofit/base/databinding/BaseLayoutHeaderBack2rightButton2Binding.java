/*
 * Wraps the base_layout_header_back_2right_button2 layout and exposes its ConstraintLayout root
 * and six views as final fields. Both inflate overloads go through bind, which finds five children
 * by id and uses the root itself for the sixth. Any absent child makes bind throw with that
 * child's resource name, so a returned binding has no null fields.
 */
package com.evdevan.xunoversea.mibrofit.base.databinding;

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

import com.evdevan.xunoversea.mibrofit.base.R;

public final class BaseLayoutHeaderBack2rightButton2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnFirst;

  /**
   * A ConstraintLayout child separate from the root, found under R.id.btn_message.
   */
  @NonNull
  public final ConstraintLayout btnMessage;

  @NonNull
  public final ImageView btnSecond;

  /**
   * The same object that getRoot returns, because bind assigns it from rootView instead of looking
   * it up.
   */
  @NonNull
  public final ConstraintLayout cllTitle;

  @NonNull
  public final ImageView ivMessage;

  @NonNull
  public final TextView tvMessage;

  private BaseLayoutHeaderBack2rightButton2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnFirst, @NonNull ConstraintLayout btnMessage,
      @NonNull ImageView btnSecond, @NonNull ConstraintLayout cllTitle,
      @NonNull ImageView ivMessage, @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.btnFirst = btnFirst;
    this.btnMessage = btnMessage;
    this.btnSecond = btnSecond;
    this.cllTitle = cllTitle;
    this.ivMessage = ivMessage;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseLayoutHeaderBack2rightButton2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attach is always false during inflation, so bind receives the layout root; addView follows
   * only when asked, and then parent must not be null.
   */
  @NonNull
  public static BaseLayoutHeaderBack2rightButton2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.base_layout_header_back_2right_button2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Runs five lookups in the order btn_first, btn_message, btn_second, iv_message, tv_message, and
   * the first absent id is the one reported.
   */
  @NonNull
  public static BaseLayoutHeaderBack2rightButton2Binding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_first;
      ImageView btnFirst = ViewBindings.findChildViewById(rootView, id);
      if (btnFirst == null) {
        break missingId;
      }

      id = R.id.btn_message;
      ConstraintLayout btnMessage = ViewBindings.findChildViewById(rootView, id);
      if (btnMessage == null) {
        break missingId;
      }

      id = R.id.btn_second;
      ImageView btnSecond = ViewBindings.findChildViewById(rootView, id);
      if (btnSecond == null) {
        break missingId;
      }

      // Taken from rootView by cast, so it can never be missing. Because the cast runs before the
      // iv_message lookup, a root that is not a ConstraintLayout throws ClassCastException even
      // when iv_message is also absent.
      ConstraintLayout cllTitle = (ConstraintLayout) rootView;

      id = R.id.iv_message;
      ImageView ivMessage = ViewBindings.findChildViewById(rootView, id);
      if (ivMessage == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      return new BaseLayoutHeaderBack2rightButton2Binding((ConstraintLayout) rootView, btnFirst,
          btnMessage, btnSecond, cllTitle, ivMessage, tvMessage);
    }
    // Resolves the failing id to its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
