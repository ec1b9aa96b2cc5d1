/*
 * Binds the item_garage layout, whose root is a RelativeLayout, to eight typed view fields.
 * inflate builds the view and passes it to bind. bind finds seven children by ID and uses the root
 * itself for sensorBlock. Lookups run in a fixed order, and the first missing ID ends binding with
 * a NullPointerException naming that resource.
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

public final class ItemGarageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout carBlock;

  @NonNull
  public final TextView carName;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView favorite;

  @NonNull
  public final ImageView image;

  /**
   * Refers to the same RelativeLayout instance as rootView, not to a separate child.
   */
  @NonNull
  public final RelativeLayout sensorBlock;

  @NonNull
  public final RelativeLayout temperatureBlock;

  @NonNull
  public final TextView trailerName;

  /**
   * Private; built only by bind once every view reference is non-null.
   */
  private ItemGarageBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout carBlock,
      @NonNull TextView carName, @NonNull TextView description, @NonNull ImageView favorite,
      @NonNull ImageView image, @NonNull RelativeLayout sensorBlock,
      @NonNull RelativeLayout temperatureBlock, @NonNull TextView trailerName) {
    this.rootView = rootView;
    this.carBlock = carBlock;
    this.carName = carName;
    this.description = description;
    this.favorite = favorite;
    this.image = image;
    this.sensorBlock = sensorBlock;
    this.temperatureBlock = temperatureBlock;
    this.trailerName = trailerName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGarageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGarageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only provides layout params; attaching is done below so that bind gets
    // the item root.
    View root = inflater.inflate(R.layout.item_garage, parent, false);
    // A true flag with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGarageBinding bind(@NonNull View rootView) {
    // Holds the ID being searched, so after a break it shows which child was missing.
    int id;
    missingId: {
      id = R.id.car_block;
      RelativeLayout carBlock = ViewBindings.findChildViewById(rootView, id);
      if (carBlock == null) {
        break missingId;
      }

      id = R.id.car_name;
      TextView carName = ViewBindings.findChildViewById(rootView, id);
      if (carName == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.favorite;
      ImageView favorite = ViewBindings.findChildViewById(rootView, id);
      if (favorite == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The sensor block is the layout's root view itself.
      RelativeLayout sensorBlock = (RelativeLayout) rootView;

      // The sensorBlock step needs no lookup and cannot fail, so id still holds R.id.image until
      // it is set here.
      id = R.id.temperature_block;
      RelativeLayout temperatureBlock = ViewBindings.findChildViewById(rootView, id);
      if (temperatureBlock == null) {
        break missingId;
      }

      id = R.id.trailer_name;
      TextView trailerName = ViewBindings.findChildViewById(rootView, id);
      if (trailerName == null) {
        break missingId;
      }

      // rootView fills two parameters, so getRoot() and sensorBlock return the same object; a root
      // that is not a RelativeLayout has already thrown ClassCastException at the earlier
      // sensorBlock cast.
      return new ItemGarageBinding((RelativeLayout) rootView, carBlock, carName, description,
          favorite, image, sensorBlock, temperatureBlock, trailerName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
