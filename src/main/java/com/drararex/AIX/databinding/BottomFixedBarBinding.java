/*
 * Gives typed access to the views of the bottom_fixed_bar layout, including btnContinue and
 * several fare text and layout views. inflate builds the tree, optionally adds it to a parent, and
 * passes the root to bind. bind resolves eleven children by id and passes them, with the root, to
 * the private constructor. bottomFixedBar is the root itself, not a looked-up child, so it and
 * getRoot refer to the same object.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drararex.AIX.R;

public final class BottomFixedBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomFixedBar;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView faresummary;

  /**
   * Declared as a ConstraintLayout, unlike imgFareDropDownWallet, which is an ImageView; code
   * using it gets layout methods, not image methods.
   */
  @NonNull
  public final ConstraintLayout imgFareDropDown;

  @NonNull
  public final ImageView imgFareDropDownWallet;

  @NonNull
  public final TextView labelFare;

  @NonNull
  public final TextView labelFareWallet;

  @NonNull
  public final ConstraintLayout neuCoinlayout;

  @NonNull
  public final ConstraintLayout paylayout;

  @NonNull
  public final TextView textTotalFare;

  @NonNull
  public final TextView textTotalFareWallet;

  /**
   * Only bind calls this, after every child has been found, so no field ends up null.
   */
  private BottomFixedBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomFixedBar, @NonNull Button btnContinue,
      @NonNull View dividerView, @NonNull TextView faresummary,
      @NonNull ConstraintLayout imgFareDropDown, @NonNull ImageView imgFareDropDownWallet,
      @NonNull TextView labelFare, @NonNull TextView labelFareWallet,
      @NonNull ConstraintLayout neuCoinlayout, @NonNull ConstraintLayout paylayout,
      @NonNull TextView textTotalFare, @NonNull TextView textTotalFareWallet) {
    this.rootView = rootView;
    this.bottomFixedBar = bottomFixedBar;
    this.btnContinue = btnContinue;
    this.dividerView = dividerView;
    this.faresummary = faresummary;
    this.imgFareDropDown = imgFareDropDown;
    this.imgFareDropDownWallet = imgFareDropDownWallet;
    this.labelFare = labelFare;
    this.labelFareWallet = labelFareWallet;
    this.neuCoinlayout = neuCoinlayout;
    this.paylayout = paylayout;
    this.textTotalFare = textTotalFare;
    this.textTotalFareWallet = textTotalFareWallet;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent: returns a root that is not attached and has no parent-based LayoutParams.
   */
  @NonNull
  public static BottomFixedBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomFixedBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the bar's own root instead of parent, while
    // parent still shapes the LayoutParams.
    View root = inflater.inflate(R.layout.bottom_fixed_bar, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomFixedBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      ConstraintLayout bottomFixedBar = (ConstraintLayout) rootView;

      // First of a fixed sequence; when several ids are absent the message names the earliest, for
      // example btnContinue ahead of textTotalFareWallet.
      id = R.id.btnContinue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.dividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.faresummary;
      TextView faresummary = ViewBindings.findChildViewById(rootView, id);
      if (faresummary == null) {
        break missingId;
      }

      id = R.id.imgFareDropDown;
      ConstraintLayout imgFareDropDown = ViewBindings.findChildViewById(rootView, id);
      if (imgFareDropDown == null) {
        break missingId;
      }

      id = R.id.imgFareDropDownWallet;
      ImageView imgFareDropDownWallet = ViewBindings.findChildViewById(rootView, id);
      if (imgFareDropDownWallet == null) {
        break missingId;
      }

      id = R.id.labelFare;
      TextView labelFare = ViewBindings.findChildViewById(rootView, id);
      if (labelFare == null) {
        break missingId;
      }

      id = R.id.labelFareWallet;
      TextView labelFareWallet = ViewBindings.findChildViewById(rootView, id);
      if (labelFareWallet == null) {
        break missingId;
      }

      id = R.id.neuCoinlayout;
      ConstraintLayout neuCoinlayout = ViewBindings.findChildViewById(rootView, id);
      if (neuCoinlayout == null) {
        break missingId;
      }

      id = R.id.paylayout;
      ConstraintLayout paylayout = ViewBindings.findChildViewById(rootView, id);
      if (paylayout == null) {
        break missingId;
      }

      id = R.id.textTotalFare;
      TextView textTotalFare = ViewBindings.findChildViewById(rootView, id);
      if (textTotalFare == null) {
        break missingId;
      }

      id = R.id.textTotalFareWallet;
      TextView textTotalFareWallet = ViewBindings.findChildViewById(rootView, id);
      if (textTotalFareWallet == null) {
        break missingId;
      }

      return new BottomFixedBarBinding((ConstraintLayout) rootView, bottomFixedBar, btnContinue,
          dividerView, faresummary, imgFareDropDown, imgFareDropDownWallet, labelFare,
          labelFareWallet, neuCoinlayout, paylayout, textTotalFare, textTotalFareWallet);
    }
    // id still holds the id whose lookup failed, so the message names that view; without
    // paylayout, for example, it ends in id/paylayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
