/*
 * Binds the fragment_axis_setting layout, with its root typed as ConstraintLayout. Only axisList
 * and msg are required. addAxisBtn, msgBlock and vehicleBlock are fetched without checks and stay
 * null when absent. inflate inflates the layout and passes the root to bind, which throws a
 * NullPointerException that names the first required id it could not find.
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
import com.google.android.material.button.MaterialButton;

public final class FragmentAxisSettingBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout, so getRoot narrows the ViewBinding return type and callers need no
   * cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Null whenever the bound tree has no add_axis_btn view; bind does not require it, so callers
   * must null-check before setting listeners.
   */
  @Nullable
  public final MaterialButton addAxisBtn;

  @NonNull
  public final RecyclerView axisList;

  @NonNull
  public final TextView msg;

  @Nullable
  public final RelativeLayout msgBlock;

  @Nullable
  public final RelativeLayout vehicleBlock;

  private FragmentAxisSettingBinding(@NonNull ConstraintLayout rootView,
      @Nullable MaterialButton addAxisBtn, @NonNull RecyclerView axisList, @NonNull TextView msg,
      @Nullable RelativeLayout msgBlock, @Nullable RelativeLayout vehicleBlock) {
    this.rootView = rootView;
    this.addAxisBtn = addAxisBtn;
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
  public static FragmentAxisSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAxisSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params; attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_axis_setting, parent, false);
    // Needs a non-null parent when attachToParent is true; the root is added before bind, so it
    // stays attached even if bind throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAxisSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Optional lookup: id is not set and there is no break, so a missing button yields null
      // instead of an exception.
      MaterialButton addAxisBtn = ViewBindings.findChildViewById(rootView, R.id.add_axis_btn);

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

      RelativeLayout msgBlock = ViewBindings.findChildViewById(rootView, R.id.msg_block);

      RelativeLayout vehicleBlock = ViewBindings.findChildViewById(rootView, R.id.vehicle_block);

      // The cast runs only after the required views are found; if the root is not a
      // ConstraintLayout, bind throws ClassCastException instead of the missing-view exception.
      return new FragmentAxisSettingBinding((ConstraintLayout) rootView, addAxisBtn, axisList, msg,
          msgBlock, vehicleBlock);
    }
    // id holds axis_list or msg, whichever failed first; optional ids never reach this message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
