/*
 * Gives typed access to the views of one inflated screen layout through final fields, so callers
 * skip repeated id lookups. Callers either inflate the layout through one of the two inflate
 * methods or pass an already-inflated root to bind. Both routes end in bind, which looks up each
 * child by resource id and builds the object only when every lookup succeeds. The root must be a
 * ConstraintLayout, because bind casts it. The fields are final, so a binding stays tied to the
 * single view tree it was built from.
 */
package com.drararex.AIX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drararex.AIX.R;

public final class FragmentNeuPassActivateSuccessBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, so callers reach the root through the
   * ViewBinding contract.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView activeGuestDetailsText;

  @NonNull
  public final AppCompatImageView aviatorImageView;

  @NonNull
  public final ConstraintLayout bottomFixedBar;

  @NonNull
  public final Button button;

  @NonNull
  public final ImageView cancelImg;

  @NonNull
  public final ImageView imageNeuPass;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ConstraintLayout neuPassBottomBannerLayout;

  @NonNull
  public final ConstraintLayout neuPassTopBannerLayout;

  @NonNull
  public final TextView nowYouTextView;

  @NonNull
  public final TextView profileSetupTextView;

  @NonNull
  public final TextView rewardTextView;

  @NonNull
  public final TextView textSubtext;

  @NonNull
  public final ConstraintLayout topBannerLayout;

  @NonNull
  public final View viewLine;

  /**
   * Private, so the only way to get an instance is through bind, which calls this only after all
   * fifteen child views were found; every field is therefore non-null.
   */
  private FragmentNeuPassActivateSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView activeGuestDetailsText, @NonNull AppCompatImageView aviatorImageView,
      @NonNull ConstraintLayout bottomFixedBar, @NonNull Button button,
      @NonNull ImageView cancelImg, @NonNull ImageView imageNeuPass, @NonNull TextView nameText,
      @NonNull ConstraintLayout neuPassBottomBannerLayout,
      @NonNull ConstraintLayout neuPassTopBannerLayout, @NonNull TextView nowYouTextView,
      @NonNull TextView profileSetupTextView, @NonNull TextView rewardTextView,
      @NonNull TextView textSubtext, @NonNull ConstraintLayout topBannerLayout,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.activeGuestDetailsText = activeGuestDetailsText;
    this.aviatorImageView = aviatorImageView;
    this.bottomFixedBar = bottomFixedBar;
    this.button = button;
    this.cancelImg = cancelImg;
    this.imageNeuPass = imageNeuPass;
    this.nameText = nameText;
    this.neuPassBottomBannerLayout = neuPassBottomBannerLayout;
    this.neuPassTopBannerLayout = neuPassTopBannerLayout;
    this.nowYouTextView = nowYouTextView;
    this.profileSetupTextView = profileSetupTextView;
    this.rewardTextView = rewardTextView;
    this.textSubtext = textSubtext;
    this.topBannerLayout = topBannerLayout;
    this.viewLine = viewLine;
  }

  /**
   * Returns the same root that was passed to bind, not a copy; adding this to a window or fragment
   * shows all the bound children with it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attach, so the layout is inflated standalone and the caller must
   * place getRoot() somewhere itself.
   */
  @NonNull
  public static FragmentNeuPassActivateSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNeuPassActivateSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach forced to false even when attachToParent is true: parent only supplies
    // layout params here, and the explicit addView below does the attaching. A true attachToParent
    // therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_neu_pass_activate_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a required view is missing the exception is thrown while the
    // inflated root is already in parent.
    return bind(root);
  }

  @NonNull
  public static FragmentNeuPassActivateSuccessBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds its resource id for the error.
    int id;
    // A break from any check below skips the return and falls through to the throw after the
    // block.
    missingId: {
      // Lookups run in field order and search rootView's descendants. For example, if
      // activeGuestDetailsText is found but aviatorImageView is not, id holds
      // R.id.aviatorImageView when the break fires, and the error names that view.
      id = R.id.activeGuestDetailsText;
      TextView activeGuestDetailsText = ViewBindings.findChildViewById(rootView, id);
      if (activeGuestDetailsText == null) {
        break missingId;
      }

      id = R.id.aviatorImageView;
      AppCompatImageView aviatorImageView = ViewBindings.findChildViewById(rootView, id);
      if (aviatorImageView == null) {
        break missingId;
      }

      id = R.id.bottomFixedBar;
      ConstraintLayout bottomFixedBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomFixedBar == null) {
        break missingId;
      }

      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.cancelImg;
      ImageView cancelImg = ViewBindings.findChildViewById(rootView, id);
      if (cancelImg == null) {
        break missingId;
      }

      id = R.id.imageNeuPass;
      ImageView imageNeuPass = ViewBindings.findChildViewById(rootView, id);
      if (imageNeuPass == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.neuPassBottomBannerLayout;
      ConstraintLayout neuPassBottomBannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (neuPassBottomBannerLayout == null) {
        break missingId;
      }

      id = R.id.neuPassTopBannerLayout;
      ConstraintLayout neuPassTopBannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (neuPassTopBannerLayout == null) {
        break missingId;
      }

      id = R.id.nowYouTextView;
      TextView nowYouTextView = ViewBindings.findChildViewById(rootView, id);
      if (nowYouTextView == null) {
        break missingId;
      }

      id = R.id.profileSetupTextView;
      TextView profileSetupTextView = ViewBindings.findChildViewById(rootView, id);
      if (profileSetupTextView == null) {
        break missingId;
      }

      id = R.id.rewardTextView;
      TextView rewardTextView = ViewBindings.findChildViewById(rootView, id);
      if (rewardTextView == null) {
        break missingId;
      }

      id = R.id.textSubtext;
      TextView textSubtext = ViewBindings.findChildViewById(rootView, id);
      if (textSubtext == null) {
        break missingId;
      }

      id = R.id.topBannerLayout;
      ConstraintLayout topBannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (topBannerLayout == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The cast runs only after every child was found; a root of any other type throws
      // ClassCastException here instead of the missing-view error.
      return new FragmentNeuPassActivateSuccessBinding((ConstraintLayout) rootView,
          activeGuestDetailsText, aviatorImageView, bottomFixedBar, button, cancelImg, imageNeuPass,
          nameText, neuPassBottomBannerLayout, neuPassTopBannerLayout, nowYouTextView,
          profileSetupTextView, rewardTextView, textSubtext, topBannerLayout, viewLine);
    }
    // Turns the numeric id left by the failed step into its full resource name, so the message
    // shows a readable view name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers always receive a fully populated binding or
    // an exception, never a partial one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
