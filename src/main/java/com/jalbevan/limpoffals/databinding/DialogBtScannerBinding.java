/*
 * Gives typed access to the child views of the dialog_bt_scanner layout, whose root is a
 * MotionLayout rather than a ConstraintLayout. The inflate overloads build the tree from that
 * layout and pass it to bind. bind resolves thirteen children by id, reuses the root as main, and
 * builds the binding only if every lookup succeeds. getRoot and main return the same MotionLayout.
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
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.jalbevan.limpoffals.R;

public final class DialogBtScannerBinding implements ViewBinding {
  /**
   * Typed as MotionLayout, so bind accepts only a tree whose root is a MotionLayout; any other
   * root fails at the cast with ClassCastException.
   */
  @NonNull
  private final MotionLayout rootView;

  /**
   * A LottieAnimationView from the Lottie library; bind requires it to exist but does not start or
   * configure any animation.
   */
  @NonNull
  public final LottieAnimationView anim;

  @NonNull
  public final RelativeLayout bleBlock;

  @NonNull
  public final RelativeLayout close;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final ImageView deleteBtn;

  @NonNull
  public final RecyclerView infoList;

  @NonNull
  public final ImageView logo;

  /**
   * Same object as rootView: bind passes the root, cast to MotionLayout, for both constructor
   * arguments.
   */
  @NonNull
  public final MotionLayout main;

  @NonNull
  public final ImageView noBtn;

  @NonNull
  public final ImageView scanBtn;

  @NonNull
  public final RelativeLayout sensorBlock;

  @NonNull
  public final TextView sensorName;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView yesBtn;

  private DialogBtScannerBinding(@NonNull MotionLayout rootView, @NonNull LottieAnimationView anim,
      @NonNull RelativeLayout bleBlock, @NonNull RelativeLayout close, @NonNull ImageView closeBtn,
      @NonNull ImageView deleteBtn, @NonNull RecyclerView infoList, @NonNull ImageView logo,
      @NonNull MotionLayout main, @NonNull ImageView noBtn, @NonNull ImageView scanBtn,
      @NonNull RelativeLayout sensorBlock, @NonNull TextView sensorName, @NonNull TextView title,
      @NonNull ImageView yesBtn) {
    this.rootView = rootView;
    this.anim = anim;
    this.bleBlock = bleBlock;
    this.close = close;
    this.closeBtn = closeBtn;
    this.deleteBtn = deleteBtn;
    this.infoList = infoList;
    this.logo = logo;
    this.main = main;
    this.noBtn = noBtn;
    this.scanBtn = scanBtn;
    this.sensorBlock = sensorBlock;
    this.sensorName = sensorName;
    this.title = title;
    this.yesBtn = yesBtn;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBtScannerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root's layout_ attributes are not applied until the view is
    // added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBtScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attachToRoot false gives the root LayoutParams from the parent,
    // when there is one, while keeping attachment under the flag below.
    View root = inflater.inflate(R.layout.dialog_bt_scanner, parent, false);
    if (attachToParent) {
      // Requires a non-null parent; with attachToParent true and parent null, this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBtScannerBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its id.
    int id;
    // Each of the thirteen lookups sets id before searching, so a break leaves id pointing at
    // exactly the view that was absent.
    missingId: {
      id = R.id.anim;
      LottieAnimationView anim = ViewBindings.findChildViewById(rootView, id);
      if (anim == null) {
        break missingId;
      }

      id = R.id.ble_block;
      RelativeLayout bleBlock = ViewBindings.findChildViewById(rootView, id);
      if (bleBlock == null) {
        break missingId;
      }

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

      id = R.id.delete_btn;
      ImageView deleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn == null) {
        break missingId;
      }

      id = R.id.info_list;
      RecyclerView infoList = ViewBindings.findChildViewById(rootView, id);
      if (infoList == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      // The root is reused here instead of being looked up, so main can never be the id reported
      // as missing.
      MotionLayout main = (MotionLayout) rootView;

      id = R.id.no_btn;
      ImageView noBtn = ViewBindings.findChildViewById(rootView, id);
      if (noBtn == null) {
        break missingId;
      }

      id = R.id.scan_btn;
      ImageView scanBtn = ViewBindings.findChildViewById(rootView, id);
      if (scanBtn == null) {
        break missingId;
      }

      id = R.id.sensor_block;
      RelativeLayout sensorBlock = ViewBindings.findChildViewById(rootView, id);
      if (sensorBlock == null) {
        break missingId;
      }

      id = R.id.sensor_name;
      TextView sensorName = ViewBindings.findChildViewById(rootView, id);
      if (sensorName == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.yes_btn;
      ImageView yesBtn = ViewBindings.findChildViewById(rootView, id);
      if (yesBtn == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null, so all constructor arguments satisfy
      // their @NonNull annotations.
      return new DialogBtScannerBinding((MotionLayout) rootView, anim, bleBlock, close, closeBtn,
          deleteBtn, infoList, logo, main, noBtn, scanBtn, sensorBlock, sensorName, title, yesBtn);
    }
    // Example: a tree without yes_btn passes every earlier check and fails on the last one, giving
    // a message ending in ":id/yes_btn".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
