/*
 * Binds a stat column: a LinearLayout root holding a value text and a label text. inflate creates
 * the layout and routes it through bind, which finds both text views and wraps them, and nothing
 * else is held. Because the constructor is private, bind is the only way to get an instance, so
 * every binding carries both views non-null.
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
 * 统计格：数字 + 标签。
 */
public final class MemberItemProStatColumnBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvStatLabel;

  @NonNull
  public final TextView tvStatValue;

  private MemberItemProStatColumnBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvStatLabel, @NonNull TextView tvStatValue) {
    this.rootView = rootView;
    this.tvStatLabel = tvStatLabel;
    this.tvStatValue = tvStatValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberItemProStatColumnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MemberItemProStatColumnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.member_item_pro_stat_column, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemberItemProStatColumnBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvStatLabel;
      TextView tvStatLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvStatLabel == null) {
        break missingId;
      }

      id = R.id.tvStatValue;
      TextView tvStatValue = ViewBindings.findChildViewById(rootView, id);
      if (tvStatValue == null) {
        break missingId;
      }

      // A root that is not a LinearLayout passes both lookups and then fails here with
      // ClassCastException rather than with the missing-view message.
      return new MemberItemProStatColumnBinding((LinearLayout) rootView, tvStatLabel, tvStatValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
