/*
 * Gives typed access to the EPG grid screen: a channel column, program rows, a time header, two
 * horizontal scroll views, a preview area with a SurfaceView, two progress bars, a name text, an
 * empty-state text and a now-line view. The inflate methods end in bind, which looks up all twelve
 * child views by id in a fixed order. It builds the binding only if every one exists and otherwise
 * throws, naming the first absent id. Fields are assigned once in the private constructor, so each
 * instance holds one fixed set of non-null views from a single inflated hierarchy.
 */
package com.example.iptvpremium.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.iptvpremium.R;

public final class ActivityTiviEpgGridBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llTiviChannelColumn;

  @NonNull
  public final LinearLayout llTiviProgramRows;

  @NonNull
  public final LinearLayout llTiviTimeHeader;

  @NonNull
  public final ProgressBar pbTiviLoading;

  @NonNull
  public final ProgressBar pbTiviPreviewLoading;

  /**
   * The body and the header each have their own HorizontalScrollView, found separately, so
   * scrolling one does not move the other.
   */
  @NonNull
  public final HorizontalScrollView scrollTiviBody;

  @NonNull
  public final HorizontalScrollView scrollTiviHeader;

  @NonNull
  public final FrameLayout tiviPreviewContainer;

  /**
   * Typed as SurfaceView, so the view with this id must be a SurfaceView or a subclass; the
   * preview container and this surface are separate lookups.
   */
  @NonNull
  public final SurfaceView tiviPreviewSurface;

  @NonNull
  public final TextView tvTiviEmpty;

  @NonNull
  public final TextView tvTiviPreviewName;

  /**
   * Typed only as View, so any view class with the id vTiviNowLine satisfies the lookup.
   */
  @NonNull
  public final View vTiviNowLine;

  private ActivityTiviEpgGridBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llTiviChannelColumn, @NonNull LinearLayout llTiviProgramRows,
      @NonNull LinearLayout llTiviTimeHeader, @NonNull ProgressBar pbTiviLoading,
      @NonNull ProgressBar pbTiviPreviewLoading, @NonNull HorizontalScrollView scrollTiviBody,
      @NonNull HorizontalScrollView scrollTiviHeader, @NonNull FrameLayout tiviPreviewContainer,
      @NonNull SurfaceView tiviPreviewSurface, @NonNull TextView tvTiviEmpty,
      @NonNull TextView tvTiviPreviewName, @NonNull View vTiviNowLine) {
    this.rootView = rootView;
    this.llTiviChannelColumn = llTiviChannelColumn;
    this.llTiviProgramRows = llTiviProgramRows;
    this.llTiviTimeHeader = llTiviTimeHeader;
    this.pbTiviLoading = pbTiviLoading;
    this.pbTiviPreviewLoading = pbTiviPreviewLoading;
    this.scrollTiviBody = scrollTiviBody;
    this.scrollTiviHeader = scrollTiviHeader;
    this.tiviPreviewContainer = tiviPreviewContainer;
    this.tiviPreviewSurface = tiviPreviewSurface;
    this.tvTiviEmpty = tvTiviEmpty;
    this.tvTiviPreviewName = tvTiviPreviewName;
    this.vTiviNowLine = vTiviNowLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTiviEpgGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTiviEpgGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so bind receives the layout root itself; when attachToParent is
    // true the next step adds it to parent and throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.activity_tivi_epg_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTiviEpgGridBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Twelve lookups run one after another, and each assigns id before searching, so the first
    // null exits with id at that view and skips the rest. Example: all succeed up to
    // tiviPreviewSurface, which is absent, so the message names tiviPreviewSurface, while
    // tvTiviEmpty, tvTiviPreviewName and vTiviNowLine are never searched.
    missingId: {
      id = R.id.llTiviChannelColumn;
      LinearLayout llTiviChannelColumn = ViewBindings.findChildViewById(rootView, id);
      if (llTiviChannelColumn == null) {
        break missingId;
      }

      id = R.id.llTiviProgramRows;
      LinearLayout llTiviProgramRows = ViewBindings.findChildViewById(rootView, id);
      if (llTiviProgramRows == null) {
        break missingId;
      }

      id = R.id.llTiviTimeHeader;
      LinearLayout llTiviTimeHeader = ViewBindings.findChildViewById(rootView, id);
      if (llTiviTimeHeader == null) {
        break missingId;
      }

      id = R.id.pbTiviLoading;
      ProgressBar pbTiviLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbTiviLoading == null) {
        break missingId;
      }

      id = R.id.pbTiviPreviewLoading;
      ProgressBar pbTiviPreviewLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbTiviPreviewLoading == null) {
        break missingId;
      }

      id = R.id.scrollTiviBody;
      HorizontalScrollView scrollTiviBody = ViewBindings.findChildViewById(rootView, id);
      if (scrollTiviBody == null) {
        break missingId;
      }

      id = R.id.scrollTiviHeader;
      HorizontalScrollView scrollTiviHeader = ViewBindings.findChildViewById(rootView, id);
      if (scrollTiviHeader == null) {
        break missingId;
      }

      id = R.id.tiviPreviewContainer;
      FrameLayout tiviPreviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (tiviPreviewContainer == null) {
        break missingId;
      }

      id = R.id.tiviPreviewSurface;
      SurfaceView tiviPreviewSurface = ViewBindings.findChildViewById(rootView, id);
      if (tiviPreviewSurface == null) {
        break missingId;
      }

      id = R.id.tvTiviEmpty;
      TextView tvTiviEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvTiviEmpty == null) {
        break missingId;
      }

      id = R.id.tvTiviPreviewName;
      TextView tvTiviPreviewName = ViewBindings.findChildViewById(rootView, id);
      if (tvTiviPreviewName == null) {
        break missingId;
      }

      // This last check stops the binding from being built when the now-line view is absent, even
      // though it accepts any view type.
      id = R.id.vTiviNowLine;
      View vTiviNowLine = ViewBindings.findChildViewById(rootView, id);
      if (vTiviNowLine == null) {
        break missingId;
      }

      // Reached only after all twelve views were found; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ActivityTiviEpgGridBinding((LinearLayout) rootView, llTiviChannelColumn,
          llTiviProgramRows, llTiviTimeHeader, pbTiviLoading, pbTiviPreviewLoading, scrollTiviBody,
          scrollTiviHeader, tiviPreviewContainer, tiviPreviewSurface, tvTiviEmpty, tvTiviPreviewName,
          vTiviNowLine);
    }
    // The id left by the break is turned into its resource name, such as
    // com.example.iptvpremium:id/vTiviNowLine, and reported as a NullPointerException instead of
    // returning a binding with an empty field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
