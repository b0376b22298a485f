/*
 * Binds a rail of seven text views held in a LinearLayout root, each exposed as a final field.
 * Both inflate overloads build R.layout.layout_tivi_icon_rail and hand the root to bind. bind
 * looks the seven views up by ID in the order favorites, guide, live, search, series, style, vod.
 * The first missing one ends the search and is reported by resource name, so a successfully built
 * binding has every rail field non-null.
 */
package com.example.iptvpremium.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.iptvpremium.R;

public final class LayoutTiviIconRailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView railFavorites;

  @NonNull
  public final TextView railGuide;

  @NonNull
  public final TextView railLive;

  @NonNull
  public final TextView railSearch;

  @NonNull
  public final TextView railSeries;

  @NonNull
  public final TextView railStyle;

  @NonNull
  public final TextView railVod;

  private LayoutTiviIconRailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView railFavorites, @NonNull TextView railGuide, @NonNull TextView railLive,
      @NonNull TextView railSearch, @NonNull TextView railSeries, @NonNull TextView railStyle,
      @NonNull TextView railVod) {
    this.rootView = rootView;
    this.railFavorites = railFavorites;
    this.railGuide = railGuide;
    this.railLive = railLive;
    this.railSearch = railSearch;
    this.railSeries = railSeries;
    this.railStyle = railStyle;
    this.railVod = railVod;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTiviIconRailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent: no layout params are taken from a container, and the rail is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTiviIconRailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. When attachToParent is true the rail is added with addView, so
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.layout_tivi_icon_rail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTiviIconRailBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // id tracks the lookup in progress. For example, if the first four views resolve and
    // railSeries does not, id still holds R.id.railSeries when the break exits, and the remaining
    // two lookups never run.
    missingId: {
      id = R.id.railFavorites;
      TextView railFavorites = ViewBindings.findChildViewById(rootView, id);
      if (railFavorites == null) {
        break missingId;
      }

      id = R.id.railGuide;
      TextView railGuide = ViewBindings.findChildViewById(rootView, id);
      if (railGuide == null) {
        break missingId;
      }

      id = R.id.railLive;
      TextView railLive = ViewBindings.findChildViewById(rootView, id);
      if (railLive == null) {
        break missingId;
      }

      id = R.id.railSearch;
      TextView railSearch = ViewBindings.findChildViewById(rootView, id);
      if (railSearch == null) {
        break missingId;
      }

      id = R.id.railSeries;
      TextView railSeries = ViewBindings.findChildViewById(rootView, id);
      if (railSeries == null) {
        break missingId;
      }

      id = R.id.railStyle;
      TextView railStyle = ViewBindings.findChildViewById(rootView, id);
      if (railStyle == null) {
        break missingId;
      }

      id = R.id.railVod;
      TextView railVod = ViewBindings.findChildViewById(rootView, id);
      if (railVod == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. The cast requires a LinearLayout root.
      return new LayoutTiviIconRailBinding((LinearLayout) rootView, railFavorites, railGuide,
          railLive, railSearch, railSeries, railStyle, railVod);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
