package com.jalbevan.limpoffals.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalbevan.limpoffals.R;
import com.jalbevan.limpoffals.app.ui.custom.FixToolBar;

public final class GarageContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView empty;

  @NonNull
  public final FixToolBar fixToolBar;

  @NonNull
  public final RelativeLayout msg;

  @NonNull
  public final RecyclerView myCar;

  /**
   * Null when the inflated layout has no view with this id, so callers must check it before use.
   */
  @Nullable
  public final TextView tiltTextView;

  private GarageContentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView empty,
      @NonNull FixToolBar fixToolBar, @NonNull RelativeLayout msg, @NonNull RecyclerView myCar,
      @Nullable TextView tiltTextView) {
    this.rootView = rootView;
    this.empty = empty;
    this.fixToolBar = fixToolBar;
    this.msg = msg;
    this.myCar = myCar;
    this.tiltTextView = tiltTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GarageContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root comes back unattached and no parent turns its layout
    // attributes into layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GarageContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.garage_content, parent, false);
    // A null parent here throws a NullPointerException, so attachToParent may be true only when a
    // parent is given.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GarageContentBinding bind(@NonNull View rootView) {
    // Each required child view must exist; a missing one breaks out to the error below.
    int id;
    // Breaking out of this labeled block skips the return, so control reaches the error lines
    // below only when a required lookup fails.
    missingId: {
      id = R.id.empty;
      ImageView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.fixToolBar;
      FixToolBar fixToolBar = ViewBindings.findChildViewById(rootView, id);
      if (fixToolBar == null) {
        break missingId;
      }

      id = R.id.msg;
      RelativeLayout msg = ViewBindings.findChildViewById(rootView, id);
      if (msg == null) {
        break missingId;
      }

      id = R.id.my_car;
      RecyclerView myCar = ViewBindings.findChildViewById(rootView, id);
      if (myCar == null) {
        break missingId;
      }

      // Optional view, may be absent in some layout variants.
      TextView tiltTextView = ViewBindings.findChildViewById(rootView, R.id.tiltTextView);

      // The tiltTextView lookup never updates id, so its absence can neither stop binding nor
      // change the name in the error message.
      return new GarageContentBinding((ConstraintLayout) rootView, empty, fixToolBar, msg, myCar,
          tiltTextView);
    }
    // Names the last id assigned, which is the first missing view in lookup order. For example, it
    // gives "com.jalbevan.limpoffals:id/msg" when empty and fixToolBar were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
