/*
 * Binds the views of the fragment_add_trailer layout to typed fields, so callers can reach them
 * without their own id lookups. Either inflate overload inflates the layout and passes its root to
 * bind. bind looks up each view under that root in field order and builds an instance only if
 * every required view is found. Otherwise it throws a NullPointerException that names the first id
 * it failed to find. trailerBlock and vehicleBlock are looked up but never required, so they can
 * be null while every other field is set.
 */
package com.jalbevan.limpoffals.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalbevan.limpoffals.R;
import com.jalbevan.limpoffals.app.ui.custom.TrailersView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentAddTrailerBinding implements ViewBinding {
  /**
   * Holds the view that bind was given, and getRoot returns it unchanged; every other field is a
   * view found under it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextInputLayout carDescription;

  @NonNull
  public final TextInputEditText carDescriptionTitle;

  @NonNull
  public final TextInputLayout carName;

  @NonNull
  public final TextInputEditText carTitle;

  @NonNull
  public final RecyclerView listTrailer;

  @NonNull
  public final TextView msg;

  @NonNull
  public final RadioButton trailer1;

  @NonNull
  public final RadioButton trailer2;

  /**
   * Null when bind finds no view with the trailer_block id under the root, because bind never
   * checks this lookup; callers must test it before use.
   */
  @Nullable
  public final RelativeLayout trailerBlock;

  @NonNull
  public final RadioGroup trailerGroup;

  @NonNull
  public final TextView trailerTypeTitle;

  @NonNull
  public final TrailersView trailerView;

  /**
   * Like trailerBlock, this can be null, because bind looks up vehicle_block without requiring it.
   */
  @Nullable
  public final RelativeLayout vehicleBlock;

  private FragmentAddTrailerBinding(@NonNull View rootView,
      @NonNull TextInputLayout carDescription, @NonNull TextInputEditText carDescriptionTitle,
      @NonNull TextInputLayout carName, @NonNull TextInputEditText carTitle,
      @NonNull RecyclerView listTrailer, @NonNull TextView msg, @NonNull RadioButton trailer1,
      @NonNull RadioButton trailer2, @Nullable RelativeLayout trailerBlock,
      @NonNull RadioGroup trailerGroup, @NonNull TextView trailerTypeTitle,
      @NonNull TrailersView trailerView, @Nullable RelativeLayout vehicleBlock) {
    this.rootView = rootView;
    this.carDescription = carDescription;
    this.carDescriptionTitle = carDescriptionTitle;
    this.carName = carName;
    this.carTitle = carTitle;
    this.listTrailer = listTrailer;
    this.msg = msg;
    this.trailer1 = trailer1;
    this.trailer2 = trailer2;
    this.trailerBlock = trailerBlock;
    this.trailerGroup = trailerGroup;
    this.trailerTypeTitle = trailerTypeTitle;
    this.trailerView = trailerView;
    this.vehicleBlock = vehicleBlock;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddTrailerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // unattached; the caller has to add getRoot() to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddTrailerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // while still returning the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_add_trailer, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException; the root is added before bind runs, so it stays in parent even if bind
    // then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddTrailerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.car_description;
      TextInputLayout carDescription = ViewBindings.findChildViewById(rootView, id);
      if (carDescription == null) {
        break missingId;
      }

      id = R.id.car_description_title;
      TextInputEditText carDescriptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (carDescriptionTitle == null) {
        break missingId;
      }

      id = R.id.car_name;
      TextInputLayout carName = ViewBindings.findChildViewById(rootView, id);
      if (carName == null) {
        break missingId;
      }

      id = R.id.car_title;
      TextInputEditText carTitle = ViewBindings.findChildViewById(rootView, id);
      if (carTitle == null) {
        break missingId;
      }

      id = R.id.list_trailer;
      RecyclerView listTrailer = ViewBindings.findChildViewById(rootView, id);
      if (listTrailer == null) {
        break missingId;
      }

      id = R.id.msg;
      TextView msg = ViewBindings.findChildViewById(rootView, id);
      if (msg == null) {
        break missingId;
      }

      id = R.id.trailer_1;
      RadioButton trailer1 = ViewBindings.findChildViewById(rootView, id);
      if (trailer1 == null) {
        break missingId;
      }

      id = R.id.trailer_2;
      RadioButton trailer2 = ViewBindings.findChildViewById(rootView, id);
      if (trailer2 == null) {
        break missingId;
      }

      // This lookup does not update id and does not break, so an absent trailer_block gives a null
      // field instead of an exception.
      RelativeLayout trailerBlock = ViewBindings.findChildViewById(rootView, R.id.trailer_block);

      id = R.id.trailer_group;
      RadioGroup trailerGroup = ViewBindings.findChildViewById(rootView, id);
      if (trailerGroup == null) {
        break missingId;
      }

      id = R.id.trailer_type_title;
      TextView trailerTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (trailerTypeTitle == null) {
        break missingId;
      }

      id = R.id.trailerView;
      TrailersView trailerView = ViewBindings.findChildViewById(rootView, id);
      if (trailerView == null) {
        break missingId;
      }

      // Also optional; it comes after every required check, so reaching the constructor means all
      // eleven @NonNull child views were found.
      RelativeLayout vehicleBlock = ViewBindings.findChildViewById(rootView, R.id.vehicle_block);

      return new FragmentAddTrailerBinding(rootView, carDescription, carDescriptionTitle, carName,
          carTitle, listTrailer, msg, trailer1, trailer2, trailerBlock, trailerGroup,
          trailerTypeTitle, trailerView, vehicleBlock);
    }
    // id still holds the value set just before the failed lookup; for example, if trailer_1 is
    // absent, the block exits there and the message names trailer_1 even when later views are
    // missing too. getResourceName turns the int into its package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
