/*
 * Holds typed references to the views of the fragment_signup_neupass_loyalty layout: a
 * RecyclerView, a Button, an ImageView, two TextViews and a nested ConstraintLayout, all under a
 * ConstraintLayout root. inflate builds the tree and hands its root to bind. bind requires all six
 * ids to be found before the private constructor runs; otherwise it throws a NullPointerException
 * naming the first missing id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drararex.AIX.R;

public final class FragmentSignupNeupassLoyaltyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as a RecyclerView, so the view with this id must be a RecyclerView or a subclass.
   * Otherwise the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final RecyclerView bannerPager;

  @NonNull
  public final Button btnActivateNow;

  @NonNull
  public final ConstraintLayout constraintLayoutBanner;

  @NonNull
  public final ImageView imgArrowActivation;

  @NonNull
  public final TextView txtActivate;

  @NonNull
  public final TextView txtWithoutActivate;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private FragmentSignupNeupassLoyaltyBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView bannerPager, @NonNull Button btnActivateNow,
      @NonNull ConstraintLayout constraintLayoutBanner, @NonNull ImageView imgArrowActivation,
      @NonNull TextView txtActivate, @NonNull TextView txtWithoutActivate) {
    this.rootView = rootView;
    this.bannerPager = bannerPager;
    this.btnActivateNow = btnActivateNow;
    this.constraintLayoutBanner = constraintLayoutBanner;
    this.imgArrowActivation = imgArrowActivation;
    this.txtActivate = txtActivate;
    this.txtWithoutActivate = txtWithoutActivate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignupNeupassLoyaltyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignupNeupassLoyaltyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied afterwards with addView, so the returned binding always wraps the
    // layout root and not parent.
    View root = inflater.inflate(R.layout.fragment_signup_neupass_loyalty, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignupNeupassLoyaltyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each search, so after a break it names the view that was not found.
    // bannerPager is checked first and txtWithoutActivate last.
    missingId: {
      id = R.id.bannerPager;
      RecyclerView bannerPager = ViewBindings.findChildViewById(rootView, id);
      if (bannerPager == null) {
        break missingId;
      }

      id = R.id.btnActivateNow;
      Button btnActivateNow = ViewBindings.findChildViewById(rootView, id);
      if (btnActivateNow == null) {
        break missingId;
      }

      id = R.id.constraintLayoutBanner;
      ConstraintLayout constraintLayoutBanner = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutBanner == null) {
        break missingId;
      }

      id = R.id.imgArrowActivation;
      ImageView imgArrowActivation = ViewBindings.findChildViewById(rootView, id);
      if (imgArrowActivation == null) {
        break missingId;
      }

      id = R.id.txtActivate;
      TextView txtActivate = ViewBindings.findChildViewById(rootView, id);
      if (txtActivate == null) {
        break missingId;
      }

      // Example: if only txtWithoutActivate is missing, five views are found, id ends as
      // R.id.txtWithoutActivate, and the exception message carries that name.
      id = R.id.txtWithoutActivate;
      TextView txtWithoutActivate = ViewBindings.findChildViewById(rootView, id);
      if (txtWithoutActivate == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout.
      return new FragmentSignupNeupassLoyaltyBinding((ConstraintLayout) rootView, bannerPager,
          btnActivateNow, constraintLayoutBanner, imgArrowActivation, txtActivate,
          txtWithoutActivate);
    }
    // Converts the int id to its package:id/entry form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
