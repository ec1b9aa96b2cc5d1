/*
 * Wraps the layout_info_switch layout so callers reach its two text views, its switch and its
 * image through typed fields. Both inflate overloads build the view tree and pass it to bind. bind
 * resolves each child once and throws if any is absent, and it also works on a tree inflated
 * elsewhere.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalbevan.limpoffals.R;

public final class LayoutInfoSwitchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView descriptionSwitch;

  @NonNull
  public final SwitchCompat favoriteSwitch;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView titleSwitch;

  private LayoutInfoSwitchBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView descriptionSwitch, @NonNull SwitchCompat favoriteSwitch,
      @NonNull ImageView image, @NonNull TextView titleSwitch) {
    this.rootView = rootView;
    this.descriptionSwitch = descriptionSwitch;
    this.favoriteSwitch = favoriteSwitch;
    this.image = image;
    this.titleSwitch = titleSwitch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInfoSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutInfoSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root and the
    // parent, if any, only supplies layout params for it. Attaching happens next, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_info_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInfoSwitchBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id for the error message.
    int id;
    // Any break skips the return inside this block, so reaching the code after it means id holds
    // the first child not found. The checks run in the order description, switch, image, title.
    missingId: {
      id = R.id.description_switch;
      TextView descriptionSwitch = ViewBindings.findChildViewById(rootView, id);
      if (descriptionSwitch == null) {
        break missingId;
      }

      id = R.id.favorite_switch;
      SwitchCompat favoriteSwitch = ViewBindings.findChildViewById(rootView, id);
      if (favoriteSwitch == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.title_switch;
      TextView titleSwitch = ViewBindings.findChildViewById(rootView, id);
      if (titleSwitch == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a RelativeLayout.
      return new LayoutInfoSwitchBinding((RelativeLayout) rootView, descriptionSwitch,
          favoriteSwitch, image, titleSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
