/*
 * Collects the child views of the fragment_sync_config layout into final typed fields next to a
 * private ConstraintLayout root. The children are download and upload controls, each with its
 * image, a FixToolBar and a message TextView. inflate builds the tree and hands its root to bind.
 * bind resolves every child by ID in field order and constructs the object only when all six are
 * present; otherwise it throws a NullPointerException naming the first missing ID.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalbevan.limpoffals.R;
import com.jalbevan.limpoffals.app.ui.custom.FixToolBar;

public final class FragmentSyncConfigBinding implements ViewBinding {
  /**
   * Private and returned by getRoot; bind casts the inflated root to ConstraintLayout to fill it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout downloadBtn;

  @NonNull
  public final ImageView downloadImg;

  @NonNull
  public final FixToolBar fixToolBar;

  @NonNull
  public final TextView msg;

  @NonNull
  public final RelativeLayout uploadBtn;

  @NonNull
  public final ImageView uploadImg;

  /**
   * Private, so bind is the only caller, and it passes only views it has already checked for null.
   */
  private FragmentSyncConfigBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout downloadBtn, @NonNull ImageView downloadImg,
      @NonNull FixToolBar fixToolBar, @NonNull TextView msg,
      @NonNull RelativeLayout uploadBtn, @NonNull ImageView uploadImg) {
    this.rootView = rootView;
    this.downloadBtn = downloadBtn;
    this.downloadImg = downloadImg;
    this.fixToolBar = fixToolBar;
    this.msg = msg;
    this.uploadBtn = uploadBtn;
    this.uploadImg = uploadImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSyncConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSyncConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed for layout parameters only. The addView call below does the attaching and
    // needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_sync_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSyncConfigBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by ID.
    int id;
    missingId: {
      // Lookups follow field order, so if download_btn and upload_img are both absent, only
      // download_btn is reported.
      id = R.id.download_btn;
      RelativeLayout downloadBtn = ViewBindings.findChildViewById(rootView, id);
      if (downloadBtn == null) {
        break missingId;
      }

      id = R.id.download_img;
      ImageView downloadImg = ViewBindings.findChildViewById(rootView, id);
      if (downloadImg == null) {
        break missingId;
      }

      id = R.id.fixToolBar;
      // The result is cast on assignment. A view with this ID that is not a FixToolBar throws
      // ClassCastException instead of the missing-ID error.
      FixToolBar fixToolBar = ViewBindings.findChildViewById(rootView, id);
      if (fixToolBar == null) {
        break missingId;
      }

      id = R.id.msg;
      TextView msg = ViewBindings.findChildViewById(rootView, id);
      if (msg == null) {
        break missingId;
      }

      id = R.id.upload_btn;
      RelativeLayout uploadBtn = ViewBindings.findChildViewById(rootView, id);
      if (uploadBtn == null) {
        break missingId;
      }

      id = R.id.upload_img;
      ImageView uploadImg = ViewBindings.findChildViewById(rootView, id);
      if (uploadImg == null) {
        break missingId;
      }

      // The root is cast only after all six lookups succeed. A non-ConstraintLayout root throws
      // ClassCastException here.
      return new FragmentSyncConfigBinding((ConstraintLayout) rootView, downloadBtn, downloadImg,
          fixToolBar, msg, uploadBtn, uploadImg);
    }
    // id still holds the failing ID. For example, with every view through msg found but upload_btn
    // absent, the message ends with the resource name of R.id.upload_btn in package:type/entry
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
