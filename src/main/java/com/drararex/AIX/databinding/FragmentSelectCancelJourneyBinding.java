/*
 * Binds the views of the fragment_select_cancel_journey layout to typed final fields, so callers
 * reach them without repeated id lookups. A caller gets an instance from one of the inflate
 * overloads, which inflate the layout and pass its root to bind, or by calling bind directly on a
 * root that is already inflated. bind looks up every required id under that root in a fixed order
 * and stops at the first one it cannot find. It then either builds the object through the private
 * constructor or throws a NullPointerException that names the missing id. Once built, the object
 * holds no other state: the constructor assigns each field once, and getRoot returns the root that
 * bind was given.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drararex.AIX.R;

/**
 * Holds one final reference for each required view in the layout, plus the root. The constructor
 * is private, so instances exist only through bind, and a caller never sees a half-filled binding.
 * Implementing ViewBinding lets code that works with any binding reach the root through getRoot.
 */
public final class FragmentSelectCancelJourneyBinding implements ViewBinding {
  /**
   * The root passed to bind, kept private and exposed only through getRoot. bind casts it to
   * ConstraintLayout before construction, so a root of any other type never reaches this field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomFixedBar;

  /**
   * The four buttons are typed Button. If the layout gives one of these ids to a view of another
   * class, bind fails with a ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public final Button btnAddOn;

  @NonNull
  public final Button btnChange;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final Button btnItinerary;

  /**
   * checkFlightDetails, checkOnwardFlight and checkReturnFlight are three separate CheckBox views.
   * The binding keeps no link or state between them, so any rule tying their checked states
   * together must live in the code that uses this class.
   */
  @NonNull
  public final CheckBox checkFlightDetails;

  @NonNull
  public final CheckBox checkOnwardFlight;

  @NonNull
  public final CheckBox checkReturnFlight;

  /**
   * The layout id here is container_scroll, not containerScroll. Search the layout and read
   * exception messages by that underscore form.
   */
  @NonNull
  public final ConstraintLayout containerScroll;

  /**
   * The StopOne, StopTwo and StopThree suffixes recur across layouts, images and text fields. bind
   * looks up each set separately, so the layout must contain all three sets for binding to
   * succeed, whatever the caller later shows or hides.
   */
  @NonNull
  public final ConstraintLayout firstStopLayout;

  @NonNull
  public final ConstraintLayout flightDetailsLayout;

  @NonNull
  public final ImageView imgArrivalFlight;

  /**
   * Four connector images are bound, numbered One to Four. The binding only stores them and does
   * not pair them with the stop sets.
   */
  @NonNull
  public final ImageView imgConnectorFour;

  @NonNull
  public final ImageView imgConnectorOne;

  @NonNull
  public final ImageView imgConnectorThree;

  @NonNull
  public final ImageView imgConnectorTwo;

  @NonNull
  public final ImageView imgDepartureFlight;

  @NonNull
  public final ImageView imgOneWay;

  @NonNull
  public final ImageView imgPnr;

  @NonNull
  public final ImageView imgReturnTrip;

  @NonNull
  public final ImageView imgStopOne;

  @NonNull
  public final ImageView imgStopThree;

  @NonNull
  public final ImageView imgStopTwo;

  @NonNull
  public final TextView internationalTxt;

  /**
   * layout and layout1 are two distinct ConstraintLayout views whose ids differ only by the
   * trailing digit. Renaming either id in the layout means changing the matching field,
   * constructor parameter and lookup in bind together.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ConstraintLayout layout1;

  /**
   * Typed as the androidx NestedScrollView, so the layout must use that class, or a subclass of
   * it, under this id.
   */
  @NonNull
  public final NestedScrollView nestedScrollView;

  /**
   * Typed ImageButton, not Button, and it is the only ImageButton here. The lookup in bind
   * therefore needs this exact class or a subclass of it.
   */
  @NonNull
  public final ImageButton npsFeedbackButton;

