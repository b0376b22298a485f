/*
 * Gives typed access to a banner item: a LinearLayout root with a ViewPager2 and a nested
 * LinearLayout named layoutDots. inflate builds R.layout.item_zen_banner and passes it to bind.
 * bind resolves both views by ID and throws, naming the first missing one.
 */
package com.example.iptvpremium.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.example.iptvpremium.R;

public final class ItemZenBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested LinearLayout found by ID, distinct from the root even though both have the same type.
   */
  @NonNull
  public final LinearLayout layoutDots;

  @NonNull
  public final ViewPager2 viewPagerFeatured;

  private ItemZenBannerBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutDots,
      @NonNull ViewPager2 viewPagerFeatured) {
    this.rootView = rootView;
    this.layoutDots = layoutDots;
    this.viewPagerFeatured = viewPagerFeatured;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemZenBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemZenBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only. addView below does the attaching and requires parent to
    // be non-null.
    View root = inflater.inflate(R.layout.item_zen_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemZenBannerBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.layoutDots;
      LinearLayout layoutDots = ViewBindings.findChildViewById(rootView, id);
      if (layoutDots == null) {
        break missingId;
      }

      id = R.id.viewPagerFeatured;
      ViewPager2 viewPagerFeatured = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerFeatured == null) {
        break missingId;
      }

      // Reached only when both layoutDots and the pager were found. The root must be a
      // LinearLayout for the cast.
      return new ItemZenBannerBinding((LinearLayout) rootView, layoutDots, viewPagerFeatured);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
