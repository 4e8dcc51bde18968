/*
 * Binds the views of the fragment_split_booking_confirmation layout to typed public fields, so
 * callers reach them without repeated lookups. Either inflate overload builds the root view and
 * hands it to bind; bind can also be called directly on a view inflated elsewhere. bind looks up
 * every required child id in a fixed order and passes the results to the private constructor. An
 * instance exists only once all 24 child views were found, so none of its fields is null. A
 * missing child instead ends bind with a NullPointerException that names that id.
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

/**
 * Holds view references only and keeps no other state, so each instance stays tied to the one root
 * view it was built from.
 */
public final class FragmentSplitBookingConfirmationBinding implements ViewBinding {
  /**
   * Private, so callers reach it through getRoot; bind casts the root it receives to
   * ConstraintLayout before storing it here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bookingOne, bookingTwo, bottomFixedBar and btnManage have no Split counterpart, while the
   * other twenty fields come in pairs whose second member ends in Split.
   */
  @NonNull
  public final ConstraintLayout bookingOne;

  @NonNull
  public final ConstraintLayout bookingTwo;

  @NonNull
  public final ConstraintLayout bottomFixedBar;

  @NonNull
  public final Button btnEmailItinerary;

  @NonNull
  public final Button btnEmailItinerarySplit;

  @NonNull
  public final Button btnManage;

  @NonNull
  public final ConstraintLayout descLayout;

  @NonNull
  public final ConstraintLayout descLayoutSplit;

  @NonNull
  public final ImageView imgFlightDeparture;

  @NonNull
  public final ImageView imgFlightDepartureSplit;

  /**
   * Bound as a plain View, as is lineSplit, so callers get only View methods from these two
   * fields.
   */
  @NonNull
  public final View line;

  @NonNull
  public final View lineSplit;

  @NonNull
  public final TextView txtDestination;

  @NonNull
  public final TextView txtDestinationSplit;

  @NonNull
  public final TextView txtPnr;

  @NonNull
  public final TextView txtPnrNo;

  @NonNull
  public final TextView txtPnrNoSplit;

  @NonNull
  public final TextView txtPnrSplit;

  @NonNull
  public final TextView txtSource;

  @NonNull
  public final TextView txtSourceSplit;

  @NonNull
  public final TextView txtTotalGuests;

  @NonNull
  public final TextView txtTotalGuestsSplit;

  @NonNull
  public final TextView txtTripType;

  @NonNull
  public final TextView txtTripTypeSplit;

