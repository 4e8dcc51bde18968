/*
 * Maps the fragment_booking layout to typed fields: two ConstraintLayout groups, two images, eight
 * text views and a nested toolbar binding. inflate creates the tree and passes its root to bind.
 * bind resolves the thirteen required children in declaration order and stops at the first absent
 * one, throwing an exception with that id's resource name. The toolbar child is not kept as a raw
 * View; bind wraps it in a CustomToolbarBinding, so callers reach its contents through
 * guestToolBar. All fields are final and set once by the private constructor, which only bind
 * calls.
 */
package com.drararex.AIX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drararex.AIX.R;

public final class FragmentBookingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout guestOneWayLayout;

  @NonNull
  public final ConstraintLayout guestReturnTripLayout;

  /**
   * Holds the nested binding built from the view with id guestToolBar, not that view itself.
   */
  @NonNull
  public final CustomToolbarBinding guestToolBar;

  @NonNull
  public final ImageView imgOneWay;

  @NonNull
  public final ImageView imgReturnTrip;

  @NonNull
  public final TextView textOneWayDate;

  @NonNull
  public final TextView textOneWayFrom;

  @NonNull
  public final TextView textOneWayTime;

  @NonNull
  public final TextView textOneWayTo;

  @NonNull
  public final TextView textReturnTripDate;

  @NonNull
  public final TextView textReturnTripFrom;

  @NonNull
  public final TextView textReturnTripTime;

  @NonNull
  public final TextView textReturnTripTo;

  /**
   * Private, so every instance comes from bind and therefore has all thirteen children present.
   */
  private FragmentBookingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout guestOneWayLayout,
      @NonNull ConstraintLayout guestReturnTripLayout, @NonNull CustomToolbarBinding guestToolBar,
      @NonNull ImageView imgOneWay, @NonNull ImageView imgReturnTrip,
      @NonNull TextView textOneWayDate, @NonNull TextView textOneWayFrom,
      @NonNull TextView textOneWayTime, @NonNull TextView textOneWayTo,
      @NonNull TextView textReturnTripDate, @NonNull TextView textReturnTripFrom,
      @NonNull TextView textReturnTripTime, @NonNull TextView textReturnTripTo) {
    this.rootView = rootView;
    this.guestOneWayLayout = guestOneWayLayout;
    this.guestReturnTripLayout = guestReturnTripLayout;
    this.guestToolBar = guestToolBar;
    this.imgOneWay = imgOneWay;
    this.imgReturnTrip = imgReturnTrip;
    this.textOneWayDate = textOneWayDate;
    this.textOneWayFrom = textOneWayFrom;
    this.textOneWayTime = textOneWayTime;
    this.textOneWayTo = textOneWayTo;
    this.textReturnTripDate = textReturnTripDate;
    this.textReturnTripFrom = textReturnTripFrom;
    this.textReturnTripTime = textReturnTripTime;
    this.textReturnTripTo = textReturnTripTo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBookingBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment; the caller places getRoot() where
    // it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBookingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so this returns the layout's root view. With true it would return
    // parent, and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.fragment_booking, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBookingBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.guestOneWayLayout;
      ConstraintLayout guestOneWayLayout = ViewBindings.findChildViewById(rootView, id);
      if (guestOneWayLayout == null) {
        break missingId;
      }

      id = R.id.guestReturnTripLayout;
      ConstraintLayout guestReturnTripLayout = ViewBindings.findChildViewById(rootView, id);
      if (guestReturnTripLayout == null) {
        break missingId;
      }

      id = R.id.guestToolBar;
      // Looked up as a plain View because it is handed to CustomToolbarBinding.bind below instead
      // of being stored directly.
      View guestToolBar = ViewBindings.findChildViewById(rootView, id);
      if (guestToolBar == null) {
        break missingId;
      }
      // Runs only after the null check above, so CustomToolbarBinding.bind always receives a found
      // view. Nothing here catches what it throws, so any exception propagates out of this bind.
      CustomToolbarBinding binding_guestToolBar = CustomToolbarBinding.bind(guestToolBar);

      id = R.id.imgOneWay;
      ImageView imgOneWay = ViewBindings.findChildViewById(rootView, id);
      if (imgOneWay == null) {
        break missingId;
      }

      id = R.id.imgReturnTrip;
      ImageView imgReturnTrip = ViewBindings.findChildViewById(rootView, id);
      if (imgReturnTrip == null) {
        break missingId;
      }

      id = R.id.textOneWayDate;
      TextView textOneWayDate = ViewBindings.findChildViewById(rootView, id);
      if (textOneWayDate == null) {
        break missingId;
      }

      id = R.id.textOneWayFrom;
      TextView textOneWayFrom = ViewBindings.findChildViewById(rootView, id);
      if (textOneWayFrom == null) {
        break missingId;
      }

      id = R.id.textOneWayTime;
      TextView textOneWayTime = ViewBindings.findChildViewById(rootView, id);
      if (textOneWayTime == null) {
        break missingId;
      }

      id = R.id.textOneWayTo;
      TextView textOneWayTo = ViewBindings.findChildViewById(rootView, id);
      if (textOneWayTo == null) {
        break missingId;
      }

      id = R.id.textReturnTripDate;
      TextView textReturnTripDate = ViewBindings.findChildViewById(rootView, id);
      if (textReturnTripDate == null) {
        break missingId;
      }

      id = R.id.textReturnTripFrom;
      TextView textReturnTripFrom = ViewBindings.findChildViewById(rootView, id);
      if (textReturnTripFrom == null) {
        break missingId;
      }

      id = R.id.textReturnTripTime;
      TextView textReturnTripTime = ViewBindings.findChildViewById(rootView, id);
      if (textReturnTripTime == null) {
        break missingId;
      }

      id = R.id.textReturnTripTo;
      TextView textReturnTripTo = ViewBindings.findChildViewById(rootView, id);
      if (textReturnTripTo == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list. Most arguments are same-typed
      // TextViews, so a swap would still compile and would bind the wrong views.
      return new FragmentBookingBinding((ConstraintLayout) rootView, guestOneWayLayout,
          guestReturnTripLayout, binding_guestToolBar, imgOneWay, imgReturnTrip, textOneWayDate,
          textOneWayFrom, textOneWayTime, textOneWayTo, textReturnTripDate, textReturnTripFrom,
          textReturnTripTime, textReturnTripTo);
    }
    // For example, if textOneWayTo and textReturnTripTo are both missing, id still holds
    // R.id.textOneWayTo here, because the break happened at that lookup and the later ones never
    // ran.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
