/*
 * Wraps an inflated spt_fragment_main view tree, rooted in a ConstraintLayout, and exposes its
 * children as typed final fields. One of those fields is a nested BaseStatusbarBinding built from
 * an included layout rather than a view. inflate creates the view tree and calls bind. bind finds
 * each id in order, builds the nested binding as soon as its root view is found, and throws on the
 * first missing id.
 */
package com.evdevan.module.sport.train.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.module.sport.train.R;
import com.evdevan.xunoversea.mibrofit.base.databinding.BaseStatusbarBinding;
import com.evdevan.xunoversea.mibrofit.base.widget.FontTextView;

public final class SptFragmentMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field holds a binding object, not a view, so the included layout's children are reached
   * through its fields.
   */
  @NonNull
  public final BaseStatusbarBinding include;

  @NonNull
  public final ImageView ivTrainSetting;

  @NonNull
  public final ConstraintLayout layoutStatusbar;

  @NonNull
  public final ConstraintLayout layoutTitle;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final FontTextView tvTitle;

  private SptFragmentMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull BaseStatusbarBinding include, @NonNull ImageView ivTrainSetting,
      @NonNull ConstraintLayout layoutStatusbar, @NonNull ConstraintLayout layoutTitle,
      @NonNull RecyclerView mRecyclerView, @NonNull FontTextView tvTitle) {
    this.rootView = rootView;
    this.include = include;
    this.ivTrainSetting = ivTrainSetting;
    this.layoutStatusbar = layoutStatusbar;
    this.layoutTitle = layoutTitle;
    this.mRecyclerView = mRecyclerView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SptFragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is inflated without parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SptFragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment never happens inside the inflater; addView below does it when asked. A true
    // attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.spt_fragment_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SptFragmentMainBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to report its id.
    int id;
    missingId: {
      id = R.id.include;
      // The included layout's root is looked up as a plain View, because only its id is needed
      // before handing it on.
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // This nested bind runs before the next lookup, so any exception it raises surfaces before
      // iv_train_setting is checked.
      BaseStatusbarBinding binding_include = BaseStatusbarBinding.bind(include);

      // These ids use snake_case while the fields use camelCase. Renaming an id in the layout
      // means changing the id constant used here.
      id = R.id.iv_train_setting;
      ImageView ivTrainSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivTrainSetting == null) {
        break missingId;
      }

      id = R.id.layout_statusbar;
      ConstraintLayout layoutStatusbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutStatusbar == null) {
        break missingId;
      }

      id = R.id.layout_title;
      ConstraintLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FontTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only after all six lookups and the nested bind have succeeded.
      return new SptFragmentMainBinding((ConstraintLayout) rootView, binding_include, ivTrainSetting,
          layoutStatusbar, layoutTitle, mRecyclerView, tvTitle);
    }
    // For example, if include, iv_train_setting and layout_statusbar resolve but layout_title does
    // not, id is R.id.layout_title and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
