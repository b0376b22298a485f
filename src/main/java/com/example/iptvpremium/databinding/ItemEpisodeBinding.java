/*
 * Holds typed references to the item_episode layout, a CardView with a still image, an overlaid
 * name, info and plot texts and a play TextView. inflate creates the tree and hands it to bind.
 * bind looks up each child and fails on the first one that is missing. The root is exposed both
 * through getRoot and through cardRoot.
 */
package com.example.iptvpremium.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.iptvpremium.R;

public final class ItemEpisodeBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView btnPlayEpisode;

  /**
   * This is the same CardView that getRoot returns, not a nested card.
   */
  @NonNull
  public final CardView cardRoot;

  @NonNull
  public final ImageView ivEpisodeStill;

  @NonNull
  public final TextView tvEpisodeInfo;

  @NonNull
  public final TextView tvEpisodeNameOverlay;

  @NonNull
  public final TextView tvEpisodePlot;

  private ItemEpisodeBinding(@NonNull CardView rootView, @NonNull TextView btnPlayEpisode,
      @NonNull CardView cardRoot, @NonNull ImageView ivEpisodeStill,
      @NonNull TextView tvEpisodeInfo, @NonNull TextView tvEpisodeNameOverlay,
      @NonNull TextView tvEpisodePlot) {
    this.rootView = rootView;
    this.btnPlayEpisode = btnPlayEpisode;
    this.cardRoot = cardRoot;
    this.ivEpisodeStill = ivEpisodeStill;
    this.tvEpisodeInfo = tvEpisodeInfo;
    this.tvEpisodeNameOverlay = tvEpisodeNameOverlay;
    this.tvEpisodePlot = tvEpisodePlot;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEpisodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEpisodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the card itself for bind to cast. It would
    // otherwise return the parent.
    View root = inflater.inflate(R.layout.item_episode, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEpisodeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id first, so a null result exits the block with the id of that missing
    // view. The first missing view in this order is the one reported.
    missingId: {
      id = R.id.btnPlayEpisode;
      TextView btnPlayEpisode = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayEpisode == null) {
        break missingId;
      }

      // cardRoot comes from casting the root, not from a lookup, so it cannot be reported as
      // missing and leaves id unchanged. A non-CardView root throws ClassCastException here.
      CardView cardRoot = (CardView) rootView;

      // The next lookup sets its own id, so a missing still image is reported under
      // R.id.ivEpisodeStill and not the play button's id.
      id = R.id.ivEpisodeStill;
      ImageView ivEpisodeStill = ViewBindings.findChildViewById(rootView, id);
      if (ivEpisodeStill == null) {
        break missingId;
      }

      id = R.id.tvEpisodeInfo;
      TextView tvEpisodeInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvEpisodeInfo == null) {
        break missingId;
      }

      id = R.id.tvEpisodeNameOverlay;
      TextView tvEpisodeNameOverlay = ViewBindings.findChildViewById(rootView, id);
      if (tvEpisodeNameOverlay == null) {
        break missingId;
      }

      id = R.id.tvEpisodePlot;
      TextView tvEpisodePlot = ViewBindings.findChildViewById(rootView, id);
      if (tvEpisodePlot == null) {
        break missingId;
      }

      // rootView fills both the root and cardRoot arguments, so the two fields are one object.
      return new ItemEpisodeBinding((CardView) rootView, btnPlayEpisode, cardRoot, ivEpisodeStill,
          tvEpisodeInfo, tvEpisodeNameOverlay, tvEpisodePlot);
    }
    // Only runs after a failed lookup. The message carries the resource name of the missing view's
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
