/*
 * Wraps the done-setting fragment layout, whose only bound view is its ConstraintLayout root.
 * inflate builds the layout and bind casts the root into a binding.
 */
package com.jalbevan.limpoffals.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jalbevan.limpoffals.R;

public final class FragmentDoneSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private FragmentDoneSettingBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDoneSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDoneSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_done_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDoneSettingBinding bind(@NonNull View rootView) {
    // There are no child ids to check, so a null root is the only failure bind tests for. It is
    // reported by name instead of surfacing later.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ConstraintLayout fails here with a ClassCastException.
    return new FragmentDoneSettingBinding((ConstraintLayout) rootView);
  }
}
