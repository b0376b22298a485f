/*
 * Binds an item laid out as a CardView root with one name text view inside. inflate builds
 * R.layout.item_special_category and defers to bind. bind finds the text view by ID and throws
 * with the ID's resource name if it is absent, so a constructed binding never holds a null view.
 */
package com.example.iptvpremium.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.iptvpremium.R;

public final class ItemSpecialCategoryBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView tvSpecialCatName;

  private ItemSpecialCategoryBinding(@NonNull CardView rootView,
      @NonNull TextView tvSpecialCatName) {
    this.rootView = rootView;
    this.tvSpecialCatName = tvSpecialCatName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpecialCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpecialCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params. Attaching is done separately, and asking for it with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.item_special_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpecialCategoryBinding bind(@NonNull View rootView) {
    // Reports the resource name of the child view if it is missing.
    int id;
    missingId: {
      id = R.id.tvSpecialCatName;
      TextView tvSpecialCatName = ViewBindings.findChildViewById(rootView, id);
      if (tvSpecialCatName == null) {
        break missingId;
      }

      // The cast requires the root itself to be a CardView, not merely to contain one.
      return new ItemSpecialCategoryBinding((CardView) rootView, tvSpecialCatName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
