package com.jalbevan.limpoffals.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalbevan.limpoffals.R;

public final class ItemAxisHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView axisTitle;

  private ItemAxisHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull TextView axisTitle) {
    this.rootView = rootView;
    this.axisTitle = axisTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAxisHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAxisHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag stops the inflater from attaching the root. The check below attaches it
    // instead, and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_axis_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAxisHeaderBinding bind(@NonNull View rootView) {
    // Each required child view must exist; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.axis_title;
      TextView axisTitle = ViewBindings.findChildViewById(rootView, id);
      if (axisTitle == null) {
        break missingId;
      }

      // Only reached after axis_title was found; the cast assumes a ConstraintLayout root.
      return new ItemAxisHeaderBinding((ConstraintLayout) rootView, axisTitle);
    }
    // Only one id is checked, so the message always names axis_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
