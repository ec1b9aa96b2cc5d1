/*
 * Gives typed field access to the views of the R.layout.dialog_axle_info layout, so callers use
 * fields instead of looking each view up by ID. Both inflate methods build the view tree and pass
 * its root to bind, the one place where an instance is made. bind looks up each required child by
 * its R.id value in a fixed order, then either passes all of them to the private constructor or
 * throws. The root must be a ConstraintLayout and is exposed both through getRoot and the main
 * field. After construction the object only holds references and does not follow later changes to
 * the view tree.
 */
package com.jalbevan.limpoffals.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalbevan.limpoffals.R;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot without knowing this
 * layout; the class is final and its constructor private, so instances come only from bind or the
 * inflate methods that call it.
 */
public final class DialogAxleInfoBinding implements ViewBinding {
  /**
   * Top of the inflated hierarchy; kept private and returned by getRoot, while the same object is
   * also public as main.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is final and marked NonNull because bind refuses to construct the object
   * when any looked-up view is absent; each holds the view bind found for the matching ID at that
   * moment.
   */
  @NonNull
  public final RelativeLayout action;

  @NonNull
  public final RelativeLayout axleCalibrationBlock;

  @NonNull
  public final TextView axleCalibrationTitle;

  @NonNull
  public final RelativeLayout axleInfoBlock;

  @NonNull
  public final TextView axleInfoTitle;

  @NonNull
  public final RelativeLayout axleLazyBlock;

  @NonNull
  public final TextView axleType;

  @NonNull
  public final LinearLayout base;

  @NonNull
  public final ImageView batteryImg;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView empty;

  @NonNull
  public final RelativeLayout emptyBlock;

  @NonNull
  public final ImageView emptyImg;

  /**
   * The declared type matters: the view with ID lazy_switch must be a SwitchCompat or a subclass,
   * or the assignment in bind fails with a ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final SwitchCompat lazySwitch;

  @NonNull
  public final ImageView left;

  @NonNull
  public final TextView loaded;

  @NonNull
  public final ImageView loadedImg;

  /**
   * Not looked up by ID; bind fills it with the root view itself, so main and getRoot refer to the
   * same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final RelativeLayout nameBlock;

  @NonNull
  public final ImageView pressureImg;

  @NonNull
  public final TextView pressureVol;

  @NonNull
  public final RelativeLayout sensorBlock;

  @NonNull
  public final RelativeLayout sensorInfoBlock;

  @NonNull
  public final TextView sensorInfoTitle;

  @NonNull
  public final ImageView signalImg;

  @NonNull
  public final RelativeLayout suspensionBlock;

  @NonNull
  public final ImageView suspensionImg;

  @NonNull
  public final TextView suspensionType;

  @NonNull
  public final ImageView temperatureImg;

  @NonNull
  public final TextView temperatureVol;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView typeImg;

  /**
   * Only stores references and does no checking of its own, so the non-null guarantee rests on
   * bind. Many parameters share a type, so the argument order in bind must match this list
   * exactly; a swap would still compile and would silently put views in the wrong fields.
   */
  private DialogAxleInfoBinding(@NonNull ConstraintLayout rootView, @NonNull RelativeLayout action,
      @NonNull RelativeLayout axleCalibrationBlock, @NonNull TextView axleCalibrationTitle,
      @NonNull RelativeLayout axleInfoBlock, @NonNull TextView axleInfoTitle,
      @NonNull RelativeLayout axleLazyBlock, @NonNull TextView axleType, @NonNull LinearLayout base,
      @NonNull ImageView batteryImg, @NonNull ImageView close, @NonNull TextView empty,
      @NonNull RelativeLayout emptyBlock, @NonNull ImageView emptyImg,
      @NonNull SwitchCompat lazySwitch, @NonNull ImageView left, @NonNull TextView loaded,
      @NonNull ImageView loadedImg, @NonNull ConstraintLayout main,
      @NonNull RelativeLayout nameBlock, @NonNull ImageView pressureImg,
      @NonNull TextView pressureVol, @NonNull RelativeLayout sensorBlock,
      @NonNull RelativeLayout sensorInfoBlock, @NonNull TextView sensorInfoTitle,
      @NonNull ImageView signalImg, @NonNull RelativeLayout suspensionBlock,
      @NonNull ImageView suspensionImg, @NonNull TextView suspensionType,
      @NonNull ImageView temperatureImg, @NonNull TextView temperatureVol, @NonNull TextView title,
      @NonNull ImageView typeImg) {
    this.rootView = rootView;
    this.action = action;
    this.axleCalibrationBlock = axleCalibrationBlock;
    this.axleCalibrationTitle = axleCalibrationTitle;
    this.axleInfoBlock = axleInfoBlock;
    this.axleInfoTitle = axleInfoTitle;
    this.axleLazyBlock = axleLazyBlock;
    this.axleType = axleType;
    this.base = base;
    this.batteryImg = batteryImg;
    this.close = close;
    this.empty = empty;
    this.emptyBlock = emptyBlock;
    this.emptyImg = emptyImg;
    this.lazySwitch = lazySwitch;
    this.left = left;
    this.loaded = loaded;
    this.loadedImg = loadedImg;
    this.main = main;
    this.nameBlock = nameBlock;
    this.pressureImg = pressureImg;
    this.pressureVol = pressureVol;
    this.sensorBlock = sensorBlock;
    this.sensorInfoBlock = sensorInfoBlock;
    this.sensorInfoTitle = sensorInfoTitle;
    this.signalImg = signalImg;
    this.suspensionBlock = suspensionBlock;
    this.suspensionImg = suspensionImg;
    this.suspensionType = suspensionType;
    this.temperatureImg = temperatureImg;
    this.temperatureVol = temperatureVol;
    this.title = title;
    this.typeImg = typeImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout that bind received, which is the view to add to a window or
    // container.
    return rootView;
  }

