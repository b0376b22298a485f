/*
 * Holds the single typed reference of the item_category layout: a LinearLayout root with one
 * category-name TextView. inflate builds the tree and calls bind. With only one view to check,
 * bind throws straight away instead of using a labelled block.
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

public final class ItemCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCategoryName;

  private ItemCategoryBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCategoryName) {
    this.rootView = rootView;
    this.tvCategoryName = tvCategoryName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is returned unattached, so bind receives this layout's LinearLayout and not the
    // parent.
    View root = inflater.inflate(R.layout.item_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategoryBinding bind(@NonNull View rootView) {
    // There is only one lookup, so id can be fixed once and used directly in the error.
    int id = R.id.tvCategoryName;
    TextView tvCategoryName = ViewBindings.findChildViewById(rootView, id);
    if (tvCategoryName == null) {
      // If the name view is absent, the message gives the resource name of R.id.tvCategoryName.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    // Throws ClassCastException if the layout root is not a LinearLayout.
    return new ItemCategoryBinding((LinearLayout) rootView, tvCategoryName);
  }
}
