/*
 * Wraps the dialog_axle_calibration layout, whose root must be a RelativeLayout, and exposes its
 * nine required children as typed fields. inflate builds the view tree and hands it to bind. bind
 * finds each child by id and either constructs the binding or throws a NullPointerException naming
 * the first missing id. Unlike the ConstraintLayout-rooted bindings, the root is available only
 * through getRoot.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalbevan.limpoffals.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class DialogAxleCalibrationBinding implements ViewBinding {
  /**
   * This is the inflated root itself, not a child looked up by id.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final TextInputEditText calibrationData;

  @NonNull
  public final TextInputLayout calibrationInput;

  @NonNull
  public final RelativeLayout close;

  @NonNull
  public final MaterialButton doneBtn;

  @NonNull
  public final ImageView left;

  @NonNull
  public final TextView msg;

  @NonNull
  public final ImageView right;

  @NonNull
  public final TextView title;

  /**
   * The constructor is reachable only through bind, which passes views it has already checked. The
   * constructor itself stores them without checking.
   */
  private DialogAxleCalibrationBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView backBtn, @NonNull TextInputEditText calibrationData,
      @NonNull TextInputLayout calibrationInput, @NonNull RelativeLayout close,
      @NonNull MaterialButton doneBtn, @NonNull ImageView left, @NonNull TextView msg,
      @NonNull ImageView right, @NonNull TextView title) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.calibrationData = calibrationData;
    this.calibrationInput = calibrationInput;
    this.close = close;
    this.doneBtn = doneBtn;
    this.left = left;
    this.msg = msg;
    this.right = right;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAxleCalibrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAxleCalibrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the call returns the layout root. When a parent is given,
    // it only shapes the root's layout params.
    View root = inflater.inflate(R.layout.dialog_axle_calibration, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true throws a NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAxleCalibrationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step records its id before the lookup, so a break leaves id naming the first absent
    // view.
    missingId: {
      id = R.id.back_btn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.calibration_data;
      TextInputEditText calibrationData = ViewBindings.findChildViewById(rootView, id);
      if (calibrationData == null) {
        break missingId;
      }

      // The field and its text field are looked up independently from the root. bind checks that
      // both exist, but not that one sits inside the other.
      id = R.id.calibration_input;
      TextInputLayout calibrationInput = ViewBindings.findChildViewById(rootView, id);
      if (calibrationInput == null) {
        break missingId;
      }

      id = R.id.close;
      RelativeLayout close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.done_btn;
      MaterialButton doneBtn = ViewBindings.findChildViewById(rootView, id);
      if (doneBtn == null) {
        break missingId;
      }

      id = R.id.left;
      ImageView left = ViewBindings.findChildViewById(rootView, id);
      if (left == null) {
        break missingId;
      }

      id = R.id.msg;
      TextView msg = ViewBindings.findChildViewById(rootView, id);
      if (msg == null) {
        break missingId;
      }

      id = R.id.right;
      ImageView right = ViewBindings.findChildViewById(rootView, id);
      if (right == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout. That happens only
      // after all nine children were found.
      return new DialogAxleCalibrationBinding((RelativeLayout) rootView, backBtn, calibrationData,
          calibrationInput, close, doneBtn, left, msg, right, title);
    }
    // For example, if msg is missing, id still holds R.id.msg, and its resource name is appended
    // to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
