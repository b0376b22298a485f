/*
 * Binds the activity_main layout, whose root is itself the only referenced view. The root
 * FrameLayout is stored both as the root and as mainBrowseFragment, so both name the same object.
 * bind does no child lookups; it only checks for null and casts.
 */
package com.example.iptvpremium.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.iptvpremium.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout mainBrowseFragment;

  private ActivityMainBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout mainBrowseFragment) {
    this.rootView = rootView;
    this.mainBrowseFragment = mainBrowseFragment;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Checked explicitly because no child lookup follows that would otherwise dereference
    // rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child search: the root view itself is used as mainBrowseFragment. The cast throws
    // ClassCastException if the root is not a FrameLayout.
    FrameLayout mainBrowseFragment = (FrameLayout) rootView;

    return new ActivityMainBinding((FrameLayout) rootView, mainBrowseFragment);
  }
}
