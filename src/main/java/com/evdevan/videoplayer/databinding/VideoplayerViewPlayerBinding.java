/*
 * Binds the views of the videoplayer_view_player layout, whose root is a FrameLayout, to typed
 * final fields. Callers either inflate the layout through one of the inflate overloads, which end
 * in bind, or call bind on an existing root. bind looks up each required child by id and fails on
 * the first one missing, so a built binding never holds a null view.
 */
package com.evdevan.videoplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.videoplayer.R;

public final class VideoplayerViewPlayerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout videoplayerBottomControlBar;

  @NonNull
  public final ImageView videoplayerBottomPlay;

  @NonNull
  public final PlayerView videoplayerPlayerView;

  @NonNull
  public final ProgressBar videoplayerProgress;

  @NonNull
  public final SeekBar videoplayerSeekBar;

  @NonNull
  public final TextView videoplayerTime;

  private VideoplayerViewPlayerBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout videoplayerBottomControlBar, @NonNull ImageView videoplayerBottomPlay,
      @NonNull PlayerView videoplayerPlayerView, @NonNull ProgressBar videoplayerProgress,
      @NonNull SeekBar videoplayerSeekBar, @NonNull TextView videoplayerTime) {
    this.rootView = rootView;
    this.videoplayerBottomControlBar = videoplayerBottomControlBar;
    this.videoplayerBottomPlay = videoplayerBottomPlay;
    this.videoplayerPlayerView = videoplayerPlayerView;
    this.videoplayerProgress = videoplayerProgress;
    this.videoplayerSeekBar = videoplayerSeekBar;
    this.videoplayerTime = videoplayerTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoplayerViewPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout parameters are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoplayerViewPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the returned view is the layout root and not the parent.
    // When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.videoplayer_view_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoplayerViewPlayerBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.videoplayer_bottom_control_bar;
      // findChildViewById searches the root's descendants, so the views may sit at any depth.
      LinearLayout videoplayerBottomControlBar = ViewBindings.findChildViewById(rootView, id);
      if (videoplayerBottomControlBar == null) {
        break missingId;
      }

      id = R.id.videoplayer_bottom_play;
      ImageView videoplayerBottomPlay = ViewBindings.findChildViewById(rootView, id);
      if (videoplayerBottomPlay == null) {
        break missingId;
      }

      id = R.id.videoplayer_player_view;
      PlayerView videoplayerPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (videoplayerPlayerView == null) {
        break missingId;
      }

      id = R.id.videoplayer_progress;
      ProgressBar videoplayerProgress = ViewBindings.findChildViewById(rootView, id);
      if (videoplayerProgress == null) {
        break missingId;
      }

      id = R.id.videoplayer_seek_bar;
      SeekBar videoplayerSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (videoplayerSeekBar == null) {
        break missingId;
      }

      id = R.id.videoplayer_time;
      TextView videoplayerTime = ViewBindings.findChildViewById(rootView, id);
      if (videoplayerTime == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a FrameLayout; any other root type throws
      // ClassCastException.
      return new VideoplayerViewPlayerBinding((FrameLayout) rootView, videoplayerBottomControlBar,
          videoplayerBottomPlay, videoplayerPlayerView, videoplayerProgress, videoplayerSeekBar,
          videoplayerTime);
    }
    // getResourceName turns the numeric id left by the break into its package:type/entry name, so
    // the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
