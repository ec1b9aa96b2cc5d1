/*
 * Binds custom_toast_layout. inflate builds the tree, and bind finds the icon and message views by
 * id, throwing with the resource name of the first one missing. The root must be a LinearLayout,
 * and it is kept both as the root and as toastLayout.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalbevan.limpoffals.R;

/**
 * The root LinearLayout carries the id toast_layout, so toastLayout is the root itself.
 */
public final class CustomToastLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView textMessage;

  @NonNull
  public final LinearLayout toastLayout;

  private CustomToastLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconImage,
      @NonNull TextView textMessage, @NonNull LinearLayout toastLayout) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.textMessage = textMessage;
    this.toastLayout = toastLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomToastLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomToastLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching so it takes layout params from parent, then added
    // only when attachToParent is set, which needs a non-null parent.
    View root = inflater.inflate(R.layout.custom_toast_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomToastLayoutBinding bind(@NonNull View rootView) {
    // The icon is looked up before the message, so when both are absent the error names
    // icon_image.
    int id;
    missingId: {
      id = R.id.icon_image;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.text_message;
      TextView textMessage = ViewBindings.findChildViewById(rootView, id);
      if (textMessage == null) {
        break missingId;
      }

      // This is taken from the root itself with no lookup, so it cannot be missing; a root that is
      // not a LinearLayout fails here with a ClassCastException.
      LinearLayout toastLayout = (LinearLayout) rootView;

      return new CustomToastLayoutBinding((LinearLayout) rootView, iconImage, textMessage,
          toastLayout);
    }
    // The message carries the id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
