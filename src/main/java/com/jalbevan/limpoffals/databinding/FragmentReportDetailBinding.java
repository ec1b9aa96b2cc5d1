/*
 * Turns the inflated fragment_report_detail tree into one object whose final public fields give
 * direct, typed access to seventeen child views, with the ConstraintLayout root kept private
 * behind getRoot. Callers get an instance only through inflate or bind. inflate builds the tree
 * from the layout resource and passes its root to bind, which looks up every child by ID before
 * the private constructor runs. The result is all-or-nothing: either every field is set, or bind
 * throws a NullPointerException that names the first ID it could not find.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalbevan.limpoffals.R;
import com.jalbevan.limpoffals.app.ui.custom.FixToolBar;

public final class FragmentReportDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView address;

  @NonNull
  public final RelativeLayout addressBlock;

  @NonNull
  public final TextView cargo;

  @NonNull
  public final ImageView cargoIcon;

  @NonNull
  public final TextView cargoPercent;

  @NonNull
  public final ImageView cargoTotalIcon;

  @NonNull
  public final TextView cargoTotalInfo;

  @NonNull
  public final FixToolBar fixToolBar;

  @NonNull
  public final ImageView gpsIcon;

  @NonNull
  public final ImageView img;

  /**
   * A RelativeLayout child found by R.id.main. It is a separate view from the root returned by
   * getRoot.
   */
  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final TextView name;

  @NonNull
  public final RelativeLayout nextAction;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView reports;

  /**
   * A second RecyclerView under R.id.reports_main, resolved independently of reports. Either one
   * being absent fails bind.
   */
  @NonNull
  public final RecyclerView reportsMain;

  @NonNull
  public final LinearLayout weightBlock;

  private FragmentReportDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView address, @NonNull RelativeLayout addressBlock, @NonNull TextView cargo,
      @NonNull ImageView cargoIcon, @NonNull TextView cargoPercent,
      @NonNull ImageView cargoTotalIcon, @NonNull TextView cargoTotalInfo,
      @NonNull FixToolBar fixToolBar, @NonNull ImageView gpsIcon, @NonNull ImageView img,
      @NonNull RelativeLayout main, @NonNull TextView name, @NonNull RelativeLayout nextAction,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView reports,
      @NonNull RecyclerView reportsMain, @NonNull LinearLayout weightBlock) {
    this.rootView = rootView;
    this.address = address;
    this.addressBlock = addressBlock;
    this.cargo = cargo;
    this.cargoIcon = cargoIcon;
    this.cargoPercent = cargoPercent;
    this.cargoTotalIcon = cargoTotalIcon;
    this.cargoTotalInfo = cargoTotalInfo;
    this.fixToolBar = fixToolBar;
    this.gpsIcon = gpsIcon;
    this.img = img;
    this.main = main;
    this.name = name;
    this.nextAction = nextAction;
    this.progressBar = progressBar;
    this.reports = reports;
    this.reportsMain = reportsMain;
    this.weightBlock = weightBlock;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReportDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root receives no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReportDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only for layout parameters, and attaching is left to addView below.
    // attachToParent true therefore requires a non-null parent, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_report_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end in bind, so a layout missing a required ID fails at inflation rather
    // than at the first use of the missing field.
    return bind(root);
  }

  @NonNull
  public static FragmentReportDetailBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by ID.
    int id;
    missingId: {
      // Lookups run in the same order as the fields. When several views are absent, only the
      // earliest is reported; for example, a missing address hides a missing weight_block.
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

      id = R.id.cargo;
      TextView cargo = ViewBindings.findChildViewById(rootView, id);
      if (cargo == null) {
        break missingId;
      }

      id = R.id.cargo_icon;
      ImageView cargoIcon = ViewBindings.findChildViewById(rootView, id);
      if (cargoIcon == null) {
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

      // The generic lookup result is cast on assignment. A view with this ID that is not a
      // FixToolBar throws ClassCastException instead of taking the missing-view path.
      id = R.id.fixToolBar;
      FixToolBar fixToolBar = ViewBindings.findChildViewById(rootView, id);
      if (fixToolBar == null) {
        break missingId;
      }

      id = R.id.gps_icon;
      ImageView gpsIcon = ViewBindings.findChildViewById(rootView, id);
      if (gpsIcon == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.main;
      RelativeLayout main = ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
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

      id = R.id.reports;
      RecyclerView reports = ViewBindings.findChildViewById(rootView, id);
      if (reports == null) {
        break missingId;
      }

      id = R.id.reports_main;
      RecyclerView reportsMain = ViewBindings.findChildViewById(rootView, id);
      if (reportsMain == null) {
        break missingId;
      }

      id = R.id.weight_block;
      LinearLayout weightBlock = ViewBindings.findChildViewById(rootView, id);
      if (weightBlock == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded. The root cast here throws
      // ClassCastException if the top element is not a ConstraintLayout.
      return new FragmentReportDetailBinding((ConstraintLayout) rootView, address, addressBlock,
          cargo, cargoIcon, cargoPercent, cargoTotalIcon, cargoTotalInfo, fixToolBar, gpsIcon, img,
          main, name, nextAction, progressBar, reports, reportsMain, weightBlock);
    }
    // id still holds the failing ID. For example, if every view through name is found but
    // next_action is not, the message is the prefix followed by the resource name of
    // R.id.next_action.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
