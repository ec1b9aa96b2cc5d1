package com.jalbevan.limpoffals.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalbevan.limpoffals.R;

public final class ItemAxisInfoListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout axisBlock;

  @NonNull
  public final ImageView axisImg;

  @NonNull
  public final TextView axisTitle;

  @NonNull
  public final TextView axisVal;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final RelativeLayout nextAction;

  @NonNull
  public final ImageView openImg;

  @NonNull
  public final ProgressBar progressBar;

  private ItemAxisInfoListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout axisBlock, @NonNull ImageView axisImg, @NonNull TextView axisTitle,
      @NonNull TextView axisVal, @NonNull LinearLayout linearLayout,
      @NonNull RelativeLayout nextAction, @NonNull ImageView openImg,
      @NonNull ProgressBar progressBar) {
    // Only bind calls this private constructor, so each field holds a view already found under the
    // root.
    this.rootView = rootView;
    this.axisBlock = axisBlock;
    this.axisImg = axisImg;
    this.axisTitle = axisTitle;
    this.axisVal = axisVal;
    this.linearLayout = linearLayout;
    this.nextAction = nextAction;
    this.openImg = openImg;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAxisInfoListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAxisInfoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent but with attach false lets the parent supply layout parameters
    // while the code below controls attachment.
    View root = inflater.inflate(R.layout.item_axis_info_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the same root either way; attaching it first does not change which children it
    // finds.
    return bind(root);
  }

  @NonNull
  public static ItemAxisInfoListBinding bind(@NonNull View rootView) {
    // Each required child view must exist; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.axis_block;
      RelativeLayout axisBlock = ViewBindings.findChildViewById(rootView, id);
      if (axisBlock == null) {
        break missingId;
      }

      id = R.id.axis_img;
      ImageView axisImg = ViewBindings.findChildViewById(rootView, id);
      if (axisImg == null) {
        break missingId;
      }

      id = R.id.axis_title;
      TextView axisTitle = ViewBindings.findChildViewById(rootView, id);
      if (axisTitle == null) {
        break missingId;
      }

      id = R.id.axis_val;
      TextView axisVal = ViewBindings.findChildViewById(rootView, id);
      if (axisVal == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.next_action;
      RelativeLayout nextAction = ViewBindings.findChildViewById(rootView, id);
      if (nextAction == null) {
        break missingId;
      }

      // Checked after next_action, so a layout missing both views reports next_action.
      id = R.id.open_img;
      ImageView openImg = ViewBindings.findChildViewById(rootView, id);
      if (openImg == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new ItemAxisInfoListBinding((ConstraintLayout) rootView, axisBlock, axisImg, axisTitle,
          axisVal, linearLayout, nextAction, openImg, progressBar);
    }
    // For instance, with axis_block through axis_val found and linearLayout missing, id is
    // R.id.linearLayout and the three later lookups are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
