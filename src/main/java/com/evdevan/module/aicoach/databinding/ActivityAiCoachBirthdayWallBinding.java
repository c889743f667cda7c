/*
 * Binds the four required children of the activity_ai_coach_birthday_wall layout to final fields
 * under a LinearLayout root: a TextView, a LinearLayout, an ImageView and a ViewPager2. inflate
 * builds the tree and delegates to bind. bind looks up each id in turn and throws, naming the
 * first one absent; otherwise it constructs the binding.
 */
package com.evdevan.module.aicoach.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.evdevan.module.aicoach.R;

public final class ActivityAiCoachBirthdayWallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnThanks;

  @NonNull
  public final LinearLayout indicatorGroup;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityAiCoachBirthdayWallBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnThanks, @NonNull LinearLayout indicatorGroup,
      @NonNull ImageView ivClose, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.btnThanks = btnThanks;
    this.indicatorGroup = indicatorGroup;
    this.ivClose = ivClose;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiCoachBirthdayWallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiCoachBirthdayWallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies LayoutParams. addView below attaches the view, so bind receives
    // the inflated root and not parent.
    View root = inflater.inflate(R.layout.activity_ai_coach_birthday_wall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiCoachBirthdayWallBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // If btn_thanks is found but indicator_group is not, the break leaves id at
    // R.id.indicator_group, and that name appears in the exception.
    missingId: {
      id = R.id.btn_thanks;
      TextView btnThanks = ViewBindings.findChildViewById(rootView, id);
      if (btnThanks == null) {
        break missingId;
      }

      id = R.id.indicator_group;
      LinearLayout indicatorGroup = ViewBindings.findChildViewById(rootView, id);
      if (indicatorGroup == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout. A tree whose root is another type fails
      // here with ClassCastException, even when all four ids exist.
      return new ActivityAiCoachBirthdayWallBinding((LinearLayout) rootView, btnThanks,
          indicatorGroup, ivClose, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
