/*
 * Binds the views of the trace_route_dialog_select_route_format layout to typed fields. An inflate
 * overload inflates the layout and passes its root to bind. bind looks up nine child ids in order
 * and throws with the name of the first absent one, so no binding exists with a missing view.
 * Three of the fields are plain View, so any view class satisfies those ids. The image and text
 * fields need those types or their subclasses.
 */
package com.evdevan.traceroute.databinding;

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

import com.evdevan.traceroute.R;

public final class TraceRouteDialogSelectRouteFormatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View dragHandle;

  @NonNull
  public final ImageView ivFormatGpx;

  @NonNull
  public final ImageView ivFormatKml;

  @NonNull
  public final ImageView ivFormatMore;

  @NonNull
  public final ImageView ivFormatTcx;

  @NonNull
  public final View lineTopFlag;

  @NonNull
  public final TextView tvFormatMore;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewLine;

  /**
   * Private, so bind, which has already checked every view for null, is the only way to build an
   * instance.
   */
  private TraceRouteDialogSelectRouteFormatBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dragHandle, @NonNull ImageView ivFormatGpx, @NonNull ImageView ivFormatKml,
      @NonNull ImageView ivFormatMore, @NonNull ImageView ivFormatTcx, @NonNull View lineTopFlag,
      @NonNull TextView tvFormatMore, @NonNull TextView tvTitle, @NonNull View viewLine) {
    this.rootView = rootView;
    this.dragHandle = dragHandle;
    this.ivFormatGpx = ivFormatGpx;
    this.ivFormatKml = ivFormatKml;
    this.ivFormatMore = ivFormatMore;
    this.ivFormatTcx = ivFormatTcx;
    this.lineTopFlag = lineTopFlag;
    this.tvFormatMore = tvFormatMore;
    this.tvTitle = tvTitle;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TraceRouteDialogSelectRouteFormatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TraceRouteDialogSelectRouteFormatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent without attaching, so layout parameters come from parent while bind
    // still gets the layout root. parent must be non-null when attachToParent is true, or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.trace_route_dialog_select_route_format, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TraceRouteDialogSelectRouteFormatBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup leaves id set to that view's id and jumps past the return to the throw.
    missingId: {
      id = R.id.drag_handle;
      View dragHandle = ViewBindings.findChildViewById(rootView, id);
      if (dragHandle == null) {
        break missingId;
      }

      id = R.id.iv_format_gpx;
      ImageView ivFormatGpx = ViewBindings.findChildViewById(rootView, id);
      if (ivFormatGpx == null) {
        break missingId;
      }

      id = R.id.iv_format_kml;
      ImageView ivFormatKml = ViewBindings.findChildViewById(rootView, id);
      if (ivFormatKml == null) {
        break missingId;
      }

      id = R.id.iv_format_more;
      ImageView ivFormatMore = ViewBindings.findChildViewById(rootView, id);
      if (ivFormatMore == null) {
        break missingId;
      }

      id = R.id.iv_format_tcx;
      ImageView ivFormatTcx = ViewBindings.findChildViewById(rootView, id);
      if (ivFormatTcx == null) {
        break missingId;
      }

      id = R.id.line_top_flag;
      View lineTopFlag = ViewBindings.findChildViewById(rootView, id);
      if (lineTopFlag == null) {
        break missingId;
      }

      id = R.id.tv_format_more;
      TextView tvFormatMore = ViewBindings.findChildViewById(rootView, id);
      if (tvFormatMore == null) {
        break missingId;
      }

      // tv_title is also used in the detail layout. The lookup is scoped to this rootView's
      // descendants, so the two never collide.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after all nine
      // lookups have succeeded.
      return new TraceRouteDialogSelectRouteFormatBinding((ConstraintLayout) rootView, dragHandle,
          ivFormatGpx, ivFormatKml, ivFormatMore, ivFormatTcx, lineTopFlag, tvFormatMore, tvTitle,
          viewLine);
    }
    // Lookups stop at the first null, so the message names only the first missing id in lookup
    // order, even if later ones are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
