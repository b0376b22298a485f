/*
 * Binds the activity_category layout, a ConstraintLayout root with nine required children: a
 * LinearLayout bar, two ImageViews, five TextViews and a RecyclerView. The inflate overloads
 * produce the tree and call bind. bind resolves the children in declaration order, then either
 * returns the finished instance or throws on the first id it cannot find. Ids in this layout use
 * snake case, such as nav_account, while the fields use camel case, so the R.id references in bind
 * are what tie each field to its view.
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

public final class ActivityCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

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
  public final RecyclerView rvLiveVertical;

  @NonNull
  public final LinearLayout topBar;

  private ActivityCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView navAccount, @NonNull TextView navEpg, @NonNull TextView navFavorites,
      @NonNull TextView navLive, @NonNull TextView navMovies, @NonNull ImageView navSearch,
      @NonNull TextView navSeries, @NonNull RecyclerView rvLiveVertical,
      @NonNull LinearLayout topBar) {
    this.rootView = rootView;
    this.navAccount = navAccount;
    this.navEpg = navEpg;
    this.navFavorites = navFavorites;
    this.navLive = navLive;
    this.navMovies = navMovies;
    this.navSearch = navSearch;
    this.navSeries = navSeries;
    this.rvLiveVertical = rvLiveVertical;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the result is a detached tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate hands back the layout root itself; attaching,
    // when asked, is done by parent.addView and requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCategoryBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the exception.
    int id;
    // Nine lookups run in a row, each setting id before searching; a null result breaks out at
    // once, so with nav_epg missing, id ends as R.id.nav_epg and nav_favorites onward is never
    // searched.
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
      // nav_search, like nav_account, is typed as ImageView; a view of another type under this id
      // would fail the inferred cast instead of reaching the null check.
      ImageView navSearch = ViewBindings.findChildViewById(rootView, id);
      if (navSearch == null) {
        break missingId;
      }

      id = R.id.nav_series;
      TextView navSeries = ViewBindings.findChildViewById(rootView, id);
      if (navSeries == null) {
        break missingId;
      }

      id = R.id.rvLiveVertical;
      RecyclerView rvLiveVertical = ViewBindings.findChildViewById(rootView, id);
      if (rvLiveVertical == null) {
        break missingId;
      }

      id = R.id.topBar;
      LinearLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // Reached only when all nine views were found, so every field of the new instance is
      // non-null.
      return new ActivityCategoryBinding((ConstraintLayout) rootView, navAccount, navEpg,
          navFavorites, navLive, navMovies, navSearch, navSeries, rvLiveVertical, topBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
