/*
 * Binds a season item whose layout is a single TextView, so the root and the only named view are
 * the same object. Inflation from R.layout.item_season ends in bind, which checks for null and
 * casts instead of searching children.
 */
package com.example.iptvpremium.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.iptvpremium.R;

public final class ItemSeasonBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Same instance as rootView, because bind assigns the root to it.
   */
  @NonNull
  public final TextView tvSeasonName;

  private ItemSeasonBinding(@NonNull TextView rootView, @NonNull TextView tvSeasonName) {
    this.rootView = rootView;
    this.tvSeasonName = tvSeasonName;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSeasonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSeasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_season, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSeasonBinding bind(@NonNull View rootView) {
    // This explicit check is needed because, with no child lookup, nothing else here would
    // dereference a null root. A cast of null succeeds.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView tvSeasonName = (TextView) rootView;

    return new ItemSeasonBinding((TextView) rootView, tvSeasonName);
  }
}
