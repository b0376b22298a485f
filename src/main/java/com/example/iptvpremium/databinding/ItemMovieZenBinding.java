/*
 * Holds typed references to a compact movie item: a LinearLayout root with a card, a poster image
 * and a title text. Inflating from R.layout.item_movie_zen leads straight into bind. bind resolves
 * the three children by ID in declaration order and throws, naming the first one it cannot find.
 * Callers that inflated the layout themselves can call bind directly.
 */
package com.example.iptvpremium.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.iptvpremium.R;

public final class ItemMovieZenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardMovie;

  @NonNull
  public final ImageView ivMoviePoster;

  @NonNull
  public final TextView tvMovieTitle;

  private ItemMovieZenBinding(@NonNull LinearLayout rootView, @NonNull CardView cardMovie,
      @NonNull ImageView ivMoviePoster, @NonNull TextView tvMovieTitle) {
    this.rootView = rootView;
    this.cardMovie = cardMovie;
    this.ivMoviePoster = ivMoviePoster;
    this.tvMovieTitle = tvMovieTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMovieZenBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent, leaving the item detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMovieZenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params but never lets the inflater attach. Attachment is
    // left to the addView below, which requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_movie_zen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMovieZenBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.cardMovie;
      CardView cardMovie = ViewBindings.findChildViewById(rootView, id);
      if (cardMovie == null) {
        break missingId;
      }

      id = R.id.ivMoviePoster;
      ImageView ivMoviePoster = ViewBindings.findChildViewById(rootView, id);
      if (ivMoviePoster == null) {
        break missingId;
      }

      id = R.id.tvMovieTitle;
      TextView tvMovieTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMovieTitle == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed. The cast requires the root to be a
      // LinearLayout.
      return new ItemMovieZenBinding((LinearLayout) rootView, cardMovie, ivMoviePoster,
          tvMovieTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
