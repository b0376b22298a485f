/*
 * Gives typed access to the stream list screen: a title, a loading spinner and the RecyclerView of
 * streams under a ConstraintLayout root. Both inflate methods end in bind, which finds the three
 * views by id and builds the binding only when all of them exist. Otherwise it throws, naming the
 * first id it could not find.
 */
package com.example.iptvpremium.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.iptvpremium.R;

public final class ActivityStreamBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar loaderStreams;

  @NonNull
  public final RecyclerView rvStreamsList;

  @NonNull
  public final TextView tvStreamTitle;

  private ActivityStreamBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar loaderStreams, @NonNull RecyclerView rvStreamsList,
      @NonNull TextView tvStreamTitle) {
    this.rootView = rootView;
    this.loaderStreams = loaderStreams;
    this.rvStreamsList = rvStreamsList;
    this.tvStreamTitle = tvStreamTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStreamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStreamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so bind gets the layout root; the parent, if any, contributes only layout
    // params until the optional addView below.
    View root = inflater.inflate(R.layout.activity_stream, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStreamBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Checks loaderStreams, then rvStreamsList, then tvStreamTitle; the first null stops the block
    // with id still set to that view's id, and the views after it are never looked up.
    missingId: {
      id = R.id.loaderStreams;
      ProgressBar loaderStreams = ViewBindings.findChildViewById(rootView, id);
      if (loaderStreams == null) {
        break missingId;
      }

      id = R.id.rvStreamsList;
      RecyclerView rvStreamsList = ViewBindings.findChildViewById(rootView, id);
      if (rvStreamsList == null) {
        break missingId;
      }

      id = R.id.tvStreamTitle;
      TextView tvStreamTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStreamTitle == null) {
        break missingId;
      }

      // Reached only with all three views found; the cast throws ClassCastException if the root is
      // not a ConstraintLayout.
      return new ActivityStreamBinding((ConstraintLayout) rootView, loaderStreams, rvStreamsList,
          tvStreamTitle);
    }
    // The numeric id is turned into its full resource name, for example
    // com.example.iptvpremium:id/rvStreamsList, before it is put into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
