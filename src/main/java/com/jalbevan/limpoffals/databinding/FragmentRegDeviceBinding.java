/*
 * Holds typed references to the views of the fragment_reg_device layout: a ConstraintLayout root
 * and three required children, which are a RecyclerView and two TextViews. inflate builds the view
 * tree and passes its root to bind. bind resolves every child by ID before it constructs anything,
 * so callers either get an instance with all fields set or a NullPointerException that names the
 * absent ID.
 */
package com.jalbevan.limpoffals.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalbevan.limpoffals.R;

public final class FragmentRegDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView infoList;

  @NonNull
  public final TextView msg;

  @NonNull
  public final TextView msg2;

  /**
   * Private, so bind is the only caller, and it passes only views it has already checked for null.
   */
  private FragmentRegDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView infoList, @NonNull TextView msg, @NonNull TextView msg2) {
    this.rootView = rootView;
    this.infoList = infoList;
    this.msg = msg;
    this.msg2 = msg2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the root gets no layout parameters from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can supply layout parameters. Attaching is done by the
    // addView call below, so attachToParent true with a null parent throws NullPointerException
    // there.
    View root = inflater.inflate(R.layout.fragment_reg_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegDeviceBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by ID.
    int id;
    missingId: {
      id = R.id.info_list;
      RecyclerView infoList = ViewBindings.findChildViewById(rootView, id);
      if (infoList == null) {
        break missingId;
      }

      id = R.id.msg;
      TextView msg = ViewBindings.findChildViewById(rootView, id);
      if (msg == null) {
        break missingId;
      }

      id = R.id.msg_2;
      TextView msg2 = ViewBindings.findChildViewById(rootView, id);
      if (msg2 == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed. A root that is not a
      // ConstraintLayout throws ClassCastException instead of the missing-ID error.
      return new FragmentRegDeviceBinding((ConstraintLayout) rootView, infoList, msg, msg2);
    }
    // id still holds the ID that failed. For example, if info_list and msg are found but msg_2 is
    // not, the message ends with the resource name of R.id.msg_2 in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
