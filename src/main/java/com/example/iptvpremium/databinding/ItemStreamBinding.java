/*
 * Wraps a stream list item: a LinearLayout root holding an icon image and a name text. Inflating
 * R.layout.item_stream passes the result to bind. bind resolves the icon first and then the name,
 * and throws naming whichever is missing first. getRoot returns the root for use as the item's
 * view.
 */
package com.example.iptvpremium.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.iptvpremium.R;

public final class ItemStreamBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivStreamIcon;

  @NonNull
  public final TextView tvStreamName;

  private ItemStreamBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivStreamIcon,
      @NonNull TextView tvStreamName) {
    this.rootView = rootView;
    this.ivStreamIcon = ivStreamIcon;
    this.tvStreamName = tvStreamName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStreamBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStreamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false for the inflater, which still reads layout params from parent.
    // attachToParent true needs parent to be non-null for addView.
    View root = inflater.inflate(R.layout.item_stream, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStreamBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // If both children are missing, only the icon is reported, since its lookup runs first and the
    // break skips the rest.
    missingId: {
      id = R.id.ivStreamIcon;
      ImageView ivStreamIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivStreamIcon == null) {
        break missingId;
      }

      id = R.id.tvStreamName;
      TextView tvStreamName = ViewBindings.findChildViewById(rootView, id);
      if (tvStreamName == null) {
        break missingId;
      }

      return new ItemStreamBinding((LinearLayout) rootView, ivStreamIcon, tvStreamName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
