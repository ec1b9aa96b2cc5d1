/*
 * Gives typed access to the login fragment layout: an auth block, login and password input layouts
 * with their edit fields, and the login and register buttons. inflate builds the layout and hands
 * the root to bind. bind looks up all seven child views in a fixed order and stops with a
 * NullPointerException naming the first one missing. Every field is required, so a successfully
 * built binding holds no null views.
 */
package com.jalbevan.limpoffals.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalbevan.limpoffals.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentLoginBinding implements ViewBinding {
  /**
   * A ScrollView root instead of a ConstraintLayout. bind casts to it, so the layout's root type
   * must match.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final RelativeLayout authBlock;

  /**
   * The input layout and the edit field are bound as separate fields. Code that uses this binding
   * reaches the field's text and the layout's own properties through different references.
   */
  @NonNull
  public final TextInputLayout login;

  @NonNull
  public final MaterialButton loginBtn;

  @NonNull
  public final TextInputEditText loginData;

  @NonNull
  public final TextInputLayout password;

  @NonNull
  public final TextInputEditText passwordData;

  @NonNull
  public final MaterialButton regBtn;

  private FragmentLoginBinding(@NonNull ScrollView rootView, @NonNull RelativeLayout authBlock,
      @NonNull TextInputLayout login, @NonNull MaterialButton loginBtn,
      @NonNull TextInputEditText loginData, @NonNull TextInputLayout password,
      @NonNull TextInputEditText passwordData, @NonNull MaterialButton regBtn) {
    this.rootView = rootView;
    this.authBlock = authBlock;
    this.login = login;
    this.loginBtn = loginBtn;
    this.loginData = loginData;
    this.password = password;
    this.passwordData = passwordData;
    this.regBtn = regBtn;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so the root gets no parent-derived layout parameters until
    // someone adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here, and attaching is a separate step. If
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of this login layout. Every lookup searches only under it.
   */
  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // Breaking out of the block leaves id set to the first missing required view.
    int id;
    missingId: {
      // Each id is assigned before its lookup, so when a check fails id names exactly the view
      // that failed.
      id = R.id.auth_block;
      RelativeLayout authBlock = ViewBindings.findChildViewById(rootView, R.id.auth_block);
      if (authBlock == null) {
        break missingId;
      }
      id = R.id.login;
      TextInputLayout login = ViewBindings.findChildViewById(rootView, R.id.login);
      if (login == null) {
        break missingId;
      }
      id = R.id.login_btn;
      MaterialButton loginBtn = ViewBindings.findChildViewById(rootView, R.id.login_btn);
      if (loginBtn == null) {
        break missingId;
      }
      id = R.id.login_data;
      TextInputEditText loginData = ViewBindings.findChildViewById(rootView, R.id.login_data);
      if (loginData == null) {
        break missingId;
      }
      id = R.id.password;
      TextInputLayout password = ViewBindings.findChildViewById(rootView, R.id.password);
      if (password == null) {
        break missingId;
      }
      id = R.id.password_data;
      TextInputEditText passwordData = ViewBindings.findChildViewById(rootView, R.id.password_data);
      if (passwordData == null) {
        break missingId;
      }
      id = R.id.reg_btn;
      MaterialButton regBtn = ViewBindings.findChildViewById(rootView, R.id.reg_btn);
      if (regBtn == null) {
        break missingId;
      }

      // Reached only when all seven views were found. A root that is not a ScrollView still fails
      // at this cast.
      return new FragmentLoginBinding((ScrollView) rootView, authBlock, login, loginBtn, loginData,
          password, passwordData, regBtn);
    }
    // For example, if login_btn is absent, id holds R.id.login_btn. The exception names it by its
    // full package:id/login_btn resource name, so the layout mismatch is identified at once.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
