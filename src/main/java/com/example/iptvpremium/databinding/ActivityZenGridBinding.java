/*
 * Binds the activity_zen_grid layout, a LinearLayout root holding a RecyclerView and a title
 * TextView, so callers can reach both without their own ID lookups. inflate creates the tree, and
 * bind checks that both views exist before building the instance.
 */
package com.example.iptvpremium.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.iptvpremium.R;

public final class ActivityZenGridBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvGridMovies;

  @NonNull
  public final TextView tvGridTitle;

  private ActivityZenGridBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvGridMovies,
      @NonNull TextView tvGridTitle) {
    this.rootView = rootView;
    this.rvGridMovies = rvGridMovies;
    this.tvGridTitle = tvGridTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityZenGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityZenGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root. The optional parent only
    // adds layout params, and attaching happens below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_zen_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityZenGridBinding bind(@NonNull View rootView) {
    int id;
    // rvGridMovies is looked up first, so if both views are absent the exception names
    // rvGridMovies.
    missingId: {
      id = R.id.rvGridMovies;
      RecyclerView rvGridMovies = ViewBindings.findChildViewById(rootView, id);
      if (rvGridMovies == null) {
        break missingId;
      }

      id = R.id.tvGridTitle;
      TextView tvGridTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGridTitle == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a LinearLayout.
      return new ActivityZenGridBinding((LinearLayout) rootView, rvGridMovies, tvGridTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
