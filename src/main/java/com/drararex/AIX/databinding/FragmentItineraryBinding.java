/*
 * Holds direct references to the views of the R.layout.fragment_itinerary layout so callers can
 * reach buttons, text fields, images, layouts, a scroll view and a RecyclerView without repeated
 * lookups. The inflate overloads inflate that layout and hand its root to bind. bind searches the
 * root's children for each required id in a fixed order and either builds a complete binding
 * through the private constructor or throws on the first id it cannot find. Every view field is
 * final and non-null, so once a binding exists, callers can use any field without a null check.
 * getRoot returns the inflated root, which is what a caller attaches or returns as its content
 * view.
 */
package com.drararex.AIX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drararex.AIX.R;

public final class FragmentItineraryBinding implements ViewBinding {
  /**
   * The layout's own root, kept private and exposed only through getRoot. bind fills it by casting
   * the view it was given, not by an id lookup, so it has no entry in the chain of id checks.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from R.id.bottomFixedBar. Like every public field here, it is assigned once in the
   * constructor and never reassigned, so a binding always points at the same view objects it was
   * built with.
   */
  @NonNull
  public final ConstraintLayout bottomFixedBar;

  /**
   * The five Button fields are bound from ids with the same names. Click listeners are not set
   * here, so whoever holds the binding must attach them.
   */
  @NonNull
  public final Button btnAddOn;

  @NonNull
  public final Button btnChange;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final Button btnDownload;

  @NonNull
  public final Button btnShopMore;

  /**
   * The field name is camelCase, but bind reads it from R.id.container_scroll. Renaming the id in
   * the layout therefore means changing that lookup as well as this field.
   */
  @NonNull
  public final ConstraintLayout containerScroll;

  @NonNull
  public final ConstraintLayout firstStopLayout;

  @NonNull
  public final ConstraintLayout flightDetailsLayout;

  /**
   * The ImageView fields, from imgArrivalFlight to imgStopTwo, follow the same rule: each is found
   * by the id of the same name and must exist in the layout, or bind throws.
   */
  @NonNull
  public final ImageView imgArrivalFlight;

  @NonNull
  public final ImageView imgDepartureFlight;

  @NonNull
  public final ImageView imgFareDropDown;

  @NonNull
  public final ImageView imgOneWay;

  @NonNull
  public final ImageView imgPnr;

  @NonNull
  public final ImageView imgReturnTrip;

  /**
   * The three stop-related fields run in alphabetical order (StopOne, StopThree, StopTwo), not in
   * stop order. The same ordering repeats in the constructor parameters, the assignments and the
   * lookups in bind.
   */
  @NonNull
  public final ImageView imgStopOne;

  @NonNull
  public final ImageView imgStopThree;

  @NonNull
  public final ImageView imgStopTwo;

  @NonNull
  public final TextView labelFare;

  /**
   * Bound from R.id.layout. Because this is a child lookup, this view is distinct from the private
   * root held in rootView.
   */
  @NonNull
  public final ConstraintLayout layout;

  /**
   * The name is used exactly as it is spelled, both here and in R.id.linearLayoutButttons, so the
   * two must keep matching.
   */
  @NonNull
  public final LinearLayout linearLayoutButttons;

  /**
   * The scroll container, bound like the other fields. Holding it here lets callers scroll or
   * query it without another lookup.
   */
  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final ConstraintLayout oneWayLayout;

  @NonNull
  public final ConstraintLayout originLayout;

  /**
   * Bound from R.id.recycler_itinerary_user_details. The binding only holds the RecyclerView; the
   * adapter and layout manager must be set by the caller before it shows any rows.
   */
  @NonNull
  public final RecyclerView recyclerItineraryUserDetails;

  @NonNull
  public final ConstraintLayout returnTripLayout;

  @NonNull
  public final ConstraintLayout secondStopLayout;

  /**
   * The text fields for airport names, trip endpoints and the total fare are plain TextViews.
   * Their text comes from whoever uses the binding, not from this class.
   */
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
  public final TextView textTotalFare;

