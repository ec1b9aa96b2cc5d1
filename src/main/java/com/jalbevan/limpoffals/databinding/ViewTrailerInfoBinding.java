/*
 * Binds the view_trailer_info layout, exposing its buttons, text inputs with their wrapping
 * layouts, titles, container blocks and a RecyclerView as public final fields. inflate creates the
 * tree from the layout and passes it to bind. bind resolves all fifteen child views in a fixed
 * order and either returns a fully populated binding or throws, naming the first absent id. Each
 * field is assigned once in the private constructor, so a binding keeps pointing at the same views
 * for its whole life.
 */
package com.jalbevan.limpoffals.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalbevan.limpoffals.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ViewTrailerInfoBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and returned by getRoot typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton addTrailer;

  @NonNull
  public final RelativeLayout addTrailerBlock;

  @NonNull
  public final TextView addTrailerTitle;

  @NonNull
  public final MaterialButton applyTrailer;

  @NonNull
  public final MaterialButton deleteTrailer;

  @NonNull
  public final RelativeLayout emptyTrailerBlock;

  @NonNull
  public final TextView emptyTrailerTitle;

  @NonNull
  public final RecyclerView myCar;

  @NonNull
  public final RelativeLayout trailerBlock;

  @NonNull
  public final RelativeLayout trailerDataBlock;

  @NonNull
  public final TextInputEditText trailerDescription;

  /**
   * The input layout wrapper is looked up separately from its edit text, so both ids must be
   * present in the layout. The same holds for trailerNameL and trailerName.
   */
  @NonNull
  public final TextInputLayout trailerDescriptionL;

  @NonNull
  public final TextInputEditText trailerName;

  @NonNull
  public final TextInputLayout trailerNameL;

  @NonNull
  public final TextView trailerTitle;

  private ViewTrailerInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton addTrailer, @NonNull RelativeLayout addTrailerBlock,
      @NonNull TextView addTrailerTitle, @NonNull MaterialButton applyTrailer,
      @NonNull MaterialButton deleteTrailer, @NonNull RelativeLayout emptyTrailerBlock,
      @NonNull TextView emptyTrailerTitle, @NonNull RecyclerView myCar,
      @NonNull RelativeLayout trailerBlock, @NonNull RelativeLayout trailerDataBlock,
      @NonNull TextInputEditText trailerDescription, @NonNull TextInputLayout trailerDescriptionL,
      @NonNull TextInputEditText trailerName, @NonNull TextInputLayout trailerNameL,
      @NonNull TextView trailerTitle) {
    this.rootView = rootView;
    this.addTrailer = addTrailer;
    this.addTrailerBlock = addTrailerBlock;
    this.addTrailerTitle = addTrailerTitle;
    this.applyTrailer = applyTrailer;
    this.deleteTrailer = deleteTrailer;
    this.emptyTrailerBlock = emptyTrailerBlock;
    this.emptyTrailerTitle = emptyTrailerTitle;
    this.myCar = myCar;
    this.trailerBlock = trailerBlock;
    this.trailerDataBlock = trailerDataBlock;
    this.trailerDescription = trailerDescription;
    this.trailerDescriptionL = trailerDescriptionL;
    this.trailerName = trailerName;
    this.trailerNameL = trailerNameL;
    this.trailerTitle = trailerTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTrailerInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root has no container layout params until
    // it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTrailerInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root. The
    // parent, when given, only supplies layout params for it.
    View root = inflater.inflate(R.layout.view_trailer_info, parent, false);
    if (attachToParent) {
      // Attaching is done by hand after inflation, so a true attachToParent needs a non-null
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTrailerInfoBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id for the error message.
    int id;
    // Each step stores the id before its lookup, so a break leaves id set to the view that failed.
    // Only the return inside the block avoids the throw below.
    missingId: {
      // Lookup order decides which id is reported when several views are missing. For example,
      // with add_trailer present and both add_trailer_block and my_car absent, the block stops at
      // add_trailer_block and my_car is never checked.
      id = R.id.add_trailer;
      MaterialButton addTrailer = ViewBindings.findChildViewById(rootView, id);
      if (addTrailer == null) {
        break missingId;
      }

      id = R.id.add_trailer_block;
      RelativeLayout addTrailerBlock = ViewBindings.findChildViewById(rootView, id);
      if (addTrailerBlock == null) {
        break missingId;
      }

      id = R.id.add_trailer_title;
      TextView addTrailerTitle = ViewBindings.findChildViewById(rootView, id);
      if (addTrailerTitle == null) {
        break missingId;
      }

      id = R.id.apply_trailer;
      MaterialButton applyTrailer = ViewBindings.findChildViewById(rootView, id);
      if (applyTrailer == null) {
        break missingId;
      }

      id = R.id.delete_trailer;
      MaterialButton deleteTrailer = ViewBindings.findChildViewById(rootView, id);
      if (deleteTrailer == null) {
        break missingId;
      }

      id = R.id.empty_trailer_block;
      RelativeLayout emptyTrailerBlock = ViewBindings.findChildViewById(rootView, id);
      if (emptyTrailerBlock == null) {
        break missingId;
      }

      id = R.id.empty_trailer_title;
      TextView emptyTrailerTitle = ViewBindings.findChildViewById(rootView, id);
      if (emptyTrailerTitle == null) {
        break missingId;
      }

      id = R.id.my_car;
      RecyclerView myCar = ViewBindings.findChildViewById(rootView, id);
      if (myCar == null) {
        break missingId;
      }

      id = R.id.trailer_block;
      RelativeLayout trailerBlock = ViewBindings.findChildViewById(rootView, id);
      if (trailerBlock == null) {
        break missingId;
      }

      id = R.id.trailer_data_block;
      RelativeLayout trailerDataBlock = ViewBindings.findChildViewById(rootView, id);
      if (trailerDataBlock == null) {
        break missingId;
      }

      id = R.id.trailer_description;
      TextInputEditText trailerDescription = ViewBindings.findChildViewById(rootView, id);
      if (trailerDescription == null) {
        break missingId;
      }

      id = R.id.trailer_description_l;
      TextInputLayout trailerDescriptionL = ViewBindings.findChildViewById(rootView, id);
      if (trailerDescriptionL == null) {
        break missingId;
      }

      id = R.id.trailer_name;
      TextInputEditText trailerName = ViewBindings.findChildViewById(rootView, id);
      if (trailerName == null) {
        break missingId;
      }

      id = R.id.trailer_name_l;
      TextInputLayout trailerNameL = ViewBindings.findChildViewById(rootView, id);
      if (trailerNameL == null) {
        break missingId;
      }

      id = R.id.trailer_title;
      TextView trailerTitle = ViewBindings.findChildViewById(rootView, id);
      if (trailerTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a ConstraintLayout, even though
      // all child lookups have already succeeded.
      return new ViewTrailerInfoBinding((ConstraintLayout) rootView, addTrailer, addTrailerBlock,
          addTrailerTitle, applyTrailer, deleteTrailer, emptyTrailerBlock, emptyTrailerTitle,
          myCar, trailerBlock, trailerDataBlock, trailerDescription, trailerDescriptionL,
          trailerName, trailerNameL, trailerTitle);
    }
    // getResourceName turns the numeric id back into its package-qualified resource name, so the
    // message shows the layout's id name rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
