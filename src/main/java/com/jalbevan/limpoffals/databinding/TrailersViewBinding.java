/*
 * Binds the trailers_view layout, giving typed access to its image button and its RecyclerView.
 * inflate builds the tree and passes it to bind, which checks optional_btn and then trailers. bind
 * throws if either is missing, so a returned binding never holds a null view.
 */
package com.jalbevan.limpoffals.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalbevan.limpoffals.R;

public final class TrailersViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView optionalBtn;

  @NonNull
  public final RecyclerView trailers;

  private TrailersViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView optionalBtn,
      @NonNull RecyclerView trailers) {
    this.rootView = rootView;
    this.optionalBtn = optionalBtn;
    this.trailers = trailers;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrailersViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrailersViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater give the root that container's layout params. Attaching
    // is left to the next step, so the returned view is the layout root and not the parent.
    View root = inflater.inflate(R.layout.trailers_view, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which therefore needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrailersViewBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id for the error message.
    int id;
    // Any break skips the return, so control after this block means id names the view that was not
    // found.
    missingId: {
      id = R.id.optional_btn;
      ImageView optionalBtn = ViewBindings.findChildViewById(rootView, id);
      if (optionalBtn == null) {
        break missingId;
      }

      id = R.id.trailers;
      RecyclerView trailers = ViewBindings.findChildViewById(rootView, id);
      if (trailers == null) {
        break missingId;
      }

      // Throws ClassCastException here when the root is not a ConstraintLayout.
      return new TrailersViewBinding((ConstraintLayout) rootView, optionalBtn, trailers);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