  @NonNull
  public final ConstraintLayout oneWayLayout;

  @NonNull
  public final ConstraintLayout originLayout;

  /**
   * The layout id is recycler_user_details. The binding only hands over the RecyclerView and sets
   * no adapter or layout manager, so the caller must supply both before any rows appear.
   */
  @NonNull
  public final RecyclerView recyclerUserDetails;

  @NonNull
  public final ConstraintLayout returnTripLayout;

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
  public final ConstraintLayout tripLayout;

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
   * txtLayoverOne, Two and Three and txtLayoverStopOne, Two and Three are six distinct views with
   * separate ids. Their names differ only by "Stop", so check you have the right group before
   * changing either one.
   */
  @NonNull
  public final TextView txtLayoverOne;

  @NonNull
  public final TextView txtLayoverStopOne;

  @NonNull
  public final TextView txtLayoverStopThree;

  @NonNull
  public final TextView txtLayoverStopTwo;

  @NonNull
  public final TextView txtLayoverThree;

  @NonNull
  public final TextView txtLayoverTwo;

  @NonNull
  public final TextView txtPnr;

  @NonNull
  public final TextView txtPnrLabel;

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
   * Declared as plain View, so bind accepts a view of any class under this id. Callers that need a
   * subtype must cast it themselves.
   */
  @NonNull
  public final View view1;