  /**
   * Private, so only bind creates instances, and only after it has found every argument; the
   * constructor stores each reference unchanged and does no checking of its own.
   */
  private FragmentSplitBookingConfirmationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bookingOne, @NonNull ConstraintLayout bookingTwo,
      @NonNull ConstraintLayout bottomFixedBar, @NonNull Button btnEmailItinerary,
      @NonNull Button btnEmailItinerarySplit, @NonNull Button btnManage,
      @NonNull ConstraintLayout descLayout, @NonNull ConstraintLayout descLayoutSplit,
      @NonNull ImageView imgFlightDeparture, @NonNull ImageView imgFlightDepartureSplit,
      @NonNull View line, @NonNull View lineSplit, @NonNull TextView txtDestination,
      @NonNull TextView txtDestinationSplit, @NonNull TextView txtPnr, @NonNull TextView txtPnrNo,
      @NonNull TextView txtPnrNoSplit, @NonNull TextView txtPnrSplit, @NonNull TextView txtSource,
      @NonNull TextView txtSourceSplit, @NonNull TextView txtTotalGuests,
      @NonNull TextView txtTotalGuestsSplit, @NonNull TextView txtTripType,
      @NonNull TextView txtTripTypeSplit) {
    this.rootView = rootView;
    this.bookingOne = bookingOne;
    this.bookingTwo = bookingTwo;
    this.bottomFixedBar = bottomFixedBar;
    this.btnEmailItinerary = btnEmailItinerary;
    this.btnEmailItinerarySplit = btnEmailItinerarySplit;
    this.btnManage = btnManage;
    this.descLayout = descLayout;
    this.descLayoutSplit = descLayoutSplit;
    this.imgFlightDeparture = imgFlightDeparture;
    this.imgFlightDepartureSplit = imgFlightDepartureSplit;
    this.line = line;
    this.lineSplit = lineSplit;
    this.txtDestination = txtDestination;
    this.txtDestinationSplit = txtDestinationSplit;
    this.txtPnr = txtPnr;
    this.txtPnrNo = txtPnrNo;
    this.txtPnrNoSplit = txtPnrNoSplit;
    this.txtPnrSplit = txtPnrSplit;
    this.txtSource = txtSource;
    this.txtSourceSplit = txtSourceSplit;
    this.txtTotalGuests = txtTotalGuests;
    this.txtTotalGuestsSplit = txtTotalGuestsSplit;
    this.txtTripType = txtTripType;
    this.txtTripTypeSplit = txtTripTypeSplit;
  }

  /**
   * Returns the exact root that bind received, cast to ConstraintLayout, not a copy.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is supplied, so the root's layout parameters are not created from a parent, and the
   * caller must place getRoot() into a hierarchy itself.
   */
  @NonNull
  public static FragmentSplitBookingConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because a true flag calls parent.addView
   * without a null check.
   */
  @NonNull
  public static FragmentSplitBookingConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent together with false lets the inflater use the parent to build layout
    // parameters for the root without attaching it; attaching is done below, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_split_booking_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws after the root has already been added
    // to parent.
    return bind(root);
  }

  /**
   * Works on any root view, including one inflated elsewhere; a root that is not a
   * ConstraintLayout throws ClassCastException only after every child lookup has succeeded, since
   * the cast happens at construction.
   */
  @NonNull
  public static FragmentSplitBookingConfirmationBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      // Lookups stop at the first miss, so when several ids are absent only the earliest is
      // reported. For example, if bookingOne is found but bookingTwo is not, id still holds
      // R.id.bookingTwo when the block is left, and that name appears in the message.
      id = R.id.bookingOne;
      // findChildViewById is generic, so the declared type of the variable decides the view class;
      // a view of another class under this id fails with ClassCastException, not the missing-view
      // error.
      ConstraintLayout bookingOne = ViewBindings.findChildViewById(rootView, id);
      if (bookingOne == null) {
        break missingId;
      }

      id = R.id.bookingTwo;
      ConstraintLayout bookingTwo = ViewBindings.findChildViewById(rootView, id);
      if (bookingTwo == null) {
        break missingId;
      }

      id = R.id.bottomFixedBar;
      ConstraintLayout bottomFixedBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomFixedBar == null) {
        break missingId;
      }

      id = R.id.btnEmailItinerary;
      Button btnEmailItinerary = ViewBindings.findChildViewById(rootView, id);
      if (btnEmailItinerary == null) {
        break missingId;
      }

      id = R.id.btnEmailItinerarySplit;
      Button btnEmailItinerarySplit = ViewBindings.findChildViewById(rootView, id);
      if (btnEmailItinerarySplit == null) {
        break missingId;
      }

      id = R.id.btnManage;
      Button btnManage = ViewBindings.findChildViewById(rootView, id);
      if (btnManage == null) {
        break missingId;
      }

      id = R.id.descLayout;
      ConstraintLayout descLayout = ViewBindings.findChildViewById(rootView, id);
      if (descLayout == null) {
        break missingId;
      }

      id = R.id.descLayoutSplit;
      ConstraintLayout descLayoutSplit = ViewBindings.findChildViewById(rootView, id);
      if (descLayoutSplit == null) {
        break missingId;
      }

      id = R.id.imgFlightDeparture;
      ImageView imgFlightDeparture = ViewBindings.findChildViewById(rootView, id);
      if (imgFlightDeparture == null) {
        break missingId;
      }

      id = R.id.imgFlightDepartureSplit;
      ImageView imgFlightDepartureSplit = ViewBindings.findChildViewById(rootView, id);
      if (imgFlightDepartureSplit == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.lineSplit;
      View lineSplit = ViewBindings.findChildViewById(rootView, id);
      if (lineSplit == null) {
        break missingId;
      }

      id = R.id.txtDestination;
      TextView txtDestination = ViewBindings.findChildViewById(rootView, id);
      if (txtDestination == null) {
        break missingId;
      }

      id = R.id.txtDestinationSplit;
      TextView txtDestinationSplit = ViewBindings.findChildViewById(rootView, id);
      if (txtDestinationSplit == null) {
        break missingId;
      }

      id = R.id.txtPnr;
      TextView txtPnr = ViewBindings.findChildViewById(rootView, id);
      if (txtPnr == null) {
        break missingId;
      }

      id = R.id.txtPnrNo;
      TextView txtPnrNo = ViewBindings.findChildViewById(rootView, id);
      if (txtPnrNo == null) {
        break missingId;
      }

      id = R.id.txtPnrNoSplit;
      TextView txtPnrNoSplit = ViewBindings.findChildViewById(rootView, id);
      if (txtPnrNoSplit == null) {
        break missingId;
      }

      id = R.id.txtPnrSplit;
      TextView txtPnrSplit = ViewBindings.findChildViewById(rootView, id);
      if (txtPnrSplit == null) {
        break missingId;
      }

      id = R.id.txtSource;
      TextView txtSource = ViewBindings.findChildViewById(rootView, id);
      if (txtSource == null) {
        break missingId;
      }

      id = R.id.txtSourceSplit;
      TextView txtSourceSplit = ViewBindings.findChildViewById(rootView, id);
      if (txtSourceSplit == null) {
        break missingId;
      }

      id = R.id.txtTotalGuests;
      TextView txtTotalGuests = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalGuests == null) {
        break missingId;
      }

      id = R.id.txtTotalGuestsSplit;
      TextView txtTotalGuestsSplit = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalGuestsSplit == null) {
        break missingId;
      }

      id = R.id.txtTripType;
      TextView txtTripType = ViewBindings.findChildViewById(rootView, id);
      if (txtTripType == null) {
        break missingId;
      }

      id = R.id.txtTripTypeSplit;
      TextView txtTripTypeSplit = ViewBindings.findChildViewById(rootView, id);
      if (txtTripTypeSplit == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded, so the constructor never receives null.
      return new FragmentSplitBookingConfirmationBinding((ConstraintLayout) rootView, bookingOne,
          bookingTwo, bottomFixedBar, btnEmailItinerary, btnEmailItinerarySplit, btnManage,
          descLayout, descLayoutSplit, imgFlightDeparture, imgFlightDepartureSplit, line,
          lineSplit, txtDestination, txtDestinationSplit, txtPnr, txtPnrNo, txtPnrNoSplit,
          txtPnrSplit, txtSource, txtSourceSplit, txtTotalGuests, txtTotalGuestsSplit, txtTripType,
          txtTripTypeSplit);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message names
    // the view instead of printing a number.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding is created on this path, though inflate may already have added the root to parent
    // before bind was called.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
