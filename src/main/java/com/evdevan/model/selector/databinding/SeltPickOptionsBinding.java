/*
 * Binds the selt_pick_options layout: a LinearLayout root holding three WheelView fields and an
 * inner LinearLayout with id optionspicker. inflate creates the view tree, attaches it only when
 * attachToParent is true, and passes it to bind. bind looks up options1 to options3 and then the
 * inner layout, and builds the object only when all four exist.
 */
package com.evdevan.model.selector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.model.selector.R;
import com.evdevan.model.selector.news.WheelView;

public final class SeltPickOptionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WheelView options1;

  @NonNull
  public final WheelView options2;

  @NonNull
  public final WheelView options3;

  /**
   * Found by lookup beneath the root, so it is a separate view from rootView even though both are
   * LinearLayouts.
   */
  @NonNull
  public final LinearLayout optionspicker;

  private SeltPickOptionsBinding(@NonNull LinearLayout rootView, @NonNull WheelView options1,
      @NonNull WheelView options2, @NonNull WheelView options3,
      @NonNull LinearLayout optionspicker) {
    this.rootView = rootView;
    this.options1 = options1;
    this.options2 = options2;
    this.options3 = options3;
    this.optionspicker = optionspicker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SeltPickOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SeltPickOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the parent's layout params without adding the view;
    // the addView below is the only attach.
    View root = inflater.inflate(R.layout.selt_pick_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeltPickOptionsBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Lookups run options1, options2, options3, then optionspicker. With options2 and
    // optionspicker both absent, the message names options2.
    missingId: {
      id = R.id.options1;
      // The generic lookup is cast to WheelView on assignment. A view of another class under this
      // id throws ClassCastException instead of reaching the missing-id path.
      WheelView options1 = ViewBindings.findChildViewById(rootView, id);
      if (options1 == null) {
        break missingId;
      }

      id = R.id.options2;
      WheelView options2 = ViewBindings.findChildViewById(rootView, id);
      if (options2 == null) {
        break missingId;
      }

      id = R.id.options3;
      WheelView options3 = ViewBindings.findChildViewById(rootView, id);
      if (options3 == null) {
        break missingId;
      }

      id = R.id.optionspicker;
      LinearLayout optionspicker = ViewBindings.findChildViewById(rootView, id);
      if (optionspicker == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the root must also be a LinearLayout, or
      // this cast throws.
      return new SeltPickOptionsBinding((LinearLayout) rootView, options1, options2, options3,
          optionspicker);
    }
    // Reached only by a break, so id is the first of the four ids that had no matching view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
