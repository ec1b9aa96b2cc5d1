/*
 * Binds the twelve child views of fragment_add_vehicle to typed fields, with no optional members.
 * inflate inflates the layout and hands its root to bind. bind checks each id one by one in field
 * order and constructs the binding only once all of them resolve. A missing view stops the search
 * at that id and raises a NullPointerException built from its resource name. An instance holds
 * only these view references and keeps no other state.
 */
package com.jalbevan.limpoffals.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalbevan.limpoffals.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentAddVehicleBinding implements ViewBinding {
  /**
   * The view passed to bind, returned by getRoot; the twelve public fields are views found under
   * it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RadioButton car1;

  @NonNull
  public final RadioButton car2;

  @NonNull
  public final TextInputLayout carDescription;

  @NonNull
  public final TextInputEditText carDescriptionTitle;

  /**
   * carGroup, car1 and car2 are separate lookups; bind does not check how the two buttons relate
   * to the group.
   */
  @NonNull
  public final RadioGroup carGroup;

  @NonNull
  public final TextInputLayout carName;

  @NonNull
  public final TextInputEditText carTitle;

  @NonNull
  public final TextView carTypeTitle;

  @NonNull
  public final RelativeLayout etBlock;

  /**
   * bind only finds this RecyclerView; it sets no adapter or layout manager, so callers must
   * configure it before it shows items.
   */
  @NonNull
  public final RecyclerView listVehicle;

  @NonNull
  public final TextView msg;

  @NonNull
  public final RelativeLayout vehicleBlock;

  /**
   * Private; bind is the only caller, and by then every argument has passed its null check.
   */
  private FragmentAddVehicleBinding(@NonNull View rootView, @NonNull RadioButton car1,
      @NonNull RadioButton car2, @NonNull TextInputLayout carDescription,
      @NonNull TextInputEditText carDescriptionTitle, @NonNull RadioGroup carGroup,
      @NonNull TextInputLayout carName, @NonNull TextInputEditText carTitle,
      @NonNull TextView carTypeTitle, @NonNull RelativeLayout etBlock,
      @NonNull RecyclerView listVehicle, @NonNull TextView msg,
      @NonNull RelativeLayout vehicleBlock) {
    this.rootView = rootView;
    this.car1 = car1;
    this.car2 = car2;
    this.carDescription = carDescription;
    this.carDescriptionTitle = carDescriptionTitle;
    this.carGroup = carGroup;
    this.carName = carName;
    this.carTitle = carTitle;
    this.carTypeTitle = carTypeTitle;
    this.etBlock = etBlock;
    this.listVehicle = listVehicle;
    this.msg = msg;
    this.vehicleBlock = vehicleBlock;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddVehicleBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attachToParent false, giving an unattached root with no container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddVehicleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent with attachToRoot false lets the inflater create layout params for it
    // while still returning the layout root itself.
    View root = inflater.inflate(R.layout.fragment_add_vehicle, parent, false);
    // A true attachToParent with a null parent throws a NullPointerException here; attaching
    // happens before bind, so a failed bind still leaves the root in parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddVehicleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is assigned before each lookup, not after, so that when the null check breaks out it
      // still holds the id that was just searched for.
      id = R.id.car_1;
      RadioButton car1 = ViewBindings.findChildViewById(rootView, id);
      if (car1 == null) {
        break missingId;
      }

      id = R.id.car_2;
      RadioButton car2 = ViewBindings.findChildViewById(rootView, id);
      if (car2 == null) {
        break missingId;
      }

      id = R.id.car_description;
      TextInputLayout carDescription = ViewBindings.findChildViewById(rootView, id);
      if (carDescription == null) {
        break missingId;
      }

      id = R.id.car_description_title;
      TextInputEditText carDescriptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (carDescriptionTitle == null) {
        break missingId;
      }

      id = R.id.car_group;
      RadioGroup carGroup = ViewBindings.findChildViewById(rootView, id);
      if (carGroup == null) {
        break missingId;
      }

      id = R.id.car_name;
      TextInputLayout carName = ViewBindings.findChildViewById(rootView, id);
      if (carName == null) {
        break missingId;
      }

      id = R.id.car_title;
      TextInputEditText carTitle = ViewBindings.findChildViewById(rootView, id);
      if (carTitle == null) {
        break missingId;
      }

      id = R.id.car_type_title;
      TextView carTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (carTypeTitle == null) {
        break missingId;
      }

      id = R.id.et_block;
      RelativeLayout etBlock = ViewBindings.findChildViewById(rootView, id);
      if (etBlock == null) {
        break missingId;
      }

      id = R.id.list_vehicle;
      RecyclerView listVehicle = ViewBindings.findChildViewById(rootView, id);
      if (listVehicle == null) {
        break missingId;
      }

      id = R.id.msg;
      TextView msg = ViewBindings.findChildViewById(rootView, id);
      if (msg == null) {
        break missingId;
      }

      // The last check: passing it means all twelve views were found, and the constructor below
      // receives no nulls.
      id = R.id.vehicle_block;
      RelativeLayout vehicleBlock = ViewBindings.findChildViewById(rootView, id);
      if (vehicleBlock == null) {
        break missingId;
      }

      return new FragmentAddVehicleBinding(rootView, car1, car2, carDescription,
          carDescriptionTitle, carGroup, carName, carTitle, carTypeTitle, etBlock, listVehicle, msg,
          vehicleBlock);
    }
    // Reports only the first failure; for example, if et_block and msg are both absent, the
    // message names et_block, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
