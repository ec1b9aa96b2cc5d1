/*
 * Resolves the fragment_settup_wizard layout into ten typed child views around a ConstraintLayout
 * root; the children include a ViewPager2, a MaterialButton, an ImageButton and two ProgressBars.
 * Instances come only from inflate or bind. inflate builds the tree from the layout resource and
 * passes its root on, and bind looks up every child by ID, in field order, before calling the
 * private constructor. If any ID is absent, bind throws a NullPointerException naming it, so no
 * instance is ever partly filled.
 */
package com.jalbevan.limpoffals.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.jalbevan.limpoffals.R;
import com.jalbevan.limpoffals.app.ui.custom.FixToolBar;
import com.google.android.material.button.MaterialButton;

public final class FragmentSettupWizardBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the inflated root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backAction;

  @NonNull
  public final RelativeLayout btnBlock;

  @NonNull
  public final FixToolBar fixToolBar;

  @NonNull
  public final RelativeLayout nextAction;

  @NonNull
  public final RelativeLayout nextBlock;

  @NonNull
  public final ImageView nextBtn;

  /**
   * progressBar and progressNext are separate views under R.id.progressBar and R.id.progress_next,
   * and both are required.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ProgressBar progressNext;

  /**
   * Typed as MaterialButton, so the view under R.id.skip_btn must be that class or a subclass for
   * the assignment in bind to succeed.
   */
  @NonNull
  public final MaterialButton skipBtn;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private, so bind is the only caller, and it passes only views that were all found.
   */
  private FragmentSettupWizardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton backAction, @NonNull RelativeLayout btnBlock,
      @NonNull FixToolBar fixToolBar, @NonNull RelativeLayout nextAction,
      @NonNull RelativeLayout nextBlock, @NonNull ImageView nextBtn,
      @NonNull ProgressBar progressBar, @NonNull ProgressBar progressNext,
      @NonNull MaterialButton skipBtn, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.backAction = backAction;
    this.btnBlock = btnBlock;
    this.fixToolBar = fixToolBar;
    this.nextAction = nextAction;
    this.nextBlock = nextBlock;
    this.nextBtn = nextBtn;
    this.progressBar = progressBar;
    this.progressNext = progressNext;
    this.skipBtn = skipBtn;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettupWizardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the root gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettupWizardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters. Attaching is done by addView below, which throws
    // NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.fragment_settup_wizard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettupWizardBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by ID.
    int id;
    missingId: {
      id = R.id.back_action;
      // The lookup result is cast on assignment. A view with this ID that is not an ImageButton
      // throws ClassCastException instead of taking the missing-view path.
      ImageButton backAction = ViewBindings.findChildViewById(rootView, id);
      if (backAction == null) {
        break missingId;
      }

      id = R.id.btn_block;
      RelativeLayout btnBlock = ViewBindings.findChildViewById(rootView, id);
      if (btnBlock == null) {
        break missingId;
      }

      id = R.id.fixToolBar;
      FixToolBar fixToolBar = ViewBindings.findChildViewById(rootView, id);
      if (fixToolBar == null) {
        break missingId;
      }

      // next_action is checked before next_block and next_btn, so when all three are absent the
      // message names next_action.
      id = R.id.next_action;
      RelativeLayout nextAction = ViewBindings.findChildViewById(rootView, id);
      if (nextAction == null) {
        break missingId;
      }

      id = R.id.next_block;
      RelativeLayout nextBlock = ViewBindings.findChildViewById(rootView, id);
      if (nextBlock == null) {
        break missingId;
      }

      id = R.id.next_btn;
      ImageView nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_next;
      ProgressBar progressNext = ViewBindings.findChildViewById(rootView, id);
      if (progressNext == null) {
        break missingId;
      }

      id = R.id.skip_btn;
      MaterialButton skipBtn = ViewBindings.findChildViewById(rootView, id);
      if (skipBtn == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast only after all ten lookups succeed. A root that is not a ConstraintLayout
      // throws ClassCastException rather than the missing-ID error.
      return new FragmentSettupWizardBinding((ConstraintLayout) rootView, backAction, btnBlock,
          fixToolBar, nextAction, nextBlock, nextBtn, progressBar, progressNext, skipBtn,
          viewPager);
    }
    // id still holds the failing ID. For example, if every view through progress_next is found but
    // skip_btn is not, the message ends with the resource name of R.id.skip_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
