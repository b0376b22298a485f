/*
 * Binds the activity_details layout, a ConstraintLayout root with eleven required children: an
 * ImageButton, two Buttons, two ImageViews and six TextViews. Either inflate overload builds the
 * tree and hands it to bind. bind searches for each child in a fixed order, then returns a fully
 * populated instance or throws naming the first id it cannot find. All views are found once in
 * bind and then read from the final fields.
 */
package com.example.iptvpremium.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.iptvpremium.R;

public final class ActivityDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * An ImageButton, unlike the two Buttons below; the lookup in bind assigns to the same type, so
   * changing the type in one place means changing it in the other.
   */
  @NonNull
  public final ImageButton btnFavorite;

  @NonNull
  public final Button btnPlayFromStart;

  @NonNull
  public final Button btnResume;

  @NonNull
  public final ImageView imgDetailsBackdrop;

  @NonNull
  public final ImageView imgDetailsPoster;

  @NonNull
  public final TextView tvDetailsCast;

  @NonNull
  public final TextView tvDetailsRating;

  @NonNull
  public final TextView tvDetailsSynopsis;

  @NonNull
  public final TextView tvDetailsTitle;

  @NonNull
  public final TextView tvDetailsYear;

  @NonNull
  public final TextView tvFavStatus;

  /**
   * Called only from bind, once all eleven lookups have returned views.
   */
  private ActivityDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnFavorite, @NonNull Button btnPlayFromStart,
      @NonNull Button btnResume, @NonNull ImageView imgDetailsBackdrop,
      @NonNull ImageView imgDetailsPoster, @NonNull TextView tvDetailsCast,
      @NonNull TextView tvDetailsRating, @NonNull TextView tvDetailsSynopsis,
      @NonNull TextView tvDetailsTitle, @NonNull TextView tvDetailsYear,
      @NonNull TextView tvFavStatus) {
    this.rootView = rootView;
    this.btnFavorite = btnFavorite;
    this.btnPlayFromStart = btnPlayFromStart;
    this.btnResume = btnResume;
    this.imgDetailsBackdrop = imgDetailsBackdrop;
    this.imgDetailsPoster = imgDetailsPoster;
    this.tvDetailsCast = tvDetailsCast;
    this.tvDetailsRating = tvDetailsRating;
    this.tvDetailsSynopsis = tvDetailsSynopsis;
    this.tvDetailsTitle = tvDetailsTitle;
    this.tvDetailsYear = tvDetailsYear;
    this.tvFavStatus = tvFavStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the returned binding's root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the view returned is the layout root;
    // the manual addView below runs only when attachToParent is true and then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDetailsBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the exception.
    int id;
    // Each step writes id before searching, so a break leaves id on the view that was not found;
    // if only tvFavStatus is absent, ten lookups succeed and id ends as R.id.tvFavStatus.
    missingId: {
      id = R.id.btnFavorite;
      // The generic lookup casts to the declared type, so a view under this id that is not an
      // ImageButton fails with ClassCastException instead of reaching the null check.
      ImageButton btnFavorite = ViewBindings.findChildViewById(rootView, id);
      if (btnFavorite == null) {
        break missingId;
      }

      id = R.id.btnPlayFromStart;
      Button btnPlayFromStart = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayFromStart == null) {
        break missingId;
      }

      id = R.id.btnResume;
      Button btnResume = ViewBindings.findChildViewById(rootView, id);
      if (btnResume == null) {
        break missingId;
      }

      id = R.id.imgDetailsBackdrop;
      ImageView imgDetailsBackdrop = ViewBindings.findChildViewById(rootView, id);
      if (imgDetailsBackdrop == null) {
        break missingId;
      }

      id = R.id.imgDetailsPoster;
      ImageView imgDetailsPoster = ViewBindings.findChildViewById(rootView, id);
      if (imgDetailsPoster == null) {
        break missingId;
      }

      id = R.id.tvDetailsCast;
      TextView tvDetailsCast = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailsCast == null) {
        break missingId;
      }

      id = R.id.tvDetailsRating;
      TextView tvDetailsRating = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailsRating == null) {
        break missingId;
      }

      id = R.id.tvDetailsSynopsis;
      TextView tvDetailsSynopsis = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailsSynopsis == null) {
        break missingId;
      }

      id = R.id.tvDetailsTitle;
      TextView tvDetailsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailsTitle == null) {
        break missingId;
      }

      id = R.id.tvDetailsYear;
      TextView tvDetailsYear = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailsYear == null) {
        break missingId;
      }

      id = R.id.tvFavStatus;
      TextView tvFavStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvFavStatus == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top view is a ConstraintLayout.
      return new ActivityDetailsBinding((ConstraintLayout) rootView, btnFavorite,
          btnPlayFromStart, btnResume, imgDetailsBackdrop, imgDetailsPoster, tvDetailsCast,
          tvDetailsRating, tvDetailsSynopsis, tvDetailsTitle, tvDetailsYear, tvFavStatus);
    }
    // getResourceName turns the numeric id into its package:type/entry name, giving a readable
    // message such as one ending in id/tvFavStatus.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
