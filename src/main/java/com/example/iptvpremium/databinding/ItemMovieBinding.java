/*
 * Gives typed access to the views of one movie item: a FrameLayout root that contains front and
 * back cards, a poster image, a progress bar and three text views. The inflate overloads build the
 * tree from R.layout.item_movie and pass its root to bind. bind looks up each of the seven
 * children by ID in a fixed order and builds the binding only once all are found. The root is
 * exposed twice, through getRoot and as flipContainer, so both references point at the same
 * FrameLayout.
 */
package com.example.iptvpremium.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.iptvpremium.R;

public final class ItemMovieBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cardBack;

  @NonNull
  public final CardView cardFront;

  /**
   * Not found by a child lookup: bind assigns the root view itself here, so this is the same
   * object getRoot returns.
   */
  @NonNull
  public final FrameLayout flipContainer;

  @NonNull
  public final ImageView ivMoviePoster;

  @NonNull
  public final ProgressBar pbMovieProgress;

  @NonNull
  public final TextView tvBackDetails;

  @NonNull
  public final TextView tvBackTitle;

  @NonNull
  public final TextView tvMovieTitle;

  private ItemMovieBinding(@NonNull FrameLayout rootView, @NonNull CardView cardBack,
      @NonNull CardView cardFront, @NonNull FrameLayout flipContainer,
      @NonNull ImageView ivMoviePoster, @NonNull ProgressBar pbMovieProgress,
      @NonNull TextView tvBackDetails, @NonNull TextView tvBackTitle,
      @NonNull TextView tvMovieTitle) {
    this.rootView = rootView;
    this.cardBack = cardBack;
    this.cardFront = cardFront;
    this.flipContainer = flipContainer;
    this.ivMoviePoster = ivMoviePoster;
    this.pbMovieProgress = pbMovieProgress;
    this.tvBackDetails = tvBackDetails;
    this.tvBackTitle = tvBackTitle;
    this.tvMovieTitle = tvMovieTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMovieBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMovieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attaching, if asked, happens through addView,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_movie, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMovieBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Each lookup overwrites id before testing the result, so when a break leaves the block, id
    // names the view that failed. For example, with cardBack present and cardFront absent, id is
    // R.id.cardFront and the message below carries its resource name.
    missingId: {
      id = R.id.cardBack;
      CardView cardBack = ViewBindings.findChildViewById(rootView, id);
      if (cardBack == null) {
        break missingId;
      }

      id = R.id.cardFront;
      CardView cardFront = ViewBindings.findChildViewById(rootView, id);
      if (cardFront == null) {
        break missingId;
      }

      // The root doubles as the flip container and needs no search. The cast throws
      // ClassCastException if the view passed in is not a FrameLayout.
      FrameLayout flipContainer = (FrameLayout) rootView;

      id = R.id.ivMoviePoster;
      ImageView ivMoviePoster = ViewBindings.findChildViewById(rootView, id);
      if (ivMoviePoster == null) {
        break missingId;
      }

      id = R.id.pbMovieProgress;
      ProgressBar pbMovieProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbMovieProgress == null) {
        break missingId;
      }

      id = R.id.tvBackDetails;
      TextView tvBackDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvBackDetails == null) {
        break missingId;
      }

      id = R.id.tvBackTitle;
      TextView tvBackTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBackTitle == null) {
        break missingId;
      }

      id = R.id.tvMovieTitle;
      TextView tvMovieTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMovieTitle == null) {
        break missingId;
      }

      return new ItemMovieBinding((FrameLayout) rootView, cardBack, cardFront, flipContainer,
          ivMoviePoster, pbMovieProgress, tvBackDetails, tvBackTitle, tvMovieTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
