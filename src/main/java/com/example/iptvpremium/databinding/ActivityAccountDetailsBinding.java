/*
 * Binds the activity_account_details layout, a ConstraintLayout root holding one Button and five
 * TextViews, and exposes them as final fields. The inflate overloads create the tree and pass it
 * to bind. bind resolves the six children in a fixed order, then either builds the instance or
 * throws on the first absent id. The lookups happen once, so later code reads views straight from
 * the fields.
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

public final class ActivityAccountDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final TextView tvConnections;

  @NonNull
  public final TextView tvExpiry;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUser;

  private ActivityAccountDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnBack, @NonNull TextView tvConnections, @NonNull TextView tvExpiry,
      @NonNull TextView tvStatus, @NonNull TextView tvTitle, @NonNull TextView tvUser) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.tvConnections = tvConnections;
    this.tvExpiry = tvExpiry;
    this.tvStatus = tvStatus;
    this.tvTitle = tvTitle;
    this.tvUser = tvUser;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; the third argument is false so the
    // returned view is the layout root, and the optional attach happens next.
    View root = inflater.inflate(R.layout.activity_account_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountDetailsBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the exception.
    int id;
    // Lookups run btnBack, tvConnections, tvExpiry, tvStatus, tvTitle, tvUser; the first one that
    // returns null breaks out with id still set to that view's id, so the later ones are never
    // tried.
    missingId: {
      id = R.id.btnBack;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.tvConnections;
      TextView tvConnections = ViewBindings.findChildViewById(rootView, id);
      if (tvConnections == null) {
        break missingId;
      }

      id = R.id.tvExpiry;
      TextView tvExpiry = ViewBindings.findChildViewById(rootView, id);
      if (tvExpiry == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUser;
      TextView tvUser = ViewBindings.findChildViewById(rootView, id);
      if (tvUser == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; a different root type would fail
      // here with ClassCastException.
      return new ActivityAccountDetailsBinding((ConstraintLayout) rootView, btnBack, tvConnections,
          tvExpiry, tvStatus, tvTitle, tvUser);
    }
    // getResourceName gives the full package:type/entry form, so a missing tvUser appears as
    // com.example.iptvpremium:id/tvUser in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
