/*
 * Holds typed references to the views of the select_cancel_journey_fragment layout so callers can
 * reach them without repeated findViewById calls. Either inflate method builds the view tree and
 * passes its root to bind. bind looks up each required child by resource ID in a fixed order and
 * only constructs the binding when every lookup succeeds; otherwise it throws with the failing
 * ID's name. Once built, the binding keeps no state beyond these final view references and the
 * root returned by getRoot.
 */
package com.drararex.AIX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drararex.AIX.R;

/**
 * View binding for R.layout.select_cancel_journey_fragment, written in the form of the generated bindings beside it.
 */
public final class SelectCancelJourneyFragmentBinding implements ViewBinding {
  /**
   * Root of the layout, kept private and exposed only through getRoot, which the ViewBinding
   * interface requires. It is the exact view passed to bind, cast to ConstraintLayout there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public view field below is final and non-null, because the constructor is private and
   * bind calls it only after all lookups returned a view. Fields appear in alphabetical order of
   * name, the same order bind uses, which is why StopThree comes before StopTwo in each stop
   * group.
   */
  @NonNull
  public final Button btnContinue;

  /**
   * checkOnwardFlight and checkReturnFlight are separate CheckBox references, so nothing in this
   * binding makes checking one clear the other.
   */
  @NonNull
  public final CheckBox checkFlightDetails;

  @NonNull
  public final CheckBox checkOnwardFlight;

  @NonNull
  public final CheckBox checkReturnFlight;

  @NonNull
  public final ConstraintLayout firstStopLayout;

  @NonNull
  public final ImageView imgOneWay;

  @NonNull
  public final ImageView imgReturnTrip;

  @NonNull
  public final TextView internationalTxt;

  @NonNull
  public final ImageButton npsFeedbackButton;

  @NonNull
  public final ConstraintLayout oneWayLayout;

  /**
   * Found like the other views; this binding sets no adapter or layout manager on it, so those
   * must be supplied by whoever uses the binding.
   */
  @NonNull
  public final RecyclerView recyclerUserDetails;

  @NonNull
  public final ConstraintLayout returnTripLayout;

  /**
   * The stop containers are looked up from the same root as the texts inside them, since the
   * search in bind reaches nested views and not only direct children.
   */
  @NonNull
  public final ConstraintLayout secondStopLayout;

  @NonNull
  public final TextView textAirportNameStopOne;

  @NonNull
  public final TextView textAirportNameStopThree;

  @NonNull
  public final TextView textAirportNameStopTwo;

  @NonNull
  public final TextView textArrivalAirportName;

  @NonNull
  public final TextView textDepartureAirportName;

  @NonNull
  public final TextView textOneWayFrom;

  @NonNull
  public final TextView textOneWayTo;

  @NonNull
  public final TextView textReturnTripFrom;

  @NonNull
  public final TextView textReturnTripTo;

  @NonNull
  public final ConstraintLayout thirdStopLayout;

  @NonNull
  public final TextView txtArrivalDate;

  @NonNull
  public final TextView txtArrivalFlightNumber;

  @NonNull
  public final TextView txtArrivalStationCode;

  @NonNull
  public final TextView txtArrivalStationName;

  @NonNull
  public final TextView txtArrivalTime;

  @NonNull
  public final TextView txtDateStopOne;

  @NonNull
  public final TextView txtDateStopThree;

  @NonNull
  public final TextView txtDateStopTwo;

  @NonNull
  public final TextView txtDepartureDate;

  @NonNull
  public final TextView txtDepartureFlightNumber;

  @NonNull
  public final TextView txtDepartureStationCode;

  @NonNull
  public final TextView txtDepartureStationName;

  @NonNull
  public final TextView txtDepartureTime;

  @NonNull
  public final TextView txtFlightDetails;

  @NonNull
  public final TextView txtFlightNumberStopOne;

  @NonNull
  public final TextView txtFlightNumberStopThree;

