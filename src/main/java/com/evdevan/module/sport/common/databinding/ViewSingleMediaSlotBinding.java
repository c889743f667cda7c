/*
 * Binds a small media-slot layout whose FrameLayout root holds a content image, a play image and a
 * VideoView. inflate inflates R.layout.view_single_media_slot against an optional parent, adds it
 * when asked, then calls bind. bind resolves the three children in order and throws naming the
 * first missing id.
 */
package com.evdevan.module.sport.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.module.sport.common.R;

/**
 * Built only through bind, so all three view fields are non-null once a caller holds an instance.
 */
public final class ViewSingleMediaSlotBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView singleMediaSlotIvContent;

  @NonNull
  public final ImageView singleMediaSlotIvPlay;

  @NonNull
  public final VideoView singleMediaSlotVideo;

  private ViewSingleMediaSlotBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView singleMediaSlotIvContent, @NonNull ImageView singleMediaSlotIvPlay,
      @NonNull VideoView singleMediaSlotVideo) {
    this.rootView = rootView;
    this.singleMediaSlotIvContent = singleMediaSlotIvContent;
    this.singleMediaSlotIvPlay = singleMediaSlotIvPlay;
    this.singleMediaSlotVideo = singleMediaSlotVideo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSingleMediaSlotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, since addView is called on it unchecked.
   */
  @NonNull
  public static ViewSingleMediaSlotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_single_media_slot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSingleMediaSlotBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The first null lookup breaks out with id still set to that view, skipping construction and
    // reaching the throw.
    missingId: {
      id = R.id.single_media_slot_iv_content;
      ImageView singleMediaSlotIvContent = ViewBindings.findChildViewById(rootView, id);
      if (singleMediaSlotIvContent == null) {
        break missingId;
      }

      id = R.id.single_media_slot_iv_play;
      ImageView singleMediaSlotIvPlay = ViewBindings.findChildViewById(rootView, id);
      if (singleMediaSlotIvPlay == null) {
        break missingId;
      }

      id = R.id.single_media_slot_video;
      VideoView singleMediaSlotVideo = ViewBindings.findChildViewById(rootView, id);
      if (singleMediaSlotVideo == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top element is not a FrameLayout.
      return new ViewSingleMediaSlotBinding((FrameLayout) rootView, singleMediaSlotIvContent,
          singleMediaSlotIvPlay, singleMediaSlotVideo);
    }
    // Turns the numeric id into its resource name so the exception message identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
