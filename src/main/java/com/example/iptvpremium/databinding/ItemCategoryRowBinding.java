/*
 * Holds typed references to the item_category_row layout: a LinearLayout root with a title
 * TextView and a RecyclerView named for a horizontal list of movies. inflate creates the tree and
 * calls bind. bind finds both children and builds the instance through the private constructor,
 * throwing if either is missing.
 */
package com.example.iptvpremium.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.iptvpremium.R;

public final class ItemCategoryRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvMoviesHorizontal;

  @NonNull
  public final TextView tvCategoryTitle;

  private ItemCategoryRowBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvMoviesHorizontal, @NonNull TextView tvCategoryTitle) {
    this.rootView = rootView;
    this.rvMoviesHorizontal = rvMoviesHorizontal;
    this.tvCategoryTitle = tvCategoryTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategoryRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategoryRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the returned view is the row's own root. Attaching, if asked, is
    // done separately and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_category_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategoryRowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The RecyclerView is checked before the title, and id holds whichever lookup failed last, so
    // only the first missing view is reported.
    missingId: {
      id = R.id.rvMoviesHorizontal;
      RecyclerView rvMoviesHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (rvMoviesHorizontal == null) {
        break missingId;
      }

      id = R.id.tvCategoryTitle;
      TextView tvCategoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryTitle == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; another root type throws ClassCastException instead
      // of the missing-view error.
      return new ItemCategoryRowBinding((LinearLayout) rootView, rvMoviesHorizontal,
          tvCategoryTitle);
    }
    // The failed id is resolved to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
