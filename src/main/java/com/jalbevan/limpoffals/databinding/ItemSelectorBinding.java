/*
 * Wraps a selector item layout whose root is a RelativeLayout. bind looks up carBlock, image and
 * title among the root's children, while sensorBlock is the root itself. inflate leads into bind,
 * which throws naming the first id it cannot find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalbevan.limpoffals.R;

public final class ItemSelectorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout carBlock;

  @NonNull
  public final ImageView image;

  /**
   * The same object as rootView. bind casts the root into this field instead of searching for it.
   */
  @NonNull
  public final RelativeLayout sensorBlock;

  @NonNull
  public final TextView title;

  private ItemSelectorBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout carBlock,
      @NonNull ImageView image, @NonNull RelativeLayout sensorBlock, @NonNull TextView title) {
    this.rootView = rootView;
    this.carBlock = carBlock;
    this.image = image;
    this.sensorBlock = sensorBlock;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectorBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception below can name the missing view.
    int id;
    // Lookups run in the order car_block, image, title. If, for example, car_block is absent, the
    // message names it even when title is also absent.
    missingId: {
      id = R.id.car_block;
      RelativeLayout carBlock = ViewBindings.findChildViewById(rootView, id);
      if (carBlock == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // This is not a lookup, so it cannot break out of the block, and id still holds the image id
      // at this point. A root that is not a RelativeLayout fails here with ClassCastException.
      RelativeLayout sensorBlock = (RelativeLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as sensorBlock, so both fields refer to one
      // view.
      return new ItemSelectorBinding((RelativeLayout) rootView, carBlock, image, sensorBlock,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
