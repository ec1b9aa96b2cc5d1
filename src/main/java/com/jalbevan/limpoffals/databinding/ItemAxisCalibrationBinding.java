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

import com.jalbevan.limpoffals.R;

public final class ItemAxisCalibrationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView axisTitle;

  /**
   * A TextView here, while the same id name binds an ImageView in garage_content; each binding
   * fixes the type for its own layout only.
   */
  @NonNull
  public final TextView empty;

  @NonNull
  public final ImageView emptyImg;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ImageView loadedImg;

  @NonNull
  public final TextView max;

  @NonNull
  public final ImageView openImg;

  private ItemAxisCalibrationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView axisTitle, @NonNull TextView empty, @NonNull ImageView emptyImg,
      @NonNull LinearLayout linearLayout, @NonNull ImageView loadedImg, @NonNull TextView max,
      @NonNull ImageView openImg) {
    this.rootView = rootView;
    this.axisTitle = axisTitle;
    this.empty = empty;
    this.emptyImg = emptyImg;
    this.linearLayout = linearLayout;
    this.loadedImg = loadedImg;
    this.max = max;
    this.openImg = openImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAxisCalibrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAxisCalibrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_axis_calibration, parent, false);
    if (attachToParent) {
      // The root is added before bind runs, so if bind then throws, the inflated view stays inside
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAxisCalibrationBinding bind(@NonNull View rootView) {
    // Each required child view must exist; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.axis_title;
      TextView axisTitle = ViewBindings.findChildViewById(rootView, id);
      if (axisTitle == null) {
        break missingId;
      }

      id = R.id.empty;
      TextView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.empty_img;
      ImageView emptyImg = ViewBindings.findChildViewById(rootView, id);
      if (emptyImg == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.loaded_img;
      ImageView loadedImg = ViewBindings.findChildViewById(rootView, id);
      if (loadedImg == null) {
        break missingId;
      }

      id = R.id.max;
      TextView max = ViewBindings.findChildViewById(rootView, id);
      if (max == null) {
        break missingId;
      }

      id = R.id.open_img;
      ImageView openImg = ViewBindings.findChildViewById(rootView, id);
      if (openImg == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the cast requires the root to be a
      // ConstraintLayout.
      return new ItemAxisCalibrationBinding((ConstraintLayout) rootView, axisTitle, empty,
          emptyImg, linearLayout, loadedImg, max, openImg);
    }
    // With axis_title, empty and empty_img present but linearLayout missing, id is
    // R.id.linearLayout and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