  @NonNull
  public final ConstraintLayout thirdStopLayout;

  @NonNull
  public final ConstraintLayout tripLayout;

  /**
   * The txt-prefixed fields from here down are all TextViews, each bound from the id with the same
   * name. They cover the arrival, departure and stop details, the flight details and the Pnr text.
   */
  @NonNull
  public final TextView txtArrivalDate;

  @NonNull
  public final TextView txtArrivalDay;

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
  public final TextView txtDayStopOne;

  @NonNull
  public final TextView txtDayStopThree;

  @NonNull
  public final TextView txtDayStopTwo;

  @NonNull
  public final TextView txtDepartureDate;

  @NonNull
  public final TextView txtDepartureDay;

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
  public final TextView txtLayoverStopOne;

  @NonNull
  public final TextView txtLayoverStopThree;

  @NonNull
  public final TextView txtLayoverStopTwo;

  /**
   * txtPnr and txtPnrLabel are separate views. Setting one does not affect the other.
   */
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
   * The constructor is private, so bind is the only way to create an instance; inflate also goes
   * through bind. Parameters are taken in the same order as the fields. Many neighbouring
   * parameters share the type TextView, so swapping two arguments in the call inside bind would
   * still compile but would wire the wrong views. Keep the order identical in all three places:
   * the parameter list, the assignments and the call.
   */
  private FragmentItineraryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomFixedBar, @NonNull Button btnAddOn, @NonNull Button btnChange,
      @NonNull Button btnContinue, @NonNull Button btnDownload, @NonNull Button btnShopMore,
      @NonNull ConstraintLayout containerScroll, @NonNull ConstraintLayout firstStopLayout,
      @NonNull ConstraintLayout flightDetailsLayout, @NonNull ImageView imgArrivalFlight,
      @NonNull ImageView imgDepartureFlight, @NonNull ImageView imgFareDropDown,
      @NonNull ImageView imgOneWay, @NonNull ImageView imgPnr, @NonNull ImageView imgReturnTrip,
      @NonNull ImageView imgStopOne, @NonNull ImageView imgStopThree, @NonNull ImageView imgStopTwo,
      @NonNull TextView labelFare, @NonNull ConstraintLayout layout,
      @NonNull LinearLayout linearLayoutButttons, @NonNull NestedScrollView nestedScrollView,
      @NonNull ConstraintLayout oneWayLayout, @NonNull ConstraintLayout originLayout,
      @NonNull RecyclerView recyclerItineraryUserDetails,
      @NonNull ConstraintLayout returnTripLayout, @NonNull ConstraintLayout secondStopLayout,
      @NonNull TextView textAirportNameStopOne, @NonNull TextView textAirportNameStopThree,
      @NonNull TextView textAirportNameStopTwo, @NonNull TextView textArrivalAirportName,
      @NonNull TextView textDepartureAirportName, @NonNull TextView textOneWayFrom,
      @NonNull TextView textOneWayTo, @NonNull TextView textReturnTripFrom,
      @NonNull TextView textReturnTripTo, @NonNull TextView textTotalFare,
      @NonNull ConstraintLayout thirdStopLayout, @NonNull ConstraintLayout tripLayout,
      @NonNull TextView txtArrivalDate, @NonNull TextView txtArrivalDay,
      @NonNull TextView txtArrivalFlightNumber, @NonNull TextView txtArrivalStationCode,
      @NonNull TextView txtArrivalStationName, @NonNull TextView txtArrivalTime,
      @NonNull TextView txtDateStopOne, @NonNull TextView txtDateStopThree,
      @NonNull TextView txtDateStopTwo, @NonNull TextView txtDayStopOne,
      @NonNull TextView txtDayStopThree, @NonNull TextView txtDayStopTwo,
      @NonNull TextView txtDepartureDate, @NonNull TextView txtDepartureDay,
      @NonNull TextView txtDepartureFlightNumber, @NonNull TextView txtDepartureStationCode,
      @NonNull TextView txtDepartureStationName, @NonNull TextView txtDepartureTime,
      @NonNull TextView txtFlightDetails, @NonNull TextView txtFlightNumberStopOne,
      @NonNull TextView txtFlightNumberStopThree, @NonNull TextView txtFlightNumberStopTwo,
      @NonNull TextView txtLayoverStopOne, @NonNull TextView txtLayoverStopThree,
      @NonNull TextView txtLayoverStopTwo, @NonNull TextView txtPnr, @NonNull TextView txtPnrLabel,
      @NonNull TextView txtStationCodeStopOne, @NonNull TextView txtStationCodeStopThree,
      @NonNull TextView txtStationCodeStopTwo, @NonNull TextView txtStationNameStopOne,
      @NonNull TextView txtStationNameStopThree, @NonNull TextView txtStationNameStopTwo,
      @NonNull TextView txtTimeStopOne, @NonNull TextView txtTimeStopThree,
      @NonNull TextView txtTimeStopTwo) {
    // Plain assignments with no checks. The @NonNull contract is kept because bind returns early
    // before this call if any lookup yields null.
    this.rootView = rootView;
    this.bottomFixedBar = bottomFixedBar;
    this.btnAddOn = btnAddOn;
    this.btnChange = btnChange;
    this.btnContinue = btnContinue;
    this.btnDownload = btnDownload;
    this.btnShopMore = btnShopMore;
    this.containerScroll = containerScroll;
    this.firstStopLayout = firstStopLayout;
    this.flightDetailsLayout = flightDetailsLayout;
    this.imgArrivalFlight = imgArrivalFlight;
    this.imgDepartureFlight = imgDepartureFlight;
    this.imgFareDropDown = imgFareDropDown;
    this.imgOneWay = imgOneWay;
    this.imgPnr = imgPnr;
    this.imgReturnTrip = imgReturnTrip;
    this.imgStopOne = imgStopOne;
    this.imgStopThree = imgStopThree;
    this.imgStopTwo = imgStopTwo;
    this.labelFare = labelFare;
    this.layout = layout;
    this.linearLayoutButttons = linearLayoutButttons;
    this.nestedScrollView = nestedScrollView;
    this.oneWayLayout = oneWayLayout;
    this.originLayout = originLayout;
    this.recyclerItineraryUserDetails = recyclerItineraryUserDetails;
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
    this.textTotalFare = textTotalFare;
    this.thirdStopLayout = thirdStopLayout;
    this.tripLayout = tripLayout;
    this.txtArrivalDate = txtArrivalDate;
    this.txtArrivalDay = txtArrivalDay;
    this.txtArrivalFlightNumber = txtArrivalFlightNumber;
    this.txtArrivalStationCode = txtArrivalStationCode;
    this.txtArrivalStationName = txtArrivalStationName;
    this.txtArrivalTime = txtArrivalTime;
    this.txtDateStopOne = txtDateStopOne;
    this.txtDateStopThree = txtDateStopThree;
    this.txtDateStopTwo = txtDateStopTwo;
    this.txtDayStopOne = txtDayStopOne;
    this.txtDayStopThree = txtDayStopThree;
    this.txtDayStopTwo = txtDayStopTwo;
    this.txtDepartureDate = txtDepartureDate;
    this.txtDepartureDay = txtDepartureDay;
    this.txtDepartureFlightNumber = txtDepartureFlightNumber;
    this.txtDepartureStationCode = txtDepartureStationCode;
    this.txtDepartureStationName = txtDepartureStationName;
    this.txtDepartureTime = txtDepartureTime;
    this.txtFlightDetails = txtFlightDetails;
    this.txtFlightNumberStopOne = txtFlightNumberStopOne;
    this.txtFlightNumberStopThree = txtFlightNumberStopThree;
    this.txtFlightNumberStopTwo = txtFlightNumberStopTwo;
    this.txtLayoverStopOne = txtLayoverStopOne;
    this.txtLayoverStopThree = txtLayoverStopThree;
    this.txtLayoverStopTwo = txtLayoverStopTwo;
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
  }

  /**
   * Returns the stored root as a ConstraintLayout, narrowing the View type declared by
   * ViewBinding. Callers who need ConstraintLayout methods on the root can therefore skip a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false. With no parent, the inflater cannot
   * resolve the root element's layout_ attributes against one, so use the three-argument form when
   * layout parameters matter.
   */
  @NonNull
  public static FragmentItineraryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the method calls parent.addView
   * on it directly.
   */
  @NonNull
  public static FragmentItineraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when the caller asked to attach. With false,
    // inflate returns the layout's own root rather than the parent, which is the view bind needs.
    // A non-null parent still supplies layout parameters for that root.
    View root = inflater.inflate(R.layout.fragment_itinerary, parent, false);
    // Attaching is done by hand after inflation, so the root is added to parent only on request.
    // It is added to the end of the parent's children.
    if (attachToParent) {
      parent.addView(root);
    }
    // Propagates whatever bind does: a fully populated binding, or an exception naming the first
    // missing id.
    return bind(root);
  }

  /**
   * Can also be called on a view that was inflated elsewhere, as long as that view is a
   * ConstraintLayout whose children carry every id looked up below. The view is not copied; the
   * binding refers to the same objects.
   */
  @NonNull
  public static FragmentItineraryBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported below.
    int id;
    // The labelled block lets any failed lookup jump straight past the constructor call to the
    // error code at the end. id always holds the most recently attempted id, so after a break it
    // names the view that was not found.
    missingId: {
      // findChildViewById from androidx.viewbinding searches the children of rootView and returns
      // null when nothing matches. The null check after each lookup is what makes the fields safe
      // to mark @NonNull.
      id = R.id.bottomFixedBar;
      ConstraintLayout bottomFixedBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomFixedBar == null) {
        break missingId;
      }

      // The lookups run in field order and stop at the first failure. For example, if both
      // btnAddOn and txtPnr were missing, only btnAddOn would be reported, because the break comes
      // before txtPnr is ever searched.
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

      id = R.id.btnDownload;
      Button btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.btnShopMore;
      Button btnShopMore = ViewBindings.findChildViewById(rootView, id);
      if (btnShopMore == null) {
        break missingId;
      }

      // The id here is the underscored R.id.container_scroll, while the local variable and field
      // use camelCase.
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

      id = R.id.imgArrivalFlight;
      ImageView imgArrivalFlight = ViewBindings.findChildViewById(rootView, id);
      if (imgArrivalFlight == null) {
        break missingId;
      }

      id = R.id.imgDepartureFlight;
      ImageView imgDepartureFlight = ViewBindings.findChildViewById(rootView, id);
      if (imgDepartureFlight == null) {
        break missingId;
      }

      id = R.id.imgFareDropDown;
      ImageView imgFareDropDown = ViewBindings.findChildViewById(rootView, id);
      if (imgFareDropDown == null) {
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

      id = R.id.labelFare;
      TextView labelFare = ViewBindings.findChildViewById(rootView, id);
      if (labelFare == null) {
        break missingId;
      }

      // Looks up the child with id layout. If the root element itself carried this id, a search
      // restricted to children would not match it.
      id = R.id.layout;
      ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.linearLayoutButttons;
      LinearLayout linearLayoutButttons = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutButttons == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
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

      // Another underscored id, R.id.recycler_itinerary_user_details, stored under a camelCase
      // name.
      id = R.id.recycler_itinerary_user_details;
      RecyclerView recyclerItineraryUserDetails = ViewBindings.findChildViewById(rootView, id);
      if (recyclerItineraryUserDetails == null) {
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

      id = R.id.textTotalFare;
      TextView textTotalFare = ViewBindings.findChildViewById(rootView, id);
      if (textTotalFare == null) {
        break missingId;
      }

      // From here on, each lookup follows the same three steps: set id, search, break on null.
      // Adding a view means adding a block like this one, plus a field, a constructor parameter
      // and an assignment, all in matching positions.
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

      id = R.id.txtArrivalDay;
      TextView txtArrivalDay = ViewBindings.findChildViewById(rootView, id);
      if (txtArrivalDay == null) {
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

      id = R.id.txtDayStopOne;
      TextView txtDayStopOne = ViewBindings.findChildViewById(rootView, id);
      if (txtDayStopOne == null) {
        break missingId;
      }

      id = R.id.txtDayStopThree;
      TextView txtDayStopThree = ViewBindings.findChildViewById(rootView, id);
      if (txtDayStopThree == null) {
        break missingId;
      }

      id = R.id.txtDayStopTwo;
      TextView txtDayStopTwo = ViewBindings.findChildViewById(rootView, id);
      if (txtDayStopTwo == null) {
        break missingId;
      }

      id = R.id.txtDepartureDate;
      TextView txtDepartureDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDepartureDate == null) {
        break missingId;
      }

      id = R.id.txtDepartureDay;
      TextView txtDepartureDay = ViewBindings.findChildViewById(rootView, id);
      if (txtDepartureDay == null) {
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

      // txtPnr is looked up before txtPnrLabel because of alphabetical order. Neither lookup
      // depends on the other.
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

      // This is the last lookup. Once it passes, every required id has been found and no local
      // view variable is null.
      id = R.id.txtTimeStopTwo;
      TextView txtTimeStopTwo = ViewBindings.findChildViewById(rootView, id);
      if (txtTimeStopTwo == null) {
        break missingId;
      }

      // Casts the given root to ConstraintLayout. A root of any other type makes this throw
      // ClassCastException, even when every child id was found. The argument order must match the
      // constructor's parameter list exactly.
      return new FragmentItineraryBinding((ConstraintLayout) rootView, bottomFixedBar, btnAddOn,
          btnChange, btnContinue, btnDownload, btnShopMore, containerScroll, firstStopLayout,
          flightDetailsLayout, imgArrivalFlight, imgDepartureFlight, imgFareDropDown, imgOneWay,
          imgPnr, imgReturnTrip, imgStopOne, imgStopThree, imgStopTwo, labelFare, layout,
          linearLayoutButttons, nestedScrollView, oneWayLayout, originLayout,
          recyclerItineraryUserDetails, returnTripLayout, secondStopLayout, textAirportNameStopOne,
          textAirportNameStopThree, textAirportNameStopTwo, textArrivalAirportName,
          textDepartureAirportName, textOneWayFrom, textOneWayTo, textReturnTripFrom,
          textReturnTripTo, textTotalFare, thirdStopLayout, tripLayout, txtArrivalDate,
          txtArrivalDay, txtArrivalFlightNumber, txtArrivalStationCode, txtArrivalStationName,
          txtArrivalTime, txtDateStopOne, txtDateStopThree, txtDateStopTwo, txtDayStopOne,
          txtDayStopThree, txtDayStopTwo, txtDepartureDate, txtDepartureDay,
          txtDepartureFlightNumber, txtDepartureStationCode, txtDepartureStationName,
          txtDepartureTime, txtFlightDetails, txtFlightNumberStopOne, txtFlightNumberStopThree,
          txtFlightNumberStopTwo, txtLayoverStopOne, txtLayoverStopThree, txtLayoverStopTwo, txtPnr,
          txtPnrLabel, txtStationCodeStopOne, txtStationCodeStopThree, txtStationCodeStopTwo,
          txtStationNameStopOne, txtStationNameStopThree, txtStationNameStopTwo, txtTimeStopOne,
          txtTimeStopThree, txtTimeStopTwo);
    }
    // Reached only through a break. getResourceName turns the stored id into its full
    // package:type/entry name, for example com.drararex.AIX:id/txtPnr when txtPnr was the first
    // lookup to fail.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException with the resource name appended. Callers
    // of bind and inflate get either a complete binding or this exception, never a partly filled
    // object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
