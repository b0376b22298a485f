/*
 * Binds the activity_vlc_player layout, whose root is a ConstraintLayout, to fourteen typed child
 * views. They cover the video SurfaceView, the playback buttons, a seek bar with two time labels,
 * a loading indicator, a title overlay, and a zapping list with its container. inflate creates the
 * tree and hands the root to bind. bind resolves every ID in a fixed order and throws on the first
 * view it cannot find, so an instance only exists with all fourteen references set. Callers then
 * read the public final fields and getRoot.
 */
package com.example.iptvpremium.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.iptvpremium.R;

public final class ActivityVlcPlayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as a TextView, not a button class, so the layout must use a TextView or a subclass
   * under this ID, and callers can set its text directly.
   */
  @NonNull
  public final TextView btnAspectRatio;

  @NonNull
  public final ImageButton btnAudioTrack;

  @NonNull
  public final ImageButton btnForward;

  @NonNull
  public final ImageButton btnRewind;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final RecyclerView rvZappingList;

  @NonNull
  public final TextView tvMovieTitleOverlay;

  /**
   * Held as a plain SurfaceView; this binding only exposes it and does nothing with its surface.
   */
  @NonNull
  public final SurfaceView videoSurface;

  @NonNull
  public final ImageButton vlcBtnPlayPause;

  /**
   * A ConstraintLayout nested under the root, separate from the root that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout vlcControlsContainer;

  @NonNull
  public final SeekBar vlcSeekBar;

  @NonNull
  public final TextView vlcTvCurrentTime;

  @NonNull
  public final TextView vlcTvTotalTime;

  @NonNull
  public final FrameLayout zappingMenuContainer;

  private ActivityVlcPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnAspectRatio, @NonNull ImageButton btnAudioTrack,
      @NonNull ImageButton btnForward, @NonNull ImageButton btnRewind,
      @NonNull ProgressBar loadingProgress, @NonNull RecyclerView rvZappingList,
      @NonNull TextView tvMovieTitleOverlay, @NonNull SurfaceView videoSurface,
      @NonNull ImageButton vlcBtnPlayPause, @NonNull ConstraintLayout vlcControlsContainer,
      @NonNull SeekBar vlcSeekBar, @NonNull TextView vlcTvCurrentTime,
      @NonNull TextView vlcTvTotalTime, @NonNull FrameLayout zappingMenuContainer) {
    this.rootView = rootView;
    this.btnAspectRatio = btnAspectRatio;
    this.btnAudioTrack = btnAudioTrack;
    this.btnForward = btnForward;
    this.btnRewind = btnRewind;
    this.loadingProgress = loadingProgress;
    this.rvZappingList = rvZappingList;
    this.tvMovieTitleOverlay = tvMovieTitleOverlay;
    this.videoSurface = videoSurface;
    this.vlcBtnPlayPause = vlcBtnPlayPause;
    this.vlcControlsContainer = vlcControlsContainer;
    this.vlcSeekBar = vlcSeekBar;
    this.vlcTvCurrentTime = vlcTvCurrentTime;
    this.vlcTvTotalTime = vlcTvTotalTime;
    this.zappingMenuContainer = zappingMenuContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root view that bind received, cast to ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static ActivityVlcPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form with no parent: the root is created without container layout params and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVlcPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot true would return the parent rather than this layout's root.
    // Attaching is therefore left to the step below, and bind still gets the root.
    View root = inflater.inflate(R.layout.activity_vlc_player, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true; a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVlcPlayerBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and any null result breaks to the code after this block. id is
    // reassigned before each lookup, so it always names the view that failed.
    missingId: {
      id = R.id.btnAspectRatio;
      TextView btnAspectRatio = ViewBindings.findChildViewById(rootView, id);
      if (btnAspectRatio == null) {
        break missingId;
      }

      id = R.id.btnAudioTrack;
      ImageButton btnAudioTrack = ViewBindings.findChildViewById(rootView, id);
      if (btnAudioTrack == null) {
        break missingId;
      }

      id = R.id.btnForward;
      ImageButton btnForward = ViewBindings.findChildViewById(rootView, id);
      if (btnForward == null) {
        break missingId;
      }

      id = R.id.btnRewind;
      ImageButton btnRewind = ViewBindings.findChildViewById(rootView, id);
      if (btnRewind == null) {
        break missingId;
      }

      id = R.id.loadingProgress;
      ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.rvZappingList;
      RecyclerView rvZappingList = ViewBindings.findChildViewById(rootView, id);
      if (rvZappingList == null) {
        break missingId;
      }

      id = R.id.tvMovieTitleOverlay;
      TextView tvMovieTitleOverlay = ViewBindings.findChildViewById(rootView, id);
      if (tvMovieTitleOverlay == null) {
        break missingId;
      }

      id = R.id.videoSurface;
      // If a view exists under this ID but has another type, this assignment fails with
      // ClassCastException rather than reaching the error path below.
      SurfaceView videoSurface = ViewBindings.findChildViewById(rootView, id);
      if (videoSurface == null) {
        break missingId;
      }

      id = R.id.vlcBtnPlayPause;
      ImageButton vlcBtnPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (vlcBtnPlayPause == null) {
        break missingId;
      }

      id = R.id.vlcControlsContainer;
      ConstraintLayout vlcControlsContainer = ViewBindings.findChildViewById(rootView, id);
      if (vlcControlsContainer == null) {
        break missingId;
      }

      id = R.id.vlcSeekBar;
      SeekBar vlcSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (vlcSeekBar == null) {
        break missingId;
      }

      id = R.id.vlcTvCurrentTime;
      TextView vlcTvCurrentTime = ViewBindings.findChildViewById(rootView, id);
      if (vlcTvCurrentTime == null) {
        break missingId;
      }

      id = R.id.vlcTvTotalTime;
      TextView vlcTvTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (vlcTvTotalTime == null) {
        break missingId;
      }

      id = R.id.zappingMenuContainer;
      FrameLayout zappingMenuContainer = ViewBindings.findChildViewById(rootView, id);
      if (zappingMenuContainer == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups return non-null; the cast requires the inflated
      // root itself to be a ConstraintLayout.
      return new ActivityVlcPlayerBinding((ConstraintLayout) rootView, btnAspectRatio,
          btnAudioTrack, btnForward, btnRewind, loadingProgress, rvZappingList,
          tvMovieTitleOverlay, videoSurface, vlcBtnPlayPause, vlcControlsContainer, vlcSeekBar,
          vlcTvCurrentTime, vlcTvTotalTime, zappingMenuContainer);
    }
    // Resolves the integer ID to its full resource name for the message. For example, if
    // loadingProgress is the first absent view, later views are never checked and only
    // loadingProgress is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