  @NonNull
  public final TextView txtFlightNumberStopTwo;

  @NonNull
  public final TextView txtInfo;

  /**
   * Layover texts exist only for stops one and two, while stop layouts, dates, times, flight
   * numbers, station codes and station names each come in three, so code filling views per stop
   * has no third layover view to write to.
   */
  @NonNull
  public final TextView txtLayoverStopOne;

  @NonNull
  public final TextView txtLayoverStopTwo;

  @NonNull
  public final TextView txtPnr;

  @NonNull
  public final TextView txtStationCodeStopOne;

  @NonNull
  public final TextView txtStationCodeStopThree;

  @NonNull
  public final TextView txtStationCodeStopTwo;

  @NonNull
  public final TextView txtStationNameStopOne;

  @NonNull
  public final TextView txtStationNameStopThree;

  @NonNull
  public final TextView txtStationNameStopTwo;

  @NonNull
  public final TextView txtTimeStopOne;

  @NonNull
  public final TextView txtTimeStopThree;

  @NonNull
  public final TextView txtTimeStopTwo;

  /**
   * Reached only from bind; it stores each reference as given with no checks of its own, so the
   * non-null guarantee of the fields rests on bind having checked every view first. Arguments must
   * follow the field order exactly, because most share the TextView type and a swapped pair would
   * still compile.
   */
  private SelectCancelJourneyFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnContinue, @NonNull CheckBox checkFlightDetails, @NonNull CheckBox checkOnwardFlight, @NonNull CheckBox checkReturnFlight, @NonNull ConstraintLayout firstStopLayout, @NonNull ImageView imgOneWay, @NonNull ImageView imgReturnTrip, @NonNull TextView internationalTxt, @NonNull ImageButton npsFeedbackButton, @NonNull ConstraintLayout oneWayLayout, @NonNull RecyclerView recyclerUserDetails, @NonNull ConstraintLayout returnTripLayout, @NonNull ConstraintLayout secondStopLayout, @NonNull TextView textAirportNameStopOne, @NonNull TextView textAirportNameStopThree, @NonNull TextView textAirportNameStopTwo, @NonNull TextView textArrivalAirportName, @NonNull TextView textDepartureAirportName, @NonNull TextView textOneWayFrom, @NonNull TextView textOneWayTo, @NonNull TextView textReturnTripFrom, @NonNull TextView textReturnTripTo, @NonNull ConstraintLayout thirdStopLayout, @NonNull TextView txtArrivalDate, @NonNull TextView txtArrivalFlightNumber, @NonNull TextView txtArrivalStationCode, @NonNull TextView txtArrivalStationName, @NonNull TextView txtArrivalTime, @NonNull TextView txtDateStopOne, @NonNull TextView txtDateStopThree, @NonNull TextView txtDateStopTwo, @NonNull TextView txtDepartureDate, @NonNull TextView txtDepartureFlightNumber, @NonNull TextView txtDepartureStationCode, @NonNull TextView txtDepartureStationName, @NonNull TextView txtDepartureTime, @NonNull TextView txtFlightDetails, @NonNull TextView txtFlightNumberStopOne, @NonNull TextView txtFlightNumberStopThree, @NonNull TextView txtFlightNumberStopTwo, @NonNull TextView txtInfo, @NonNull TextView txtLayoverStopOne, @NonNull TextView txtLayoverStopTwo, @NonNull TextView txtPnr, @NonNull TextView txtStationCodeStopOne, @NonNull TextView txtStationCodeStopThree, @NonNull TextView txtStationCodeStopTwo, @NonNull TextView txtStationNameStopOne, @NonNull TextView txtStationNameStopThree, @NonNull TextView txtStationNameStopTwo, @NonNull TextView txtTimeStopOne, @NonNull TextView txtTimeStopThree, @NonNull TextView txtTimeStopTwo) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.checkFlightDetails = checkFlightDetails;
    this.checkOnwardFlight = checkOnwardFlight;
    this.checkReturnFlight = checkReturnFlight;
    this.firstStopLayout = firstStopLayout;
    this.imgOneWay = imgOneWay;
    this.imgReturnTrip = imgReturnTrip;
    this.internationalTxt = internationalTxt;
    this.npsFeedbackButton = npsFeedbackButton;
    this.oneWayLayout = oneWayLayout;
    this.recyclerUserDetails = recyclerUserDetails;
    this.returnTripLayout = returnTripLayout;
    this.secondStopLayout = secondStopLayout;
    this.textAirportNameStopOne = textAirportNameStopOne;
    this.textAirportNameStopThree = textAirportNameStopThree;
    this.textAirportNameStopTwo = textAirportNameStopTwo;
    this.textArrivalAirportName = textArrivalAirportName;
    this.textDepartureAirportName = textDepartureAirportName;
    this.textOneWayFrom = textOneWayFrom;
    this.textOneWayTo = textOneWayTo;
    this.textReturnTripFrom = textReturnTripFrom;
    this.textReturnTripTo = textReturnTripTo;
    this.thirdStopLayout = thirdStopLayout;
    this.txtArrivalDate = txtArrivalDate;
    this.txtArrivalFlightNumber = txtArrivalFlightNumber;
    this.txtArrivalStationCode = txtArrivalStationCode;
    this.txtArrivalStationName = txtArrivalStationName;
    this.txtArrivalTime = txtArrivalTime;
    this.txtDateStopOne = txtDateStopOne;
    this.txtDateStopThree = txtDateStopThree;
    this.txtDateStopTwo = txtDateStopTwo;
    this.txtDepartureDate = txtDepartureDate;
    this.txtDepartureFlightNumber = txtDepartureFlightNumber;
    this.txtDepartureStationCode = txtDepartureStationCode;
    this.txtDepartureStationName = txtDepartureStationName;
    this.txtDepartureTime = txtDepartureTime;
    this.txtFlightDetails = txtFlightDetails;
    this.txtFlightNumberStopOne = txtFlightNumberStopOne;
    this.txtFlightNumberStopThree = txtFlightNumberStopThree;
    this.txtFlightNumberStopTwo = txtFlightNumberStopTwo;
    this.txtInfo = txtInfo;
    this.txtLayoverStopOne = txtLayoverStopOne;
    this.txtLayoverStopTwo = txtLayoverStopTwo;
    this.txtPnr = txtPnr;
    this.txtStationCodeStopOne = txtStationCodeStopOne;
    this.txtStationCodeStopThree = txtStationCodeStopThree;
    this.txtStationCodeStopTwo = txtStationCodeStopTwo;
    this.txtStationNameStopOne = txtStationNameStopOne;
    this.txtStationNameStopThree = txtStationNameStopThree;
    this.txtStationNameStopTwo = txtStationNameStopTwo;
    this.txtTimeStopOne = txtTimeStopOne;
    this.txtTimeStopThree = txtTimeStopThree;
    this.txtTimeStopTwo = txtTimeStopTwo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view handed to bind, not a copy, so attaching it to or removing it from a parent
    // moves the whole tree these fields point into.
    return rootView;
  }

  @NonNull
  public static SelectCancelJourneyFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the tree is created detached; with no parent,
    // LayoutInflater does not turn the root's layout_ attributes into LayoutParams, and whoever
    // adds the root later supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectCancelJourneyFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, because LayoutInflater then returns
    // the layout's own root instead of the parent, and that root is what bind needs; the parent is
    // still used to build the root's LayoutParams.
    View root = inflater.inflate(R.layout.select_cancel_journey_fragment, parent, false);
    // A true attachToParent with a null parent fails here with a NullPointerException from
    // addView, so callers that attach must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so if a view is missing the exception is thrown after the
    // root has already been added to the parent.
    return bind(root);
  }

  @NonNull
  public static SelectCancelJourneyFragmentBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress; when a lookup breaks out of the labelled block it
    // still holds the failing ID for the message after the block.
    int id;
    // Labelled block used as the single failure exit: each null lookup runs break missingId,
    // skipping the remaining lookups and the return, and control resumes at the error path below.
    // The String local named missingId later is legal because Java keeps labels apart from
    // variable names.
    missingId: {
      id = R.id.btnContinue;
      // ViewBindings.findChildViewById searches the children of rootView, not rootView itself, and
      // returns null when rootView is not a ViewGroup, in which case this first lookup fails and
      // btnContinue's ID is reported. The result comes through a generic return, so a view with
      // this ID but another class throws ClassCastException here instead of being reported as
      // missing.
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.checkFlightDetails;
      CheckBox checkFlightDetails = ViewBindings.findChildViewById(rootView, id);
      if (checkFlightDetails == null) {
        break missingId;
      }

      id = R.id.checkOnwardFlight;
      CheckBox checkOnwardFlight = ViewBindings.findChildViewById(rootView, id);
      if (checkOnwardFlight == null) {
        break missingId;
      }

      id = R.id.checkReturnFlight;
      CheckBox checkReturnFlight = ViewBindings.findChildViewById(rootView, id);
      if (checkReturnFlight == null) {
        break missingId;
      }

      id = R.id.firstStopLayout;
      ConstraintLayout firstStopLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstStopLayout == null) {
        break missingId;
      }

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

      id = R.id.internationalTxt;
      TextView internationalTxt = ViewBindings.findChildViewById(rootView, id);
      if (internationalTxt == null) {
        break missingId;
      }

      id = R.id.npsFeedbackButton;
      ImageButton npsFeedbackButton = ViewBindings.findChildViewById(rootView, id);
      if (npsFeedbackButton == null) {
        break missingId;
      }

      id = R.id.oneWayLayout;
      ConstraintLayout oneWayLayout = ViewBindings.findChildViewById(rootView, id);
      if (oneWayLayout == null) {
        break missingId;
      }

      // The only lookup whose resource ID is snake_case rather than the field's own name, so
      // renaming the ID in the layout means changing this line while the field name can stay.
      id = R.id.recycler_user_details;
      RecyclerView recyclerUserDetails = ViewBindings.findChildViewById(rootView, id);
      if (recyclerUserDetails == null) {
        break missingId;
      }

      id = R.id.returnTripLayout;
      ConstraintLayout returnTripLayout = ViewBindings.findChildViewById(rootView, id);
      if (returnTripLayout == null) {
        break missingId;
      }

      id = R.id.secondStopLayout;
      ConstraintLayout secondStopLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondStopLayout == null) {
        break missingId;
      }

      id = R.id.textAirportNameStopOne;
      TextView textAirportNameStopOne = ViewBindings.findChildViewById(rootView, id);
      if (textAirportNameStopOne == null) {
        break missingId;
      }

      id = R.id.textAirportNameStopThree;
      TextView textAirportNameStopThree = ViewBindings.findChildViewById(rootView, id);
      if (textAirportNameStopThree == null) {
        break missingId;
      }

      id = R.id.textAirportNameStopTwo;
      TextView textAirportNameStopTwo = ViewBindings.findChildViewById(rootView, id);
      if (textAirportNameStopTwo == null) {
        break missingId;
      }

      id = R.id.textArrivalAirportName;
      TextView textArrivalAirportName = ViewBindings.findChildViewById(rootView, id);
      if (textArrivalAirportName == null) {
        break missingId;
      }

      id = R.id.textDepartureAirportName;
      TextView textDepartureAirportName = ViewBindings.findChildViewById(rootView, id);
      if (textDepartureAirportName == null) {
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

      // Lookups keep the alphabetical field order; adding a view means inserting a field, a
      // constructor parameter, an assignment, a lookup and a constructor argument together, each
      // in the matching position.
      id = R.id.thirdStopLayout;
      ConstraintLayout thirdStopLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdStopLayout == null) {
        break missingId;
      }

      id = R.id.txtArrivalDate;
      TextView txtArrivalDate = ViewBindings.findChildViewById(rootView, id);
      if (txtArrivalDate == null) {
        break missingId;
      }

      id = R.id.txtArrivalFlightNumber;
      TextView txtArrivalFlightNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtArrivalFlightNumber == null) {
        break missingId;
      }

      id = R.id.txtArrivalStationCode;
      TextView txtArrivalStationCode = ViewBindings.findChildViewById(rootView, id);
      if (txtArrivalStationCode == null) {
        break missingId;
      }

      id = R.id.txtArrivalStationName;
      TextView txtArrivalStationName = ViewBindings.findChildViewById(rootView, id);
      if (txtArrivalStationName == null) {
        break missingId;
      }

      id = R.id.txtArrivalTime;
      TextView txtArrivalTime = ViewBindings.findChildViewById(rootView, id);
      if (txtArrivalTime == null) {
        break missingId;
      }

      id = R.id.txtDateStopOne;
      TextView txtDateStopOne = ViewBindings.findChildViewById(rootView, id);
      if (txtDateStopOne == null) {
        break missingId;
      }

      id = R.id.txtDateStopThree;
      TextView txtDateStopThree = ViewBindings.findChildViewById(rootView, id);
      if (txtDateStopThree == null) {
        break missingId;
      }

      id = R.id.txtDateStopTwo;
      TextView txtDateStopTwo = ViewBindings.findChildViewById(rootView, id);
      if (txtDateStopTwo == null) {
        break missingId;
      }

      id = R.id.txtDepartureDate;
      TextView txtDepartureDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDepartureDate == null) {
        break missingId;
      }

      id = R.id.txtDepartureFlightNumber;
      TextView txtDepartureFlightNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtDepartureFlightNumber == null) {
        break missingId;
      }

      id = R.id.txtDepartureStationCode;
      TextView txtDepartureStationCode = ViewBindings.findChildViewById(rootView, id);
      if (txtDepartureStationCode == null) {
        break missingId;
      }

      id = R.id.txtDepartureStationName;
      TextView txtDepartureStationName = ViewBindings.findChildViewById(rootView, id);
      if (txtDepartureStationName == null) {
        break missingId;
      }

      id = R.id.txtDepartureTime;
      TextView txtDepartureTime = ViewBindings.findChildViewById(rootView, id);
      if (txtDepartureTime == null) {
        break missingId;
      }

      id = R.id.txtFlightDetails;
      TextView txtFlightDetails = ViewBindings.findChildViewById(rootView, id);
      if (txtFlightDetails == null) {
        break missingId;
      }

      id = R.id.txtFlightNumberStopOne;
      TextView txtFlightNumberStopOne = ViewBindings.findChildViewById(rootView, id);
      if (txtFlightNumberStopOne == null) {
        break missingId;
      }

      id = R.id.txtFlightNumberStopThree;
      TextView txtFlightNumberStopThree = ViewBindings.findChildViewById(rootView, id);
      if (txtFlightNumberStopThree == null) {
        break missingId;
      }

      id = R.id.txtFlightNumberStopTwo;
      TextView txtFlightNumberStopTwo = ViewBindings.findChildViewById(rootView, id);
      if (txtFlightNumberStopTwo == null) {
        break missingId;
      }

      id = R.id.txtInfo;
      TextView txtInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtInfo == null) {
        break missingId;
      }

      id = R.id.txtLayoverStopOne;
      TextView txtLayoverStopOne = ViewBindings.findChildViewById(rootView, id);
      if (txtLayoverStopOne == null) {
        break missingId;
      }

      id = R.id.txtLayoverStopTwo;
      TextView txtLayoverStopTwo = ViewBindings.findChildViewById(rootView, id);
      if (txtLayoverStopTwo == null) {
        break missingId;
      }

      id = R.id.txtPnr;
      TextView txtPnr = ViewBindings.findChildViewById(rootView, id);
      if (txtPnr == null) {
        break missingId;
      }

      id = R.id.txtStationCodeStopOne;
      TextView txtStationCodeStopOne = ViewBindings.findChildViewById(rootView, id);
      if (txtStationCodeStopOne == null) {
        break missingId;
      }

      id = R.id.txtStationCodeStopThree;
      TextView txtStationCodeStopThree = ViewBindings.findChildViewById(rootView, id);
      if (txtStationCodeStopThree == null) {
        break missingId;
      }

      id = R.id.txtStationCodeStopTwo;
      TextView txtStationCodeStopTwo = ViewBindings.findChildViewById(rootView, id);
      if (txtStationCodeStopTwo == null) {
        break missingId;
      }

      id = R.id.txtStationNameStopOne;
      TextView txtStationNameStopOne = ViewBindings.findChildViewById(rootView, id);
      if (txtStationNameStopOne == null) {
        break missingId;
      }

      id = R.id.txtStationNameStopThree;
      TextView txtStationNameStopThree = ViewBindings.findChildViewById(rootView, id);
      if (txtStationNameStopThree == null) {
        break missingId;
      }

      id = R.id.txtStationNameStopTwo;
      TextView txtStationNameStopTwo = ViewBindings.findChildViewById(rootView, id);
      if (txtStationNameStopTwo == null) {
        break missingId;
      }

      id = R.id.txtTimeStopOne;
      TextView txtTimeStopOne = ViewBindings.findChildViewById(rootView, id);
      if (txtTimeStopOne == null) {
        break missingId;
      }

      id = R.id.txtTimeStopThree;
      TextView txtTimeStopThree = ViewBindings.findChildViewById(rootView, id);
      if (txtTimeStopThree == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means every required view was found.
      id = R.id.txtTimeStopTwo;
      TextView txtTimeStopTwo = ViewBindings.findChildViewById(rootView, id);
      if (txtTimeStopTwo == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all children were found, so a root of another
      // class throws ClassCastException here rather than the missing-view error.
      return new SelectCancelJourneyFragmentBinding((ConstraintLayout) rootView, btnContinue, checkFlightDetails, checkOnwardFlight, checkReturnFlight, firstStopLayout, imgOneWay, imgReturnTrip, internationalTxt, npsFeedbackButton, oneWayLayout, recyclerUserDetails, returnTripLayout, secondStopLayout, textAirportNameStopOne, textAirportNameStopThree, textAirportNameStopTwo, textArrivalAirportName, textDepartureAirportName, textOneWayFrom, textOneWayTo, textReturnTripFrom, textReturnTripTo, thirdStopLayout, txtArrivalDate, txtArrivalFlightNumber, txtArrivalStationCode, txtArrivalStationName, txtArrivalTime, txtDateStopOne, txtDateStopThree, txtDateStopTwo, txtDepartureDate, txtDepartureFlightNumber, txtDepartureStationCode, txtDepartureStationName, txtDepartureTime, txtFlightDetails, txtFlightNumberStopOne, txtFlightNumberStopThree, txtFlightNumberStopTwo, txtInfo, txtLayoverStopOne, txtLayoverStopTwo, txtPnr, txtStationCodeStopOne, txtStationCodeStopThree, txtStationCodeStopTwo, txtStationNameStopOne, txtStationNameStopThree, txtStationNameStopTwo, txtTimeStopOne, txtTimeStopThree, txtTimeStopTwo);
    }
    // Turns the numeric ID into its full resource name, in the form package:id/name, so the
    // message names the view; for example, a layout lacking txtPnr produces a message ending in
    // id/txtPnr.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means bind never yields a partial binding; when several
    // views are absent, only the earliest in lookup order is named.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
