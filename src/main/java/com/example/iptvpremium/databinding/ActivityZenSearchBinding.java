/*
 * Holds typed references to the views in the activity_zen_search layout: a LinearLayout root
 * containing a search EditText, a loading ProgressBar, a results RecyclerView and a status
 * TextView. Callers get an instance from inflate, which inflates the layout and passes its root to
 * bind, or by calling bind on a view that is already inflated. The constructor is private, so bind
 * is the only place where the references are resolved and checked. The fields are final and are
 * set once.
 */
package com.example.iptvpremium.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.iptvpremium.R;

public final class ActivityZenSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etSearchInput;

  @NonNull
  public final ProgressBar pbSearchLoading;

  @NonNull
  public final RecyclerView rvSearchResults;

  @NonNull
  public final TextView tvSearchStatus;

  private ActivityZenSearchBinding(@NonNull LinearLayout rootView, @NonNull EditText etSearchInput,
      @NonNull ProgressBar pbSearchLoading, @NonNull RecyclerView rvSearchResults,
      @NonNull TextView tvSearchStatus) {
    this.rootView = rootView;
    this.etSearchInput = etSearchInput;
    this.pbSearchLoading = pbSearchLoading;
    this.rvSearchResults = rvSearchResults;
    this.tvSearchStatus = tvSearchStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityZenSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container until something
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityZenSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, because when LayoutInflater attaches it returns the
    // parent instead of the layout's own root. Passing the parent still gives the root layout
    // params that suit that parent.
    View root = inflater.inflate(R.layout.activity_zen_search, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must not be null; a null parent throws
      // NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityZenSearchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup. When a lookup returns null and the block exits, id names the
    // view that was missing. If several views are missing, the first one in this order is
    // reported.
    missingId: {
      id = R.id.etSearchInput;
      EditText etSearchInput = ViewBindings.findChildViewById(rootView, id);
      if (etSearchInput == null) {
        break missingId;
      }

      id = R.id.pbSearchLoading;
      ProgressBar pbSearchLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbSearchLoading == null) {
        break missingId;
      }

      id = R.id.rvSearchResults;
      RecyclerView rvSearchResults = ViewBindings.findChildViewById(rootView, id);
      if (rvSearchResults == null) {
        break missingId;
      }

      id = R.id.tvSearchStatus;
      TextView tvSearchStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchStatus == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout. A different root type throws
      // ClassCastException here, not the missing-view error.
      return new ActivityZenSearchBinding((LinearLayout) rootView, etSearchInput, pbSearchLoading,
          rvSearchResults, tvSearchStatus);
    }
    // Reached only when a lookup failed. getResourceName turns the int id into its resource name,
    // so the message names the view in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
