/*
 * Wraps one inflated banner layout, a RelativeLayout root holding a backdrop image and a title
 * text, so callers reach those views as fields instead of looking them up. Either inflate overload
 * builds the view tree from R.layout.item_featured_banner and hands it to bind. bind resolves both
 * children by ID and fails fast if one is absent. It can also be called directly on a view
 * inflated elsewhere.
 */
package com.example.iptvpremium.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.iptvpremium.R;

public final class ItemFeaturedBannerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivFeaturedBackdrop;

  @NonNull
  public final TextView tvFeaturedTitle;

  private ItemFeaturedBannerBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivFeaturedBackdrop, @NonNull TextView tvFeaturedTitle) {
    this.rootView = rootView;
    this.ivFeaturedBackdrop = ivFeaturedBackdrop;
    this.tvFeaturedTitle = tvFeaturedTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeaturedBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeaturedBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here and the inflater never attaches. Attaching is
    // done below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_featured_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeaturedBannerBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.ivFeaturedBackdrop;
      ImageView ivFeaturedBackdrop = ViewBindings.findChildViewById(rootView, id);
      if (ivFeaturedBackdrop == null) {
        break missingId;
      }

      id = R.id.tvFeaturedTitle;
      TextView tvFeaturedTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFeaturedTitle == null) {
        break missingId;
      }

      // Reached only after both lookups return a view. The cast requires the root itself to be a
      // RelativeLayout.
      return new ItemFeaturedBannerBinding((RelativeLayout) rootView, ivFeaturedBackdrop,
          tvFeaturedTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
