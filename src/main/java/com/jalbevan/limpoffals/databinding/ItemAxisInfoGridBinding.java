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

public final class ItemAxisInfoGridBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like every public field here, this is set once in the constructor and is never null on a
   * binding that bind returns.
   */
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
  public final ProgressBar progressBar;

  private ItemAxisInfoGridBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout axisBlock, @NonNull ImageView axisImg, @NonNull TextView axisTitle,
      @NonNull TextView axisVal, @NonNull LinearLayout linearLayout,
      @NonNull RelativeLayout nextAction, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.axisBlock = axisBlock;
    this.axisImg = axisImg;
    this.axisTitle = axisTitle;
    this.axisVal = axisVal;
    this.linearLayout = linearLayout;
    this.nextAction = nextAction;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAxisInfoGridBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root comes back detached, and its layout attributes
    // have no parent to turn them into layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAxisInfoGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_axis_info_grid, parent, false);
    if (attachToParent) {
      // This happens before bind, so if bind then throws, the inflated root stays added to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAxisInfoGridBinding bind(@NonNull View rootView) {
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

      // Last required lookup; a layout missing only progressBar still fails here, after the six
      // earlier views were found.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new ItemAxisInfoGridBinding((ConstraintLayout) rootView, axisBlock, axisImg, axisTitle,
          axisVal, linearLayout, nextAction, progressBar);
    }
    // For example, when next_action is missing, id is R.id.next_action and the progressBar lookup
    // never runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
