/*
 * Gives typed access to the child views of the dialog_axle_multi_paramm layout. Both inflate
 * overloads build the tree from that layout and pass its root to bind. bind resolves each child by
 * id and either constructs the binding or throws, naming the first id it could not find. bind can
 * also wrap a tree inflated elsewhere, as long as its root is a ConstraintLayout.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalbevan.limpoffals.R;
import com.google.android.material.button.MaterialButton;

public final class DialogAxleMultiParammBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView axisList;

  @NonNull
  public final RelativeLayout close;

  @NonNull
  public final MaterialButton doneBtn;

  @NonNull
  public final ImageView leftBtn;

  @NonNull
  public final ImageView rightBth;

  @NonNull
  public final TextView title;

  private DialogAxleMultiParammBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView axisList, @NonNull RelativeLayout close,
      @NonNull MaterialButton doneBtn, @NonNull ImageView leftBtn, @NonNull ImageView rightBth,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.axisList = axisList;
    this.close = close;
    this.doneBtn = doneBtn;
    this.leftBtn = leftBtn;
    this.rightBth = rightBth;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAxleMultiParammBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the layout's root element have nothing to build
    // LayoutParams from, so the root only gets default ones once it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAxleMultiParammBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent create LayoutParams for the root
    // without attaching it; whether to attach is left to the flag below.
    View root = inflater.inflate(R.layout.dialog_axle_multi_paramm, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAxleMultiParammBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its id.
    int id;
    // Any failed lookup breaks out of this labeled block to the throw below, and id still holds
    // the id that was not found.
    missingId: {
      id = R.id.axis_list;
      RecyclerView axisList = ViewBindings.findChildViewById(rootView, id);
      if (axisList == null) {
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

      id = R.id.left_btn;
      ImageView leftBtn = ViewBindings.findChildViewById(rootView, id);
      if (leftBtn == null) {
        break missingId;
      }

      id = R.id.right_bth;
      ImageView rightBth = ViewBindings.findChildViewById(rootView, id);
      if (rightBth == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the cast throws ClassCastException if the
      // root view is not a ConstraintLayout.
      return new DialogAxleMultiParammBinding((ConstraintLayout) rootView, axisList, close, doneBtn,
          leftBtn, rightBth, title);
    }
    // getResourceName turns the int into a "package:id/name" string; for example, a tree without
    // done_btn gives a message ending in ":id/done_btn".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
