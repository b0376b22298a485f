/*
 * Gives typed access to the views of the series detail screen: a background cover and a detail
 * cover, the title and plot texts, a favourite button with its status text, a resume button, and
 * separate lists for seasons and episodes. The inflate methods produce the root view and pass it
 * to bind, which resolves all nine child views by id in a fixed order. The constructor is private
 * and is called only from bind after every lookup succeeded, so none of the public fields is ever
 * null on an instance, and a layout without one of the ids fails at bind time rather than later.
 */
package com.example.iptvpremium.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.iptvpremium.R;
import com.google.android.material.button.MaterialButton;

public final class ActivitySeriesDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnFavoriteSeries;

  /**
   * Declared as MaterialButton, so the view with this id must be that class or a subclass of it;
   * findChildViewById returns it under this type without checking it.
   */
  @NonNull
  public final MaterialButton btnResumeLastEpisode;

  @NonNull
  public final ImageView ivBackgroundCover;

  @NonNull
  public final ImageView ivDetailCover;

  /**
   * rvEpisodes and rvSeasons are two distinct RecyclerViews, each looked up by its own id, and
   * each needs its own adapter and layout manager.
   */
  @NonNull
  public final RecyclerView rvEpisodes;

  @NonNull
  public final RecyclerView rvSeasons;

  @NonNull
  public final TextView tvDetailPlot;

  @NonNull
  public final TextView tvDetailTitle;

  @NonNull
  public final TextView tvFavStatusSeries;

  private ActivitySeriesDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnFavoriteSeries, @NonNull MaterialButton btnResumeLastEpisode,
      @NonNull ImageView ivBackgroundCover, @NonNull ImageView ivDetailCover,
      @NonNull RecyclerView rvEpisodes, @NonNull RecyclerView rvSeasons,
      @NonNull TextView tvDetailPlot, @NonNull TextView tvDetailTitle,
      @NonNull TextView tvFavStatusSeries) {
    this.rootView = rootView;
    this.btnFavoriteSeries = btnFavoriteSeries;
    this.btnResumeLastEpisode = btnResumeLastEpisode;
    this.ivBackgroundCover = ivBackgroundCover;
    this.ivDetailCover = ivDetailCover;
    this.rvEpisodes = rvEpisodes;
    this.rvSeasons = rvSeasons;
    this.tvDetailPlot = tvDetailPlot;
    this.tvDetailTitle = tvDetailTitle;
    this.tvFavStatusSeries = tvFavStatusSeries;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySeriesDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySeriesDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the returned view is the layout root that bind expects; a
    // non-null parent only provides layout params here.
    View root = inflater.inflate(R.layout.activity_series_detail, parent, false);
    if (attachToParent) {
      // Adds the root by hand only on request; attachToParent true with a null parent throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySeriesDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups run in a fixed order and stop at the first null, so id names only the first
    // absent view. Example: if ivBackgroundCover and rvSeasons are both absent, the message names
    // ivBackgroundCover.
    missingId: {
      id = R.id.btnFavoriteSeries;
      ImageButton btnFavoriteSeries = ViewBindings.findChildViewById(rootView, id);
      if (btnFavoriteSeries == null) {
        break missingId;
      }

      id = R.id.btnResumeLastEpisode;
      MaterialButton btnResumeLastEpisode = ViewBindings.findChildViewById(rootView, id);
      if (btnResumeLastEpisode == null) {
        break missingId;
      }

      id = R.id.ivBackgroundCover;
      ImageView ivBackgroundCover = ViewBindings.findChildViewById(rootView, id);
      if (ivBackgroundCover == null) {
        break missingId;
      }

      id = R.id.ivDetailCover;
      ImageView ivDetailCover = ViewBindings.findChildViewById(rootView, id);
      if (ivDetailCover == null) {
        break missingId;
      }

      id = R.id.rvEpisodes;
      RecyclerView rvEpisodes = ViewBindings.findChildViewById(rootView, id);
      if (rvEpisodes == null) {
        break missingId;
      }

      id = R.id.rvSeasons;
      RecyclerView rvSeasons = ViewBindings.findChildViewById(rootView, id);
      if (rvSeasons == null) {
        break missingId;
      }

      id = R.id.tvDetailPlot;
      TextView tvDetailPlot = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailPlot == null) {
        break missingId;
      }

      id = R.id.tvDetailTitle;
      TextView tvDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailTitle == null) {
        break missingId;
      }

      id = R.id.tvFavStatusSeries;
      TextView tvFavStatusSeries = ViewBindings.findChildViewById(rootView, id);
      if (tvFavStatusSeries == null) {
        break missingId;
      }

      // Runs only after all nine views were found; the cast fails with ClassCastException if the
      // root of the layout is not a ConstraintLayout.
      return new ActivitySeriesDetailBinding((ConstraintLayout) rootView, btnFavoriteSeries,
          btnResumeLastEpisode, ivBackgroundCover, ivDetailCover, rvEpisodes, rvSeasons,
          tvDetailPlot, tvDetailTitle, tvFavStatusSeries);
    }
    // Converts the numeric id that was not found into its resource name and reports it as a
    // NullPointerException instead of returning a partly filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