  /**
   * Only stores its arguments and does no lookup or check of its own; it relies on bind to pass
   * non-null views in the exact parameter order. Many parameters share a type, so swapping two of
   * the same type would compile and silently bind the wrong view. The field list, this parameter
   * list and the call in bind must change together.
   */
  private FragmentSelectCancelJourneyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomFixedBar, @NonNull Button btnAddOn, @NonNull Button btnChange,
      @NonNull Button btnContinue, @NonNull Button btnItinerary, @NonNull CheckBox checkFlightDetails,
      @NonNull CheckBox checkOnwardFlight, @NonNull CheckBox checkReturnFlight,
      @NonNull ConstraintLayout containerScroll, @NonNull ConstraintLayout firstStopLayout,
      @NonNull ConstraintLayout flightDetailsLayout, @NonNull ImageView imgArrivalFlight,
      @NonNull ImageView imgConnectorFour, @NonNull ImageView imgConnectorOne,
      @NonNull ImageView imgConnectorThree, @NonNull ImageView imgConnectorTwo,
      @NonNull ImageView imgDepartureFlight, @NonNull ImageView imgOneWay, @NonNull ImageView imgPnr,
      @NonNull ImageView imgReturnTrip, @NonNull ImageView imgStopOne,
      @NonNull ImageView imgStopThree, @NonNull ImageView imgStopTwo,
      @NonNull TextView internationalTxt, @NonNull ConstraintLayout layout,
      @NonNull ConstraintLayout layout1, @NonNull NestedScrollView nestedScrollView,
      @NonNull ImageButton npsFeedbackButton, @NonNull ConstraintLayout oneWayLayout,
      @NonNull ConstraintLayout originLayout, @NonNull RecyclerView recyclerUserDetails,
      @NonNull ConstraintLayout returnTripLayout, @NonNull ConstraintLayout secondStopLayout,
      @NonNull TextView textAirportNameStopOne, @NonNull TextView textAirportNameStopThree,
      @NonNull TextView textAirportNameStopTwo, @NonNull TextView textArrivalAirportName,
      @NonNull TextView textDepartureAirportName, @NonNull TextView textOneWayFrom,
      @NonNull TextView textOneWayTo, @NonNull TextView textReturnTripFrom,
      @NonNull TextView textReturnTripTo, @NonNull ConstraintLayout thirdStopLayout,
      @NonNull ConstraintLayout tripLayout, @NonNull TextView txtArrivalDate,
      @NonNull TextView txtArrivalFlightNumber, @NonNull TextView txtArrivalStationCode,
      @NonNull TextView txtArrivalStationName, @NonNull TextView txtArrivalTime,
      @NonNull TextView txtDateStopOne, @NonNull TextView txtDateStopThree,
      @NonNull TextView txtDateStopTwo, @NonNull TextView txtDepartureDate,
      @NonNull TextView txtDepartureFlightNumber, @NonNull TextView txtDepartureStationCode,
      @NonNull TextView txtDepartureStationName, @NonNull TextView txtDepartureTime,
      @NonNull TextView txtFlightDetails, @NonNull TextView txtFlightNumberStopOne,
      @NonNull TextView txtFlightNumberStopThree, @NonNull TextView txtFlightNumberStopTwo,
      @NonNull TextView txtInfo, @NonNull TextView txtLayoverOne,
      @NonNull TextView txtLayoverStopOne, @NonNull TextView txtLayoverStopThree,
      @NonNull TextView txtLayoverStopTwo, @NonNull TextView txtLayoverThree,
      @NonNull TextView txtLayoverTwo, @NonNull TextView txtPnr, @NonNull TextView txtPnrLabel,
      @NonNull TextView txtStationCodeStopOne, @NonNull TextView txtStationCodeStopThree,
      @NonNull TextView txtStationCodeStopTwo, @NonNull TextView txtStationNameStopOne,
      @NonNull TextView txtStationNameStopThree, @NonNull TextView txtStationNameStopTwo,
      @NonNull TextView txtTimeStopOne, @NonNull TextView txtTimeStopThree,
      @NonNull TextView txtTimeStopTwo, @NonNull View view1) {
    this.rootView = rootView;
    this.bottomFixedBar = bottomFixedBar;
    this.btnAddOn = btnAddOn;
    this.btnChange = btnChange;
    this.btnContinue = btnContinue;
    this.btnItinerary = btnItinerary;
    this.checkFlightDetails = checkFlightDetails;
    this.checkOnwardFlight = checkOnwardFlight;
    this.checkReturnFlight = checkReturnFlight;
    this.containerScroll = containerScroll;
    this.firstStopLayout = firstStopLayout;
    this.flightDetailsLayout = flightDetailsLayout;
    this.imgArrivalFlight = imgArrivalFlight;
    this.imgConnectorFour = imgConnectorFour;
    this.imgConnectorOne = imgConnectorOne;
    this.imgConnectorThree = imgConnectorThree;
    this.imgConnectorTwo = imgConnectorTwo;
    this.imgDepartureFlight = imgDepartureFlight;
    this.imgOneWay = imgOneWay;
    this.imgPnr = imgPnr;
    this.imgReturnTrip = imgReturnTrip;
    this.imgStopOne = imgStopOne;
    this.imgStopThree = imgStopThree;
    this.imgStopTwo = imgStopTwo;
    this.internationalTxt = internationalTxt;
    this.layout = layout;
    this.layout1 = layout1;
    this.nestedScrollView = nestedScrollView;
    this.npsFeedbackButton = npsFeedbackButton;
    this.oneWayLayout = oneWayLayout;
    this.originLayout = originLayout;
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
    this.tripLayout = tripLayout;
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
    this.txtLayoverOne = txtLayoverOne;
    this.txtLayoverStopOne = txtLayoverStopOne;
    this.txtLayoverStopThree = txtLayoverStopThree;
    this.txtLayoverStopTwo = txtLayoverStopTwo;
    this.txtLayoverThree = txtLayoverThree;
    this.txtLayoverTwo = txtLayoverTwo;
    this.txtPnr = txtPnr;
    this.txtPnrLabel = txtPnrLabel;
    this.txtStationCodeStopOne = txtStationCodeStopOne;
    this.txtStationCodeStopThree = txtStationCodeStopThree;
    this.txtStationCodeStopTwo = txtStationCodeStopTwo;
    this.txtStationNameStopOne = txtStationNameStopOne;
    this.txtStationNameStopThree = txtStationNameStopThree;
    this.txtStationNameStopTwo = txtStationNameStopTwo;
    this.txtTimeStopOne = txtTimeStopOne;
    this.txtTimeStopThree = txtTimeStopThree;
    this.txtTimeStopTwo = txtTimeStopTwo;
    this.view1 = view1;
  }

  /**
   * Returns the same root object that bind received, not a new inflation. Repeated calls therefore
   * give the same instance, already narrowed to ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching. With no parent, LayoutInflater does not resolve
   * the layout parameters declared on the layout's root element against any parent, so callers
   * that need them should use the overload that takes a parent.
   */
  @NonNull
  public static FragmentSelectCancelJourneyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. If attachToParent is true and parent is
   * null, parent.addView throws a NullPointerException after the layout has already been inflated.
   */
  @NonNull
  public static FragmentSelectCancelJourneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false as LayoutInflater's attach flag, even when attachToParent is true, so
    // inflate returns the layout's own root rather than the parent. A non-null parent still
    // supplies layout parameters for that root, and attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_select_cancel_journey, parent, false);
    // Attaching happens before bind, so the view is added to the parent even if bind then throws
    // for a missing id.
    if (attachToParent) {
      parent.addView(root);
    }
    // All lookups and checks happen in bind; inflate adds nothing beyond producing and optionally
    // attaching the root.
    return bind(root);
  }

  /**
   * Accepts any root that is already inflated, for example one that a fragment framework inflated
   * itself. ViewBindings.findChildViewById searches the children of rootView rather than rootView
   * itself, and returns null when rootView is not a ViewGroup. Such a root therefore fails at the
   * first lookup, bottomFixedBar.
   */
  @NonNull
  public static FragmentSelectCancelJourneyBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // A labeled block, not a loop: each successful lookup falls through to the next, and any break
    // skips the return and lands on the exception code below. For example, if both btnChange and
    // txtPnr are absent, lookups stop at btnChange, the third lookup, and the exception names
    // btnChange; txtPnr is never searched.
    missingId: {
      // id is set before each lookup so that, after a break, it still names the view that was not
      // found.
      id = R.id.bottomFixedBar;
      // findChildViewById is generic in its return type, so the cast to ConstraintLayout happens
      // at this assignment. A view with this id but another class throws ClassCastException here
      // instead of taking the missing-view path.
      ConstraintLayout bottomFixedBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomFixedBar == null) {
        break missingId;
      }

      id = R.id.btnAddOn;
      Button btnAddOn = ViewBindings.findChildViewById(rootView, id);
      if (btnAddOn == null) {
        break missingId;
      }

      id = R.id.btnChange;
      Button btnChange = ViewBindings.findChildViewById(rootView, id);
      if (btnChange == null) {
        break missingId;
      }

      id = R.id.btnContinue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btnItinerary;
      Button btnItinerary = ViewBindings.findChildViewById(rootView, id);
      if (btnItinerary == null) {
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

      // The id uses underscores while the field does not. This underscore form is what
      // getResourceName would put into the exception message if the view were missing.
      id = R.id.container_scroll;
      ConstraintLayout containerScroll = ViewBindings.findChildViewById(rootView, id);
      if (containerScroll == null) {
        break missingId;
      }

      id = R.id.firstStopLayout;
      ConstraintLayout firstStopLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstStopLayout == null) {
        break missingId;
      }

      id = R.id.flightDetailsLayout;
      ConstraintLayout flightDetailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (flightDetailsLayout == null) {
        break missingId;
      }

      // Images are looked up as ImageView, and ImageButton extends ImageView, so an ImageButton
      // under one of these ids would still pass. The reverse does not hold, which is why
      // npsFeedbackButton's lookup fails for a plain ImageView.
      id = R.id.imgArrivalFlight;
      ImageView imgArrivalFlight = ViewBindings.findChildViewById(rootView, id);
      if (imgArrivalFlight == null) {
        break missingId;
      }

      id = R.id.imgConnectorFour;
      ImageView imgConnectorFour = ViewBindings.findChildViewById(rootView, id);
      if (imgConnectorFour == null) {
        break missingId;
      }

      id = R.id.imgConnectorOne;
      ImageView imgConnectorOne = ViewBindings.findChildViewById(rootView, id);
      if (imgConnectorOne == null) {
        break missingId;
      }

      id = R.id.imgConnectorThree;
      ImageView imgConnectorThree = ViewBindings.findChildViewById(rootView, id);
      if (imgConnectorThree == null) {
        break missingId;
      }

      id = R.id.imgConnectorTwo;
      ImageView imgConnectorTwo = ViewBindings.findChildViewById(rootView, id);
      if (imgConnectorTwo == null) {
        break missingId;
      }

      id = R.id.imgDepartureFlight;
      ImageView imgDepartureFlight = ViewBindings.findChildViewById(rootView, id);
      if (imgDepartureFlight == null) {
        break missingId;
      }

      id = R.id.imgOneWay;
      ImageView imgOneWay = ViewBindings.findChildViewById(rootView, id);
      if (imgOneWay == null) {
        break missingId;
      }

      id = R.id.imgPnr;
      ImageView imgPnr = ViewBindings.findChildViewById(rootView, id);
      if (imgPnr == null) {
        break missingId;
      }

      id = R.id.imgReturnTrip;
      ImageView imgReturnTrip = ViewBindings.findChildViewById(rootView, id);
      if (imgReturnTrip == null) {
        break missingId;
      }

      id = R.id.imgStopOne;
      ImageView imgStopOne = ViewBindings.findChildViewById(rootView, id);
      if (imgStopOne == null) {
        break missingId;
      }

      id = R.id.imgStopThree;
      ImageView imgStopThree = ViewBindings.findChildViewById(rootView, id);
      if (imgStopThree == null) {
        break missingId;
      }

      id = R.id.imgStopTwo;
      ImageView imgStopTwo = ViewBindings.findChildViewById(rootView, id);
      if (imgStopTwo == null) {
        break missingId;
      }

      // TextView lookups also accept subclasses such as Button, EditText or CheckBox. Switching
      // one of these views to a subclass in the layout keeps bind working, while switching it to
      // an unrelated class such as ImageView does not.
      id = R.id.internationalTxt;
      TextView internationalTxt = ViewBindings.findChildViewById(rootView, id);
      if (internationalTxt == null) {
        break missingId;
      }

      id = R.id.layout;
      ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.layout1;
      ConstraintLayout layout1 = ViewBindings.findChildViewById(rootView, id);
      if (layout1 == null) {
        break missingId;
      }

      // A plain ScrollView under this id is not a NestedScrollView and would fail here with
      // ClassCastException, even though it scrolls the same way.
      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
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

      id = R.id.originLayout;
      ConstraintLayout originLayout = ViewBindings.findChildViewById(rootView, id);
      if (originLayout == null) {
        break missingId;
      }

      // The layout id is recycler_user_details, the second underscore id in this class after
      // container_scroll.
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

      id = R.id.thirdStopLayout;
      ConstraintLayout thirdStopLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdStopLayout == null) {
        break missingId;
      }

      id = R.id.tripLayout;
      ConstraintLayout tripLayout = ViewBindings.findChildViewById(rootView, id);
      if (tripLayout == null) {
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

      id = R.id.txtLayoverOne;
      TextView txtLayoverOne = ViewBindings.findChildViewById(rootView, id);
      if (txtLayoverOne == null) {
        break missingId;
      }

      id = R.id.txtLayoverStopOne;
      TextView txtLayoverStopOne = ViewBindings.findChildViewById(rootView, id);
      if (txtLayoverStopOne == null) {
        break missingId;
      }

      id = R.id.txtLayoverStopThree;
      TextView txtLayoverStopThree = ViewBindings.findChildViewById(rootView, id);
      if (txtLayoverStopThree == null) {
        break missingId;
      }

      id = R.id.txtLayoverStopTwo;
      TextView txtLayoverStopTwo = ViewBindings.findChildViewById(rootView, id);
      if (txtLayoverStopTwo == null) {
        break missingId;
      }

      id = R.id.txtLayoverThree;
      TextView txtLayoverThree = ViewBindings.findChildViewById(rootView, id);
      if (txtLayoverThree == null) {
        break missingId;
      }

      id = R.id.txtLayoverTwo;
      TextView txtLayoverTwo = ViewBindings.findChildViewById(rootView, id);
      if (txtLayoverTwo == null) {
        break missingId;
      }

      // txtPnr and txtPnrLabel are separate TextViews with their own ids, and the lookup order
      // checks txtPnr first. If both are missing, the message names txtPnr.
      id = R.id.txtPnr;
      TextView txtPnr = ViewBindings.findChildViewById(rootView, id);
      if (txtPnr == null) {
        break missingId;
      }

      id = R.id.txtPnrLabel;
      TextView txtPnrLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtPnrLabel == null) {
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

      id = R.id.txtTimeStopTwo;
      TextView txtTimeStopTwo = ViewBindings.findChildViewById(rootView, id);
      if (txtTimeStopTwo == null) {
        break missingId;
      }

      // The last lookup. Reaching the return below means all required ids were found, so the
      // constructor receives only non-null views.
      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      // Casts rootView to ConstraintLayout only after every lookup has succeeded. A root of
      // another ViewGroup type that still contains every id passes all the checks above and then
      // fails here with ClassCastException.
      return new FragmentSelectCancelJourneyBinding((ConstraintLayout) rootView, bottomFixedBar,
          btnAddOn, btnChange, btnContinue, btnItinerary, checkFlightDetails, checkOnwardFlight,
          checkReturnFlight, containerScroll, firstStopLayout, flightDetailsLayout,
          imgArrivalFlight, imgConnectorFour, imgConnectorOne, imgConnectorThree, imgConnectorTwo,
          imgDepartureFlight, imgOneWay, imgPnr, imgReturnTrip, imgStopOne, imgStopThree, imgStopTwo,
          internationalTxt, layout, layout1, nestedScrollView, npsFeedbackButton, oneWayLayout,
          originLayout, recyclerUserDetails, returnTripLayout, secondStopLayout,
          textAirportNameStopOne, textAirportNameStopThree, textAirportNameStopTwo,
          textArrivalAirportName, textDepartureAirportName, textOneWayFrom, textOneWayTo,
          textReturnTripFrom, textReturnTripTo, thirdStopLayout, tripLayout, txtArrivalDate,
          txtArrivalFlightNumber, txtArrivalStationCode, txtArrivalStationName, txtArrivalTime,
          txtDateStopOne, txtDateStopThree, txtDateStopTwo, txtDepartureDate,
          txtDepartureFlightNumber, txtDepartureStationCode, txtDepartureStationName,
          txtDepartureTime, txtFlightDetails, txtFlightNumberStopOne, txtFlightNumberStopThree,
          txtFlightNumberStopTwo, txtInfo, txtLayoverOne, txtLayoverStopOne, txtLayoverStopThree,
          txtLayoverStopTwo, txtLayoverThree, txtLayoverTwo, txtPnr, txtPnrLabel,
          txtStationCodeStopOne, txtStationCodeStopThree, txtStationCodeStopTwo,
          txtStationNameStopOne, txtStationNameStopThree, txtStationNameStopTwo, txtTimeStopOne,
          txtTimeStopThree, txtTimeStopTwo, view1);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name, in the form package:type/entry, so the message names the id as written in the layout.
    // If these resources do not know the id, getResourceName throws Resources.NotFoundException
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so callers of bind and inflate never receive a partly
    // bound object. When btnChange is the first missing view, for example, the message ends in
    // id/btnChange.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
