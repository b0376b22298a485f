/*
 * Holds typed references to the item_epg layout: a ConstraintLayout root with a progress bar and
 * two TextViews, one for a time and one for a title. inflate creates the tree, optionally adds it
 * to a parent, and passes the root to bind. bind verifies every child before wrapping them.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.iptvpremium.R;

public final class ItemEpgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar pbEpgProgress;

  @NonNull
  public final TextView tvEpgTime;

  @NonNull
  public final TextView tvEpgTitle;

  private ItemEpgBinding(@NonNull ConstraintLayout rootView, @NonNull ProgressBar pbEpgProgress,
      @NonNull TextView tvEpgTime, @NonNull TextView tvEpgTitle) {
    this.rootView = rootView;
    this.pbEpgProgress = pbEpgProgress;
    this.tvEpgTime = tvEpgTime;
    this.tvEpgTitle = tvEpgTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEpgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEpgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Not attaching during inflation makes the inflater return the ConstraintLayout root that bind
    // casts. Returning the parent would make that cast fail.
    View root = inflater.inflate(R.layout.item_epg, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEpgBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups run in the order progress bar, time, title. Each one stores its id first, so
    // leaving the block takes the failing id to the error.
    missingId: {
      id = R.id.pbEpgProgress;
      ProgressBar pbEpgProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbEpgProgress == null) {
        break missingId;
      }

      id = R.id.tvEpgTime;
      TextView tvEpgTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEpgTime == null) {
        break missingId;
      }

      id = R.id.tvEpgTitle;
      TextView tvEpgTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEpgTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ItemEpgBinding((ConstraintLayout) rootView, pbEpgProgress, tvEpgTime, tvEpgTitle);
    }
    // The resource name of the missing id makes the error readable instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
