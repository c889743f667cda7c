/*
 * Binds an expandable section whose views are added straight into a parent supplied by the caller
 * rather than under a root of their own. The section has a header with a title, a value and an
 * expand icon, a container for child rows, and a state view. inflate places the layout's views
 * inside the parent and then binds the parent itself, so getRoot returns that parent. bind looks
 * up seven views by ID in a fixed order and throws on the first one absent.
 */
package com.evdevan.module.mesecond.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.module.mesecond.R;

public final class MsViewExpandableSectionBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout childrenContainer;

  @NonNull
  public final View exportState;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final ImageView iconExpand;

  @NonNull
  public final LinearLayout rootContainer;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvValue;

  private MsViewExpandableSectionBinding(@NonNull View rootView,
      @NonNull LinearLayout childrenContainer, @NonNull View exportState,
      @NonNull RelativeLayout headerLayout, @NonNull ImageView iconExpand,
      @NonNull LinearLayout rootContainer, @NonNull TextView tvTitle, @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.childrenContainer = childrenContainer;
    this.exportState = exportState;
    this.headerLayout = headerLayout;
    this.iconExpand = iconExpand;
    this.rootContainer = rootContainer;
    this.tvTitle = tvTitle;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MsViewExpandableSectionBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check fails at once with the message parent, because the section's views have
    // no other place to go and the parent later becomes the binding's root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the views to parent. Its return value is ignored because
    // bind works on the parent passed in, not on a newly created view.
    inflater.inflate(R.layout.ms_view_expandable_section, parent);
    return bind(parent);
  }

  @NonNull
  public static MsViewExpandableSectionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.childrenContainer;
      LinearLayout childrenContainer = ViewBindings.findChildViewById(rootView, id);
      if (childrenContainer == null) {
        break missingId;
      }

      id = R.id.export_state;
      View exportState = ViewBindings.findChildViewById(rootView, id);
      if (exportState == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.icon_expand;
      ImageView iconExpand = ViewBindings.findChildViewById(rootView, id);
      if (iconExpand == null) {
        break missingId;
      }

      id = R.id.rootContainer;
      LinearLayout rootContainer = ViewBindings.findChildViewById(rootView, id);
      if (rootContainer == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvValue;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // No cast is made, because the root is kept as a plain View, so any ViewGroup the caller
      // passed to inflate is accepted here.
      return new MsViewExpandableSectionBinding(rootView, childrenContainer, exportState,
          headerLayout, iconExpand, rootContainer, tvTitle, tvValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
