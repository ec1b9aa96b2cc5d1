/*
 * Gives typed access to the views of the dashboard fragment layout: the toolbar, alert view,
 * weight blocks, axis list, progress view, message text and save-report button. inflate builds the
 * layout and hands its root to bind. bind searches for each id under the root in a fixed order and
 * throws on the first required view that is absent. main is the one field allowed to stay null.
 * The binding is immutable once made, and the private constructor can be reached only through
 * bind.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalbevan.limpoffals.R;
import com.jalbevan.limpoffals.app.ui.custom.AlertView;
import com.jalbevan.limpoffals.app.ui.custom.FixToolBar;
import com.google.android.material.button.MaterialButton;
import com.owl93.dpb.CircularProgressView;

public final class FragmentDashboardBinding implements ViewBinding {
  /**
   * The dashboard root. bind casts it to ConstraintLayout, so a layout with a different root type
   * fails with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AlertView alertView;

  @NonNull
  public final RelativeLayout allWeightBlock;

  /**
   * A RecyclerView whose adapter and layout manager are not set here. The code that uses the
   * binding has to supply them before the list shows anything.
   */
  @NonNull
  public final RecyclerView axisList;

  @NonNull
  public final RelativeLayout cargoView;

  @NonNull
  public final FixToolBar fixToolBar;

  @NonNull
  public final ImageView img;

  /**
   * Not checked in bind, so it stays null when the layout has no view with this id. Guard every
   * use.
   */
  @Nullable
  public final LinearLayout main;

  @NonNull
  public final TextView msg;

  /**
   * The progress view comes from an external library. bind only requires that it exists and does
   * not set it up.
   */
  @NonNull
  public final CircularProgressView progress;

  @NonNull
  public final TextView roadTrainSize;

  @NonNull
  public final MaterialButton saveReport;

  @NonNull
  public final RelativeLayout weightBlock;

  private FragmentDashboardBinding(@NonNull ConstraintLayout rootView,
      @NonNull AlertView alertView, @NonNull RelativeLayout allWeightBlock,
      @NonNull RecyclerView axisList, @NonNull RelativeLayout cargoView,
      @NonNull FixToolBar fixToolBar, @NonNull ImageView img, @Nullable LinearLayout main,
      @NonNull TextView msg, @NonNull CircularProgressView progress,
      @NonNull TextView roadTrainSize, @NonNull MaterialButton saveReport,
      @NonNull RelativeLayout weightBlock) {
    this.rootView = rootView;
    this.alertView = alertView;
    this.allWeightBlock = allWeightBlock;
    this.axisList = axisList;
    this.cargoView = cargoView;
    this.fixToolBar = fixToolBar;
    this.img = img;
    this.main = main;
    this.msg = msg;
    this.progress = progress;
    this.roadTrainSize = roadTrainSize;
    this.saveReport = saveReport;
    this.weightBlock = weightBlock;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is not given layout parameters from a container until the caller
    // adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can derive layout parameters. Attaching happens
    // below, which means attachToParent true needs a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.fragment_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of the dashboard layout. Lookups search only below it.
   */
  @NonNull
  public static FragmentDashboardBinding bind(@NonNull View rootView) {
    // Breaking out of the block leaves id set to the first missing required view.
    int id;
    missingId: {
      id = R.id.alertView;
      AlertView alertView = ViewBindings.findChildViewById(rootView, R.id.alertView);
      if (alertView == null) {
        break missingId;
      }
      id = R.id.all_weight_block;
      RelativeLayout allWeightBlock = ViewBindings.findChildViewById(rootView, R.id.all_weight_block);
      if (allWeightBlock == null) {
        break missingId;
      }
      id = R.id.axis_list;
      RecyclerView axisList = ViewBindings.findChildViewById(rootView, R.id.axis_list);
      if (axisList == null) {
        break missingId;
      }
      id = R.id.cargo_view;
      RelativeLayout cargoView = ViewBindings.findChildViewById(rootView, R.id.cargo_view);
      if (cargoView == null) {
        break missingId;
      }
      id = R.id.fixToolBar;
      FixToolBar fixToolBar = ViewBindings.findChildViewById(rootView, R.id.fixToolBar);
      if (fixToolBar == null) {
        break missingId;
      }
      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, R.id.img);
      if (img == null) {
        break missingId;
      }
      // Read between the img and msg checks without touching id. A missing main therefore never
      // ends the block, and id still holds R.id.img until msg is checked.
      LinearLayout main = ViewBindings.findChildViewById(rootView, R.id.main);
      id = R.id.msg;
      TextView msg = ViewBindings.findChildViewById(rootView, R.id.msg);
      if (msg == null) {
        break missingId;
      }
      id = R.id.progress;
      CircularProgressView progress = ViewBindings.findChildViewById(rootView, R.id.progress);
      if (progress == null) {
        break missingId;
      }
      id = R.id.road_train_size;
      TextView roadTrainSize = ViewBindings.findChildViewById(rootView, R.id.road_train_size);
      if (roadTrainSize == null) {
        break missingId;
      }
      id = R.id.save_report;
      MaterialButton saveReport = ViewBindings.findChildViewById(rootView, R.id.save_report);
      if (saveReport == null) {
        break missingId;
      }
      id = R.id.weight_block;
      RelativeLayout weightBlock = ViewBindings.findChildViewById(rootView, R.id.weight_block);
      if (weightBlock == null) {
        break missingId;
      }

      // Reached only when all eleven checked lookups succeeded. main is passed through exactly as
      // found, possibly null.
      return new FragmentDashboardBinding((ConstraintLayout) rootView, alertView, allWeightBlock,
          axisList, cargoView, fixToolBar, img, main, msg, progress, roadTrainSize, saveReport,
          weightBlock);
    }
    // For example, if every view up to img is present but msg is missing, id is R.id.msg, and the
    // message carries its full package:id/msg name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
