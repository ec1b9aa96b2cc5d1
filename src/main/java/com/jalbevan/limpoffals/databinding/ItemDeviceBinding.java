/*
 * Binds the item_device layout and exposes its ConstraintLayout root and ten required child views:
 * three RelativeLayout blocks, three TextViews and four ImageViews. inflate creates the item and
 * hands its root to bind. bind looks up each child by ID in a fixed order. It stops at the first
 * missing child with a NullPointerException that carries that ID's resource name.
 */
package com.jalbevan.limpoffals.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalbevan.limpoffals.R;

public final class ItemDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout carBlock;

  @NonNull
  public final RelativeLayout dataBlock;

  /**
   * A TextView field named id; inside bind the same name belongs to the int lookup variable.
   */
  @NonNull
  public final TextView id;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView role;

  @NonNull
  public final ImageView signal;

  @NonNull
  public final TextView status;

  @NonNull
  public final RelativeLayout statusBlock;

  @NonNull
  public final ImageView statusIcon;

  /**
   * Only bind calls this, and it passes views that have all been checked for null.
   */
  private ItemDeviceBinding(@NonNull ConstraintLayout rootView, @NonNull RelativeLayout carBlock,
      @NonNull RelativeLayout dataBlock, @NonNull TextView id, @NonNull ImageView imageView,
      @NonNull TextView name, @NonNull ImageView role, @NonNull ImageView signal,
      @NonNull TextView status, @NonNull RelativeLayout statusBlock,
      @NonNull ImageView statusIcon) {
    this.rootView = rootView;
    this.carBlock = carBlock;
    this.dataBlock = dataBlock;
    this.id = id;
    this.imageView = imageView;
    this.name = name;
    this.role = role;
    this.signal = signal;
    this.status = status;
    this.statusBlock = statusBlock;
    this.statusIcon = statusIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view, so it returns the item root that bind expects.
    View root = inflater.inflate(R.layout.item_device, parent, false);
    // Requires a non-null parent when true; otherwise addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up, so the failure message can name it after a break.
    int id;
    missingId: {
      id = R.id.car_block;
      RelativeLayout carBlock = ViewBindings.findChildViewById(rootView, id);
      if (carBlock == null) {
        break missingId;
      }

      id = R.id.data_block;
      RelativeLayout dataBlock = ViewBindings.findChildViewById(rootView, id);
      if (dataBlock == null) {
        break missingId;
      }

      id = R.id.id;
      // Named id_ because the local int id already holds the current lookup ID; this view ends up
      // in the id field.
      TextView id_ = ViewBindings.findChildViewById(rootView, id);
      if (id_ == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.role;
      ImageView role = ViewBindings.findChildViewById(rootView, id);
      if (role == null) {
        break missingId;
      }

      id = R.id.signal;
      ImageView signal = ViewBindings.findChildViewById(rootView, id);
      if (signal == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.status_block;
      RelativeLayout statusBlock = ViewBindings.findChildViewById(rootView, id);
      if (statusBlock == null) {
        break missingId;
      }

      id = R.id.status_icon;
      ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      // The ConstraintLayout cast throws ClassCastException if the layout root is of another type.
      return new ItemDeviceBinding((ConstraintLayout) rootView, carBlock, dataBlock, id_, imageView,
          name, role, signal, status, statusBlock, statusIcon);
    }
    // Example: a layout without signal leaves id equal to R.id.signal, so the message ends with
    // that ID's resource name, and status, status_block and status_icon are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
