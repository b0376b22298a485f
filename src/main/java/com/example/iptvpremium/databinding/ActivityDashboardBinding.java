/*
 * Binds the activity_dashboard layout, a ConstraintLayout root with thirteen required children:
 * three FrameLayouts, four ImageViews, three LinearLayouts, two TextViews and a ViewPager2. Both
 * inflate overloads create the tree and pass it to bind. bind resolves the children one by one in
 * alphabetical field order, then either returns an instance holding all of them or throws naming
 * the first absent id. Because lookups happen only in bind, callers read each view directly from
 * its final field afterwards.
 */
package com.example.iptvpremium.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.example.iptvpremium.R;

public final class ActivityDashboardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnAccountDetails;

  /**
   * btnLive, btnMovies and btnSeries are FrameLayouts rather than Buttons, so their types here and
   * in bind must match the views the layout actually declares under those ids.
   */
  @NonNull
  public final FrameLayout btnLive;

  @NonNull
  public final FrameLayout btnMovies;

  @NonNull
  public final ImageView btnReportBug;

  @NonNull
  public final FrameLayout btnSeries;

  @NonNull
  public final ImageView btnSettings;

  @NonNull
  public final ImageView btnSync;

  @NonNull
  public final LinearLayout layoutDots;

  @NonNull
  public final LinearLayout loadingOverlay;

  @NonNull
  public final LinearLayout sidebar;

  @NonNull
  public final TextView topBanner;

  @NonNull
  public final TextView tvLoadingStatus;

  @NonNull
  public final ViewPager2 viewPagerFeatured;

  /**
   * Only bind calls this, after every lookup has succeeded, so no argument reaches it as null.
   */
  private ActivityDashboardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnAccountDetails, @NonNull FrameLayout btnLive,
      @NonNull FrameLayout btnMovies, @NonNull ImageView btnReportBug,
      @NonNull FrameLayout btnSeries, @NonNull ImageView btnSettings, @NonNull ImageView btnSync,
      @NonNull LinearLayout layoutDots, @NonNull LinearLayout loadingOverlay,
      @NonNull LinearLayout sidebar, @NonNull TextView topBanner,
      @NonNull TextView tvLoadingStatus, @NonNull ViewPager2 viewPagerFeatured) {
    this.rootView = rootView;
    this.btnAccountDetails = btnAccountDetails;
    this.btnLive = btnLive;
    this.btnMovies = btnMovies;
    this.btnReportBug = btnReportBug;
    this.btnSeries = btnSeries;
    this.btnSettings = btnSettings;
    this.btnSync = btnSync;
    this.layoutDots = layoutDots;
    this.loadingOverlay = loadingOverlay;
    this.sidebar = sidebar;
    this.topBanner = topBanner;
    this.tvLoadingStatus = tvLoadingStatus;
    this.viewPagerFeatured = viewPagerFeatured;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, returning a detached tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so it returns the layout root itself; when attachToParent
    // is true the root is added by hand, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDashboardBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the exception.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still
    // holding the view that was being searched for.
    missingId: {
      id = R.id.btnAccountDetails;
      // findChildViewById is generic, so the assignment casts the returned view to ImageView; a
      // view of another class under this id throws ClassCastException here.
      ImageView btnAccountDetails = ViewBindings.findChildViewById(rootView, id);
      if (btnAccountDetails == null) {
        break missingId;
      }

      id = R.id.btnLive;
      FrameLayout btnLive = ViewBindings.findChildViewById(rootView, id);
      if (btnLive == null) {
        break missingId;
      }

      id = R.id.btnMovies;
      FrameLayout btnMovies = ViewBindings.findChildViewById(rootView, id);
      if (btnMovies == null) {
        break missingId;
      }

      id = R.id.btnReportBug;
      ImageView btnReportBug = ViewBindings.findChildViewById(rootView, id);
      if (btnReportBug == null) {
        break missingId;
      }

      id = R.id.btnSeries;
      FrameLayout btnSeries = ViewBindings.findChildViewById(rootView, id);
      if (btnSeries == null) {
        break missingId;
      }

      id = R.id.btnSettings;
      ImageView btnSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnSettings == null) {
        break missingId;
      }

      id = R.id.btnSync;
      ImageView btnSync = ViewBindings.findChildViewById(rootView, id);
      if (btnSync == null) {
        break missingId;
      }

      id = R.id.layoutDots;
      LinearLayout layoutDots = ViewBindings.findChildViewById(rootView, id);
      if (layoutDots == null) {
        break missingId;
      }

      id = R.id.loadingOverlay;
      LinearLayout loadingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (loadingOverlay == null) {
        break missingId;
      }

      id = R.id.sidebar;
      LinearLayout sidebar = ViewBindings.findChildViewById(rootView, id);
      if (sidebar == null) {
        break missingId;
      }

      id = R.id.topBanner;
      TextView topBanner = ViewBindings.findChildViewById(rootView, id);
      if (topBanner == null) {
        break missingId;
      }

      id = R.id.tvLoadingStatus;
      TextView tvLoadingStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingStatus == null) {
        break missingId;
      }

      id = R.id.viewPagerFeatured;
      ViewPager2 viewPagerFeatured = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerFeatured == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout, the same type getRoot promises.
      return new ActivityDashboardBinding((ConstraintLayout) rootView, btnAccountDetails, btnLive,
          btnMovies, btnReportBug, btnSeries, btnSettings, btnSync, layoutDots, loadingOverlay,
          sidebar, topBanner, tvLoadingStatus, viewPagerFeatured);
    }
    // Only reached through a break, so id is the first missing view; with btnAccountDetails and
    // btnLive present but btnMovies absent, the message ends in the resource name of btnMovies.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
