/*
 * Binds the activity_vod_category layout to its seven child views: a search EditText, a loading
 * ProgressBar, a Leanback VerticalGridView for movies, a RecyclerView for categories, a sidebar
 * LinearLayout, and two TextViews. inflate produces the tree, and bind resolves each ID in
 * declaration order, throwing on the first one it cannot find. A returned instance therefore
 * always has every field set against a ConstraintLayout root.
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
import androidx.leanback.widget.VerticalGridView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.iptvpremium.R;

public final class ActivityVodCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etSearchVOD;

  @NonNull
  public final ProgressBar loaderVOD;

  /**
   * Typed as VerticalGridView rather than RecyclerView, so the view under this ID must be that
   * Leanback grid or a subclass of it.
   */
  @NonNull
  public final VerticalGridView rvMovies;

  @NonNull
  public final RecyclerView rvVodCategories;

  @NonNull
  public final LinearLayout sidebarVod;

  @NonNull
  public final TextView tvEmptyVOD;

  @NonNull
  public final TextView tvTitleVOD;

  private ActivityVodCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etSearchVOD, @NonNull ProgressBar loaderVOD,
      @NonNull VerticalGridView rvMovies, @NonNull RecyclerView rvVodCategories,
      @NonNull LinearLayout sidebarVod, @NonNull TextView tvEmptyVOD,
      @NonNull TextView tvTitleVOD) {
    this.rootView = rootView;
    this.etSearchVOD = etSearchVOD;
    this.loaderVOD = loaderVOD;
    this.rvMovies = rvMovies;
    this.rvVodCategories = rvVodCategories;
    this.sidebarVod = sidebarVod;
    this.tvEmptyVOD = tvEmptyVOD;
    this.tvTitleVOD = tvTitleVOD;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVodCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVodCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. attachToRoot stays false so that inflate
    // returns this layout's root, which bind needs, rather than the parent.
    View root = inflater.inflate(R.layout.activity_vod_category, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVodCategoryBinding bind(@NonNull View rootView) {
    int id;
    // A null from any lookup leaves the block early. id is updated before every lookup, so the
    // error path always knows which ID failed.
    missingId: {
      id = R.id.etSearchVOD;
      EditText etSearchVOD = ViewBindings.findChildViewById(rootView, id);
      if (etSearchVOD == null) {
        break missingId;
      }

      id = R.id.loaderVOD;
      ProgressBar loaderVOD = ViewBindings.findChildViewById(rootView, id);
      if (loaderVOD == null) {
        break missingId;
      }

      id = R.id.rvMovies;
      VerticalGridView rvMovies = ViewBindings.findChildViewById(rootView, id);
      if (rvMovies == null) {
        break missingId;
      }

      id = R.id.rvVodCategories;
      RecyclerView rvVodCategories = ViewBindings.findChildViewById(rootView, id);
      if (rvVodCategories == null) {
        break missingId;
      }

      id = R.id.sidebarVod;
      LinearLayout sidebarVod = ViewBindings.findChildViewById(rootView, id);
      if (sidebarVod == null) {
        break missingId;
      }

      id = R.id.tvEmptyVOD;
      TextView tvEmptyVOD = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyVOD == null) {
        break missingId;
      }

      id = R.id.tvTitleVOD;
      TextView tvTitleVOD = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleVOD == null) {
        break missingId;
      }

      // Reached only when all seven views were found; a root that is not a ConstraintLayout fails
      // this cast with ClassCastException.
      return new ActivityVodCategoryBinding((ConstraintLayout) rootView, etSearchVOD, loaderVOD,
          rvMovies, rvVodCategories, sidebarVod, tvEmptyVOD, tvTitleVOD);
    }
    // For example, if both sidebarVod and tvTitleVOD are absent, the block stops at sidebarVod, so
    // only that resource name appears in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
