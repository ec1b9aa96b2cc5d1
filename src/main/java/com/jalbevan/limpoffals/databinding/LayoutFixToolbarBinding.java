/*
 * Holds typed references to a toolbar layout with a RelativeLayout root and seven required
 * children: image buttons, a progress bar, a right-hand container and two text views. inflate
 * leads into bind, which looks up each child by id in a fixed order. bind either builds the holder
 * from all seven or throws at the first one missing, naming its resource.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalbevan.limpoffals.R;

public final class LayoutFixToolbarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView action;

  @NonNull
  public final TextView demoTitle;

  @NonNull
  public final ImageView leftBtn;

  @NonNull
  public final ImageView optionalBtn;

  @NonNull
  public final ProgressBar progressAction;

  /**
   * Typed RelativeLayout, unlike leftBtn and optionalBtn, which are ImageViews. bind reads it with
   * that type, so a view of another class at this id fails with ClassCastException.
   */
  @NonNull
  public final RelativeLayout rightBtn;

  @NonNull
  public final TextView title;

  private LayoutFixToolbarBinding(@NonNull RelativeLayout rootView, @NonNull ImageView action,
      @NonNull TextView demoTitle, @NonNull ImageView leftBtn, @NonNull ImageView optionalBtn,
      @NonNull ProgressBar progressAction, @NonNull RelativeLayout rightBtn,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.action = action;
    this.demoTitle = demoTitle;
    this.leftBtn = leftBtn;
    this.optionalBtn = optionalBtn;
    this.progressAction = progressAction;
    this.rightBtn = rightBtn;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFixToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFixToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is false, so the inflated root itself is returned for bind. The parent
    // contributes only layout parameters here.
    View root = inflater.inflate(R.layout.layout_fix_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFixToolbarBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception below can name the missing view.
    int id;
    // The order is action, demo_title, left_btn, optional_btn, progress_action, right_btn, title,
    // and the first null ends the search. For example, a layout lacking optional_btn and title
    // reports optional_btn only.
    missingId: {
      id = R.id.action;
      ImageView action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      id = R.id.demo_title;
      TextView demoTitle = ViewBindings.findChildViewById(rootView, id);
      if (demoTitle == null) {
        break missingId;
      }

      id = R.id.left_btn;
      ImageView leftBtn = ViewBindings.findChildViewById(rootView, id);
      if (leftBtn == null) {
        break missingId;
      }

      id = R.id.optional_btn;
      ImageView optionalBtn = ViewBindings.findChildViewById(rootView, id);
      if (optionalBtn == null) {
        break missingId;
      }

      id = R.id.progress_action;
      ProgressBar progressAction = ViewBindings.findChildViewById(rootView, id);
      if (progressAction == null) {
        break missingId;
      }

      id = R.id.right_btn;
      RelativeLayout rightBtn = ViewBindings.findChildViewById(rootView, id);
      if (rightBtn == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed. The cast fails with ClassCastException if
      // the root is not a RelativeLayout.
      return new LayoutFixToolbarBinding((RelativeLayout) rootView, action, demoTitle, leftBtn,
          optionalBtn, progressAction, rightBtn, title);
    }
    // Resolves the id of the failed lookup to its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
