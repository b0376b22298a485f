/*
 * Gives typed access to the style chooser screen, a LinearLayout holding two selectable cards,
 * each paired with a text view for its current state. The inflate methods produce the root and
 * hand it to bind, which looks up the two cards and the two texts by id in a fixed order. The
 * private constructor runs only after all four lookups succeed, so each field of an instance holds
 * a view, and a layout missing any of the ids makes bind throw.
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

public final class ActivityStyleChooserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The two cards are typed as LinearLayout, so the views with these ids must be LinearLayouts or
   * subclasses of it.
   */
  @NonNull
  public final LinearLayout cardPremium;

  @NonNull
  public final LinearLayout cardTiviMate;

  @NonNull
  public final TextView tvPremiumCurrent;

  @NonNull
  public final TextView tvTiviMateCurrent;

  private ActivityStyleChooserBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cardPremium, @NonNull LinearLayout cardTiviMate,
      @NonNull TextView tvPremiumCurrent, @NonNull TextView tvTiviMateCurrent) {
    this.rootView = rootView;
    this.cardPremium = cardPremium;
    this.cardTiviMate = cardTiviMate;
    this.tvPremiumCurrent = tvPremiumCurrent;
    this.tvTiviMateCurrent = tvTiviMateCurrent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStyleChooserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStyleChooserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the inflated root itself; attaching, when asked for,
    // is a separate addView on the parent and throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.activity_style_chooser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStyleChooserBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The order runs cardPremium, cardTiviMate, tvPremiumCurrent, tvTiviMateCurrent; a break
    // leaves id at the first of these that is absent. Example: both text views are absent, so only
    // tvPremiumCurrent is reported.
    missingId: {
      id = R.id.cardPremium;
      LinearLayout cardPremium = ViewBindings.findChildViewById(rootView, id);
      if (cardPremium == null) {
        break missingId;
      }

      id = R.id.cardTiviMate;
      LinearLayout cardTiviMate = ViewBindings.findChildViewById(rootView, id);
      if (cardTiviMate == null) {
        break missingId;
      }

      id = R.id.tvPremiumCurrent;
      TextView tvPremiumCurrent = ViewBindings.findChildViewById(rootView, id);
      if (tvPremiumCurrent == null) {
        break missingId;
      }

      id = R.id.tvTiviMateCurrent;
      TextView tvTiviMateCurrent = ViewBindings.findChildViewById(rootView, id);
      if (tvTiviMateCurrent == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, because the cast throws ClassCastException
      // otherwise, separately from the four child lookups.
      return new ActivityStyleChooserBinding((LinearLayout) rootView, cardPremium, cardTiviMate,
          tvPremiumCurrent, tvTiviMateCurrent);
    }
    // Produces a message such as Missing required view with ID:
    // com.example.iptvpremium:id/cardTiviMate from the id left by the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
