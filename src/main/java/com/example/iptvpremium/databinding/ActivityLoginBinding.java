/*
 * Binds the activity_login layout to typed, final fields. These cover a background overlay, a logo
 * and title, user and password inputs, the login and manage-accounts controls, a progress bar and
 * an error label. Either inflate overload inflates the layout and passes the root to bind. bind
 * looks up all ten children by ID, throws if any is absent, and otherwise constructs the binding.
 * getRoot returns the top-level ConstraintLayout.
 */
package com.example.iptvpremium.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.iptvpremium.R;

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as plain View, so any view class under this ID is accepted by bind.
   */
  @NonNull
  public final View backgroundOverlay;

  /**
   * btnLogin must be an AppCompatButton in the layout, or its assignment in bind fails with
   * ClassCastException.
   */
  @NonNull
  public final AppCompatButton btnLogin;

  @NonNull
  public final TextView btnManageAccounts;

  @NonNull
  public final EditText editPass;

  @NonNull
  public final EditText editUser;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final LinearLayout loginBlock;

  @NonNull
  public final ProgressBar pbLogin;

  @NonNull
  public final TextView tvLoginError;

  @NonNull
  public final TextView tvLoginTitle;

  /**
   * Private, so the only way to get an instance is bind, which guarantees that all ten views
   * exist.
   */
  private ActivityLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull View backgroundOverlay, @NonNull AppCompatButton btnLogin,
      @NonNull TextView btnManageAccounts, @NonNull EditText editPass, @NonNull EditText editUser,
      @NonNull ImageView ivLogo, @NonNull LinearLayout loginBlock, @NonNull ProgressBar pbLogin,
      @NonNull TextView tvLoginError, @NonNull TextView tvLoginTitle) {
    this.rootView = rootView;
    this.backgroundOverlay = backgroundOverlay;
    this.btnLogin = btnLogin;
    this.btnManageAccounts = btnManageAccounts;
    this.editPass = editPass;
    this.editUser = editUser;
    this.ivLogo = ivLogo;
    this.loginBlock = loginBlock;
    this.pbLogin = pbLogin;
    this.tvLoginError = tvLoginError;
    this.tvLoginTitle = tvLoginTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed to the inflater as false so that the returned view is the layout
    // root. Attaching, when requested, is done explicitly below, and parent must not be null in
    // that case.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Set before each lookup, so it holds the ID of the failed lookup when the block is left
    // early.
    int id;
    // Any null lookup breaks to the throw below. Only when all ten succeed does the return inside
    // the block run. If several views are missing, the first in this order is reported.
    missingId: {
      id = R.id.background_overlay;
      View backgroundOverlay = ViewBindings.findChildViewById(rootView, id);
      if (backgroundOverlay == null) {
        break missingId;
      }

      id = R.id.btnLogin;
      AppCompatButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btnManageAccounts;
      TextView btnManageAccounts = ViewBindings.findChildViewById(rootView, id);
      if (btnManageAccounts == null) {
        break missingId;
      }

      id = R.id.editPass;
      EditText editPass = ViewBindings.findChildViewById(rootView, id);
      if (editPass == null) {
        break missingId;
      }

      id = R.id.editUser;
      EditText editUser = ViewBindings.findChildViewById(rootView, id);
      if (editUser == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.loginBlock;
      LinearLayout loginBlock = ViewBindings.findChildViewById(rootView, id);
      if (loginBlock == null) {
        break missingId;
      }

      id = R.id.pbLogin;
      ProgressBar pbLogin = ViewBindings.findChildViewById(rootView, id);
      if (pbLogin == null) {
        break missingId;
      }

      id = R.id.tvLoginError;
      TextView tvLoginError = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginError == null) {
        break missingId;
      }

      id = R.id.tvLoginTitle;
      TextView tvLoginTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginTitle == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityLoginBinding((ConstraintLayout) rootView, backgroundOverlay, btnLogin,
          btnManageAccounts, editPass, editUser, ivLogo, loginBlock, pbLogin, tvLoginError,
          tvLoginTitle);
    }
    // Converts the numeric ID into its package:type/entry name, so the message ends in, for
    // example, id/editPass.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
