/*
 * Binds the garage fragment, whose CoordinatorLayout root holds two included layouts. Each
 * included layout gets its own binding class instead of having its views listed here. bind finds
 * the bottom sheet view, then the content view, and wraps each with that layout's own bind method.
 * A missing container stops bind with an exception naming its id, and the two nested bindings are
 * stored as final fields.
 */
package com.jalbevan.limpoffals.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalbevan.limpoffals.R;

public final class FragmentGarageBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * A binding object for the included context-menu layout, not a view. Its own fields give access
   * to that layout's children.
   */
  @NonNull
  public final DialogContextMenuBinding bottom;

  @NonNull
  public final GarageContentBinding content;

  private FragmentGarageBinding(@NonNull CoordinatorLayout rootView,
      @NonNull DialogContextMenuBinding bottom, @NonNull GarageContentBinding content) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.content = content;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGarageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGarageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_garage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGarageBinding bind(@NonNull View rootView) {
    // Breaking out of the block leaves id set to the first missing required view.
    int id;
    missingId: {
      id = R.id.bottom;
      // The id is reused directly here, so the lookup and any error message always refer to the
      // same resource.
      View bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }
      // bottom is bound before content is looked up, so work on the included menu layout finishes
      // before the second container is searched.
      DialogContextMenuBinding bindingBottom = DialogContextMenuBinding.bind(bottom);

      id = R.id.content;
      View content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      GarageContentBinding bindingContent = GarageContentBinding.bind(content);

      // Casting the root to CoordinatorLayout fails with a ClassCastException if the layout's root
      // has a different type.
      return new FragmentGarageBinding((CoordinatorLayout) rootView, bindingBottom, bindingContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
