/*
 * Gives typed access to the views of the booking_layover layout, so callers do not look each one
 * up themselves. Both inflate overloads build the view tree and pass its root to bind. bind can
 * also be given a tree inflated elsewhere; it finds each required child by id in a fixed order and
 * hands them all to the private constructor. Every field is final and set once. getRoot returns
 * the same ConstraintLayout that container refers to. A missing child makes bind throw instead of
 * returning a binding with gaps.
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

/**
 * Implements ViewBinding, so code that handles any binding can get the top view through getRoot.
 */
public final class BookingLayoverBinding implements ViewBinding {
  /**
   * Top of the bound tree, returned by getRoot; bind fills this and container with the same
   * object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not a separate child: bind casts the root to ConstraintLayout and stores it here, so container
   * and getRoot() are one object.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ConstraintLayout guestOneWayLayout;

  @NonNull
  public final ConstraintLayout guestReturnTripLayout;

  @NonNull
  public final ImageView imgDestination;

  @NonNull
  public final ImageView imgDot1;

  @NonNull
  public final ImageView imgDot2;

  @NonNull
  public final ImageView imgDot3;

  @NonNull
  public final ImageView imgReturnTripDestination;

  @NonNull
  public final ImageView imgReturnTripDot1;

  @NonNull
  public final ImageView imgReturnTripDot2;

  @NonNull
  public final ImageView imgReturnTripDot3;

  @NonNull
  public final ImageView imgReturnTripSource;

  @NonNull
  public final ImageView imgSource;

  /**
   * Typed as plain View, like view below, so callers get only View methods unless they cast.
   */
  @NonNull
  public final View returnTripView;

  @NonNull
  public final TextView textOneWayFrom;

  @NonNull
  public final TextView textOneWayTo;

  @NonNull
  public final TextView textReturnTripFrom;

  @NonNull
  public final TextView textReturnTripTo;

  @NonNull
  public final TextView txtOne;

  @NonNull
  public final TextView txtReturnTripOne;

  @NonNull
  public final TextView txtReturnTripThree;

  @NonNull
  public final TextView txtReturnTripTwo;

  @NonNull
  public final TextView txtThree;

  @NonNull
  public final TextView txtTwo;

