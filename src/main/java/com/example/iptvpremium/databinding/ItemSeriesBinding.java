/*
 * Gives typed access to a series item: a ConstraintLayout root with a poster card, a cover image
 * and a title text. The inflate overloads turn R.layout.item_series into a view tree and forward
 * its root to bind. bind looks up the three children by ID in order and constructs the binding
 * only when all are present. Lookups search below the root, so the cover image is found whether or
 * not it sits inside the card.
 */
package com.example.iptvpremium.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.iptvpremium.R;

public final class ItemSeriesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardPoster;

  @NonNull
  public final ImageView ivSeriesCover;

  @NonNull
  public final TextView tvSeriesTitle;

  private ItemSeriesBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardPoster,
      @NonNull ImageView ivSeriesCover, @NonNull TextView tvSeriesTitle) {
    this.rootView = rootView;
    this.cardPoster = cardPoster;
    this.ivSeriesCover = ivSeriesCover;
    this.tvSeriesTitle = tvSeriesTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSeriesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so no layout params are derived and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSeriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. The addView below does the attaching and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_series, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSeriesBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.cardPoster;
      CardView cardPoster = ViewBindings.findChildViewById(rootView, id);
      if (cardPoster == null) {
        break missingId;
      }

      id = R.id.ivSeriesCover;
      ImageView ivSeriesCover = ViewBindings.findChildViewById(rootView, id);
      if (ivSeriesCover == null) {
        break missingId;
      }

      id = R.id.tvSeriesTitle;
      TextView tvSeriesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSeriesTitle == null) {
        break missingId;
      }

      // Built only after every lookup returned a view. The cast needs the root to be a
      // ConstraintLayout.
      return new ItemSeriesBinding((ConstraintLayout) rootView, cardPoster, ivSeriesCover,
          tvSeriesTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
