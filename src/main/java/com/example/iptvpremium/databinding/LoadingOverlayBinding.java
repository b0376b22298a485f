/*
 * Wraps the loading_overlay layout in a view binding: inflate builds the view tree and passes it
 * to bind, which finds the status text view and keeps typed references to it and the root. The
 * root LinearLayout is also the overlay, so both fields hold one object.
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

public final class LoadingOverlayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout loadingOverlay;

  @NonNull
  public final TextView tvLoadingStatus;

  private LoadingOverlayBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout loadingOverlay, @NonNull TextView tvLoadingStatus) {
    this.rootView = rootView;
    this.loadingOverlay = loadingOverlay;
    this.tvLoadingStatus = tvLoadingStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only supplies layout params; when attachToParent is
    // true, the parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.loading_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingOverlayBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup break out with id still set, so the code after it can
    // name the missing view.
    missingId: {
      // The root view itself is the overlay container
      LinearLayout loadingOverlay = (LinearLayout) rootView;

      id = R.id.tvLoadingStatus;
      TextView tvLoadingStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingStatus == null) {
        break missingId;
      }

      return new LoadingOverlayBinding(loadingOverlay, loadingOverlay, tvLoadingStatus);
    }
    // Turns the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
