/*
 * Binds the item_axis_setting layout to four typed view fields plus its ConstraintLayout root.
 * inflate builds the view and delegates to bind. bind looks up axis_img, axis_title, open_img and
 * type_img in that order and throws a NullPointerException naming the first ID it cannot find.
 */
package com.jalbevan.limpoffals.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalbevan.limpoffals.R;

public final class ItemAxisSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView axisImg;

  @NonNull
  public final TextView axisTitle;

  @NonNull
  public final ImageView openImg;

  @NonNull
  public final ImageView typeImg;

  /**
   * Reached only from bind, once all four children are known to be non-null.
   */
  private ItemAxisSettingBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView axisImg,
      @NonNull TextView axisTitle, @NonNull ImageView openImg, @NonNull ImageView typeImg) {
    this.rootView = rootView;
    this.axisImg = axisImg;
    this.axisTitle = axisTitle;
    this.openImg = openImg;
    this.typeImg = typeImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAxisSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAxisSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater returning the item root itself rather than the parent, and
    // bind needs the item root.
    View root = inflater.inflate(R.layout.item_axis_setting, parent, false);
    // A null parent with attachToParent set to true fails here with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAxisSettingBinding bind(@NonNull View rootView) {
    int id;
    // A break from this labelled block skips the return and drops to the error path below.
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

      // Casting the root throws ClassCastException if the layout's top view is not a
      // ConstraintLayout.
      return new ItemAxisSettingBinding((ConstraintLayout) rootView, axisImg, axisTitle, openImg,
          typeImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
