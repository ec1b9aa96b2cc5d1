package com.jalbevan.limpoffals.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalbevan.limpoffals.R;

public final class ItemAxisDependedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckedTextView axle;

  private ItemAxisDependedBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckedTextView axle) {
    this.rootView = rootView;
    this.axle = axle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAxisDependedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAxisDependedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_axis_depended, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The binding is built from the inflated root whether or not it was attached to parent.
    return bind(root);
  }

  @NonNull
  public static ItemAxisDependedBinding bind(@NonNull View rootView) {
    // Each required child view must exist; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.axle;
      CheckedTextView axle = ViewBindings.findChildViewById(rootView, id);
      if (axle == null) {
        break missingId;
      }

      // The root is cast without a check, so a layout whose root is not a ConstraintLayout fails
      // here with ClassCastException.
      return new ItemAxisDependedBinding((ConstraintLayout) rootView, axle);
    }
    // With a single lookup, id can only be R.id.axle here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
