/*
 * Binds als_sensors_view: a ConstraintLayout root holding one RecyclerView with the id sensors.
 * inflate builds the tree and hands its root to bind, which throws a NullPointerException naming
 * the id if that view is absent.
 */
package com.jalbevan.limpoffals.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalbevan.limpoffals.R;

public final class AlsSensorsViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView sensors;

  /**
   * Only bind calls this, and only after the lookup has succeeded.
   */
  private AlsSensorsViewBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView sensors) {
    this.rootView = rootView;
    this.sensors = sensors;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlsSensorsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlsSensorsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so it takes layout params from parent, then added only when
    // asked; a null parent with attachToParent true throws.
    View root = inflater.inflate(R.layout.als_sensors_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlsSensorsViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.sensors;
      RecyclerView sensors = ViewBindings.findChildViewById(rootView, id);
      if (sensors == null) {
        break missingId;
      }

      // A root of any other type fails this cast.
      return new AlsSensorsViewBinding((ConstraintLayout) rootView, sensors);
    }
    // The message carries the id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
