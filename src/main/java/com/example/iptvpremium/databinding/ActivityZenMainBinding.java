/*
 * Binds the activity_zen_main layout to thirteen child views under a ConstraintLayout root: a
 * loading overlay with its status text, a top bar of navigation items, a top banner, and a
 * vertical RecyclerView. inflate builds the tree and passes the root to bind, which resolves each
 * ID in order and throws on the first absent one. An instance is therefore only created with every
 * reference non-null. The navigation items are of mixed types, two ImageViews and six TextViews,
 * and the fields keep those exact types.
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

public final class ActivityZenMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout loadingOverlay;

  /**
   * Field names are camelCase while the resource IDs are snake_case; for example, this field reads
   * R.id.nav_account. The layout must keep those snake_case IDs.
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
  public final TextView navSwitchStyle;

  @NonNull
  public final RecyclerView rvMainVertical;

  @NonNull
  public final TextView topBanner;

  @NonNull
  public final LinearLayout topBar;

  @NonNull
  public final TextView tvLoadingStatus;

  private ActivityZenMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout loadingOverlay, @NonNull ImageView navAccount, @NonNull TextView navEpg,
      @NonNull TextView navFavorites, @NonNull TextView navLive, @NonNull TextView navMovies,
      @NonNull ImageView navSearch, @NonNull TextView navSeries, @NonNull TextView navSwitchStyle,
      @NonNull RecyclerView rvMainVertical, @NonNull TextView topBanner,
      @NonNull LinearLayout topBar, @NonNull TextView tvLoadingStatus) {
    this.rootView = rootView;
    this.loadingOverlay = loadingOverlay;
    this.navAccount = navAccount;
    this.navEpg = navEpg;
    this.navFavorites = navFavorites;
    this.navLive = navLive;
    this.navMovies = navMovies;
    this.navSearch = navSearch;
    this.navSeries = navSeries;
    this.navSwitchStyle = navSwitchStyle;
    this.rvMainVertical = rvMainVertical;
    this.topBanner = topBanner;
    this.topBar = topBar;
    this.tvLoadingStatus = tvLoadingStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view that was passed to bind, after the ConstraintLayout cast.
    return rootView;
  }

  @NonNull
  public static ActivityZenMainBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityZenMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate's return value as this layout's root instead of the parent,
    // which bind depends on; the parent only supplies layout params.
    View root = inflater.inflate(R.layout.activity_zen_main, parent, false);
    if (attachToParent) {
      // Because attaching is done by hand here, attachToParent true with a null parent throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityZenMainBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes its ID to id first, so a break from any step leaves the failing ID for
    // the error path after the block.
    missingId: {
      id = R.id.loadingOverlay;
      LinearLayout loadingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (loadingOverlay == null) {
        break missingId;
      }

      // If the ID exists but is bound to a view other than an ImageView, this assignment fails
      // with ClassCastException instead of taking the labeled error path.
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

      id = R.id.nav_switch_style;
      TextView navSwitchStyle = ViewBindings.findChildViewById(rootView, id);
      if (navSwitchStyle == null) {
        break missingId;
      }

      id = R.id.rvMainVertical;
      RecyclerView rvMainVertical = ViewBindings.findChildViewById(rootView, id);
      if (rvMainVertical == null) {
        break missingId;
      }

      id = R.id.topBanner;
      TextView topBanner = ViewBindings.findChildViewById(rootView, id);
      if (topBanner == null) {
        break missingId;
      }

      id = R.id.topBar;
      LinearLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tvLoadingStatus;
      TextView tvLoadingStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingStatus == null) {
        break missingId;
      }

      // All thirteen lookups succeeded; the cast requires the root element of activity_zen_main to
      // be a ConstraintLayout.
      return new ActivityZenMainBinding((ConstraintLayout) rootView, loadingOverlay, navAccount,
          navEpg, navFavorites, navLive, navMovies, navSearch, navSeries, navSwitchStyle,
          rvMainVertical, topBanner, topBar, tvLoadingStatus);
    }
    // The ID resources here are snake_case, so the message shows the resource name ending in
    // id/nav_epg rather than navEpg. Only the first absent view in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
