/*
 * Gives typed access to the views of the change_flight_fragment layout. Either inflate method
 * first inflates the layout without attaching it, attaching it by hand only when asked, then hands
 * the root to bind. bind looks up each required child by id in a fixed order and passes the
 * results to the private constructor, which stores them in public final fields. If a view is
 * missing, bind stops and throws with that view's resource name. The root is reachable through
 * getRoot and, as the same object, through bookLayout, so a caller inflates or binds once and then
 * reads the fields.
 */
package com.drararex.AIX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drararex.AIX.R;

/**
 * Holds one reference per required view of the layout; every field is final and set once in the
 * constructor, so a binding always describes the single view tree it was built from.
 */
public final class ChangeFlightFragmentBinding implements ViewBinding {
  /**
   * Backs getRoot; bind passes the same object here and to bookLayout, so the two fields are one
   * view under two names.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout arrivalLayout;

  @NonNull
  public final ImageView backOnwardDate;

  @NonNull
  public final ImageView backReturnDate;

  /**
   * Not found by id: bind casts the root itself to this type, so it is the top of the layout
   * rather than a child of it.
   */
  @NonNull
  public final ConstraintLayout bookLayout;

  @NonNull
  public final ConstraintLayout bottomFixedBar;

  /**
   * The declared widget type here comes from the type bind assigns the lookup to; a layout that
   * gives this id a different widget fails with ClassCastException inside bind, not later.
   */
  @NonNull
  public final Button btnContinue;

  /**
   * Typed as TextView even though its name suggests a button, because bind looks it up as a
   * TextView; calling Button-only methods needs this type changed in step with the lookup.
   */
  @NonNull
  public final TextView btnPassenger;

  @NonNull
  public final ConstraintLayout btnTravelDates;

  @NonNull
  public final ConstraintLayout containerOnwardDate;

  @NonNull
  public final ConstraintLayout containerReturnDate;

  @NonNull
  public final ConstraintLayout departureLayout;

  @NonNull
  public final ImageView forwardOnwardDate;

  @NonNull
  public final ImageView forwardReturnDate;

  @NonNull
  public final ConstraintLayout headerLayout;

  /**
   * Kept under its layout id as it stands; it is bound and checked like every other child.
   */
  @NonNull
  public final ImageView imageView10;

  /**
   * The only ImageButton among the image fields; the lookup in bind uses the same type, so
   * changing one requires changing the other.
   */
  @NonNull
  public final ImageButton imgArrowDropDown;

  @NonNull
  public final ImageView imgCompareArrow;

  @NonNull
  public final ImageView imgFareDropDown;

  @NonNull
  public final ImageView imgFlight;

  @NonNull
  public final ImageView imgInfo;

  @NonNull
  public final ImageView imgInfoTwo;

  @NonNull
  public final ImageView imgLocation;

  @NonNull
  public final ImageView imgOneWay;

  @NonNull
  public final ImageView imgPassengerDropDown;

  @NonNull
  public final ImageView imgPerson;

  @NonNull
  public final ImageView imgPromo;

  @NonNull
  public final ImageView imgReturnTrip;

  @NonNull
  public final ImageView imgSortArrow;

  @NonNull
  public final ImageView imgTravelDate;

  @NonNull
  public final ImageView imgTripType;

  @NonNull
  public final ConstraintLayout journeyLayout;

  /**
   * Bound only; the binding sets no adapter or listener, so entries and selection handling are
   * left to the caller.
   */
  @NonNull
  public final Spinner journeyType;

  @NonNull
  public final TextView labelFare;

  @NonNull
  public final ConstraintLayout locationLayout;

  @NonNull
  public final ConstraintLayout oneWayLayout;

  @NonNull
  public final ConstraintLayout passengerLayout;

  /**
   * Bound as a plain reference; the binding does not change its visibility, so it starts in
   * whatever state the layout declares.
   */
  @NonNull
  public final ProgressBar progressBar;

  /**
   * Found directly from the root by id, like the other three radio buttons; bind does not check
   * that any of them sits inside radioGroup.
   */
  @NonNull
  public final RadioButton radioDeparture;

  @NonNull
  public final RadioButton radioDuration;

  /**
   * Separate reference to the group; its checked-change events cover only the buttons the layout
   * actually nests inside it.
   */
  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final ConstraintLayout radioLayout;

  @NonNull
  public final RadioButton radioPrice;

