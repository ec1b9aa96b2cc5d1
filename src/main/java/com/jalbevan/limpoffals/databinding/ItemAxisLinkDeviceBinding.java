/*
 * Gives typed, final references to the views of the item_axis_link_device layout, so callers do
 * not have to look them up again. Both inflate methods build the layout and pass its root to bind.
 * bind finds each of the five required children by ID in a fixed order and stores them with the
 * ConstraintLayout root. The first child that cannot be found stops binding with a
 * NullPointerException that names its resource.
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

import com.jalbevan.limpoffals.R;

public final class ItemAxisLinkDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView axisImg;

  @NonNull
  public final TextView axisTitle;

  @NonNull
  public final TextView axisVal;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ImageView openImg;

  /**
   * Private, so instances come only from bind after every view has been found.
   */
  private ItemAxisLinkDeviceBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView axisImg,
      @NonNull TextView axisTitle, @NonNull TextView axisVal, @NonNull LinearLayout linearLayout,
      @NonNull ImageView openImg) {
    this.rootView = rootView;
    this.axisImg = axisImg;
    this.axisTitle = axisTitle;
    this.axisVal = axisVal;
    this.linearLayout = linearLayout;
    this.openImg = openImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout root, narrowing the interface's View return type so callers
    // need no cast.
    return rootView;
  }

  @NonNull
  public static ItemAxisLinkDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and false, so the view stays detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAxisLinkDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, because attaching there would make it return the
    // parent and bind would search the wrong view; parent still supplies layout params.
    View root = inflater.inflate(R.layout.item_axis_link_device, parent, false);
    // parent must be non-null whenever attachToParent is true, because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAxisLinkDeviceBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it still holds the ID that failed.
    int id;
    missingId: {
      id = R.id.axis_img;
      ImageView axisImg = ViewBindings.findChildViewById(rootView, id);
      if (axisImg == null) {
        break missingId;
      }

      id = R.id.axis_title;
      TextView axisTitle = ViewBindings.findChildViewById(rootView, id);
      if (axisTitle == null) {
        break missingId;
      }

      id = R.id.axis_val;
      TextView axisVal = ViewBindings.findChildViewById(rootView, id);
      if (axisVal == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.open_img;
      ImageView openImg = ViewBindings.findChildViewById(rootView, id);
      if (openImg == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top view is not a ConstraintLayout.
      return new ItemAxisLinkDeviceBinding((ConstraintLayout) rootView, axisImg, axisTitle,
          axisVal, linearLayout, openImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
