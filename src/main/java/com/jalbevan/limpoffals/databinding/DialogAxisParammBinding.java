/*
 * Wraps the dialog_axis_paramm layout so callers reach its views through typed public fields
 * instead of repeated id lookups. Both inflate overloads lead into bind, and bind is the only
 * caller of the private constructor, so an instance exists only after every required child has
 * been found. bind looks up the children one at a time. It throws a NullPointerException naming
 * the first id it cannot find, and it also requires the root to be a ConstraintLayout, which it
 * exposes both as main and through getRoot.
 */
package com.jalbevan.limpoffals.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalbevan.limpoffals.R;
import com.google.android.material.button.MaterialButton;

public final class DialogAxisParammBinding implements ViewBinding {
  /**
   * Returned by getRoot. It holds the same object as main, because bind passes rootView for both
   * constructor arguments.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView axle;

  @NonNull
  public final RelativeLayout close;

  @NonNull
  public final SwitchCompat dependent;

  @NonNull
  public final RelativeLayout dependentBlock;

  @NonNull
  public final MaterialButton doneBtn;

  @NonNull
  public final RelativeLayout goToAxle;

  @NonNull
  public final RelativeLayout lazyAxisBlock;

  @NonNull
  public final SwitchCompat lazyAxisSwitch;

  @NonNull
  public final ImageView left;

  /**
   * Unlike the other fields, this is not a child found by id but the inflated root itself.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final ImageView openImg;

  @NonNull
  public final RelativeLayout radio1;

  @NonNull
  public final ImageView right;

  @NonNull
  public final RadioButton suspension1;

  @NonNull
  public final RadioButton suspension2;

  @NonNull
  public final RadioGroup suspensionGroup;

  @NonNull
  public final TextView suspensionTypeTitle;

  @NonNull
  public final TextView title;

  /**
   * The constructor stores each argument without checking it, so it relies on bind having already
   * found every view.
   */
  private DialogAxisParammBinding(@NonNull ConstraintLayout rootView, @NonNull TextView axle,
      @NonNull RelativeLayout close, @NonNull SwitchCompat dependent,
      @NonNull RelativeLayout dependentBlock, @NonNull MaterialButton doneBtn,
      @NonNull RelativeLayout goToAxle, @NonNull RelativeLayout lazyAxisBlock,
      @NonNull SwitchCompat lazyAxisSwitch, @NonNull ImageView left, @NonNull ConstraintLayout main,
      @NonNull ImageView openImg, @NonNull RelativeLayout radio1, @NonNull ImageView right,
      @NonNull RadioButton suspension1, @NonNull RadioButton suspension2,
      @NonNull RadioGroup suspensionGroup, @NonNull TextView suspensionTypeTitle,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.axle = axle;
    this.close = close;
    this.dependent = dependent;
    this.dependentBlock = dependentBlock;
    this.doneBtn = doneBtn;
    this.goToAxle = goToAxle;
    this.lazyAxisBlock = lazyAxisBlock;
    this.lazyAxisSwitch = lazyAxisSwitch;
    this.left = left;
    this.main = main;
    this.openImg = openImg;
    this.radio1 = radio1;
    this.right = right;
    this.suspension1 = suspension1;
    this.suspension2 = suspension2;
    this.suspensionGroup = suspensionGroup;
    this.suspensionTypeTitle = suspensionTypeTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAxisParammBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent means the root's layout_ attributes are not resolved against any
    // container, so the caller must size the view, for example as a dialog's content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAxisParammBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, because LayoutInflater would otherwise return the parent
    // rather than this layout's root, and bind needs the root. Passing parent still lets the
    // root's layout params be built for that parent type.
    View root = inflater.inflate(R.layout.dialog_axis_paramm, parent, false);
    if (attachToParent) {
      // Attaching is done by hand after inflation. A true attachToParent with a null parent fails
      // with a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAxisParammBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id always holds the id of the most recent lookup, so after a break it names the view that
    // was missing. Lookups run in a fixed order, and only the first missing view is reported.
    missingId: {
      id = R.id.axle;
      // findChildViewById searches the views under rootView, not rootView itself, and returns null
      // when nothing has this id.
      TextView axle = ViewBindings.findChildViewById(rootView, id);
      if (axle == null) {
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

      id = R.id.done_btn;
      MaterialButton doneBtn = ViewBindings.findChildViewById(rootView, id);
      if (doneBtn == null) {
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

      id = R.id.left;
      ImageView left = ViewBindings.findChildViewById(rootView, id);
      if (left == null) {
        break missingId;
      }

      // This is a cast of the root, not a lookup. A root of another type throws ClassCastException
      // here, before open_img and the later views are checked.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.open_img;
      ImageView openImg = ViewBindings.findChildViewById(rootView, id);
      if (openImg == null) {
        break missingId;
      }

      id = R.id.radio_1;
      RelativeLayout radio1 = ViewBindings.findChildViewById(rootView, id);
      if (radio1 == null) {
        break missingId;
      }

      id = R.id.right;
      ImageView right = ViewBindings.findChildViewById(rootView, id);
      if (right == null) {
        break missingId;
      }

      id = R.id.suspension_1;
      RadioButton suspension1 = ViewBindings.findChildViewById(rootView, id);
      if (suspension1 == null) {
        break missingId;
      }

      id = R.id.suspension_2;
      RadioButton suspension2 = ViewBindings.findChildViewById(rootView, id);
      if (suspension2 == null) {
        break missingId;
      }

      id = R.id.suspension_group;
      RadioGroup suspensionGroup = ViewBindings.findChildViewById(rootView, id);
      if (suspensionGroup == null) {
        break missingId;
      }

      id = R.id.suspension_type_title;
      TextView suspensionTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (suspensionTypeTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // This is reached only when all seventeen lookups returned a view. rootView is cast again
      // for the root field, so root and main are the same object.
      return new DialogAxisParammBinding((ConstraintLayout) rootView, axle, close, dependent,
          dependentBlock, doneBtn, goToAxle, lazyAxisBlock, lazyAxisSwitch, left, main, openImg,
          radio1, right, suspension1, suspension2, suspensionGroup, suspensionTypeTitle, title);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message. For
    // example, if radio_1 is absent, the lookups up to open_img succeed, id is left at
    // R.id.radio_1, and the exception names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
