/*
 * Gives typed access to the views of the series category screen: the top bar, the navigation items
 * and the vertical series list. A caller either inflates the layout through one of the inflate
 * methods, both of which end in bind, or passes a root it already inflated straight to bind. bind
 * looks up each required view once and calls the private constructor only after all of them are
 * found, so every public field of an existing instance is non-null.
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

public final class ActivitySeriesCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * All nine view fields below point at descendants of the same root that bind searched, and
   * nothing here looks any of them up again later.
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
  public final RecyclerView rvSeriesVertical;

  @NonNull
  public final LinearLayout topBar;

  private ActivitySeriesCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView navAccount, @NonNull TextView navEpg, @NonNull TextView navFavorites,
      @NonNull TextView navLive, @NonNull TextView navMovies, @NonNull ImageView navSearch,
      @NonNull TextView navSeries, @NonNull RecyclerView rvSeriesVertical,
      @NonNull LinearLayout topBar) {
    this.rootView = rootView;
    this.navAccount = navAccount;
    this.navEpg = navEpg;
    this.navFavorites = navFavorites;
    this.navLive = navLive;
    this.navMovies = navMovies;
    this.navSearch = navSearch;
    this.navSeries = navSeries;
    this.rvSeriesVertical = rvSeriesVertical;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySeriesCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the inflated root gets no layout params from a container
    // and stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySeriesCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here and attaching happens separately below, so bind always
    // receives the layout's own root and never the parent, which inflate returns when it attaches.
    // A given parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_series_category, parent, false);
    if (attachToParent) {
      // If attachToParent is true while parent is null, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySeriesCategoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching, so a break leaves id holding the first view that
    // was not found, and later views go unchecked. Example: nav_account is found but nav_epg is
    // not, so the exception names nav_epg even if rvSeriesVertical is also absent.
    missingId: {
      id = R.id.nav_account;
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

      id = R.id.rvSeriesVertical;
      RecyclerView rvSeriesVertical = ViewBindings.findChildViewById(rootView, id);
      if (rvSeriesVertical == null) {
        break missingId;
      }

      id = R.id.topBar;
      LinearLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ActivitySeriesCategoryBinding((ConstraintLayout) rootView, navAccount, navEpg,
          navFavorites, navLive, navMovies, navSearch, navSeries, rvSeriesVertical, topBar);
    }
    // getResourceName turns the numeric id into its full name, for example
    // com.example.iptvpremium:id/nav_epg, so the message names the view that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
