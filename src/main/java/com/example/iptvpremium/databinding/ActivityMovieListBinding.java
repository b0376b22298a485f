/*
 * Provides typed references to the five views of the activity_movie_list layout: a search field, a
 * header container, a loading indicator, the movie list and a category title. Both inflate
 * overloads inflate the layout and hand the root to bind. bind resolves each child by ID, throws
 * naming the first missing one, and otherwise passes them all to the private constructor. getRoot
 * returns the top-level ConstraintLayout.
 */
package com.example.iptvpremium.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.iptvpremium.R;

public final class ActivityMovieListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final LinearLayout headerContainer;

  @NonNull
  public final ProgressBar movieListLoader;

  @NonNull
  public final RecyclerView rvMovies;

  @NonNull
  public final TextView tvCategoryTitle;

  /**
   * Reached only from bind, after all five views have been found non-null.
   */
  private ActivityMovieListBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etSearch,
      @NonNull LinearLayout headerContainer, @NonNull ProgressBar movieListLoader,
      @NonNull RecyclerView rvMovies, @NonNull TextView tvCategoryTitle) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.headerContainer = headerContainer;
    this.movieListLoader = movieListLoader;
    this.rvMovies = rvMovies;
    this.tvCategoryTitle = tvCategoryTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMovieListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMovieListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is the layout root. It is added to parent
    // below only when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_movie_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMovieListBinding bind(@NonNull View rootView) {
    // Always the ID of the latest lookup, used after the block to name the missing view.
    int id;
    // Lookups run in the order written. The first null breaks out to the throw, so later views are
    // not searched for, and only a complete set reaches the return inside.
    missingId: {
      id = R.id.etSearch;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.headerContainer;
      LinearLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.movieListLoader;
      ProgressBar movieListLoader = ViewBindings.findChildViewById(rootView, id);
      if (movieListLoader == null) {
        break missingId;
      }

      id = R.id.rvMovies;
      RecyclerView rvMovies = ViewBindings.findChildViewById(rootView, id);
      if (rvMovies == null) {
        break missingId;
      }

      id = R.id.tvCategoryTitle;
      TextView tvCategoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout.
      return new ActivityMovieListBinding((ConstraintLayout) rootView, etSearch, headerContainer,
          movieListLoader, rvMovies, tvCategoryTitle);
    }
    // getResourceName gives the package:type/entry name, so a missing rvMovies is reported with a
    // name ending in id/rvMovies.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