  @NonNull
  public final View view;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * it stores the references as given.
   */
  private BookingLayoverBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ConstraintLayout guestOneWayLayout,
      @NonNull ConstraintLayout guestReturnTripLayout, @NonNull ImageView imgDestination,
      @NonNull ImageView imgDot1, @NonNull ImageView imgDot2, @NonNull ImageView imgDot3,
      @NonNull ImageView imgReturnTripDestination, @NonNull ImageView imgReturnTripDot1,
      @NonNull ImageView imgReturnTripDot2, @NonNull ImageView imgReturnTripDot3,
      @NonNull ImageView imgReturnTripSource, @NonNull ImageView imgSource,
      @NonNull View returnTripView, @NonNull TextView textOneWayFrom, @NonNull TextView textOneWayTo,
      @NonNull TextView textReturnTripFrom, @NonNull TextView textReturnTripTo,
      @NonNull TextView txtOne, @NonNull TextView txtReturnTripOne,
      @NonNull TextView txtReturnTripThree, @NonNull TextView txtReturnTripTwo,
      @NonNull TextView txtThree, @NonNull TextView txtTwo, @NonNull View view) {
    this.rootView = rootView;
    this.container = container;
    this.guestOneWayLayout = guestOneWayLayout;
    this.guestReturnTripLayout = guestReturnTripLayout;
    this.imgDestination = imgDestination;
    this.imgDot1 = imgDot1;
    this.imgDot2 = imgDot2;
    this.imgDot3 = imgDot3;
    this.imgReturnTripDestination = imgReturnTripDestination;
    this.imgReturnTripDot1 = imgReturnTripDot1;
    this.imgReturnTripDot2 = imgReturnTripDot2;
    this.imgReturnTripDot3 = imgReturnTripDot3;
    this.imgReturnTripSource = imgReturnTripSource;
    this.imgSource = imgSource;
    this.returnTripView = returnTripView;
    this.textOneWayFrom = textOneWayFrom;
    this.textOneWayTo = textOneWayTo;
    this.textReturnTripFrom = textReturnTripFrom;
    this.textReturnTripTo = textReturnTripTo;
    this.txtOne = txtOne;
    this.txtReturnTripOne = txtReturnTripOne;
    this.txtReturnTripThree = txtReturnTripThree;
    this.txtReturnTripTwo = txtReturnTripTwo;
    this.txtThree = txtThree;
    this.txtTwo = txtTwo;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the root is not attached, and its layout_ attributes have no container to build
   * LayoutParams from.
   */
  @NonNull
  public static BookingLayoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookingLayoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can create matching LayoutParams, but attachToRoot is
    // false so the call returns the layout's own root rather than parent; attaching is then done
    // by hand.
    View root = inflater.inflate(R.layout.booking_layover, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // addView has already run at this point, so if bind throws, the root stays inside parent.
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, or the first cast throws ClassCastException before any
   * lookup; each required id is then searched among rootView's descendants.
   */
  @NonNull
  public static BookingLayoverBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names exactly the view that was
    // not found.
    int id;
    // Labeled block: any failed lookup breaks to the error code after it and skips the constructor
    // call; the return is reached only when all lookups succeed.
    missingId: {
      ConstraintLayout container = (ConstraintLayout) rootView;

      // Lookups run in this order, so when several ids are absent the error names the first one.
      // For example, with both guestOneWayLayout and view absent, id is still
      // R.id.guestOneWayLayout when the break happens.
      id = R.id.guestOneWayLayout;
      // findChildViewById is generic, so its result is cast to the declared type on assignment; a
      // view of another class with this id fails here with ClassCastException.
      ConstraintLayout guestOneWayLayout = ViewBindings.findChildViewById(rootView, id);
      if (guestOneWayLayout == null) {
        break missingId;
      }

      id = R.id.guestReturnTripLayout;
      ConstraintLayout guestReturnTripLayout = ViewBindings.findChildViewById(rootView, id);
      if (guestReturnTripLayout == null) {
        break missingId;
      }

      id = R.id.imgDestination;
      ImageView imgDestination = ViewBindings.findChildViewById(rootView, id);
      if (imgDestination == null) {
        break missingId;
      }

      id = R.id.imgDot1;
      ImageView imgDot1 = ViewBindings.findChildViewById(rootView, id);
      if (imgDot1 == null) {
        break missingId;
      }

      id = R.id.imgDot2;
      ImageView imgDot2 = ViewBindings.findChildViewById(rootView, id);
      if (imgDot2 == null) {
        break missingId;
      }

      id = R.id.imgDot3;
      ImageView imgDot3 = ViewBindings.findChildViewById(rootView, id);
      if (imgDot3 == null) {
        break missingId;
      }

      id = R.id.imgReturnTripDestination;
      ImageView imgReturnTripDestination = ViewBindings.findChildViewById(rootView, id);
      if (imgReturnTripDestination == null) {
        break missingId;
      }

      id = R.id.imgReturnTripDot1;
      ImageView imgReturnTripDot1 = ViewBindings.findChildViewById(rootView, id);
      if (imgReturnTripDot1 == null) {
        break missingId;
      }

      id = R.id.imgReturnTripDot2;
      ImageView imgReturnTripDot2 = ViewBindings.findChildViewById(rootView, id);
      if (imgReturnTripDot2 == null) {
        break missingId;
      }

      id = R.id.imgReturnTripDot3;
      ImageView imgReturnTripDot3 = ViewBindings.findChildViewById(rootView, id);
      if (imgReturnTripDot3 == null) {
        break missingId;
      }

      id = R.id.imgReturnTripSource;
      ImageView imgReturnTripSource = ViewBindings.findChildViewById(rootView, id);
      if (imgReturnTripSource == null) {
        break missingId;
      }

      id = R.id.imgSource;
      ImageView imgSource = ViewBindings.findChildViewById(rootView, id);
      if (imgSource == null) {
        break missingId;
      }

      id = R.id.returnTripView;
      View returnTripView = ViewBindings.findChildViewById(rootView, id);
      if (returnTripView == null) {
        break missingId;
      }

      id = R.id.textOneWayFrom;
      TextView textOneWayFrom = ViewBindings.findChildViewById(rootView, id);
      if (textOneWayFrom == null) {
        break missingId;
      }

      id = R.id.textOneWayTo;
      TextView textOneWayTo = ViewBindings.findChildViewById(rootView, id);
      if (textOneWayTo == null) {
        break missingId;
      }

      id = R.id.textReturnTripFrom;
      TextView textReturnTripFrom = ViewBindings.findChildViewById(rootView, id);
      if (textReturnTripFrom == null) {
        break missingId;
      }

      id = R.id.textReturnTripTo;
      TextView textReturnTripTo = ViewBindings.findChildViewById(rootView, id);
      if (textReturnTripTo == null) {
        break missingId;
      }

      id = R.id.txtOne;
      TextView txtOne = ViewBindings.findChildViewById(rootView, id);
      if (txtOne == null) {
        break missingId;
      }

      id = R.id.txtReturnTripOne;
      TextView txtReturnTripOne = ViewBindings.findChildViewById(rootView, id);
      if (txtReturnTripOne == null) {
        break missingId;
      }

      id = R.id.txtReturnTripThree;
      TextView txtReturnTripThree = ViewBindings.findChildViewById(rootView, id);
      if (txtReturnTripThree == null) {
        break missingId;
      }

      id = R.id.txtReturnTripTwo;
      TextView txtReturnTripTwo = ViewBindings.findChildViewById(rootView, id);
      if (txtReturnTripTwo == null) {
        break missingId;
      }

      id = R.id.txtThree;
      TextView txtThree = ViewBindings.findChildViewById(rootView, id);
      if (txtThree == null) {
        break missingId;
      }

      id = R.id.txtTwo;
      TextView txtTwo = ViewBindings.findChildViewById(rootView, id);
      if (txtTwo == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument, so rootView and container hold the same
      // object.
      return new BookingLayoverBinding((ConstraintLayout) rootView, container, guestOneWayLayout,
          guestReturnTripLayout, imgDestination, imgDot1, imgDot2, imgDot3,
          imgReturnTripDestination, imgReturnTripDot1, imgReturnTripDot2, imgReturnTripDot3,
          imgReturnTripSource, imgSource, returnTripView, textOneWayFrom, textOneWayTo,
          textReturnTripFrom, textReturnTripTo, txtOne, txtReturnTripOne, txtReturnTripThree,
          txtReturnTripTwo, txtThree, txtTwo, view);
    }
    // Reached only through a break. getResourceName turns the numeric id into a readable
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails with a message naming the view, for example one ending in id/view when that child is
    // absent, rather than storing null in a @NonNull field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
