/*
 * Holds typed references to the item_epg_channel layout: a LinearLayout root with a channel logo
 * ImageView and a channel name TextView. inflate builds the tree and calls bind. bind checks both
 * children and returns the instance, throwing on the first one that is absent.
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

public final class ItemEpgChannelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivEpgChannelLogo;

  @NonNull
  public final TextView tvEpgChannelName;

  private ItemEpgChannelBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivEpgChannelLogo, @NonNull TextView tvEpgChannelName) {
    this.rootView = rootView;
    this.ivEpgChannelLogo = ivEpgChannelLogo;
    this.tvEpgChannelName = tvEpgChannelName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEpgChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEpgChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns this layout's own root because attachToRoot is false; the optional
    // attach on the next line needs a non-null parent.
    View root = inflater.inflate(R.layout.item_epg_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEpgChannelBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The logo is checked before the name. id always holds the most recent lookup, so the error
    // names the first view that was not found.
    missingId: {
      id = R.id.ivEpgChannelLogo;
      ImageView ivEpgChannelLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivEpgChannelLogo == null) {
        break missingId;
      }

      id = R.id.tvEpgChannelName;
      TextView tvEpgChannelName = ViewBindings.findChildViewById(rootView, id);
      if (tvEpgChannelName == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException.
      return new ItemEpgChannelBinding((LinearLayout) rootView, ivEpgChannelLogo, tvEpgChannelName);
    }
    // Converts the failed id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