  @NonNull
  public static DialogAxleInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached and LayoutInflater has no parent from
    // which to build LayoutParams for it; the caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAxleInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, so LayoutInflater still uses parent
    // to generate the root's LayoutParams but returns the root itself rather than parent, which
    // bind needs.
    View root = inflater.inflate(R.layout.dialog_axle_info, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the add, so if a required view is missing the exception comes after the
    // root is already in parent.
    return bind(root);
  }

  @NonNull
  public static DialogAxleInfoBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress; a failed lookup leaves the block with id still set
    // to that ID, and the error path after the block reports it.
    int id;
    // A labelled block gives one shared error path: any break skips the return and lands at the
    // throw. The label does not clash with the String of the same name below, because labels and
    // variables are in separate namespaces.
    missingId: {
      id = R.id.action;
      // findChildViewById returns null when no view beneath rootView has the ID; its result is
      // cast to the declared type on assignment, so a view of the wrong class throws
      // ClassCastException instead.
      RelativeLayout action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      id = R.id.axle_calibration_block;
      RelativeLayout axleCalibrationBlock = ViewBindings.findChildViewById(rootView, id);
      if (axleCalibrationBlock == null) {
        break missingId;
      }

      id = R.id.axle_calibration_title;
      TextView axleCalibrationTitle = ViewBindings.findChildViewById(rootView, id);
      if (axleCalibrationTitle == null) {
        break missingId;
      }

      id = R.id.axle_info_block;
      RelativeLayout axleInfoBlock = ViewBindings.findChildViewById(rootView, id);
      if (axleInfoBlock == null) {
        break missingId;
      }

      id = R.id.axle_info_title;
      TextView axleInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (axleInfoTitle == null) {
        break missingId;
      }

      id = R.id.axle_lazy_block;
      RelativeLayout axleLazyBlock = ViewBindings.findChildViewById(rootView, id);
      if (axleLazyBlock == null) {
        break missingId;
      }

      id = R.id.axle_type;
      TextView axleType = ViewBindings.findChildViewById(rootView, id);
      if (axleType == null) {
        break missingId;
      }

      id = R.id.base;
      LinearLayout base = ViewBindings.findChildViewById(rootView, id);
      if (base == null) {
        break missingId;
      }

      id = R.id.battery_img;
      ImageView batteryImg = ViewBindings.findChildViewById(rootView, id);
      if (batteryImg == null) {
        break missingId;
      }

      // Example: if every earlier view exists but close does not, this break leaves id equal to
      // R.id.close and the message reads Missing required view with ID:
      // com.jalbevan.limpoffals:id/close.
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.empty;
      TextView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.empty_block;
      RelativeLayout emptyBlock = ViewBindings.findChildViewById(rootView, id);
      if (emptyBlock == null) {
        break missingId;
      }

      id = R.id.empty_img;
      ImageView emptyImg = ViewBindings.findChildViewById(rootView, id);
      if (emptyImg == null) {
        break missingId;
      }

      id = R.id.lazy_switch;
      SwitchCompat lazySwitch = ViewBindings.findChildViewById(rootView, id);
      if (lazySwitch == null) {
        break missingId;
      }

      id = R.id.left;
      ImageView left = ViewBindings.findChildViewById(rootView, id);
      if (left == null) {
        break missingId;
      }

      id = R.id.loaded;
      TextView loaded = ViewBindings.findChildViewById(rootView, id);
      if (loaded == null) {
        break missingId;
      }

      id = R.id.loaded_img;
      ImageView loadedImg = ViewBindings.findChildViewById(rootView, id);
      if (loadedImg == null) {
        break missingId;
      }

      // The root is cast rather than searched for. A root that is not a ConstraintLayout throws
      // ClassCastException here, but only after the first seventeen lookups succeed, so an earlier
      // missing view is reported first.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.name_block;
      RelativeLayout nameBlock = ViewBindings.findChildViewById(rootView, id);
      if (nameBlock == null) {
        break missingId;
      }

      id = R.id.pressure_img;
      ImageView pressureImg = ViewBindings.findChildViewById(rootView, id);
      if (pressureImg == null) {
        break missingId;
      }

      id = R.id.pressure_vol;
      TextView pressureVol = ViewBindings.findChildViewById(rootView, id);
      if (pressureVol == null) {
        break missingId;
      }

      id = R.id.sensor_block;
      RelativeLayout sensorBlock = ViewBindings.findChildViewById(rootView, id);
      if (sensorBlock == null) {
        break missingId;
      }

      id = R.id.sensor_info_block;
      RelativeLayout sensorInfoBlock = ViewBindings.findChildViewById(rootView, id);
      if (sensorInfoBlock == null) {
        break missingId;
      }

      id = R.id.sensor_info_title;
      TextView sensorInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (sensorInfoTitle == null) {
        break missingId;
      }

      // Lookups stop at the first failure, so when several views are missing only the earliest in
      // this order is named.
      id = R.id.signal_img;
      ImageView signalImg = ViewBindings.findChildViewById(rootView, id);
      if (signalImg == null) {
        break missingId;
      }

      id = R.id.suspension_block;
      RelativeLayout suspensionBlock = ViewBindings.findChildViewById(rootView, id);
      if (suspensionBlock == null) {
        break missingId;
      }

      id = R.id.suspension_img;
      ImageView suspensionImg = ViewBindings.findChildViewById(rootView, id);
      if (suspensionImg == null) {
        break missingId;
      }

      id = R.id.suspension_type;
      TextView suspensionType = ViewBindings.findChildViewById(rootView, id);
      if (suspensionType == null) {
        break missingId;
      }

      id = R.id.temperature_img;
      ImageView temperatureImg = ViewBindings.findChildViewById(rootView, id);
      if (temperatureImg == null) {
        break missingId;
      }

      id = R.id.temperature_vol;
      TextView temperatureVol = ViewBindings.findChildViewById(rootView, id);
      if (temperatureVol == null) {
        break missingId;
      }

      // The search reaches nested descendants, not only direct children, because findChildViewById
      // calls findViewById on each child of rootView; a matching view may sit at any depth.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.type_img;
      ImageView typeImg = ViewBindings.findChildViewById(rootView, id);
      if (typeImg == null) {
        break missingId;
      }

      // Reaching this return means all thirty-one lookups found their views; the root is cast
      // again for the rootView argument, giving the same object as main.
      return new DialogAxleInfoBinding((ConstraintLayout) rootView, action, axleCalibrationBlock,
          axleCalibrationTitle, axleInfoBlock, axleInfoTitle, axleLazyBlock, axleType, base,
          batteryImg, close, empty, emptyBlock, emptyImg, lazySwitch, left, loaded, loadedImg, main,
          nameBlock, pressureImg, pressureVol, sensorBlock, sensorInfoBlock, sensorInfoTitle,
          signalImg, suspensionBlock, suspensionImg, suspensionType, temperatureImg, temperatureVol,
          title, typeImg);
    }
    // Reached only through a break. getResourceName turns the integer ID into its
    // package:type/entry name, so the message names the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null keeps the NonNull return contract; a layout variant
    // without one of these IDs fails here at bind time, not later at first field use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
