/*
 * Holds typed references to the exo_styled_player_control_view layout, a RelativeLayout of
 * playback controls. It has a play/pause button, rewind and forward buttons, audio-track and
 * aspect-ratio controls, a seek bar, current and total time labels and a title overlay. inflate
 * builds the tree and calls bind. bind finds each child by id and fails on the first one that is
 * missing. The root is exposed twice, through getRoot and through vlcControlsContainer.
 */
package com.example.iptvpremium.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.iptvpremium.R;

public final class ExoStyledPlayerControlViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnAspectRatio;

  @NonNull
  public final ImageButton btnAudioTrack;

  @NonNull
  public final ImageButton btnForward;

  @NonNull
  public final ImageButton btnRewind;

  @NonNull
  public final TextView tvMovieTitleOverlay;

  @NonNull
  public final ImageButton vlcBtnPlayPause;

  /**
   * This is the same object that getRoot returns, not a separate child view.
   */
  @NonNull
  public final RelativeLayout vlcControlsContainer;

  @NonNull
  public final SeekBar vlcSeekBar;

  @NonNull
  public final TextView vlcTvCurrentTime;

  @NonNull
  public final TextView vlcTvTotalTime;

  private ExoStyledPlayerControlViewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnAspectRatio, @NonNull ImageButton btnAudioTrack,
      @NonNull ImageButton btnForward, @NonNull ImageButton btnRewind,
      @NonNull TextView tvMovieTitleOverlay, @NonNull ImageButton vlcBtnPlayPause,
      @NonNull RelativeLayout vlcControlsContainer, @NonNull SeekBar vlcSeekBar,
      @NonNull TextView vlcTvCurrentTime, @NonNull TextView vlcTvTotalTime) {
    this.rootView = rootView;
    this.btnAspectRatio = btnAspectRatio;
    this.btnAudioTrack = btnAudioTrack;
    this.btnForward = btnForward;
    this.btnRewind = btnRewind;
    this.tvMovieTitleOverlay = tvMovieTitleOverlay;
    this.vlcBtnPlayPause = vlcBtnPlayPause;
    this.vlcControlsContainer = vlcControlsContainer;
    this.vlcSeekBar = vlcSeekBar;
    this.vlcTvCurrentTime = vlcTvCurrentTime;
    this.vlcTvTotalTime = vlcTvTotalTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExoStyledPlayerControlViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExoStyledPlayerControlViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is not asked to attach, because it would then return the parent, and bind needs
    // this layout's own RelativeLayout root.
    View root = inflater.inflate(R.layout.exo_styled_player_control_view, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExoStyledPlayerControlViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups run in field order and each one updates id first. For example, if btnForward is
    // present but btnRewind is not, the block exits with id holding R.id.btnRewind and the error
    // names that view.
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

      id = R.id.tvMovieTitleOverlay;
      TextView tvMovieTitleOverlay = ViewBindings.findChildViewById(rootView, id);
      if (tvMovieTitleOverlay == null) {
        break missingId;
      }

      id = R.id.vlcBtnPlayPause;
      ImageButton vlcBtnPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (vlcBtnPlayPause == null) {
        break missingId;
      }

      // The container is the root view itself, so no lookup is done and id is not updated. This
      // entry can never be reported as missing. The cast throws ClassCastException if the layout
      // root is not a RelativeLayout.
      RelativeLayout vlcControlsContainer = (RelativeLayout) rootView;

      // Lookups resume after the root cast, so the id reported for a missing seek bar is its own
      // and not the previous button's.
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

      // rootView is passed both as the root and as vlcControlsContainer, so both fields refer to
      // one object.
      return new ExoStyledPlayerControlViewBinding((RelativeLayout) rootView, btnAspectRatio,
          btnAudioTrack, btnForward, btnRewind, tvMovieTitleOverlay, vlcBtnPlayPause,
          vlcControlsContainer, vlcSeekBar, vlcTvCurrentTime, vlcTvTotalTime);
    }
    // Only reached after a failed lookup. The resource name of the last id tried is put into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
