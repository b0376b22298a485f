/*
 * Binds the activity_tivi_vod_grid layout to typed view references. inflate builds the view tree
 * and passes its root to bind. bind looks up five child views by ID and either throws on the first
 * one it cannot find or returns an instance holding the root LinearLayout and those views. The
 * constructor is private, so bind is the only way to get an instance, and each field is set once
 * there.
 */
package com.example.iptvpremium.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.iptvpremium.R;

public final class ActivityTiviVodGridBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar pbTiviVodLoading;

  @NonNull
  public final RecyclerView rvTiviCategories;

  @NonNull
  public final RecyclerView rvTiviPosters;

  @NonNull
  public final TextView tvTiviVodEmpty;

  @NonNull
  public final TextView tvTiviVodHeaderTitle;

  private ActivityTiviVodGridBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar pbTiviVodLoading, @NonNull RecyclerView rvTiviCategories,
      @NonNull RecyclerView rvTiviPosters, @NonNull TextView tvTiviVodEmpty,
      @NonNull TextView tvTiviVodHeaderTitle) {
    this.rootView = rootView;
    this.pbTiviVodLoading = pbTiviVodLoading;
    this.rvTiviCategories = rvTiviCategories;
    this.rvTiviPosters = rvTiviPosters;
    this.tvTiviVodEmpty = tvTiviVodEmpty;
    this.tvTiviVodHeaderTitle = tvTiviVodHeaderTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTiviVodGridBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTiviVodGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because inflating with true would return the parent
    // instead of the layout root. Attaching is done by hand below so that bind always receives the
    // root.
    View root = inflater.inflate(R.layout.activity_tivi_vod_grid, parent, false);
    if (attachToParent) {
      // If attachToParent is true, the parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTiviVodGridBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block to the shared error path, with id still holding
    // the ID that was just tried.
    missingId: {
      id = R.id.pbTiviVodLoading;
      ProgressBar pbTiviVodLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbTiviVodLoading == null) {
        break missingId;
      }

      id = R.id.rvTiviCategories;
      RecyclerView rvTiviCategories = ViewBindings.findChildViewById(rootView, id);
      if (rvTiviCategories == null) {
        break missingId;
      }

      id = R.id.rvTiviPosters;
      RecyclerView rvTiviPosters = ViewBindings.findChildViewById(rootView, id);
      if (rvTiviPosters == null) {
        break missingId;
      }

      id = R.id.tvTiviVodEmpty;
      TextView tvTiviVodEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvTiviVodEmpty == null) {
        break missingId;
      }

      id = R.id.tvTiviVodHeaderTitle;
      TextView tvTiviVodHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTiviVodHeaderTitle == null) {
        break missingId;
      }

      return new ActivityTiviVodGridBinding((LinearLayout) rootView, pbTiviVodLoading,
          rvTiviCategories, rvTiviPosters, tvTiviVodEmpty, tvTiviVodHeaderTitle);
    }
    // The lookups stop at the first null, so only one absent view is reported. If rvTiviPosters
    // and tvTiviVodEmpty were both absent, the message would name rvTiviPosters.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
