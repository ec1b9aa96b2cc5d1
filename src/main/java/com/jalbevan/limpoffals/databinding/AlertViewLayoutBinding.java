/*
 * Binds the views of alert_view_layout. inflate turns the layout into a view tree and passes its
 * root to bind, which finds the three buttons, the button row, the image, the Lottie view and the
 * two texts by id and keeps them as fields. The lookups run in a fixed order, and the first id
 * that is not found stops binding with an exception naming it. The root must be a
 * ConstraintLayout.
 */
package com.jalbevan.limpoffals.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.jalbevan.limpoffals.R;

public final class AlertViewLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnNegative;

  @NonNull
  public final MaterialButton btnNeutral;

  @NonNull
  public final MaterialButton btnPositive;

  @NonNull
  public final LinearLayout buttonBlock;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  /**
   * The constructor is private, so bind is the only way to create a binding, and every field holds
   * a view that bind found.
   */
  private AlertViewLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnNegative, @NonNull MaterialButton btnNeutral,
      @NonNull MaterialButton btnPositive, @NonNull LinearLayout buttonBlock,
      @NonNull ImageView imageView, @NonNull LottieAnimationView lottieView,
      @NonNull TextView tvMessage, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnNegative = btnNegative;
    this.btnNeutral = btnNeutral;
    this.btnPositive = btnPositive;
    this.buttonBlock = buttonBlock;
    this.imageView = imageView;
    this.lottieView = lottieView;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from its XML attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to build the root's layout params. Attaching is done in the next
    // step so that bind always receives the layout's own root; inflating with attach set to true
    // would return the parent instead.
    View root = inflater.inflate(R.layout.alert_view_layout, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this line throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertViewLayoutBinding bind(@NonNull View rootView) {
    // id always holds the id of the latest lookup, so after a break it is the one that was
    // missing.
    int id;
    missingId: {
      id = R.id.btnNegative;
      // findChildViewById returns null when no view under rootView has this id.
      MaterialButton btnNegative = ViewBindings.findChildViewById(rootView, id);
      if (btnNegative == null) {
        break missingId;
      }

      id = R.id.btnNeutral;
      MaterialButton btnNeutral = ViewBindings.findChildViewById(rootView, id);
      if (btnNeutral == null) {
        break missingId;
      }

      id = R.id.btnPositive;
      MaterialButton btnPositive = ViewBindings.findChildViewById(rootView, id);
      if (btnPositive == null) {
        break missingId;
      }

      id = R.id.button_block;
      LinearLayout buttonBlock = ViewBindings.findChildViewById(rootView, id);
      if (buttonBlock == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.lottieView;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with a ClassCastException.
      return new AlertViewLayoutBinding((ConstraintLayout) rootView, btnNegative, btnNeutral,
          btnPositive, buttonBlock, imageView, lottieView, tvMessage, tvTitle);
    }
    // getResourceName gives the full package:type/name form, so the message shows the complete
    // resource name of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
