/*
 * Binds the activity_accounts layout, whose root is a RelativeLayout, to a Button, a RecyclerView
 * and a TextView. inflate builds the tree and delegates to bind. bind checks the three ids in
 * order, then returns a populated instance or throws naming the first one that is missing.
 */
package com.example.iptvpremium.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.iptvpremium.R;

public final class ActivityAccountsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnAddNewAccount;

  @NonNull
  public final RecyclerView rvAccountsList;

  @NonNull
  public final TextView tvTitleAccounts;

  private ActivityAccountsBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnAddNewAccount, @NonNull RecyclerView rvAccountsList,
      @NonNull TextView tvTitleAccounts) {
    this.rootView = rootView;
    this.btnAddNewAccount = btnAddNewAccount;
    this.rvAccountsList = rvAccountsList;
    this.tvTitleAccounts = tvTitleAccounts;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view as the layout root; a true
    // attachToParent then adds it to parent, which must not be null in that case.
    View root = inflater.inflate(R.layout.activity_accounts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountsBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the exception.
    int id;
    // With three lookups, the break can leave id at btnAddNewAccount, rvAccountsList or
    // tvTitleAccounts; whichever value is left there is the one reported below.
    missingId: {
      id = R.id.btnAddNewAccount;
      Button btnAddNewAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnAddNewAccount == null) {
        break missingId;
      }

      id = R.id.rvAccountsList;
      // The result type is inferred from the declared variable, so a view with this id that is not
      // a RecyclerView fails with ClassCastException rather than returning null.
      RecyclerView rvAccountsList = ViewBindings.findChildViewById(rootView, id);
      if (rvAccountsList == null) {
        break missingId;
      }

      id = R.id.tvTitleAccounts;
      TextView tvTitleAccounts = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleAccounts == null) {
        break missingId;
      }

      return new ActivityAccountsBinding((RelativeLayout) rootView, btnAddNewAccount,
          rvAccountsList, tvTitleAccounts);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
