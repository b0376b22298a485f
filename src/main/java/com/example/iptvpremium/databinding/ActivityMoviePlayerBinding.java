/*
 * Gives typed access to the three views of the activity_movie_player layout: a media3 PlayerView,
 * a loading progress bar and a title overlay label. Both inflate overloads inflate the layout and
 * pass the root to bind. bind finds each view by ID or throws, and getRoot returns the top-level
 * ConstraintLayout.
 */
package com.example.iptvpremium.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.iptvpremium.R;

public final class ActivityMoviePlayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar movieLoadingProgress;

  @NonNull
  public final PlayerView moviePlayerView;

  @NonNull
  public final TextView tvMovieTitleOverlay;

  private ActivityMoviePlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar movieLoadingProgress, @NonNull PlayerView moviePlayerView,
      @NonNull TextView tvMovieTitleOverlay) {
    this.rootView = rootView;
    this.movieLoadingProgress = movieLoadingProgress;
    this.moviePlayerView = moviePlayerView;
    this.tvMovieTitleOverlay = tvMovieTitleOverlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMoviePlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMoviePlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the layout root is returned. It is attached below only
    // when requested, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_movie_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMoviePlayerBinding bind(@NonNull View rootView) {
    // Holds the ID just searched for, so the error path can name the missing view.
    int id;
    // Breaks out to the throw at the first view not found. With several missing, only the first in
    // this order is named.
    missingId: {
      id = R.id.movieLoadingProgress;
      ProgressBar movieLoadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (movieLoadingProgress == null) {
        break missingId;
      }

      id = R.id.moviePlayerView;
      // moviePlayerView must be a media3 PlayerView, or its assignment fails with
      // ClassCastException.
      PlayerView moviePlayerView = ViewBindings.findChildViewById(rootView, id);
      if (moviePlayerView == null) {
        break missingId;
      }

      id = R.id.tvMovieTitleOverlay;
      TextView tvMovieTitleOverlay = ViewBindings.findChildViewById(rootView, id);
      if (tvMovieTitleOverlay == null) {
        break missingId;
      }

      return new ActivityMoviePlayerBinding((ConstraintLayout) rootView, movieLoadingProgress,
          moviePlayerView, tvMovieTitleOverlay);
    }
    // The name is in package:type/entry form, for example ending in id/moviePlayerView when the
    // player view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
