/*
 * Gives typed access to the child views of the fragment_add_device layout, where two views are
 * required and two are optional. The inflate overloads build the layout and pass it to bind. bind
 * throws only if axis_list or msg is missing; it looks up msg_block and vehicle_block without
 * checks and stores the results as they are. Code using msgBlock or vehicleBlock must null-check
 * them.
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

public final class FragmentAddDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView axisList;

  @NonNull
  public final TextView msg;

  /**
   * Null here means the inflated tree has no msg_block; bind does not check this lookup.
   */
  @Nullable
  public final RelativeLayout msgBlock;

  @Nullable
  public final RelativeLayout vehicleBlock;

  private FragmentAddDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView axisList, @NonNull TextView msg, @Nullable RelativeLayout msgBlock,
      @Nullable RelativeLayout vehicleBlock) {
    this.rootView = rootView;
    this.axisList = axisList;
    this.msg = msg;
    this.msgBlock = msgBlock;
    this.vehicleBlock = vehicleBlock;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root carries no parent-derived LayoutParams yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_add_device, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddDeviceBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its id.
    // msgBlock and vehicleBlock are optional and may be null.
    int id;
    missingId: {
      id = R.id.axis_list;
      RecyclerView axisList = ViewBindings.findChildViewById(rootView, id);
      if (axisList == null) {
        break missingId;
      }

      id = R.id.msg;
      TextView msg = ViewBindings.findChildViewById(rootView, id);
      if (msg == null) {
        break missingId;
      }

      // Unlike the two lookups above, a null result here does not break out, so a tree without
      // msg_block still binds.
      RelativeLayout msgBlock = ViewBindings.findChildViewById(rootView, R.id.msg_block);

      RelativeLayout vehicleBlock = ViewBindings.findChildViewById(rootView, R.id.vehicle_block);

      return new FragmentAddDeviceBinding((ConstraintLayout) rootView, axisList, msg, msgBlock,
          vehicleBlock);
    }
    // Only axis_list or msg can be named here, because the optional lookups never jump to this
    // path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
