/*
 * Binds the seven child views of fragment_add_transport to typed fields. inflate inflates the
 * layout and hands its root to bind, which looks up each view in field order. Every field is
 * required, so a built instance never has a null view field. The first absent id ends bind with a
 * NullPointerException that carries that id's resource name.
 */
package com.jalbevan.limpoffals.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalbevan.limpoffals.R;

public final class FragmentAddTransportBinding implements ViewBinding {
  /**
   * The view passed to bind, returned by getRoot; all the other fields are views found under it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView carTypeTitle;

  @NonNull
  public final TextView msg;

  @NonNull
  public final RadioButton transport1;

  @NonNull
  public final RadioButton transport2;

  @NonNull
  public final RadioButton transport3;

  /**
   * Typed as LinearLayout, so RadioGroup methods such as check or getCheckedRadioButtonId are not
   * available through this field.
   */
  @NonNull
  public final LinearLayout transportGroup;

  @NonNull
  public final RelativeLayout vehicleBlock;

  /**
   * Private, so the only way to get an instance is through bind, after all seven lookups have
   * succeeded.
   */
  private FragmentAddTransportBinding(@NonNull View rootView, @NonNull TextView carTypeTitle,
      @NonNull TextView msg, @NonNull RadioButton transport1, @NonNull RadioButton transport2,
      @NonNull RadioButton transport3, @NonNull LinearLayout transportGroup,
      @NonNull RelativeLayout vehicleBlock) {
    this.rootView = rootView;
    this.carTypeTitle = carTypeTitle;
    this.msg = msg;
    this.transport1 = transport1;
    this.transport2 = transport2;
    this.transport3 = transport3;
    this.transportGroup = transportGroup;
    this.vehicleBlock = vehicleBlock;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddTransportBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root has no container layout params and is not attached
    // anywhere until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddTransportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can make matching layout params; attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.fragment_add_transport, parent, false);
    // parent must be non-null when attachToParent is true; the root is added before bind, so a
    // bind failure still leaves it in parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddTransportBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.car_type_title;
      TextView carTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (carTypeTitle == null) {
        break missingId;
      }

      id = R.id.msg;
      TextView msg = ViewBindings.findChildViewById(rootView, id);
      if (msg == null) {
        break missingId;
      }

      id = R.id.transport_1;
      RadioButton transport1 = ViewBindings.findChildViewById(rootView, id);
      if (transport1 == null) {
        break missingId;
      }

      id = R.id.transport_2;
      RadioButton transport2 = ViewBindings.findChildViewById(rootView, id);
      if (transport2 == null) {
        break missingId;
      }

      id = R.id.transport_3;
      RadioButton transport3 = ViewBindings.findChildViewById(rootView, id);
      if (transport3 == null) {
        break missingId;
      }

      id = R.id.transport_group;
      LinearLayout transportGroup = ViewBindings.findChildViewById(rootView, id);
      if (transportGroup == null) {
        break missingId;
      }

      // Required here, so a layout without vehicle_block fails bind instead of yielding a null
      // field.
      id = R.id.vehicle_block;
      RelativeLayout vehicleBlock = ViewBindings.findChildViewById(rootView, id);
      if (vehicleBlock == null) {
        break missingId;
      }

      return new FragmentAddTransportBinding(rootView, carTypeTitle, msg, transport1, transport2,
          transport3, transportGroup, vehicleBlock);
    }
    // id names the first missing view in lookup order; if transport_2 and transport_3 are both
    // absent, the message names transport_2 only.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
