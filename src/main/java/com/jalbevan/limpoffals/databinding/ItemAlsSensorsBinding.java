package com.jalbevan.limpoffals.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalbevan.limpoffals.R;

public final class ItemAlsSensorsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView sensorTitle;

  @NonNull
  public final TextView sensorVol;

  @NonNull
  public final ImageView signal;

  @NonNull
  public final TextView vehicleTitle;

  private ItemAlsSensorsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView sensorTitle, @NonNull TextView sensorVol, @NonNull ImageView signal,
      @NonNull TextView vehicleTitle) {
    this.rootView = rootView;
    this.sensorTitle = sensorTitle;
    this.sensorVol = sensorVol;
    this.signal = signal;
    this.vehicleTitle = vehicleTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlsSensorsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout attributes on the root element are not turned into layout
    // parameters, so whoever adds the returned root later must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlsSensorsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_als_sensors, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlsSensorsBinding bind(@NonNull View rootView) {
    // Each required child view must exist; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.sensor_title;
      TextView sensorTitle = ViewBindings.findChildViewById(rootView, id);
      if (sensorTitle == null) {
        break missingId;
      }

      id = R.id.sensor_vol;
      TextView sensorVol = ViewBindings.findChildViewById(rootView, id);
      if (sensorVol == null) {
        break missingId;
      }

      id = R.id.signal;
      ImageView signal = ViewBindings.findChildViewById(rootView, id);
      if (signal == null) {
        break missingId;
      }

      id = R.id.vehicle_title;
      TextView vehicleTitle = ViewBindings.findChildViewById(rootView, id);
      if (vehicleTitle == null) {
        break missingId;
      }

      return new ItemAlsSensorsBinding((ConstraintLayout) rootView, sensorTitle, sensorVol, signal,
          vehicleTitle);
    }
    // For example, if sensor_title and sensor_vol are found but signal is not, id still holds
    // R.id.signal and the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
