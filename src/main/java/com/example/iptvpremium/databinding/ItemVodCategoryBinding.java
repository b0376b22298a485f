/*
 * Binds an item layout that exposes no child views, only its ConstraintLayout root. Inflation from
 * R.layout.item_vod_category goes through bind, which does no lookups and only checks and casts
 * the root.
 */
package com.example.iptvpremium.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.example.iptvpremium.R;

public final class ItemVodCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ItemVodCategoryBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVodCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVodCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_vod_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVodCategoryBinding bind(@NonNull View rootView) {
    // With no child lookups, nothing else dereferences the root, so this check is what rejects
    // null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is not a ConstraintLayout.
    return new ItemVodCategoryBinding((ConstraintLayout) rootView);
  }
}
