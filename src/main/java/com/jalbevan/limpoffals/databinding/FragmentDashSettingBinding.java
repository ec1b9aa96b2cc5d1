/*
 * Gives typed access to the views of the dash-setting fragment layout, so callers do not have to
 * look each view up by id. An instance comes from inflate, which builds the layout and passes its
 * root to bind, or from calling bind directly on a view tree that already exists. bind searches
 * for each id under the root in a fixed order and throws a NullPointerException naming the first
 * required view it cannot find. content and views are looked up without a check. Every field is
 * final and set once in the private constructor, so a binding never changes after it is made.
 */
package com.jalbevan.limpoffals.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalbevan.limpoffals.R;
import com.jalbevan.limpoffals.app.ui.custom.FixToolBar;
import com.jalbevan.limpoffals.app.ui.custom.InfoSwitch;
import com.jalbevan.limpoffals.app.ui.custom.TrailerInfoView;
import com.jalbevan.limpoffals.app.ui.custom.TrailersView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentDashSettingBinding implements ViewBinding {
  /**
   * Top view of the layout, returned by getRoot. bind casts it to ConstraintLayout, so a root of
   * any other type fails there with a ClassCastException instead of producing a binding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind never checks this lookup, so the field is null whenever the layout holds no view with
   * this id. Callers must test it before use.
   */
  @Nullable
  public final LinearLayout content;

  @NonNull
  public final FixToolBar fixToolBar;

  @NonNull
  public final InfoSwitch infoSwitch;

  @NonNull
  public final RelativeLayout roadTrainBlock;

  @NonNull
  public final TextView roadTrainTitle;

  @NonNull
  public final TrailerInfoView trailerInfoView;

  @NonNull
  public final TrailersView trailerView;

  @NonNull
  public final RelativeLayout vehicleBlock;

  @NonNull
  public final TextInputEditText vehicleDescription;

  @NonNull
  public final TextInputLayout vehicleDescriptionL;

  @NonNull
  public final TextInputEditText vehicleName;

  @NonNull
  public final TextInputLayout vehicleNameL;

  @NonNull
  public final TextView vehicleTitle;

  /**
   * Like content, this is optional: bind stores whatever the lookup returns, null included.
   */
  @Nullable
  public final LinearLayout views;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked every
   * argument marked non-null.
   */
  private FragmentDashSettingBinding(@NonNull ConstraintLayout rootView, @Nullable LinearLayout content,
      @NonNull FixToolBar fixToolBar, @NonNull InfoSwitch infoSwitch,
      @NonNull RelativeLayout roadTrainBlock, @NonNull TextView roadTrainTitle,
      @NonNull TrailerInfoView trailerInfoView, @NonNull TrailersView trailerView,
      @NonNull RelativeLayout vehicleBlock, @NonNull TextInputEditText vehicleDescription,
      @NonNull TextInputLayout vehicleDescriptionL, @NonNull TextInputEditText vehicleName,
      @NonNull TextInputLayout vehicleNameL, @NonNull TextView vehicleTitle,
      @Nullable LinearLayout views) {
    this.rootView = rootView;
    this.content = content;
    this.fixToolBar = fixToolBar;
    this.infoSwitch = infoSwitch;
    this.roadTrainBlock = roadTrainBlock;
    this.roadTrainTitle = roadTrainTitle;
    this.trailerInfoView = trailerInfoView;
    this.trailerView = trailerView;
    this.vehicleBlock = vehicleBlock;
    this.vehicleDescription = vehicleDescription;
    this.vehicleDescriptionL = vehicleDescriptionL;
    this.vehicleName = vehicleName;
    this.vehicleNameL = vehicleNameL;
    this.vehicleTitle = vehicleTitle;
    this.views = views;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container, and the
   * caller is responsible for adding it to one.
   */
  @NonNull
  public static FragmentDashSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDashSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater the parent while never attaching here lets the root's layout parameters
    // come from that parent. Attaching is done separately below. Because of this, attachToParent
    // true with a null parent fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_dash_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of this layout, as produced by inflate. Ids are searched only under
   * it, so passing any other view leads to the missing-view exception or the root cast failing.
   */
  @NonNull
  public static FragmentDashSettingBinding bind(@NonNull View rootView) {
    // Breaking out of the block leaves id set to the first missing required view.
    int id;
    missingId: {
      // Looked up before id is first set, because a null result here does not end the block.
      LinearLayout content = ViewBindings.findChildViewById(rootView, R.id.content);
      id = R.id.fixToolBar;
      FixToolBar fixToolBar = ViewBindings.findChildViewById(rootView, R.id.fixToolBar);
      if (fixToolBar == null) {
        break missingId;
      }
      id = R.id.infoSwitch;
      InfoSwitch infoSwitch = ViewBindings.findChildViewById(rootView, R.id.infoSwitch);
      if (infoSwitch == null) {
        break missingId;
      }
      id = R.id.road_train_block;
      RelativeLayout roadTrainBlock = ViewBindings.findChildViewById(rootView, R.id.road_train_block);
      if (roadTrainBlock == null) {
        break missingId;
      }
      id = R.id.road_train_title;
      TextView roadTrainTitle = ViewBindings.findChildViewById(rootView, R.id.road_train_title);
      if (roadTrainTitle == null) {
        break missingId;
      }
      id = R.id.trailer_info_view;
      TrailerInfoView trailerInfoView = ViewBindings.findChildViewById(rootView, R.id.trailer_info_view);
      if (trailerInfoView == null) {
        break missingId;
      }
      id = R.id.trailerView;
      TrailersView trailerView = ViewBindings.findChildViewById(rootView, R.id.trailerView);
      if (trailerView == null) {
        break missingId;
      }
      id = R.id.vehicle_block;
      RelativeLayout vehicleBlock = ViewBindings.findChildViewById(rootView, R.id.vehicle_block);
      if (vehicleBlock == null) {
        break missingId;
      }
      id = R.id.vehicle_description;
      TextInputEditText vehicleDescription = ViewBindings.findChildViewById(rootView, R.id.vehicle_description);
      if (vehicleDescription == null) {
        break missingId;
      }
      id = R.id.vehicle_description_l;
      TextInputLayout vehicleDescriptionL = ViewBindings.findChildViewById(rootView, R.id.vehicle_description_l);
      if (vehicleDescriptionL == null) {
        break missingId;
      }
      id = R.id.vehicle_name;
      TextInputEditText vehicleName = ViewBindings.findChildViewById(rootView, R.id.vehicle_name);
      if (vehicleName == null) {
        break missingId;
      }
      id = R.id.vehicle_name_l;
      TextInputLayout vehicleNameL = ViewBindings.findChildViewById(rootView, R.id.vehicle_name_l);
      if (vehicleNameL == null) {
        break missingId;
      }
      id = R.id.vehicle_title;
      TextView vehicleTitle = ViewBindings.findChildViewById(rootView, R.id.vehicle_title);
      if (vehicleTitle == null) {
        break missingId;
      }
      // Looked up after the last required check, so a null here still lets the binding be built.
      LinearLayout views = ViewBindings.findChildViewById(rootView, R.id.views);

      // Reaching this line means all twelve checked lookups found a view. The root cast is the
      // last thing that can fail.
      return new FragmentDashSettingBinding((ConstraintLayout) rootView, content, fixToolBar,
          infoSwitch, roadTrainBlock, roadTrainTitle, trailerInfoView, trailerView, vehicleBlock,
          vehicleDescription, vehicleDescriptionL, vehicleName, vehicleNameL, vehicleTitle, views);
    }
    // Worked example: if fixToolBar and infoSwitch are found but road_train_block is not, id still
    // holds R.id.road_train_block. getResourceName then returns its full
    // package:id/road_train_block form, and the exception message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
