/*
 * Holds typed references to a report list item whose root is a RelativeLayout, covering twenty
 * children found by id plus main, which is the root itself. inflate leads into bind. bind runs the
 * lookups in a fixed order and gives up at the first one that returns null, throwing with that
 * view's resource name. When every lookup succeeds, the root is passed to the private constructor
 * twice, once as rootView and once as main.
 */
package com.jalbevan.limpoffals.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalbevan.limpoffals.R;

public final class ItemReportsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView address;

  @NonNull
  public final RelativeLayout addressBlock;

  @NonNull
  public final RelativeLayout cargoBlock;

  @NonNull
  public final ImageView cargoIcon;

  @NonNull
  public final TextView cargoInfo;

  @NonNull
  public final TextView cargoPercent;

  @NonNull
  public final ImageView cargoTotalIcon;

  @NonNull
  public final TextView cargoTotalInfo;

  @NonNull
  public final ImageView gpsIcon;

  @NonNull
  public final ImageView imageView2;

  /**
   * The same object as rootView. bind assigns the root here instead of searching for it, so this
   * reference can never be missing.
   */
  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final RelativeLayout moreBlock;

  @NonNull
  public final TextView name;

  @NonNull
  public final RelativeLayout nameBlock;

  @NonNull
  public final RelativeLayout nextAction;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView typeIcon;

  @NonNull
  public final RelativeLayout vehicleBlock;

  @NonNull
  public final ImageView vehicleIcon;

  @NonNull
  public final TextView vehicleInfo;

  @NonNull
  public final LinearLayout weightBlock;

  /**
   * Takes the root in two parameters, rootView and main, and bind passes the same view to both.
   * Keep the argument order in step with bind when adding or removing a view.
   */
  private ItemReportsBinding(@NonNull RelativeLayout rootView, @NonNull TextView address,
      @NonNull RelativeLayout addressBlock, @NonNull RelativeLayout cargoBlock,
      @NonNull ImageView cargoIcon, @NonNull TextView cargoInfo, @NonNull TextView cargoPercent,
      @NonNull ImageView cargoTotalIcon, @NonNull TextView cargoTotalInfo,
      @NonNull ImageView gpsIcon, @NonNull ImageView imageView2, @NonNull RelativeLayout main,
      @NonNull RelativeLayout moreBlock, @NonNull TextView name,
      @NonNull RelativeLayout nameBlock, @NonNull RelativeLayout nextAction,
      @NonNull ProgressBar progressBar, @NonNull ImageView typeIcon,
      @NonNull RelativeLayout vehicleBlock, @NonNull ImageView vehicleIcon,
      @NonNull TextView vehicleInfo, @NonNull LinearLayout weightBlock) {
    this.rootView = rootView;
    this.address = address;
    this.addressBlock = addressBlock;
    this.cargoBlock = cargoBlock;
    this.cargoIcon = cargoIcon;
    this.cargoInfo = cargoInfo;
    this.cargoPercent = cargoPercent;
    this.cargoTotalIcon = cargoTotalIcon;
    this.cargoTotalInfo = cargoTotalInfo;
    this.gpsIcon = gpsIcon;
    this.imageView2 = imageView2;
    this.main = main;
    this.moreBlock = moreBlock;
    this.name = name;
    this.nameBlock = nameBlock;
    this.nextAction = nextAction;
    this.progressBar = progressBar;
    this.typeIcon = typeIcon;
    this.vehicleBlock = vehicleBlock;
    this.vehicleIcon = vehicleIcon;
    this.vehicleInfo = vehicleInfo;
    this.weightBlock = weightBlock;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReportsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReportsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets inflate return the layout root itself for bind, while the parent still
    // supplies layout parameters. Attachment, if asked for, happens on the next lines.
    View root = inflater.inflate(R.layout.item_reports, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReportsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception below can name the missing view.
    int id;
    // Every failed lookup breaks to the throw below with id still holding the id just tried, so
    // only the first missing view of the twenty is reported. For example, if address is present
    // but address_block is absent, the message names address_block, and cargo_block onward are
    // never searched.
    missingId: {
      id = R.id.address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.address_block;
      RelativeLayout addressBlock = ViewBindings.findChildViewById(rootView, id);
      if (addressBlock == null) {
        break missingId;
      }

      id = R.id.cargo_block;
      RelativeLayout cargoBlock = ViewBindings.findChildViewById(rootView, id);
      if (cargoBlock == null) {
        break missingId;
      }

      id = R.id.cargo_icon;
      ImageView cargoIcon = ViewBindings.findChildViewById(rootView, id);
      if (cargoIcon == null) {
        break missingId;
      }

      id = R.id.cargo_info;
      TextView cargoInfo = ViewBindings.findChildViewById(rootView, id);
      if (cargoInfo == null) {
        break missingId;
      }

      id = R.id.cargo_percent;
      TextView cargoPercent = ViewBindings.findChildViewById(rootView, id);
      if (cargoPercent == null) {
        break missingId;
      }

      id = R.id.cargo_total_icon;
      ImageView cargoTotalIcon = ViewBindings.findChildViewById(rootView, id);
      if (cargoTotalIcon == null) {
        break missingId;
      }

      id = R.id.cargo_total_info;
      TextView cargoTotalInfo = ViewBindings.findChildViewById(rootView, id);
      if (cargoTotalInfo == null) {
        break missingId;
      }

      id = R.id.gps_icon;
      ImageView gpsIcon = ViewBindings.findChildViewById(rootView, id);
      if (gpsIcon == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      // main is not looked up. The root is cast and reused, so this step cannot break out and
      // leaves id unchanged. A root of another class fails here with ClassCastException rather
      // than with the missing-view exception.
      RelativeLayout main = (RelativeLayout) rootView;

      id = R.id.more_block;
      RelativeLayout moreBlock = ViewBindings.findChildViewById(rootView, id);
      if (moreBlock == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.name_block;
      RelativeLayout nameBlock = ViewBindings.findChildViewById(rootView, id);
      if (nameBlock == null) {
        break missingId;
      }

      id = R.id.next_action;
      RelativeLayout nextAction = ViewBindings.findChildViewById(rootView, id);
      if (nextAction == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.type_icon;
      ImageView typeIcon = ViewBindings.findChildViewById(rootView, id);
      if (typeIcon == null) {
        break missingId;
      }

      id = R.id.vehicle_block;
      RelativeLayout vehicleBlock = ViewBindings.findChildViewById(rootView, id);
      if (vehicleBlock == null) {
        break missingId;
      }

      id = R.id.vehicle_icon;
      ImageView vehicleIcon = ViewBindings.findChildViewById(rootView, id);
      if (vehicleIcon == null) {
        break missingId;
      }

      id = R.id.vehicle_info;
      TextView vehicleInfo = ViewBindings.findChildViewById(rootView, id);
      if (vehicleInfo == null) {
        break missingId;
      }

      id = R.id.weight_block;
      // This block is typed LinearLayout, unlike the RelativeLayout blocks. The lookup's return
      // type comes from the variable, so a view of another class at this id fails with
      // ClassCastException at this assignment.
      LinearLayout weightBlock = ViewBindings.findChildViewById(rootView, id);
      if (weightBlock == null) {
        break missingId;
      }

      // Reached only after all twenty lookups return non-null views. The arguments must follow the
      // constructor's parameter order, with main coming between imageView2 and moreBlock.
      return new ItemReportsBinding((RelativeLayout) rootView, address, addressBlock, cargoBlock,
          cargoIcon, cargoInfo, cargoPercent, cargoTotalIcon, cargoTotalInfo, gpsIcon, imageView2,
          main, moreBlock, name, nameBlock, nextAction, progressBar, typeIcon, vehicleBlock,
          vehicleIcon, vehicleInfo, weightBlock);
    }
    // Builds the message from the resource name of the last id tried, which is the one that came
    // back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
