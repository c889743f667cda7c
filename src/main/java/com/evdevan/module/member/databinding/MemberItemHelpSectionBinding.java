/*
 * Holds the title and body text views of one help-section item under a LinearLayout root. The two
 * inflate methods create the layout and hand its root to bind, which resolves both text views and
 * builds the binding. A root obtained elsewhere can go straight to bind. The binding keeps no
 * state beyond these final view references.
 */
package com.evdevan.module.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.module.member.R;

/**
 * 常见问题项目。
 */
public final class MemberItemHelpSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvHelpBody;

  @NonNull
  public final TextView tvHelpTitle;

  private MemberItemHelpSectionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvHelpBody, @NonNull TextView tvHelpTitle) {
    this.rootView = rootView;
    this.tvHelpBody = tvHelpBody;
    this.tvHelpTitle = tvHelpTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberItemHelpSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MemberItemHelpSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.member_item_help_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemberItemHelpSectionBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the resource tried last, so a break leaves the id of the first missing view
    // for the message. The body is looked up before the title, so if both are missing only the
    // body is named.
    missingId: {
      id = R.id.tvHelpBody;
      TextView tvHelpBody = ViewBindings.findChildViewById(rootView, id);
      if (tvHelpBody == null) {
        break missingId;
      }

      id = R.id.tvHelpTitle;
      TextView tvHelpTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHelpTitle == null) {
        break missingId;
      }

      return new MemberItemHelpSectionBinding((LinearLayout) rootView, tvHelpBody, tvHelpTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
