/*
 * Gives typed access to the child views of the dialog_context_menu layout. The inflate overloads
 * create the tree from that layout and hand it to bind. bind resolves five children by id in order
 * and builds the binding only when all are present; otherwise it throws with the name of the first
 * missing id. The root must be a ConstraintLayout.
 */
package com.jalbevan.limpoffals.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalbevan.limpoffals.R;
import com.google.android.material.button.MaterialButton;

public final class DialogContextMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton arrow;

  @NonNull
  public final RelativeLayout btnBlock;

  @NonNull
  public final RelativeLayout contextMenu;

  @NonNull
  public final MaterialButton demo;

  @NonNull
  public final MaterialButton report;

  private DialogContextMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton arrow, @NonNull RelativeLayout btnBlock,
      @NonNull RelativeLayout contextMenu, @NonNull MaterialButton demo,
      @NonNull MaterialButton report) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.btnBlock = btnBlock;
    this.contextMenu = contextMenu;
    this.demo = demo;
    this.report = report;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogContextMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for an unattached tree with no parent, so the root's layout_ attributes are not yet
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogContextMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is only consulted for LayoutParams here; attachToRoot stays false, and the flag below
    // decides attachment.
    View root = inflater.inflate(R.layout.dialog_context_menu, parent, false);
    if (attachToParent) {
      // Assumes parent is non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogContextMenuBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its id.
    int id;
    // A break jumps past the return to the throw, and id then names the lookup that failed; for
    // example, if both demo and report are absent, demo is reported because it is checked first.
    missingId: {
      id = R.id.arrow;
      ImageButton arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.btn_block;
      RelativeLayout btnBlock = ViewBindings.findChildViewById(rootView, id);
      if (btnBlock == null) {
        break missingId;
      }

      id = R.id.context_menu;
      RelativeLayout contextMenu = ViewBindings.findChildViewById(rootView, id);
      if (contextMenu == null) {
        break missingId;
      }

      id = R.id.demo;
      MaterialButton demo = ViewBindings.findChildViewById(rootView, id);
      if (demo == null) {
        break missingId;
      }

      id = R.id.report;
      MaterialButton report = ViewBindings.findChildViewById(rootView, id);
      if (report == null) {
        break missingId;
      }

      // Casts the root; a root that is not a ConstraintLayout throws ClassCastException here, even
      // though all five children were found.
      return new DialogContextMenuBinding((ConstraintLayout) rootView, arrow, btnBlock,
          contextMenu, demo, report);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
