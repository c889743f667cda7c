/*
 * Binds a row layout that holds a title TextView and six FunctionChooseView slots under a
 * ConstraintLayout root. Callers either inflate it, which inflates the layout and hands the root
 * to bind, or call bind on a view that is already inflated. bind looks up each child by id in a
 * fixed order and builds one binding holding all seven references, or throws if any is absent. The
 * private constructor sets every field once.
 */
package com.evdevan.headset.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.headset.R;
import com.evdevan.headset.widget.FunctionChooseView;

public final class HsItemAdapterQuickBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FunctionChooseView fcv1;

  @NonNull
  public final FunctionChooseView fcv2;

  @NonNull
  public final FunctionChooseView fcv3;

  @NonNull
  public final FunctionChooseView fcv4;

  @NonNull
  public final FunctionChooseView fcv5;

  @NonNull
  public final FunctionChooseView fcv6;

  @NonNull
  public final TextView tvTitle;

  private HsItemAdapterQuickBinding(@NonNull ConstraintLayout rootView,
      @NonNull FunctionChooseView fcv1, @NonNull FunctionChooseView fcv2,
      @NonNull FunctionChooseView fcv3, @NonNull FunctionChooseView fcv4,
      @NonNull FunctionChooseView fcv5, @NonNull FunctionChooseView fcv6,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.fcv1 = fcv1;
    this.fcv2 = fcv2;
    this.fcv3 = fcv3;
    this.fcv4 = fcv4;
    this.fcv5 = fcv5;
    this.fcv6 = fcv6;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HsItemAdapterQuickBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is inflated without a parent to resolve its
    // layout params against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsItemAdapterQuickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here so that any attaching is done by addView below. If attachToParent
    // is true, parent must be non-null.
    View root = inflater.inflate(R.layout.hs_item_adapter_quick, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsItemAdapterQuickBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id it was
    // looking for. For example, if fcv1 and fcv2 are found but fcv3 is not, id is R.id.fcv3 and
    // the error names fcv3.
    missingId: {
      id = R.id.fcv1;
      FunctionChooseView fcv1 = ViewBindings.findChildViewById(rootView, id);
      if (fcv1 == null) {
        break missingId;
      }

      id = R.id.fcv2;
      FunctionChooseView fcv2 = ViewBindings.findChildViewById(rootView, id);
      if (fcv2 == null) {
        break missingId;
      }

      id = R.id.fcv3;
      FunctionChooseView fcv3 = ViewBindings.findChildViewById(rootView, id);
      if (fcv3 == null) {
        break missingId;
      }

      id = R.id.fcv4;
      FunctionChooseView fcv4 = ViewBindings.findChildViewById(rootView, id);
      if (fcv4 == null) {
        break missingId;
      }

      id = R.id.fcv5;
      FunctionChooseView fcv5 = ViewBindings.findChildViewById(rootView, id);
      if (fcv5 == null) {
        break missingId;
      }

      id = R.id.fcv6;
      FunctionChooseView fcv6 = ViewBindings.findChildViewById(rootView, id);
      if (fcv6 == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must really be a ConstraintLayout, or this cast throws ClassCastException.
      return new HsItemAdapterQuickBinding((ConstraintLayout) rootView, fcv1, fcv2, fcv3, fcv4,
          fcv5, fcv6, tvTitle);
    }
    // Turns the failing id into its resource name so the exception message says which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
