/*
 * Binds the item_circuit_setting layout and gives typed access to its ConstraintLayout root and
 * five child views, among them the dynamicBlock LinearLayout. Callers either inflate a fresh item,
 * optionally attaching it to a parent, or call bind on an existing root. Both paths end in bind,
 * which checks the children in a fixed order and fails on the first missing one.
 */
package com.jalbevan.limpoffals.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalbevan.limpoffals.R;

public final class ItemCircuitSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView axisImg;

  @NonNull
  public final TextView axisTitle;

  @NonNull
  public final LinearLayout dynamicBlock;

  @NonNull
  public final ImageView openImg;

  @NonNull
  public final ImageView typeImg;

  /**
   * Private; bind is its only caller, and it has already checked every argument for null.
   */
  private ItemCircuitSettingBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView axisImg,
      @NonNull TextView axisTitle, @NonNull LinearLayout dynamicBlock, @NonNull ImageView openImg,
      @NonNull ImageView typeImg) {
    this.rootView = rootView;
    this.axisImg = axisImg;
    this.axisTitle = axisTitle;
    this.dynamicBlock = dynamicBlock;
    this.openImg = openImg;
    this.typeImg = typeImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCircuitSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCircuitSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; passing true instead would make inflate return the
    // parent, not the item root.
    View root = inflater.inflate(R.layout.item_circuit_setting, parent, false);
    // attachToParent set to true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCircuitSettingBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so the error path can name it.
    int id;
    missingId: {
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

      // For example, if dynamic_block is absent, the break leaves id equal to R.id.dynamic_block,
      // and open_img and type_img are never looked up.
      id = R.id.dynamic_block;
      LinearLayout dynamicBlock = ViewBindings.findChildViewById(rootView, id);
      if (dynamicBlock == null) {
        break missingId;
      }

      id = R.id.open_img;
      ImageView openImg = ViewBindings.findChildViewById(rootView, id);
      if (openImg == null) {
        break missingId;
      }

      id = R.id.type_img;
      ImageView typeImg = ViewBindings.findChildViewById(rootView, id);
      if (typeImg == null) {
        break missingId;
      }

      return new ItemCircuitSettingBinding((ConstraintLayout) rootView, axisImg, axisTitle,
          dynamicBlock, openImg, typeImg);
    }
    // getResourceName resolves the failing integer ID to its full name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
