/*
 * Gives typed access to the scanner screen layout: an animation view, a block, a close area and
 * its button, an info list, a logo, a scan button and a title. Note that it inflates
 * fragment_q_r_scanner_tmp, whose name is not taken from the class name. inflate builds that
 * layout and passes the root to bind. bind requires all eight children, checking them in a fixed
 * order, and throws a NullPointerException naming the first one it cannot find. Fields are final
 * and set only through the private constructor.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.jalbevan.limpoffals.R;

public final class FragmentQRScannerTmpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The animation view comes from the Lottie library. The binding only holds it and does not load
   * or start any animation.
   */
  @NonNull
  public final LottieAnimationView anim;

  @NonNull
  public final RelativeLayout bleBlock;

  /**
   * Both the close container and the closeBtn image inside the same layout are required and bound
   * separately. Click handling can go on either one, and that choice is made by the code that uses
   * this binding.
   */
  @NonNull
  public final RelativeLayout close;

  @NonNull
  public final ImageView closeBtn;

  /**
   * A RecyclerView with no adapter set here. It displays nothing until the caller attaches one.
   */
  @NonNull
  public final RecyclerView infoList;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final ImageView scanBtn;

  @NonNull
  public final TextView title;

  private FragmentQRScannerTmpBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView anim, @NonNull RelativeLayout bleBlock,
      @NonNull RelativeLayout close, @NonNull ImageView closeBtn,
      @NonNull RecyclerView infoList, @NonNull ImageView logo, @NonNull ImageView scanBtn,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.anim = anim;
    this.bleBlock = bleBlock;
    this.close = close;
    this.closeBtn = closeBtn;
    this.infoList = infoList;
    this.logo = logo;
    this.scanBtn = scanBtn;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQRScannerTmpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQRScannerTmpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the inflater derive layout parameters from it.
    // attachToParent true then calls addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_q_r_scanner_tmp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be this scanner layout's root. Each id is searched only below it.
   */
  @NonNull
  public static FragmentQRScannerTmpBinding bind(@NonNull View rootView) {
    // Breaking out of the block leaves id set to the first missing required view.
    int id;
    missingId: {
      id = R.id.anim;
      LottieAnimationView anim = ViewBindings.findChildViewById(rootView, R.id.anim);
      if (anim == null) {
        break missingId;
      }
      id = R.id.ble_block;
      RelativeLayout bleBlock = ViewBindings.findChildViewById(rootView, R.id.ble_block);
      if (bleBlock == null) {
        break missingId;
      }
      id = R.id.close;
      RelativeLayout close = ViewBindings.findChildViewById(rootView, R.id.close);
      if (close == null) {
        break missingId;
      }
      id = R.id.close_btn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, R.id.close_btn);
      if (closeBtn == null) {
        break missingId;
      }
      id = R.id.info_list;
      RecyclerView infoList = ViewBindings.findChildViewById(rootView, R.id.info_list);
      if (infoList == null) {
        break missingId;
      }
      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, R.id.logo);
      if (logo == null) {
        break missingId;
      }
      id = R.id.scan_btn;
      ImageView scanBtn = ViewBindings.findChildViewById(rootView, R.id.scan_btn);
      if (scanBtn == null) {
        break missingId;
      }
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        break missingId;
      }

      // Reached only once all eight lookups succeeded. A root that is not a ConstraintLayout still
      // fails with a ClassCastException at this cast.
      return new FragmentQRScannerTmpBinding((ConstraintLayout) rootView, anim, bleBlock, close,
          closeBtn, infoList, logo, scanBtn, title);
    }
    // For example, if anim and ble_block exist but close does not, id is R.id.close. The exception
    // then names it in package:id/close form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
