/*
 * Binds the fragment_calibration_loaded layout to typed fields, with its root typed as
 * ConstraintLayout. bind requires axis_list, msg and sensorView, checked in that order. It leaves
 * cargo, cargoData, msgBlock and vehicleBlock null when they are absent. The first missing
 * required view makes bind throw a NullPointerException with that id's resource name. inflate
 * inflates the layout, optionally adds it to the parent, then delegates to bind.
 */
package com.jalbevan.limpoffals.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalbevan.limpoffals.R;
import com.jalbevan.limpoffals.app.ui.custom.ALSensorsView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentCalibrationLoadedBinding implements ViewBinding {
  /**
   * Exposed through getRoot as a ConstraintLayout, so callers can use it without casting.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView axisList;

  /**
   * May be null: bind fetches cargo without requiring it, and it is independent of cargoData, so
   * one can exist without the other.
   */
  @Nullable
  public final TextInputLayout cargo;

  @Nullable
  public final TextInputEditText cargoData;

  @NonNull
  public final TextView msg;

  @Nullable
  public final RelativeLayout msgBlock;

  /**
   * Required; a layout without the sensorView id makes bind throw rather than set this to null.
   */
  @NonNull
  public final ALSensorsView sensorView;

  @Nullable
  public final RelativeLayout vehicleBlock;

  private FragmentCalibrationLoadedBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView axisList, @Nullable TextInputLayout cargo,
      @Nullable TextInputEditText cargoData, @NonNull TextView msg,
      @Nullable RelativeLayout msgBlock, @NonNull ALSensorsView sensorView,
      @Nullable RelativeLayout vehicleBlock) {
    this.rootView = rootView;
    this.axisList = axisList;
    this.cargo = cargo;
    this.cargoData = cargoData;
    this.msg = msg;
    this.msgBlock = msgBlock;
    this.sensorView = sensorView;
    this.vehicleBlock = vehicleBlock;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCalibrationLoadedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the root is unattached and the caller must add it to a view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCalibrationLoadedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given so the inflater can build matching layout params, but attaching is left to
    // the check below.
    View root = inflater.inflate(R.layout.fragment_calibration_loaded, parent, false);
    // attachToParent true requires a non-null parent; addView runs before bind, so the root
    // remains in parent if bind throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCalibrationLoadedBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.axis_list;
      RecyclerView axisList = ViewBindings.findChildViewById(rootView, id);
      if (axisList == null) {
        break missingId;
      }

      TextInputLayout cargo = ViewBindings.findChildViewById(rootView, R.id.cargo);

      // Unchecked lookup: id keeps its previous value and bind continues, so an absent cargo_data
      // gives a null field.
      TextInputEditText cargoData = ViewBindings.findChildViewById(rootView, R.id.cargo_data);

      id = R.id.msg;
      TextView msg = ViewBindings.findChildViewById(rootView, id);
      if (msg == null) {
        break missingId;
      }

      RelativeLayout msgBlock = ViewBindings.findChildViewById(rootView, R.id.msg_block);

      id = R.id.sensorView;
      ALSensorsView sensorView = ViewBindings.findChildViewById(rootView, id);
      if (sensorView == null) {
        break missingId;
      }

      RelativeLayout vehicleBlock = ViewBindings.findChildViewById(rootView, R.id.vehicle_block);

      // Reached only when all three required views exist; the cast then throws ClassCastException
      // if the root is not a ConstraintLayout.
      return new FragmentCalibrationLoadedBinding((ConstraintLayout) rootView, axisList, cargo,
          cargoData, msg, msgBlock, sensorView, vehicleBlock);
    }
    // id is whichever required id failed first; optional ids are never reported, because their
    // lookups never assign id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
