/*
 * Gives typed access to the child views of the dialog_qr_scanner layout, including a
 * CodeScannerView from the code-scanner library. The inflate overloads build that layout and pass
 * it to bind. bind resolves four children by id and constructs the binding only when all are
 * found. The binding only wires up views; it does not start the scanner or request camera access.
 */
package com.jalbevan.limpoffals.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.budiyev.android.codescanner.CodeScannerView;
import com.jalbevan.limpoffals.R;

public final class DialogQrScannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout close;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final ImageView scanBtn;

  @NonNull
  public final CodeScannerView scannerView;

  private DialogQrScannerBinding(@NonNull ConstraintLayout rootView, @NonNull RelativeLayout close,
      @NonNull ImageView closeBtn, @NonNull ImageView scanBtn,
      @NonNull CodeScannerView scannerView) {
    this.rootView = rootView;
    this.close = close;
    this.closeBtn = closeBtn;
    this.scanBtn = scanBtn;
    this.scannerView = scannerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogQrScannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the tree unattached and without parent-derived LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogQrScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies LayoutParams for the root only; attachment is decided separately below.
    View root = inflater.inflate(R.layout.dialog_qr_scanner, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogQrScannerBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its id.
    int id;
    // The checks run close, close_btn, scan_btn, scanner_view; a break carries the current id out
    // to the error path.
    missingId: {
      id = R.id.close;
      RelativeLayout close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.close_btn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.scan_btn;
      ImageView scanBtn = ViewBindings.findChildViewById(rootView, id);
      if (scanBtn == null) {
        break missingId;
      }

      id = R.id.scanner_view;
      CodeScannerView scannerView = ViewBindings.findChildViewById(rootView, id);
      if (scannerView == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root is not a ConstraintLayout, after all four
      // lookups have succeeded.
      return new DialogQrScannerBinding((ConstraintLayout) rootView, close, closeBtn, scanBtn,
          scannerView);
    }
    // For example, a tree lacking scanner_view gives a message ending in ":id/scanner_view".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
