/*
 * Holds typed references to a report-detail layout whose root is a ConstraintLayout with eleven
 * required child views, so callers can reach them without their own lookups. Both inflate
 * overloads lead into bind. bind finds each child by id and stops at the first one that is absent.
 * If none is absent, it hands all of them to the private constructor. The fields are final and set
 * once, so the holder never changes after bind returns.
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

public final class ItemReportDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView axisImg;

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

  @NonNull
  public final RelativeLayout percent;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final TextView title;

  /**
   * Private, so bind is the only way to create an instance, and every field is non-null before the
   * object exists.
   */
  private ItemReportDetailBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView axisImg,
      @NonNull RelativeLayout axleIcon, @NonNull ImageView cargoIcon,
      @NonNull TextView cargoInfo, @NonNull TextView cargoPercent,
      @NonNull ImageView cargoTotalIcon, @NonNull TextView cargoTotalInfo,
      @NonNull RelativeLayout percent, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout relativeLayout, @NonNull TextView title) {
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

  /**
   * With no parent, the inflater has no container to build layout parameters from, and the
   * returned root is left detached.
   */
  @NonNull
  public static ItemReportDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReportDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root.
    // Attachment is always false here, so inflate returns the layout's own root rather than the
    // parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.item_report_detail, parent, false);
    // Attaching is done by hand after inflation, which adds the root as the parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReportDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception below can name the missing view.
    int id;
    // Each break jumps over the return to the throw, so only the first missing child is reported
    // and later ids are never checked. For example, if both axle_icon and title are absent, the
    // message names axle_icon.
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

      // Reached only when all eleven lookups succeed. The cast throws ClassCastException if the
      // bound view is not a ConstraintLayout.
      return new ItemReportDetailBinding((ConstraintLayout) rootView, axisImg, axleIcon, cargoIcon,
          cargoInfo, cargoPercent, cargoTotalIcon, cargoTotalInfo, percent, progressBar,
          relativeLayout, title);
    }
    // Turns the numeric id into its full resource name, in the form package:id/entry, so the
    // message names the view instead of giving a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
