// Generated-shape ViewBinding for layout hs_main_ac (the build no longer generates it).
package com.evdevan.headset.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evdevan.headset.R;

/**
 * Binds the hs_main_ac layout, a LinearLayout root with two TextViews, to one holder object. Both
 * inflate overloads inflate the layout detached, add it to the parent on request, and hand the
 * root to bind. bind finds each child by id and builds the holder. bind throws a
 * NullPointerException naming the first id it cannot find.
 */
public final class HsMainAcBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvEq;

  @NonNull
  public final TextView tvQuick;

  private HsMainAcBinding(@NonNull LinearLayout rootView, @NonNull TextView tvEq, @NonNull TextView tvQuick) {
    this.rootView = rootView;
    this.tvEq = tvEq;
    this.tvQuick = tvQuick;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HsMainAcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsMainAcBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false, so the layout params come from parent but the
    // view is added by hand below. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.hs_main_ac, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsMainAcBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break out of this block leaves id naming
    // the view that was not found.
    missingId: {
      id = R.id.tv_eq;
      TextView tvEq = ViewBindings.findChildViewById(rootView, id);
      if (tvEq == null) {
        break missingId;
      }

      id = R.id.tv_quick;
      TextView tvQuick = ViewBindings.findChildViewById(rootView, id);
      if (tvQuick == null) {
        break missingId;
      }

      // The cast requires the root of the bound view to be a LinearLayout, else a
      // ClassCastException is thrown.
      return new HsMainAcBinding((LinearLayout) rootView, tvEq, tvQuick);
    }
    // Turns the numeric id into its resource name for the message, e.g. the entry of R.id.tv_quick
    // when tv_quick is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
