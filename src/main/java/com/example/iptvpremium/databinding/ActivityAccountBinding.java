/*
 * Binds the views of the activity_account layout to typed fields: the root ConstraintLayout, one
 * Button and four TextViews. Either inflate overload builds the view tree and hands it to bind.
 * bind looks up each required child by id, then either returns a fully populated instance or
 * throws naming the first id it could not find. Callers keep the returned object and reach views
 * through its final fields, so no further lookups happen after bind.
 */
package com.example.iptvpremium.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.iptvpremium.R;

public final class ActivityAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnBackAccount;

  @NonNull
  public final TextView tvAccountTitle;

  @NonNull
  public final TextView tvExpiry;

  @NonNull
  public final TextView tvMaxConnections;

  @NonNull
  public final TextView tvStatus;

  private ActivityAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnBackAccount, @NonNull TextView tvAccountTitle,
      @NonNull TextView tvExpiry, @NonNull TextView tvMaxConnections,
      @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.btnBackAccount = btnBackAccount;
    this.tvAccountTitle = tvAccountTitle;
    this.tvExpiry = tvExpiry;
    this.tvMaxConnections = tvMaxConnections;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the inflated root gets no layout params generated from a parent and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout's own root rather than the
    // parent; attaching is done by hand below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the exception.
    int id;
    // Each lookup stores its id first, so when a view is absent the break leaves id naming it; if
    // btnBackAccount is found but tvAccountTitle is not, the exception reports the tvAccountTitle
    // resource name.
    missingId: {
      id = R.id.btnBackAccount;
      Button btnBackAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnBackAccount == null) {
        break missingId;
      }

      id = R.id.tvAccountTitle;
      TextView tvAccountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountTitle == null) {
        break missingId;
      }

      id = R.id.tvExpiry;
      TextView tvExpiry = ViewBindings.findChildViewById(rootView, id);
      if (tvExpiry == null) {
        break missingId;
      }

      id = R.id.tvMaxConnections;
      TextView tvMaxConnections = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxConnections == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      return new ActivityAccountBinding((ConstraintLayout) rootView, btnBackAccount,
          tvAccountTitle, tvExpiry, tvMaxConnections, tvStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
