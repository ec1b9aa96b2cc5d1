/*
 * Wraps the dialog_axle_dependence layout: a ConstraintLayout root that holds a RecyclerView list,
 * navigation icons, texts and a done button. inflate produces the view tree and passes it to bind.
 * bind finds each required child by id, and the instance is built only if all are present.
 * Otherwise bind throws a NullPointerException with the first missing id's resource name. The root
 * is available both as main and through getRoot.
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

public final class DialogAxleDependenceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView axisList;

  @NonNull
  public final ImageView back;

  @NonNull
  public final RelativeLayout close;

  @NonNull
  public final MaterialButton doneBtn;

  @NonNull
  public final ImageView left;

  /**
   * This is the root itself, cast in bind, so it is the same object getRoot returns rather than a
   * separate child.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final RelativeLayout mainBlock;

  @NonNull
  public final TextView msg;

  @NonNull
  public final TextView title;

  /**
   * The constructor is private and performs no checks, so bind is the only place where the
   * presence of the views is verified.
   */
  private DialogAxleDependenceBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView axisList, @NonNull ImageView back, @NonNull RelativeLayout close,
      @NonNull MaterialButton doneBtn, @NonNull ImageView left, @NonNull ConstraintLayout main,
      @NonNull RelativeLayout mainBlock, @NonNull TextView msg, @NonNull TextView title) {
    this.rootView = rootView;
    this.axisList = axisList;
    this.back = back;
    this.close = close;
    this.doneBtn = doneBtn;
    this.left = left;
    this.main = main;
    this.mainBlock = mainBlock;
    this.msg = msg;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAxleDependenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAxleDependenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the call returns this layout's root. Attachment, if
    // requested, happens on the next line.
    View root = inflater.inflate(R.layout.dialog_axle_dependence, parent, false);
    if (attachToParent) {
      // This throws a NullPointerException if attachToParent is true but no parent was supplied.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAxleDependenceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id tracks the current lookup, so breaking out of this block leaves it at the first absent
    // view.
    missingId: {
      id = R.id.axis_list;
      RecyclerView axisList = ViewBindings.findChildViewById(rootView, id);
      if (axisList == null) {
        break missingId;
      }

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

      // main is taken from the root by a cast, not a search. A non-ConstraintLayout root throws
      // ClassCastException before main_block, msg and title are checked.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.main_block;
      RelativeLayout mainBlock = ViewBindings.findChildViewById(rootView, id);
      if (mainBlock == null) {
        break missingId;
      }

      id = R.id.msg;
      TextView msg = ViewBindings.findChildViewById(rootView, id);
      if (msg == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // This is reached only after all eight child lookups succeed. rootView is passed again as
      // the root field, alongside main.
      return new DialogAxleDependenceBinding((ConstraintLayout) rootView, axisList, back, close,
          doneBtn, left, main, mainBlock, msg, title);
    }
    // For example, if back is absent, id remains R.id.back, and its resource name completes the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
