/*
 * Gives typed access to the views of the activity_favorites layout. The views are two recycler
 * lists, two empty-state labels, a top bar and a row of navigation entries. Inflating through
 * either inflate overload, or handing an existing root to bind, ends in bind. bind finds all
 * twelve children by ID or throws, then builds the binding through the private constructor. The
 * stored references are final, and getRoot returns the top-level ConstraintLayout.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.iptvpremium.R;

public final class ActivityFavoritesBinding implements ViewBinding {
  /**
   * Top-level ConstraintLayout of the layout, exposed through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * navAccount and navSearch are ImageViews while the other nav entries are TextViews. bind's
   * lookups must match these types.
   */
  @NonNull
  public final ImageView navAccount;

  @NonNull
  public final TextView navEpg;

  @NonNull
  public final TextView navFavorites;

  @NonNull
  public final TextView navLive;

  @NonNull
  public final TextView navMovies;

  @NonNull
  public final ImageView navSearch;

  @NonNull
  public final TextView navSeries;

  @NonNull
  public final RecyclerView rvFavMovies;

  @NonNull
  public final RecyclerView rvFavSeries;

  @NonNull
  public final LinearLayout topBar;

  @NonNull
  public final TextView tvNoFavMovies;

  @NonNull
  public final TextView tvNoFavSeries;

  /**
   * Only bind calls this, after confirming that every view it passes is non-null.
   */
  private ActivityFavoritesBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView navAccount,
      @NonNull TextView navEpg, @NonNull TextView navFavorites, @NonNull TextView navLive,
      @NonNull TextView navMovies, @NonNull ImageView navSearch, @NonNull TextView navSeries,
      @NonNull RecyclerView rvFavMovies, @NonNull RecyclerView rvFavSeries,
      @NonNull LinearLayout topBar, @NonNull TextView tvNoFavMovies,
      @NonNull TextView tvNoFavSeries) {
    this.rootView = rootView;
    this.navAccount = navAccount;
    this.navEpg = navEpg;
    this.navFavorites = navFavorites;
    this.navLive = navLive;
    this.navMovies = navMovies;
    this.navSearch = navSearch;
    this.navSeries = navSeries;
    this.rvFavMovies = rvFavMovies;
    this.rvFavSeries = rvFavSeries;
    this.topBar = topBar;
    this.tvNoFavMovies = tvNoFavMovies;
    this.tvNoFavSeries = tvNoFavSeries;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFavoritesBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach the view, so it returns the layout root itself. When
    // attachToParent is true, the root is added to parent afterwards, and parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.activity_favorites, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFavoritesBinding bind(@NonNull View rootView) {
    // Tracks the ID of the current lookup, so the code after the block can name whichever view was
    // missing.
    int id;
    // A null result at any step breaks to the error path below. The return inside the block is
    // reached only when every lookup succeeds, and the first missing view in this order is the one
    // reported.
    missingId: {
      id = R.id.nav_account;
      // The generic result is cast to the declared type on assignment. If the view with this ID is
      // of another class, a ClassCastException is thrown instead of the missing-view error.
      ImageView navAccount = ViewBindings.findChildViewById(rootView, id);
      if (navAccount == null) {
        break missingId;
      }

      id = R.id.nav_epg;
      TextView navEpg = ViewBindings.findChildViewById(rootView, id);
      if (navEpg == null) {
        break missingId;
      }

      id = R.id.nav_favorites;
      TextView navFavorites = ViewBindings.findChildViewById(rootView, id);
      if (navFavorites == null) {
        break missingId;
      }

      id = R.id.nav_live;
      TextView navLive = ViewBindings.findChildViewById(rootView, id);
      if (navLive == null) {
        break missingId;
      }

      id = R.id.nav_movies;
      TextView navMovies = ViewBindings.findChildViewById(rootView, id);
      if (navMovies == null) {
        break missingId;
      }

      id = R.id.nav_search;
      ImageView navSearch = ViewBindings.findChildViewById(rootView, id);
      if (navSearch == null) {
        break missingId;
      }

      id = R.id.nav_series;
      TextView navSeries = ViewBindings.findChildViewById(rootView, id);
      if (navSeries == null) {
        break missingId;
      }

      id = R.id.rvFavMovies;
      RecyclerView rvFavMovies = ViewBindings.findChildViewById(rootView, id);
      if (rvFavMovies == null) {
        break missingId;
      }

      id = R.id.rvFavSeries;
      RecyclerView rvFavSeries = ViewBindings.findChildViewById(rootView, id);
      if (rvFavSeries == null) {
        break missingId;
      }

      id = R.id.topBar;
      LinearLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tvNoFavMovies;
      TextView tvNoFavMovies = ViewBindings.findChildViewById(rootView, id);
      if (tvNoFavMovies == null) {
        break missingId;
      }

      id = R.id.tvNoFavSeries;
      TextView tvNoFavSeries = ViewBindings.findChildViewById(rootView, id);
      if (tvNoFavSeries == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout.
      return new ActivityFavoritesBinding((ConstraintLayout) rootView, navAccount, navEpg,
          navFavorites, navLive, navMovies, navSearch, navSeries, rvFavMovies, rvFavSeries, topBar,
          tvNoFavMovies, tvNoFavSeries);
    }
    // The resource name is in package:type/entry form, so the message shows, for example,
    // id/nav_search when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