  @NonNull
  public final RadioButton radioStops;

  /**
   * The binding attaches no adapter or layout manager, so the list shows nothing until the caller
   * supplies both.
   */
  @NonNull
  public final RecyclerView recyclerFlightSearch;

  @NonNull
  public final ConstraintLayout returnTripLayout;

  @NonNull
  public final ConstraintLayout sortingLayout;

  @NonNull
  public final ConstraintLayout standardContainer;

  @NonNull
  public final ConstraintLayout tabLayout;

  @NonNull
  public final TextView textArrivalAirportName;

  @NonNull
  public final TextView textArrivalCity;

  @NonNull
  public final TextView textArrivalDate;

  @NonNull
  public final TextView textArrivalStationCode;

  @NonNull
  public final TextView textDepartureAirportName;

  @NonNull
  public final TextView textDepartureCity;

  @NonNull
  public final TextView textDepartureDate;

  @NonNull
  public final TextView textDepartureStationCode;

  @NonNull
  public final TextView textOneWayFrom;

  @NonNull
  public final TextView textOneWayTo;

  @NonNull
  public final TextView textPromo;

  @NonNull
  public final TextView textReturnTripFrom;

  @NonNull
  public final TextView textReturnTripTo;

  @NonNull
  public final TextView textTotalFare;

  @NonNull
  public final ConstraintLayout travelLayout;

  /**
   * Last field in declaration, constructor and lookup order; a new view added to the layout needs
   * a field, a constructor parameter, an assignment and a lookup in bind to stay in step.
   */
  @NonNull
  public final TextView txtPremium;

  @NonNull
  public final TextView txtStandard;

