/*
 * Gives typed access to the child views of the dialog_easy layout. The inflate overloads build
 * that layout and pass its root to bind. bind checks five ids in turn and either constructs the
 * binding from the found views or throws, naming the first id it could not find. The binding sets
 * no text or listeners itself; it only exposes the views.
 */
package com.jalbevan.limpoffals.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalbevan.limpoffals.R;
import com.google.android.material.button.MaterialButton;

public final class DialogEasyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout buttonBlock;

  @NonNull
  public final TextView msg;

  @NonNull
  public final MaterialButton negativeBtn;

  @NonNull
  public final MaterialButton positiveBtn;

  @NonNull
  public final TextView title;

  private DialogEasyBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout buttonBlock, @NonNull TextView msg,
      @NonNull MaterialButton negativeBtn, @NonNull MaterialButton positiveBtn,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.buttonBlock = buttonBlock;
    this.msg = msg;
    this.negativeBtn = negativeBtn;
    this.positiveBtn = positiveBtn;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEasyBinding inflate(@NonNull LayoutInflater inflater) {
    // The resulting root is not attached anywhere; callers add getRoot() to a container
    // themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEasyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the parent's LayoutParams apply to the root;
    // a null parent leaves them unapplied.
    View root = inflater.inflate(R.layout.dialog_easy, parent, false);
    if (attachToParent) {
      // Calls addView on parent directly, so attachToParent true with a null parent throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEasyBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its id.
    int id;
    // The lookup order is button_block, msg, negative_btn, positive_btn, title; only the first
    // missing one in that order reaches the error.
    missingId: {
      id = R.id.button_block;
      LinearLayout buttonBlock = ViewBindings.findChildViewById(rootView, id);
      if (buttonBlock == null) {
        break missingId;
      }

      id = R.id.msg;
      TextView msg = ViewBindings.findChildViewById(rootView, id);
      if (msg == null) {
        break missingId;
      }

      id = R.id.negative_btn;
      MaterialButton negativeBtn = ViewBindings.findChildViewById(rootView, id);
      if (negativeBtn == null) {
        break missingId;
      }

      id = R.id.positive_btn;
      MaterialButton positiveBtn = ViewBindings.findChildViewById(rootView, id);
      if (positiveBtn == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new DialogEasyBinding((ConstraintLayout) rootView, buttonBlock, msg, negativeBtn,
          positiveBtn, title);
    }
    // Example: without a negative_btn view, id still holds that id here, and the message ends with
    // ":id/negative_btn".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
