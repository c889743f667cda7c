package com.evdevan.module.padel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import eightbitlab.com.blurview.BlurView;
import com.evdevan.module.padel.R;
import com.evdevan.module.padel.widget.PadelSegmentSeekBar;
import com.evdevan.videoplayer.play.view.VideoPlayerView;

public final class PadelActivityVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout padelVideoRoot;

  @NonNull
  public final FrameLayout padelVideoBlurBackdrop;

  @NonNull
  public final FrameLayout padelVideoStage;

  @NonNull
  public final VideoPlayerView vvPadelVideo;

  @NonNull
  public final View padelVideoTapShield;

  @NonNull
  public final FrameLayout padelControlOverlayPassThrough;

  @NonNull
  public final FrameLayout padelVideoTopHeader;

  @NonNull
  public final ImageView padelVideoBack;

  @NonNull
  public final LinearLayout padelCenterPlaybackCluster;

  @NonNull
  public final ImageView padelIvPrevSegment;

  @NonNull
  public final ImageView padelCenterPlay;

  @NonNull
  public final ImageView padelIvNextSegment;

  @NonNull
  public final LinearLayout padelSegmentCaptionBlock;

  @NonNull
  public final TextView padelSegmentTitle;

  @NonNull
  public final FrameLayout padelBottomDock;

  @NonNull
  public final BlurView padelBottomBlurBar;

  @NonNull
  public final PadelSegmentSeekBar padelSeekBar;

  @NonNull
  public final TextView padelTime;

  private PadelActivityVideoBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout padelVideoRoot, @NonNull FrameLayout padelVideoBlurBackdrop, @NonNull FrameLayout padelVideoStage, @NonNull VideoPlayerView vvPadelVideo, @NonNull View padelVideoTapShield, @NonNull FrameLayout padelControlOverlayPassThrough, @NonNull FrameLayout padelVideoTopHeader, @NonNull ImageView padelVideoBack, @NonNull LinearLayout padelCenterPlaybackCluster, @NonNull ImageView padelIvPrevSegment, @NonNull ImageView padelCenterPlay, @NonNull ImageView padelIvNextSegment, @NonNull LinearLayout padelSegmentCaptionBlock, @NonNull TextView padelSegmentTitle, @NonNull FrameLayout padelBottomDock, @NonNull BlurView padelBottomBlurBar, @NonNull PadelSegmentSeekBar padelSeekBar, @NonNull TextView padelTime) {
    this.rootView = rootView;
    this.padelVideoRoot = padelVideoRoot;
    this.padelVideoBlurBackdrop = padelVideoBlurBackdrop;
    this.padelVideoStage = padelVideoStage;
    this.vvPadelVideo = vvPadelVideo;
    this.padelVideoTapShield = padelVideoTapShield;
    this.padelControlOverlayPassThrough = padelControlOverlayPassThrough;
    this.padelVideoTopHeader = padelVideoTopHeader;
    this.padelVideoBack = padelVideoBack;
    this.padelCenterPlaybackCluster = padelCenterPlaybackCluster;
    this.padelIvPrevSegment = padelIvPrevSegment;
    this.padelCenterPlay = padelCenterPlay;
    this.padelIvNextSegment = padelIvNextSegment;
    this.padelSegmentCaptionBlock = padelSegmentCaptionBlock;
    this.padelSegmentTitle = padelSegmentTitle;
    this.padelBottomDock = padelBottomDock;
    this.padelBottomBlurBar = padelBottomBlurBar;
    this.padelSeekBar = padelSeekBar;
    this.padelTime = padelTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PadelActivityVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PadelActivityVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.padel_activity_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PadelActivityVideoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.padelVideoRoot;
      ConstraintLayout padelVideoRoot = ViewBindings.findChildViewById(rootView, id);
      if (padelVideoRoot == null) {
        break missingId;
      }

      id = R.id.padelVideoBlurBackdrop;
      FrameLayout padelVideoBlurBackdrop = ViewBindings.findChildViewById(rootView, id);
      if (padelVideoBlurBackdrop == null) {
        break missingId;
      }

      id = R.id.padelVideoStage;
      FrameLayout padelVideoStage = ViewBindings.findChildViewById(rootView, id);
      if (padelVideoStage == null) {
        break missingId;
      }

      id = R.id.vvPadelVideo;
      VideoPlayerView vvPadelVideo = ViewBindings.findChildViewById(rootView, id);
      if (vvPadelVideo == null) {
        break missingId;
      }

      id = R.id.padelVideoTapShield;
      View padelVideoTapShield = ViewBindings.findChildViewById(rootView, id);
      if (padelVideoTapShield == null) {
        break missingId;
      }

      id = R.id.padelControlOverlayPassThrough;
      FrameLayout padelControlOverlayPassThrough = ViewBindings.findChildViewById(rootView, id);
      if (padelControlOverlayPassThrough == null) {
        break missingId;
      }

      id = R.id.padelVideoTopHeader;
      FrameLayout padelVideoTopHeader = ViewBindings.findChildViewById(rootView, id);
      if (padelVideoTopHeader == null) {
        break missingId;
      }

      id = R.id.padelVideoBack;
      ImageView padelVideoBack = ViewBindings.findChildViewById(rootView, id);
      if (padelVideoBack == null) {
        break missingId;
      }

      id = R.id.padelCenterPlaybackCluster;
      LinearLayout padelCenterPlaybackCluster = ViewBindings.findChildViewById(rootView, id);
      if (padelCenterPlaybackCluster == null) {
        break missingId;
      }

      id = R.id.padelIvPrevSegment;
      ImageView padelIvPrevSegment = ViewBindings.findChildViewById(rootView, id);
      if (padelIvPrevSegment == null) {
        break missingId;
      }

      id = R.id.padelCenterPlay;
      ImageView padelCenterPlay = ViewBindings.findChildViewById(rootView, id);
      if (padelCenterPlay == null) {
        break missingId;
      }

      id = R.id.padelIvNextSegment;
      ImageView padelIvNextSegment = ViewBindings.findChildViewById(rootView, id);
      if (padelIvNextSegment == null) {
        break missingId;
      }

      id = R.id.padelSegmentCaptionBlock;
      LinearLayout padelSegmentCaptionBlock = ViewBindings.findChildViewById(rootView, id);
      if (padelSegmentCaptionBlock == null) {
        break missingId;
      }

      id = R.id.padelSegmentTitle;
      TextView padelSegmentTitle = ViewBindings.findChildViewById(rootView, id);
      if (padelSegmentTitle == null) {
        break missingId;
      }

      id = R.id.padelBottomDock;
      FrameLayout padelBottomDock = ViewBindings.findChildViewById(rootView, id);
      if (padelBottomDock == null) {
        break missingId;
      }

      id = R.id.padelBottomBlurBar;
      BlurView padelBottomBlurBar = ViewBindings.findChildViewById(rootView, id);
      if (padelBottomBlurBar == null) {
        break missingId;
      }

      id = R.id.padelSeekBar;
      PadelSegmentSeekBar padelSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (padelSeekBar == null) {
        break missingId;
      }

      id = R.id.padelTime;
      TextView padelTime = ViewBindings.findChildViewById(rootView, id);
      if (padelTime == null) {
        break missingId;
      }

      return new PadelActivityVideoBinding((ConstraintLayout) rootView, padelVideoRoot, padelVideoBlurBackdrop, padelVideoStage, vvPadelVideo, padelVideoTapShield, padelControlOverlayPassThrough, padelVideoTopHeader, padelVideoBack, padelCenterPlaybackCluster, padelIvPrevSegment, padelCenterPlay, padelIvNextSegment, padelSegmentCaptionBlock, padelSegmentTitle, padelBottomDock, padelBottomBlurBar, padelSeekBar, padelTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
