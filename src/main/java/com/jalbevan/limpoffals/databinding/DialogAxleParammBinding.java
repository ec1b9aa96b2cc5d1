/*
 * Gives typed access to the child views of the dialog_axle_paramm layout. The inflate overloads
 * create the tree from that layout and pass it to bind. bind resolves each child by id in a fixed
 * order and constructs the binding only once all of them are found. The root view is exposed
 * twice, through getRoot and through the main field, and both hold the same ConstraintLayout.
 */
package com.jalbevan.limpoffals.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalbevan.limpoffals.R;

public final class DialogAxleParammBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final RelativeLayout close;

  @NonNull
  public final SwitchCompat dependent;

  @NonNull
  public final RelativeLayout dependentBlock;

  @NonNull
  public final RelativeLayout goToAxle;

  @NonNull
  public final RelativeLayout lazyAxisBlock;

  @NonNull
  public final SwitchCompat lazyAxisSwitch;

  /**
   * Not a separate child: bind assigns the root view itself here, so main and getRoot() return the
   * same object.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final ImageView openImg;

  @NonNull
  public final ImageView save;

  @NonNull
  public final TextView title;

  private DialogAxleParammBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull RelativeLayout close, @NonNull SwitchCompat dependent,
      @NonNull RelativeLayout dependentBlock, @NonNull RelativeLayout goToAxle,
      @NonNull RelativeLayout lazyAxisBlock, @NonNull SwitchCompat lazyAxisSwitch,
      @NonNull ConstraintLayout main, @NonNull ImageView openImg, @NonNull ImageView save,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.back = back;
    this.close = close;
    this.dependent = dependent;
    this.dependentBlock = dependentBlock;
    this.goToAxle = goToAxle;
    this.lazyAxisBlock = lazyAxisBlock;
    this.lazyAxisSwitch = lazyAxisSwitch;
    this.main = main;
    this.openImg = openImg;
    this.save = save;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAxleParammBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the tree is created unattached, and its root's
    // layout_ attributes are not turned into LayoutParams until it is added to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAxleParammBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it is used here only to generate LayoutParams; actual attachment
    // happens in the next step if it is requested.
    View root = inflater.inflate(R.layout.dialog_axle_paramm, parent, false);
    if (attachToParent) {
      // Calling with attachToParent true and a null parent throws NullPointerException on this
      // line.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAxleParammBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its id.
    int id;
    // The lookups run in field order, back first and title last, so when several views are missing
    // only the earliest in that order is named.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.close;
      RelativeLayout close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.dependent;
      SwitchCompat dependent = ViewBindings.findChildViewById(rootView, id);
      if (dependent == null) {
        break missingId;
      }

      id = R.id.dependent_block;
      RelativeLayout dependentBlock = ViewBindings.findChildViewById(rootView, id);
      if (dependentBlock == null) {
        break missingId;
      }

      id = R.id.go_to_axle;
      RelativeLayout goToAxle = ViewBindings.findChildViewById(rootView, id);
      if (goToAxle == null) {
        break missingId;
      }

      id = R.id.lazy_axis_block;
      RelativeLayout lazyAxisBlock = ViewBindings.findChildViewById(rootView, id);
      if (lazyAxisBlock == null) {
        break missingId;
      }

      id = R.id.lazy_axis_switch;
      SwitchCompat lazyAxisSwitch = ViewBindings.findChildViewById(rootView, id);
      if (lazyAxisSwitch == null) {
        break missingId;
      }

      // main needs no lookup or null check because it is the root itself; the cast fails with
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.open_img;
      ImageView openImg = ViewBindings.findChildViewById(rootView, id);
      if (openImg == null) {
        break missingId;
      }

      id = R.id.save;
      ImageView save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new DialogAxleParammBinding((ConstraintLayout) rootView, back, close, dependent,
          dependentBlock, goToAxle, lazyAxisBlock, lazyAxisSwitch, main, openImg, save, title);
    }
    // Reached only through a break, so id is always the id whose lookup returned null; for
    // example, a missing lazy_axis_switch gives a message ending in ":id/lazy_axis_switch".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