  /**
   * Private so that bind is the only way to build one, which guarantees every argument was
   * null-checked first. Many parameters share a type, such as the many TextViews, so swapping two
   * arguments compiles without error and silently binds the wrong view.
   */
  private ChangeFlightFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout arrivalLayout, @NonNull ImageView backOnwardDate,
      @NonNull ImageView backReturnDate, @NonNull ConstraintLayout bookLayout,
      @NonNull ConstraintLayout bottomFixedBar, @NonNull Button btnContinue,
      @NonNull TextView btnPassenger, @NonNull ConstraintLayout btnTravelDates,
      @NonNull ConstraintLayout containerOnwardDate,
      @NonNull ConstraintLayout containerReturnDate, @NonNull ConstraintLayout departureLayout,
      @NonNull ImageView forwardOnwardDate, @NonNull ImageView forwardReturnDate,
      @NonNull ConstraintLayout headerLayout, @NonNull ImageView imageView10,
      @NonNull ImageButton imgArrowDropDown, @NonNull ImageView imgCompareArrow,
      @NonNull ImageView imgFareDropDown, @NonNull ImageView imgFlight, @NonNull ImageView imgInfo,
      @NonNull ImageView imgInfoTwo, @NonNull ImageView imgLocation, @NonNull ImageView imgOneWay,
      @NonNull ImageView imgPassengerDropDown, @NonNull ImageView imgPerson,
      @NonNull ImageView imgPromo, @NonNull ImageView imgReturnTrip, @NonNull ImageView imgSortArrow,
      @NonNull ImageView imgTravelDate, @NonNull ImageView imgTripType,
      @NonNull ConstraintLayout journeyLayout, @NonNull Spinner journeyType,
      @NonNull TextView labelFare, @NonNull ConstraintLayout locationLayout,
      @NonNull ConstraintLayout oneWayLayout, @NonNull ConstraintLayout passengerLayout,
      @NonNull ProgressBar progressBar, @NonNull RadioButton radioDeparture,
      @NonNull RadioButton radioDuration, @NonNull RadioGroup radioGroup,
      @NonNull ConstraintLayout radioLayout, @NonNull RadioButton radioPrice,
      @NonNull RadioButton radioStops, @NonNull RecyclerView recyclerFlightSearch,
      @NonNull ConstraintLayout returnTripLayout, @NonNull ConstraintLayout sortingLayout,
      @NonNull ConstraintLayout standardContainer, @NonNull ConstraintLayout tabLayout,
      @NonNull TextView textArrivalAirportName, @NonNull TextView textArrivalCity,
      @NonNull TextView textArrivalDate, @NonNull TextView textArrivalStationCode,
      @NonNull TextView textDepartureAirportName, @NonNull TextView textDepartureCity,
      @NonNull TextView textDepartureDate, @NonNull TextView textDepartureStationCode,
      @NonNull TextView textOneWayFrom, @NonNull TextView textOneWayTo, @NonNull TextView textPromo,
      @NonNull TextView textReturnTripFrom, @NonNull TextView textReturnTripTo,
      @NonNull TextView textTotalFare, @NonNull ConstraintLayout travelLayout,
      @NonNull TextView txtPremium, @NonNull TextView txtStandard) {
    // rootView and bookLayout (assigned a few lines below) receive the same object from bind, so
    // both fields name the same view.
    this.rootView = rootView;
    this.arrivalLayout = arrivalLayout;
    this.backOnwardDate = backOnwardDate;
    this.backReturnDate = backReturnDate;
    this.bookLayout = bookLayout;
    this.bottomFixedBar = bottomFixedBar;
    this.btnContinue = btnContinue;
    this.btnPassenger = btnPassenger;
    this.btnTravelDates = btnTravelDates;
    this.containerOnwardDate = containerOnwardDate;
    this.containerReturnDate = containerReturnDate;
    this.departureLayout = departureLayout;
    this.forwardOnwardDate = forwardOnwardDate;
    this.forwardReturnDate = forwardReturnDate;
    this.headerLayout = headerLayout;
    this.imageView10 = imageView10;
    this.imgArrowDropDown = imgArrowDropDown;
    this.imgCompareArrow = imgCompareArrow;
    this.imgFareDropDown = imgFareDropDown;
    this.imgFlight = imgFlight;
    this.imgInfo = imgInfo;
    this.imgInfoTwo = imgInfoTwo;
    this.imgLocation = imgLocation;
    this.imgOneWay = imgOneWay;
    this.imgPassengerDropDown = imgPassengerDropDown;
    this.imgPerson = imgPerson;
    this.imgPromo = imgPromo;
    this.imgReturnTrip = imgReturnTrip;
    this.imgSortArrow = imgSortArrow;
    this.imgTravelDate = imgTravelDate;
    this.imgTripType = imgTripType;
    this.journeyLayout = journeyLayout;
    this.journeyType = journeyType;
    this.labelFare = labelFare;
    this.locationLayout = locationLayout;
    this.oneWayLayout = oneWayLayout;
    this.passengerLayout = passengerLayout;
    this.progressBar = progressBar;
    this.radioDeparture = radioDeparture;
    this.radioDuration = radioDuration;
    this.radioGroup = radioGroup;
    this.radioLayout = radioLayout;
    this.radioPrice = radioPrice;
    this.radioStops = radioStops;
    this.recyclerFlightSearch = recyclerFlightSearch;
    this.returnTripLayout = returnTripLayout;
    this.sortingLayout = sortingLayout;
    this.standardContainer = standardContainer;
    this.tabLayout = tabLayout;
    this.textArrivalAirportName = textArrivalAirportName;
    this.textArrivalCity = textArrivalCity;
    this.textArrivalDate = textArrivalDate;
    this.textArrivalStationCode = textArrivalStationCode;
    this.textDepartureAirportName = textDepartureAirportName;
    this.textDepartureCity = textDepartureCity;
    this.textDepartureDate = textDepartureDate;
    this.textDepartureStationCode = textDepartureStationCode;
    this.textOneWayFrom = textOneWayFrom;
    this.textOneWayTo = textOneWayTo;
    this.textPromo = textPromo;
    this.textReturnTripFrom = textReturnTripFrom;
    this.textReturnTripTo = textReturnTripTo;
    this.textTotalFare = textTotalFare;
    this.travelLayout = travelLayout;
    this.txtPremium = txtPremium;
    this.txtStandard = txtStandard;
  }

  /**
   * Returns the inflated or bound root; after inflate with attachToParent false it has no parent,
   * and the caller must add it to a container.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root's layout_ attributes are not resolved against any container
   * and the result is left detached.
   */
  @NonNull
  public static ChangeFlightFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A parent may be given only to supply layout parameters; attachToParent decides separately
   * whether the root is added to it. Passing attachToParent true with a null parent fails with
   * NullPointerException at the addView call.
   */
  @NonNull
  public static ChangeFlightFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, because with true the inflater returns
    // the parent rather than the new root, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.change_flight_fragment, parent, false);
    // Manual attachment keeps the returned root pointing at the inflated layout while still
    // placing it under the parent when requested.
    if (attachToParent) {
      parent.addView(root);
    }
    // The freshly inflated root goes through the same lookups as a caller-supplied view, so a
    // layout missing any required id fails here too.
    return bind(root);
  }

  /**
   * Expects the root of this layout: rootView must be a ConstraintLayout and contain every
   * required id as a descendant. It returns a complete binding or throws; it never returns a
   * partly filled one. Each call searches the tree again, so callers usually keep the result
   * rather than binding repeatedly.
   */
  @NonNull
  public static ChangeFlightFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    // The block's only normal exit is the return at its end, so reaching the code after it means
    // some lookup came back null.
    missingId: {
      // The id is stored before each lookup so that, if the lookup fails, the error message
      // reports exactly that id.
      id = R.id.arrivalLayout;
      // Searches the descendants of rootView for the id and returns null when none matches, which
      // is what the break checks; the result is cast to the declared type.
      ConstraintLayout arrivalLayout = ViewBindings.findChildViewById(rootView, id);
      if (arrivalLayout == null) {
        break missingId;
      }

      id = R.id.back_onward_date;
      ImageView backOnwardDate = ViewBindings.findChildViewById(rootView, id);
      if (backOnwardDate == null) {
        break missingId;
      }

      id = R.id.back_return_date;
      ImageView backReturnDate = ViewBindings.findChildViewById(rootView, id);
      if (backReturnDate == null) {
        break missingId;
      }

      // The root needs no lookup: it is cast directly, and a root of another widget type throws
      // ClassCastException here rather than taking the missing-view path.
      ConstraintLayout bookLayout = (ConstraintLayout) rootView;

      // Lookups run in field order; for example, if btnContinue is absent, the three checks before
      // it and this one succeed, id becomes R.id.btnContinue, the check after it breaks, and the
      // error names btnContinue.
      id = R.id.bottomFixedBar;
      ConstraintLayout bottomFixedBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomFixedBar == null) {
        break missingId;
      }

      id = R.id.btnContinue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btnPassenger;
      TextView btnPassenger = ViewBindings.findChildViewById(rootView, id);
      if (btnPassenger == null) {
        break missingId;
      }

      id = R.id.btnTravelDates;
      ConstraintLayout btnTravelDates = ViewBindings.findChildViewById(rootView, id);
      if (btnTravelDates == null) {
        break missingId;
      }

      id = R.id.container_onward_date;
      ConstraintLayout containerOnwardDate = ViewBindings.findChildViewById(rootView, id);
      if (containerOnwardDate == null) {
        break missingId;
      }

      id = R.id.container_return_date;
      ConstraintLayout containerReturnDate = ViewBindings.findChildViewById(rootView, id);
      if (containerReturnDate == null) {
        break missingId;
      }

      id = R.id.departureLayout;
      ConstraintLayout departureLayout = ViewBindings.findChildViewById(rootView, id);
      if (departureLayout == null) {
        break missingId;
      }

      id = R.id.forward_onward_date;
      ImageView forwardOnwardDate = ViewBindings.findChildViewById(rootView, id);
      if (forwardOnwardDate == null) {
        break missingId;
      }

      id = R.id.forward_return_date;
      ImageView forwardReturnDate = ViewBindings.findChildViewById(rootView, id);
      if (forwardReturnDate == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.imageView10;
      ImageView imageView10 = ViewBindings.findChildViewById(rootView, id);
      if (imageView10 == null) {
        break missingId;
      }

      id = R.id.imgArrowDropDown;
      // Assigned to ImageButton; an id that is only an ImageView in the layout would throw
      // ClassCastException here instead of reporting a missing view.
      ImageButton imgArrowDropDown = ViewBindings.findChildViewById(rootView, id);
      if (imgArrowDropDown == null) {
        break missingId;
      }

      id = R.id.imgCompareArrow;
      ImageView imgCompareArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgCompareArrow == null) {
        break missingId;
      }

      id = R.id.imgFareDropDown;
      ImageView imgFareDropDown = ViewBindings.findChildViewById(rootView, id);
      if (imgFareDropDown == null) {
        break missingId;
      }

      id = R.id.imgFlight;
      ImageView imgFlight = ViewBindings.findChildViewById(rootView, id);
      if (imgFlight == null) {
        break missingId;
      }

      id = R.id.imgInfo;
      ImageView imgInfo = ViewBindings.findChildViewById(rootView, id);
      if (imgInfo == null) {
        break missingId;
      }

      id = R.id.imgInfoTwo;
      ImageView imgInfoTwo = ViewBindings.findChildViewById(rootView, id);
      if (imgInfoTwo == null) {
        break missingId;
      }

      id = R.id.imgLocation;
      ImageView imgLocation = ViewBindings.findChildViewById(rootView, id);
      if (imgLocation == null) {
        break missingId;
      }

      id = R.id.imgOneWay;
      ImageView imgOneWay = ViewBindings.findChildViewById(rootView, id);
      if (imgOneWay == null) {
        break missingId;
      }

      id = R.id.imgPassengerDropDown;
      ImageView imgPassengerDropDown = ViewBindings.findChildViewById(rootView, id);
      if (imgPassengerDropDown == null) {
        break missingId;
      }

      id = R.id.imgPerson;
      ImageView imgPerson = ViewBindings.findChildViewById(rootView, id);
      if (imgPerson == null) {
        break missingId;
      }

      id = R.id.imgPromo;
      ImageView imgPromo = ViewBindings.findChildViewById(rootView, id);
      if (imgPromo == null) {
        break missingId;
      }

      id = R.id.imgReturnTrip;
      ImageView imgReturnTrip = ViewBindings.findChildViewById(rootView, id);
      if (imgReturnTrip == null) {
        break missingId;
      }

      id = R.id.imgSortArrow;
      ImageView imgSortArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgSortArrow == null) {
        break missingId;
      }

      id = R.id.imgTravelDate;
      ImageView imgTravelDate = ViewBindings.findChildViewById(rootView, id);
      if (imgTravelDate == null) {
        break missingId;
      }

      id = R.id.imgTripType;
      ImageView imgTripType = ViewBindings.findChildViewById(rootView, id);
      if (imgTripType == null) {
        break missingId;
      }

      id = R.id.journeyLayout;
      ConstraintLayout journeyLayout = ViewBindings.findChildViewById(rootView, id);
      if (journeyLayout == null) {
        break missingId;
      }

      id = R.id.journeyType;
      // A Spinner lookup; it is null-checked like the rest and is not otherwise configured here.
      Spinner journeyType = ViewBindings.findChildViewById(rootView, id);
      if (journeyType == null) {
        break missingId;
      }

      id = R.id.labelFare;
      TextView labelFare = ViewBindings.findChildViewById(rootView, id);
      if (labelFare == null) {
        break missingId;
      }

      id = R.id.locationLayout;
      ConstraintLayout locationLayout = ViewBindings.findChildViewById(rootView, id);
      if (locationLayout == null) {
        break missingId;
      }

      id = R.id.oneWayLayout;
      ConstraintLayout oneWayLayout = ViewBindings.findChildViewById(rootView, id);
      if (oneWayLayout == null) {
        break missingId;
      }

      id = R.id.passengerLayout;
      ConstraintLayout passengerLayout = ViewBindings.findChildViewById(rootView, id);
      if (passengerLayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.radio_departure;
      // The four radio buttons are each found from the root on their own and do not depend on
      // radioGroup being found first.
      RadioButton radioDeparture = ViewBindings.findChildViewById(rootView, id);
      if (radioDeparture == null) {
        break missingId;
      }

      id = R.id.radio_duration;
      RadioButton radioDuration = ViewBindings.findChildViewById(rootView, id);
      if (radioDuration == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.radioLayout;
      ConstraintLayout radioLayout = ViewBindings.findChildViewById(rootView, id);
      if (radioLayout == null) {
        break missingId;
      }

      id = R.id.radio_price;
      RadioButton radioPrice = ViewBindings.findChildViewById(rootView, id);
      if (radioPrice == null) {
        break missingId;
      }

      id = R.id.radio_stops;
      RadioButton radioStops = ViewBindings.findChildViewById(rootView, id);
      if (radioStops == null) {
        break missingId;
      }

      id = R.id.recyclerFlightSearch;
      // A missing list aborts the whole binding like any other view; none of the lookups here is
      // optional.
      RecyclerView recyclerFlightSearch = ViewBindings.findChildViewById(rootView, id);
      if (recyclerFlightSearch == null) {
        break missingId;
      }

      id = R.id.returnTripLayout;
      ConstraintLayout returnTripLayout = ViewBindings.findChildViewById(rootView, id);
      if (returnTripLayout == null) {
        break missingId;
      }

      id = R.id.sortingLayout;
      ConstraintLayout sortingLayout = ViewBindings.findChildViewById(rootView, id);
      if (sortingLayout == null) {
        break missingId;
      }

      id = R.id.standardContainer;
      ConstraintLayout standardContainer = ViewBindings.findChildViewById(rootView, id);
      if (standardContainer == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      ConstraintLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.textArrivalAirportName;
      TextView textArrivalAirportName = ViewBindings.findChildViewById(rootView, id);
      if (textArrivalAirportName == null) {
        break missingId;
      }

      id = R.id.textArrivalCity;
      TextView textArrivalCity = ViewBindings.findChildViewById(rootView, id);
      if (textArrivalCity == null) {
        break missingId;
      }

      id = R.id.textArrivalDate;
      TextView textArrivalDate = ViewBindings.findChildViewById(rootView, id);
      if (textArrivalDate == null) {
        break missingId;
      }

      id = R.id.textArrivalStationCode;
      TextView textArrivalStationCode = ViewBindings.findChildViewById(rootView, id);
      if (textArrivalStationCode == null) {
        break missingId;
      }

      id = R.id.textDepartureAirportName;
      TextView textDepartureAirportName = ViewBindings.findChildViewById(rootView, id);
      if (textDepartureAirportName == null) {
        break missingId;
      }

      id = R.id.textDepartureCity;
      TextView textDepartureCity = ViewBindings.findChildViewById(rootView, id);
      if (textDepartureCity == null) {
        break missingId;
      }

      id = R.id.textDepartureDate;
      TextView textDepartureDate = ViewBindings.findChildViewById(rootView, id);
      if (textDepartureDate == null) {
        break missingId;
      }

      id = R.id.textDepartureStationCode;
      TextView textDepartureStationCode = ViewBindings.findChildViewById(rootView, id);
      if (textDepartureStationCode == null) {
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

      id = R.id.textPromo;
      TextView textPromo = ViewBindings.findChildViewById(rootView, id);
      if (textPromo == null) {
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

      id = R.id.travelLayout;
      ConstraintLayout travelLayout = ViewBindings.findChildViewById(rootView, id);
      if (travelLayout == null) {
        break missingId;
      }

      id = R.id.txtPremium;
      TextView txtPremium = ViewBindings.findChildViewById(rootView, id);
      if (txtPremium == null) {
        break missingId;
      }

      id = R.id.txtStandard;
      // Final lookup; once it passes, every local given to the constructor below is non-null,
      // which matches the @NonNull fields.
      TextView txtStandard = ViewBindings.findChildViewById(rootView, id);
      if (txtStandard == null) {
        break missingId;
      }

      // rootView is cast again for the root parameter while bookLayout holds the earlier cast of
      // the same object, so the two fields end up identical.
      return new ChangeFlightFragmentBinding((ConstraintLayout) rootView, arrivalLayout,
          backOnwardDate, backReturnDate, bookLayout, bottomFixedBar, btnContinue, btnPassenger,
          btnTravelDates, containerOnwardDate, containerReturnDate, departureLayout,
          forwardOnwardDate, forwardReturnDate, headerLayout, imageView10, imgArrowDropDown,
          imgCompareArrow, imgFareDropDown, imgFlight, imgInfo, imgInfoTwo, imgLocation, imgOneWay,
          imgPassengerDropDown, imgPerson, imgPromo, imgReturnTrip, imgSortArrow, imgTravelDate,
          imgTripType, journeyLayout, journeyType, labelFare, locationLayout, oneWayLayout,
          passengerLayout, progressBar, radioDeparture, radioDuration, radioGroup, radioLayout,
          radioPrice, radioStops, recyclerFlightSearch, returnTripLayout, sortingLayout,
          standardContainer, tabLayout, textArrivalAirportName, textArrivalCity, textArrivalDate,
          textArrivalStationCode, textDepartureAirportName, textDepartureCity, textDepartureDate,
          textDepartureStationCode, textOneWayFrom, textOneWayTo, textPromo, textReturnTripFrom,
          textReturnTripTo, textTotalFare, travelLayout, txtPremium, txtStandard);
    }
    // Turns the numeric id kept from the failed lookup into its full resource name, such as
    // package:id/btnContinue, so the message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing loudly at bind time means callers never receive a binding with null fields; the
    // message names only the first missing view, so a layout missing several needs to be fixed and
    // retried one view at a time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
