/*
 * Holds typed references to the item_account layout: a CardView root with a profile ImageView,
 * name and server TextViews and a delete ImageButton. inflate creates the tree, optionally adds it
 * to a parent, and hands the root to bind. bind checks that each child exists before building the
 * instance.
 */
package com.example.iptvpremium.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.iptvpremium.R;

public final class ItemAccountBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageButton btnDeleteAccount;

  @NonNull
  public final ImageView ivAccountProfile;

  @NonNull
  public final TextView tvAccountName;

  @NonNull
  public final TextView tvAccountServer;

  private ItemAccountBinding(@NonNull CardView rootView, @NonNull ImageButton btnDeleteAccount,
      @NonNull ImageView ivAccountProfile, @NonNull TextView tvAccountName,
      @NonNull TextView tvAccountServer) {
    this.rootView = rootView;
    this.btnDeleteAccount = btnDeleteAccount;
    this.ivAccountProfile = ivAccountProfile;
    this.tvAccountName = tvAccountName;
    this.tvAccountServer = tvAccountServer;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated card has no parent-specific layout params; use the
    // three-argument form to inflate against a parent without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach here, so it returns the card itself. When the card goes into a
    // RecyclerView, attachToParent should stay false, because the list adds item views itself.
    View root = inflater.inflate(R.layout.item_account, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAccountBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before every lookup, so a missing view leaves the block with its own id. The order
    // is delete button, profile image, name, then server.
    missingId: {
      id = R.id.btnDeleteAccount;
      ImageButton btnDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteAccount == null) {
        break missingId;
      }

      id = R.id.ivAccountProfile;
      ImageView ivAccountProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivAccountProfile == null) {
        break missingId;
      }

      id = R.id.tvAccountName;
      TextView tvAccountName = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountName == null) {
        break missingId;
      }

      id = R.id.tvAccountServer;
      TextView tvAccountServer = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountServer == null) {
        break missingId;
      }

      // The root must be a CardView; another root type throws ClassCastException at this cast.
      return new ItemAccountBinding((CardView) rootView, btnDeleteAccount, ivAccountProfile,
          tvAccountName, tvAccountServer);
    }
    // The int id is turned into its resource name so the error names the missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
