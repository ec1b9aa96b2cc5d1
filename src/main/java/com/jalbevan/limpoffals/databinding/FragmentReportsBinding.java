/*
 * Gives the fragment_reports layout a typed handle: a ConstraintLayout root plus four required
 * children, which include the reports RecyclerView and an empty-state icon and container. inflate
 * builds the tree and passes its root to bind. bind checks every ID before calling the private
 * constructor, so an instance never has a null field.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalbevan.limpoffals.R;
import com.jalbevan.limpoffals.app.ui.custom.FixToolBar;

public final class FragmentReportsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView emptyReportIcon;

  @NonNull
  public final RelativeLayout emptyReports;

  @NonNull
  public final FixToolBar fixToolBar;

  @NonNull
  public final RecyclerView reports;

  /**
   * Private, so bind is the only caller, and it passes only views it has already checked for null.
   */
  private FragmentReportsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView emptyReportIcon, @NonNull RelativeLayout emptyReports,
      @NonNull FixToolBar fixToolBar, @NonNull RecyclerView reports) {
    this.rootView = rootView;
    this.emptyReportIcon = emptyReportIcon;
    this.emptyReports = emptyReports;
    this.fixToolBar = fixToolBar;
    this.reports = reports;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReportsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the root gets no container layout parameters and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReportsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only. Attaching happens through addView, which needs
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_reports, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReportsBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by ID.
    int id;
    missingId: {
      // Checked in field order, so if both empty_report_icon and reports are absent, only
      // empty_report_icon is named.
      id = R.id.empty_report_icon;
      ImageView emptyReportIcon = ViewBindings.findChildViewById(rootView, id);
      if (emptyReportIcon == null) {
        break missingId;
      }

      id = R.id.empty_reports;
      RelativeLayout emptyReports = ViewBindings.findChildViewById(rootView, id);
      if (emptyReports == null) {
        break missingId;
      }

      id = R.id.fixToolBar;
      FixToolBar fixToolBar = ViewBindings.findChildViewById(rootView, id);
      if (fixToolBar == null) {
        break missingId;
      }

      id = R.id.reports;
      RecyclerView reports = ViewBindings.findChildViewById(rootView, id);
      if (reports == null) {
        break missingId;
      }

      // The root is cast only after all four lookups succeed. A non-ConstraintLayout root throws
      // ClassCastException here.
      return new FragmentReportsBinding((ConstraintLayout) rootView, emptyReportIcon, emptyReports,
          fixToolBar, reports);
    }
    // For example, if the first three views are found and reports is not, id still equals
    // R.id.reports and its full resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
