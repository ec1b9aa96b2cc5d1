/*
 * Binds the item_report layout and exposes its ConstraintLayout root and eleven required child
 * views. inflate builds the item and passes its root to bind. bind searches for each child by ID
 * in the order the fields are declared, and builds the holder only when all of them are present.
 * The first ID it cannot find stops the search and is reported by resource name in a
 * NullPointerException.
 */
package com.jalbevan.limpoffals.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalbevan.limpoffals.R;

public final class ItemReportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView axisImg;

  /**
   * Bound as a RelativeLayout; a view of an incompatible type under axle_icon fails with
   * ClassCastException when it is assigned in bind.
   */
  @NonNull
  public final RelativeLayout axleIcon;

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

  /**
   * Also a RelativeLayout, found under the ID percent; cargoPercent is a separate TextView.
   */
  @NonNull
  public final RelativeLayout percent;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final TextView title;

  /**
   * Private; bind is the only caller, after all eleven lookups succeed.
   */
  private ItemReportBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView axisImg,
      @NonNull RelativeLayout axleIcon, @NonNull ImageView cargoIcon, @NonNull TextView cargoInfo,
      @NonNull TextView cargoPercent, @NonNull ImageView cargoTotalIcon,
      @NonNull TextView cargoTotalInfo, @NonNull RelativeLayout percent,
      @NonNull ProgressBar progressBar, @NonNull RelativeLayout relativeLayout,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.axisImg = axisImg;
    this.axleIcon = axleIcon;
    this.cargoIcon = cargoIcon;
    this.cargoInfo = cargoInfo;
    this.cargoPercent = cargoPercent;
    this.cargoTotalIcon = cargoTotalIcon;
    this.cargoTotalInfo = cargoTotalInfo;
    this.percent = percent;
    this.progressBar = progressBar;
    this.relativeLayout = relativeLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the item root, which bind needs; true here would
    // return the parent instead.
    View root = inflater.inflate(R.layout.item_report, parent, false);
    // parent must be non-null if this flag is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReportBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup, so the error path below knows which ID failed.
    int id;
    missingId: {
      id = R.id.axis_img;
      ImageView axisImg = ViewBindings.findChildViewById(rootView, id);
      if (axisImg == null) {
        break missingId;
      }

      id = R.id.axle_icon;
      RelativeLayout axleIcon = ViewBindings.findChildViewById(rootView, id);
      if (axleIcon == null) {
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

      // Example: if percent is missing, id is R.id.percent when the break happens, and
      // progressBar, relativeLayout and title are skipped.
      id = R.id.percent;
      RelativeLayout percent = ViewBindings.findChildViewById(rootView, id);
      if (percent == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all eleven views were found; the ConstraintLayout cast throws
      // ClassCastException for any other root type.
      return new ItemReportBinding((ConstraintLayout) rootView, axisImg, axleIcon, cargoIcon,
          cargoInfo, cargoPercent, cargoTotalIcon, cargoTotalInfo, percent, progressBar,
          relativeLayout, title);
    }
    // getResourceName gives the readable name of the failing ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
