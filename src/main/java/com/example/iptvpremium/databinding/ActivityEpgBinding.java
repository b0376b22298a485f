/*
 * Holds typed references to the views of the activity_epg layout so callers reach them without
 * repeated ID lookups. Both inflate overloads end in bind, and bind can also be called on a root
 * inflated elsewhere. bind resolves all twelve child views by ID and passes them to the private
 * constructor. After that the references never change, and getRoot returns the top-level
 * ConstraintLayout.
 */
package com.example.iptvpremium.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public final class ActivityEpgBinding implements ViewBinding {
  /**
   * Top-level view of the layout, kept private and reachable only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnWatchChannel;

  @NonNull
  public final TextView navEpg;

  @NonNull
  public final TextView navFavorites;

  @NonNull
  public final TextView navLive;

  @NonNull
  public final TextView navMovies;

  @NonNull
  public final TextView navSeries;

  @NonNull
  public final ProgressBar pbEpgLoading;

  @NonNull
  public final RecyclerView rvEpgChannels;

  @NonNull
  public final RecyclerView rvEpgPrograms;

  @NonNull
  public final LinearLayout topBar;

  @NonNull
  public final TextView tvEpgEmpty;

  @NonNull
  public final TextView tvEpgSelectedChannelName;

  /**
   * Private so that instances come only from bind, which has already checked that each argument
   * was found and is non-null.
   */
  private ActivityEpgBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnWatchChannel,
      @NonNull TextView navEpg, @NonNull TextView navFavorites, @NonNull TextView navLive,
      @NonNull TextView navMovies, @NonNull TextView navSeries, @NonNull ProgressBar pbEpgLoading,
      @NonNull RecyclerView rvEpgChannels, @NonNull RecyclerView rvEpgPrograms,
      @NonNull LinearLayout topBar, @NonNull TextView tvEpgEmpty,
      @NonNull TextView tvEpgSelectedChannelName) {
    this.rootView = rootView;
    this.btnWatchChannel = btnWatchChannel;
    this.navEpg = navEpg;
    this.navFavorites = navFavorites;
    this.navLive = navLive;
    this.navMovies = navMovies;
    this.navSeries = navSeries;
    this.pbEpgLoading = pbEpgLoading;
    this.rvEpgChannels = rvEpgChannels;
    this.rvEpgPrograms = rvEpgPrograms;
    this.topBar = topBar;
    this.tvEpgEmpty = tvEpgEmpty;
    this.tvEpgSelectedChannelName = tvEpgSelectedChannelName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEpgBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root's own layout attributes have no parent to
    // be resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEpgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent always false so that the layout's own root is returned and not
    // the parent. Passing parent still lets its layout params be applied to the root, and
    // attaching is done by hand just below.
    View root = inflater.inflate(R.layout.activity_epg, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEpgBinding bind(@NonNull View rootView) {
    // Always holds the ID looked up most recently, so after a break it names the view that was not
    // found.
    int id;
    // Each lookup leaves this labelled block on a null result, so reaching the return at its end
    // means all twelve views were found. Lookups run in the order written, so if several views are
    // missing only the first in this order is reported.
    missingId: {
      id = R.id.btnWatchChannel;
      Button btnWatchChannel = ViewBindings.findChildViewById(rootView, id);
      if (btnWatchChannel == null) {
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

      id = R.id.nav_series;
      TextView navSeries = ViewBindings.findChildViewById(rootView, id);
      if (navSeries == null) {
        break missingId;
      }

      id = R.id.pbEpgLoading;
      ProgressBar pbEpgLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbEpgLoading == null) {
        break missingId;
      }

      id = R.id.rvEpgChannels;
      RecyclerView rvEpgChannels = ViewBindings.findChildViewById(rootView, id);
      if (rvEpgChannels == null) {
        break missingId;
      }

      id = R.id.rvEpgPrograms;
      RecyclerView rvEpgPrograms = ViewBindings.findChildViewById(rootView, id);
      if (rvEpgPrograms == null) {
        break missingId;
      }

      id = R.id.topBar;
      LinearLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tvEpgEmpty;
      TextView tvEpgEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEpgEmpty == null) {
        break missingId;
      }

      id = R.id.tvEpgSelectedChannelName;
      TextView tvEpgSelectedChannelName = ViewBindings.findChildViewById(rootView, id);
      if (tvEpgSelectedChannelName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ConstraintLayout, even when
      // every child was found.
      return new ActivityEpgBinding((ConstraintLayout) rootView, btnWatchChannel, navEpg,
          navFavorites, navLive, navMovies, navSeries, pbEpgLoading, rvEpgChannels, rvEpgPrograms,
          topBar, tvEpgEmpty, tvEpgSelectedChannelName);
    }
    // getResourceName returns the full name in package:type/entry form, so a missing topBar gives
    // a message ending in id/topBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
