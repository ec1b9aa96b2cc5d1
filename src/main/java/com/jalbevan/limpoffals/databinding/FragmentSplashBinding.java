/*
 * Exposes the fragment_splash layout, whose root is a MotionLayout, through typed fields: five
 * children found by ID and one motionLayout field taken from the root itself. bind resolves
 * backgroundLayout first, then casts the root for motionLayout, and then looks up the remaining
 * IDs. The private constructor runs only after every lookup succeeds; otherwise bind throws a
 * NullPointerException naming the first absent ID.
 */
package com.jalbevan.limpoffals.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalbevan.limpoffals.R;

public final class FragmentSplashBinding implements ViewBinding {
  @NonNull
  private final MotionLayout rootView;

  @NonNull
  public final ConstraintLayout backgroundLayout;

  /**
   * This is the same object that getRoot returns, because bind fills it by casting rootView rather
   * than searching by ID.
   */
  @NonNull
  public final MotionLayout motionLayout;

  @NonNull
  public final ImageView newLogo;

  @NonNull
  public final ImageView test;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView whiteLogo;

  /**
   * Private, so bind is the only caller, and it passes rootView for both rootView and
   * motionLayout.
   */
  private FragmentSplashBinding(@NonNull MotionLayout rootView,
      @NonNull ConstraintLayout backgroundLayout, @NonNull MotionLayout motionLayout,
      @NonNull ImageView newLogo, @NonNull ImageView test, @NonNull TextView title,
      @NonNull ImageView whiteLogo) {
    this.rootView = rootView;
    this.backgroundLayout = backgroundLayout;
    this.motionLayout = motionLayout;
    this.newLogo = newLogo;
    this.test = test;
    this.title = title;
    this.whiteLogo = whiteLogo;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the root receives no container layout parameters and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only. attachToParent true requires a non-null parent, or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSplashBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by ID.
    int id;
    missingId: {
      id = R.id.backgroundLayout;
      ConstraintLayout backgroundLayout = ViewBindings.findChildViewById(rootView, id);
      if (backgroundLayout == null) {
        break missingId;
      }

      // This cast runs after only backgroundLayout has been checked. A root that is not a
      // MotionLayout throws ClassCastException here, before new_logo, test, title and white_logo
      // are looked up, and never reaches the missing-ID message.
      MotionLayout motionLayout = (MotionLayout) rootView;

      id = R.id.new_logo;
      ImageView newLogo = ViewBindings.findChildViewById(rootView, id);
      if (newLogo == null) {
        break missingId;
      }

      id = R.id.test;
      ImageView test = ViewBindings.findChildViewById(rootView, id);
      if (test == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.white_logo;
      ImageView whiteLogo = ViewBindings.findChildViewById(rootView, id);
      if (whiteLogo == null) {
        break missingId;
      }

      // The second cast of the same root cannot fail once the earlier one succeeded.
      return new FragmentSplashBinding((MotionLayout) rootView, backgroundLayout, motionLayout,
          newLogo, test, title, whiteLogo);
    }
    // For example, if backgroundLayout and new_logo are found but test is not, id equals R.id.test
    // and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
