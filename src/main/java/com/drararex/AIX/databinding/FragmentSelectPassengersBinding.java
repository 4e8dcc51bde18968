/*
 * Holds direct, typed references to the views of the fragment_select_passengers layout, so callers
 * read fields instead of searching by id. Both inflate overloads turn that layout resource into a
 * view tree and hand its root to bind, which can also be called on a tree that is already
 * inflated. bind looks up each child by id in a fixed order, stops at the first one that is absent
 * and throws with that id's resource name. Only when every lookup succeeds does it call the
 * private constructor, which copies each reference into a final field. getRoot returns the top
 * ConstraintLayout, and all the other fields are found beneath it.
 */
package com.drararex.AIX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
 * Instances are created only through bind, called directly or through inflate, so every field of a
 * live instance holds a non-null view. Fields, constructor parameters and bind's lookups all
 * follow the same alphabetical order by field name. A new view should go into its alphabetical
 * slot in all three places. Holding this object keeps every listed view reachable.
 */
public final class FragmentSelectPassengersBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot. bind passes this same object as
   * selectPassengersLayout, so the two fields always refer to one view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * First in bind's lookup order. If its id is absent, the exception names it no matter which
   * other views are also missing.
   */
  @NonNull
  public final ConstraintLayout bottomFixedBar;

  @NonNull
  public final Button btnAddOn;

  /**
   * btnChange and btnChangeForManage, like btnContinue and btnContinueForManage below, are
   * separate views that are both held at once. The binding sets no visibility, so choosing which
   * one of each pair is shown is left to the code using these fields.
   */
  @NonNull
  public final Button btnChange;

  @NonNull
  public final Button btnChangeForManage;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final Button btnContinueForManage;

  @NonNull
  public final Button btnItinerary;

  /**
   * None of the buttons gets a click listener or any other setup here; every behaviour is attached
   * by the code that receives the binding.
   */
  @NonNull
  public final Button btnMakePay;

  /**
   * Typed as CheckBox, so its checked state and change listener can be reached without a cast.
   */
  @NonNull
  public final CheckBox checkFlightDetails;

  @NonNull
  public final ConstraintLayout constraintBottomlayout;

  /**
   * Bound from the id container_scroll, so a search of the layout for the field name finds
   * nothing. recyclerUserDetails and the three rl fields likewise come from underscore ids.
   */
  @NonNull
  public final ConstraintLayout containerScroll;

  /**
   * Declared as a plain View rather than a widget subclass, so only View methods are available
   * without a cast. view1, last in the list, is typed the same way.
   */
  @NonNull
  public final View dividerView;

  /**
   * firstStopLayout, secondStopLayout and thirdStopLayout head three parallel sets of fields
   * suffixed StopOne, StopTwo and StopThree: date, flight number, layover, station code, station
   * name, time and an image. Code filling one stop should touch only the set with the matching
   * suffix.
   */
  @NonNull
  public final ConstraintLayout firstStopLayout;

  @NonNull
  public final ConstraintLayout flightDetailsLayout;

  /**
   * holdImg, holdLayout and holdTxt share a prefix but are bound independently, as are the three
   * idNinety fields below. Each lookup searches the whole tree, so the binding does not record
   * which view contains which.
   */
  @NonNull
  public final ImageView holdImg;

  @NonNull
  public final ConstraintLayout holdLayout;

  @NonNull
  public final TextView holdTxt;

  @NonNull
  public final ImageView idNinetyImg;

  @NonNull
  public final ConstraintLayout idNinetyLayout;

  @NonNull
  public final TextView idNinetyTxt;

  /**
   * imgArrivalFlight and imgDepartureFlight pair with the txtArrival and txtDeparture text sets
   * further down.
   */
  @NonNull
  public final ImageView imgArrivalFlight;

  /**
   * Four connector images are bound, one more than the number of stop sets. Alphabetical order
   * places them as Four, One, Three, Two, so read them by name and not by position in the list.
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

  /**
   * imgFareDropDown, labelFare and textTotalFare each have a Wallet counterpart. The two sets are
   * distinct views, and nothing here keeps their contents in step.
   */
  @NonNull
  public final ImageView imgFareDropDown;

  @NonNull
  public final ImageView imgFareDropDownWallet;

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

  @NonNull
  public final TextView labelFare;

  @NonNull
  public final TextView labelFareWallet;

  /**
   * layout is a ConstraintLayout while layout1 is a LinearLayout. Layout parameters set from code
   * on their children must use the LayoutParams class of the matching parent type.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final LinearLayout layout1;

  /**
   * Typed as NestedScrollView, so scrolling calls such as smoothScrollTo are available directly.
   * containerScroll is bound separately, and the binding does not record how the two are nested.
   */
  @NonNull
  public final NestedScrollView nestedScrollView;

  /**
   * An ImageButton rather than a Button like the btn fields, so it has no text of its own to set.
   */
  @NonNull
  public final ImageButton npsFeedbackButton;

  /**
   * oneWayLayout and returnTripLayout each sit beside an image (imgOneWay, imgReturnTrip) and a
   * From/To pair of text views. All of these are bound separately.
   */
  @NonNull
  public final ConstraintLayout oneWayLayout;

  @NonNull
  public final ConstraintLayout originLayout;

  /**
   * Bound from recycler_user_details. The binding attaches no adapter, so rows appear only once
   * the using code sets one.
   */
  @NonNull
  public final RecyclerView recyclerUserDetails;

  @NonNull
  public final ConstraintLayout returnTripLayout;

  /**
   * rlRound3 comes from rl_round3, while its neighbours come from rl_rounds and rl_rounds2. The
   * field names track those ids exactly, so renaming an id renames the field and breaks its users.
   */
  @NonNull
  public final RelativeLayout rlRound3;

  @NonNull
  public final RelativeLayout rlRounds;

  @NonNull
  public final RelativeLayout rlRounds2;

  @NonNull
  public final ConstraintLayout secondStopLayout;

  /**
   * Not looked up by id. bind casts the root itself into this field, so it is the same object that
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout selectPassengersLayout;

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

  /**
   * Sits next to textTotalFare, but the binding neither links nor computes either value. Whatever
   * totals they show are written by the using code.
   */
  @NonNull
  public final TextView textTotalFareWallet;

  @NonNull
  public final ConstraintLayout thirdStopLayout;

  @NonNull
  public final ConstraintLayout tripLayout;

  /**
   * The txtArrival and txtDeparture sets mirror each other field for field: Date, FlightNumber,
   * StationCode, StationName and Time. Code filling one endpoint can follow the same steps for the
   * other.
   */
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

  /**
   * Stop suffixes sort as One, Three, Two, so in every list here StopThree comes before StopTwo.
   * Match these fields by suffix, never by their neighbours.
   */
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
   * Layover text fields exist only for the three stops. The departure and arrival sets have none.
   */
  @NonNull
  public final TextView txtLayoverStopOne;

  @NonNull
  public final TextView txtLayoverStopThree;

  @NonNull
  public final TextView txtLayoverStopTwo;

  /**
   * txtPnr and txtPnrLabel are two distinct TextViews, so the value and its label are set
   * independently.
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
   * Last in the lookup order, so it is checked only after every other child has been found.
   */
  @NonNull
  public final View view1;

  /**
   * Private and reached only from bind, which has already null-checked every argument. The
   * parameters follow the alphabetical field order, and dozens of them share the TextView type. A
   * swapped pair would therefore compile and silently bind the wrong views.
   */
  private FragmentSelectPassengersBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomFixedBar, @NonNull Button btnAddOn, @NonNull Button btnChange,
      @NonNull Button btnChangeForManage, @NonNull Button btnContinue,
      @NonNull Button btnContinueForManage, @NonNull Button btnItinerary,
      @NonNull Button btnMakePay, @NonNull CheckBox checkFlightDetails,
      @NonNull ConstraintLayout constraintBottomlayout, @NonNull ConstraintLayout containerScroll,
      @NonNull View dividerView, @NonNull ConstraintLayout firstStopLayout,
      @NonNull ConstraintLayout flightDetailsLayout, @NonNull ImageView holdImg,
      @NonNull ConstraintLayout holdLayout, @NonNull TextView holdTxt,
      @NonNull ImageView idNinetyImg, @NonNull ConstraintLayout idNinetyLayout,
      @NonNull TextView idNinetyTxt, @NonNull ImageView imgArrivalFlight,
      @NonNull ImageView imgConnectorFour, @NonNull ImageView imgConnectorOne,
      @NonNull ImageView imgConnectorThree, @NonNull ImageView imgConnectorTwo,
      @NonNull ImageView imgDepartureFlight, @NonNull ImageView imgFareDropDown,
      @NonNull ImageView imgFareDropDownWallet, @NonNull ImageView imgOneWay,
      @NonNull ImageView imgPnr, @NonNull ImageView imgReturnTrip, @NonNull ImageView imgStopOne,
      @NonNull ImageView imgStopThree, @NonNull ImageView imgStopTwo,
      @NonNull TextView internationalTxt, @NonNull TextView labelFare,
      @NonNull TextView labelFareWallet, @NonNull ConstraintLayout layout,
      @NonNull LinearLayout layout1, @NonNull NestedScrollView nestedScrollView,
      @NonNull ImageButton npsFeedbackButton, @NonNull ConstraintLayout oneWayLayout,
      @NonNull ConstraintLayout originLayout, @NonNull RecyclerView recyclerUserDetails,
      @NonNull ConstraintLayout returnTripLayout, @NonNull RelativeLayout rlRound3,
      @NonNull RelativeLayout rlRounds, @NonNull RelativeLayout rlRounds2,
      @NonNull ConstraintLayout secondStopLayout, @NonNull ConstraintLayout selectPassengersLayout,
      @NonNull TextView textOneWayFrom, @NonNull TextView textOneWayTo,
      @NonNull TextView textReturnTripFrom, @NonNull TextView textReturnTripTo,
      @NonNull TextView textTotalFare, @NonNull TextView textTotalFareWallet,
      @NonNull ConstraintLayout thirdStopLayout, @NonNull ConstraintLayout tripLayout,
      @NonNull TextView txtArrivalDate, @NonNull TextView txtArrivalFlightNumber,
      @NonNull TextView txtArrivalStationCode, @NonNull TextView txtArrivalStationName,
      @NonNull TextView txtArrivalTime, @NonNull TextView txtDateStopOne,
      @NonNull TextView txtDateStopThree, @NonNull TextView txtDateStopTwo,
      @NonNull TextView txtDepartureDate, @NonNull TextView txtDepartureFlightNumber,
      @NonNull TextView txtDepartureStationCode, @NonNull TextView txtDepartureStationName,
      @NonNull TextView txtDepartureTime, @NonNull TextView txtFlightDetails,
      @NonNull TextView txtFlightNumberStopOne, @NonNull TextView txtFlightNumberStopThree,
      @NonNull TextView txtFlightNumberStopTwo, @NonNull TextView txtInfo,
      @NonNull TextView txtLayoverStopOne, @NonNull TextView txtLayoverStopThree,
      @NonNull TextView txtLayoverStopTwo, @NonNull TextView txtPnr, @NonNull TextView txtPnrLabel,
      @NonNull TextView txtStationCodeStopOne, @NonNull TextView txtStationCodeStopThree,
      @NonNull TextView txtStationCodeStopTwo, @NonNull TextView txtStationNameStopOne,
      @NonNull TextView txtStationNameStopThree, @NonNull TextView txtStationNameStopTwo,
      @NonNull TextView txtTimeStopOne, @NonNull TextView txtTimeStopThree,
      @NonNull TextView txtTimeStopTwo, @NonNull View view1) {
    // Each assignment copies one argument into its same-named final field. No view is touched or
    // configured, so each keeps the state inflation gave it.
    this.rootView = rootView;
    this.bottomFixedBar = bottomFixedBar;
    this.btnAddOn = btnAddOn;
    this.btnChange = btnChange;
    this.btnChangeForManage = btnChangeForManage;
    this.btnContinue = btnContinue;
    this.btnContinueForManage = btnContinueForManage;
    this.btnItinerary = btnItinerary;
    this.btnMakePay = btnMakePay;
    this.checkFlightDetails = checkFlightDetails;
    this.constraintBottomlayout = constraintBottomlayout;
    this.containerScroll = containerScroll;
    this.dividerView = dividerView;
    this.firstStopLayout = firstStopLayout;
    this.flightDetailsLayout = flightDetailsLayout;
    this.holdImg = holdImg;
    this.holdLayout = holdLayout;
    this.holdTxt = holdTxt;
    this.idNinetyImg = idNinetyImg;
    this.idNinetyLayout = idNinetyLayout;
    this.idNinetyTxt = idNinetyTxt;
    this.imgArrivalFlight = imgArrivalFlight;
    this.imgConnectorFour = imgConnectorFour;
    this.imgConnectorOne = imgConnectorOne;
    this.imgConnectorThree = imgConnectorThree;
    this.imgConnectorTwo = imgConnectorTwo;
    this.imgDepartureFlight = imgDepartureFlight;
    this.imgFareDropDown = imgFareDropDown;
    this.imgFareDropDownWallet = imgFareDropDownWallet;
    this.imgOneWay = imgOneWay;
    this.imgPnr = imgPnr;
    this.imgReturnTrip = imgReturnTrip;
    this.imgStopOne = imgStopOne;
    this.imgStopThree = imgStopThree;
    this.imgStopTwo = imgStopTwo;
    this.internationalTxt = internationalTxt;
    this.labelFare = labelFare;
    this.labelFareWallet = labelFareWallet;
    this.layout = layout;
    this.layout1 = layout1;
    this.nestedScrollView = nestedScrollView;
    this.npsFeedbackButton = npsFeedbackButton;
    this.oneWayLayout = oneWayLayout;
    this.originLayout = originLayout;
    this.recyclerUserDetails = recyclerUserDetails;
    this.returnTripLayout = returnTripLayout;
    this.rlRound3 = rlRound3;
    this.rlRounds = rlRounds;
    this.rlRounds2 = rlRounds2;
    this.secondStopLayout = secondStopLayout;
    this.selectPassengersLayout = selectPassengersLayout;
    this.textOneWayFrom = textOneWayFrom;
    this.textOneWayTo = textOneWayTo;
    this.textReturnTripFrom = textReturnTripFrom;
    this.textReturnTripTo = textReturnTripTo;
    this.textTotalFare = textTotalFare;
    this.textTotalFareWallet = textTotalFareWallet;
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
    this.view1 = view1;
  }

  /**
   * Returns the ConstraintLayout passed as the first constructor argument. The return type is
   * narrower than ViewBinding's View, so callers get ConstraintLayout methods without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectPassengersBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching. Under LayoutInflater's rules, the root's
    // layout attributes then produce no layout parameters; whoever adds it to a container supplies
    // them.
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. With attachToParent true and parent
   * null, the addView call below throws a NullPointerException.
   */
  @NonNull
  public static FragmentSelectPassengersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, even when attaching is requested. Passing parent still
    // lets the inflater build layout parameters that fit it, and attaching by hand afterwards lets
    // this method return the layout's own root instead of the parent.
    View root = inflater.inflate(R.layout.fragment_select_passengers, parent, false);
    if (attachToParent) {
      // Adds the inflated root as the parent's last child, using the layout parameters built
      // during inflation.
      parent.addView(root);
    }
    // Attaching happens before bind. If a child view is missing, bind throws while the root is
    // already a child of parent.
    return bind(root);
  }

  /**
   * Accepts any view tree, not only one built by inflate. It needs all 90 looked-up ids to be
   * present under rootView, and rootView itself to be a ConstraintLayout. Each call creates a new
   * binding, so binding one tree twice yields two objects over the same views.
   */
  @NonNull
  public static FragmentSelectPassengersBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    // The labelled block gives every failed lookup one shared exit. A break skips the return and
    // falls through to the throw, while success returns from inside the block, so the code after
    // the block runs only on failure.
    missingId: {
      // id is assigned before each lookup, so at a break it still holds the id that was just not
      // found. Moving the assignment after the lookup would make the message name the previous
      // view.
      id = R.id.bottomFixedBar;
      // findChildViewById searches the children of rootView and their descendants, and returns
      // null when nothing carries the id. A matching id on rootView itself is not found this way.
      ConstraintLayout bottomFixedBar = ViewBindings.findChildViewById(rootView, id);
      // Stops at the first absence, and later ids are never checked. For example, with both
      // btnAddOn and txtPnr gone, the message names btnAddOn, because its lookup comes first.
      if (bottomFixedBar == null) {
        break missingId;
      }

      id = R.id.btnAddOn;
      // The generic result is cast to Button on assignment. A view with this id but another class
      // throws ClassCastException here instead of breaking out, and the same holds for every typed
      // local below.
      Button btnAddOn = ViewBindings.findChildViewById(rootView, id);
      if (btnAddOn == null) {
        break missingId;
      }

      id = R.id.btnChange;
      Button btnChange = ViewBindings.findChildViewById(rootView, id);
      if (btnChange == null) {
        break missingId;
      }

      id = R.id.btnChangeForManage;
      Button btnChangeForManage = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeForManage == null) {
        break missingId;
      }

      id = R.id.btnContinue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btnContinueForManage;
      Button btnContinueForManage = ViewBindings.findChildViewById(rootView, id);
      if (btnContinueForManage == null) {
        break missingId;
      }

      id = R.id.btnItinerary;
      Button btnItinerary = ViewBindings.findChildViewById(rootView, id);
      if (btnItinerary == null) {
        break missingId;
      }

      id = R.id.btnMakePay;
      Button btnMakePay = ViewBindings.findChildViewById(rootView, id);
      if (btnMakePay == null) {
        break missingId;
      }

      id = R.id.checkFlightDetails;
      CheckBox checkFlightDetails = ViewBindings.findChildViewById(rootView, id);
      if (checkFlightDetails == null) {
        break missingId;
      }

      id = R.id.constraintBottomlayout;
      ConstraintLayout constraintBottomlayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintBottomlayout == null) {
        break missingId;
      }

      // The resource id uses underscores here, unlike the neighbouring ids, which match their
      // field names exactly.
      id = R.id.container_scroll;
      ConstraintLayout containerScroll = ViewBindings.findChildViewById(rootView, id);
      if (containerScroll == null) {
        break missingId;
      }

      id = R.id.dividerView;
      // Because the local is a plain View, any view type with this id passes. Only a missing id
      // can fail this lookup.
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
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

      id = R.id.holdImg;
      ImageView holdImg = ViewBindings.findChildViewById(rootView, id);
      if (holdImg == null) {
        break missingId;
      }

      id = R.id.holdLayout;
      ConstraintLayout holdLayout = ViewBindings.findChildViewById(rootView, id);
      if (holdLayout == null) {
        break missingId;
      }

      id = R.id.holdTxt;
      TextView holdTxt = ViewBindings.findChildViewById(rootView, id);
      if (holdTxt == null) {
        break missingId;
      }

      id = R.id.idNinetyImg;
      ImageView idNinetyImg = ViewBindings.findChildViewById(rootView, id);
      if (idNinetyImg == null) {
        break missingId;
      }

      id = R.id.idNinetyLayout;
      ConstraintLayout idNinetyLayout = ViewBindings.findChildViewById(rootView, id);
      if (idNinetyLayout == null) {
        break missingId;
      }

      id = R.id.idNinetyTxt;
      TextView idNinetyTxt = ViewBindings.findChildViewById(rootView, id);
      if (idNinetyTxt == null) {
        break missingId;
      }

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

      id = R.id.imgFareDropDown;
      ImageView imgFareDropDown = ViewBindings.findChildViewById(rootView, id);
      if (imgFareDropDown == null) {
        break missingId;
      }

      id = R.id.imgFareDropDownWallet;
      ImageView imgFareDropDownWallet = ViewBindings.findChildViewById(rootView, id);
      if (imgFareDropDownWallet == null) {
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

      id = R.id.internationalTxt;
      TextView internationalTxt = ViewBindings.findChildViewById(rootView, id);
      if (internationalTxt == null) {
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

      id = R.id.layout;
      ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.layout1;
      LinearLayout layout1 = ViewBindings.findChildViewById(rootView, id);
      if (layout1 == null) {
        break missingId;
      }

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

      // Another underscore id. The camel-case name exists only as the Java field.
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

      // The three rl ids differ in spelling from one another (rl_round3, rl_rounds, rl_rounds2),
      // and each must match the layout exactly.
      id = R.id.rl_round3;
      RelativeLayout rlRound3 = ViewBindings.findChildViewById(rootView, id);
      if (rlRound3 == null) {
        break missingId;
      }

      id = R.id.rl_rounds;
      RelativeLayout rlRounds = ViewBindings.findChildViewById(rootView, id);
      if (rlRounds == null) {
        break missingId;
      }

      id = R.id.rl_rounds2;
      RelativeLayout rlRounds2 = ViewBindings.findChildViewById(rootView, id);
      if (rlRounds2 == null) {
        break missingId;
      }

      id = R.id.secondStopLayout;
      ConstraintLayout secondStopLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondStopLayout == null) {
        break missingId;
      }

      // Casts the root directly, with no lookup and no change to id. If rootView is not a
      // ConstraintLayout, this throws ClassCastException, but only after the 49 lookups above
      // succeed; a view missing among those is reported first.
      ConstraintLayout selectPassengersLayout = (ConstraintLayout) rootView;

      // Lookups resume after the cast. A break from here on still reaches the same throw, with id
      // set by whichever of these later lookups failed.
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

      id = R.id.textTotalFareWallet;
      TextView textTotalFareWallet = ViewBindings.findChildViewById(rootView, id);
      if (textTotalFareWallet == null) {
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

      // Final lookup. Passing it means all 90 child views were found.
      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      // rootView is cast again for the first argument, which cannot fail because the same cast
      // already succeeded above. Arguments are positional in the constructor's alphabetical order,
      // with selectPassengersLayout placed between secondStopLayout and textOneWayFrom.
      return new FragmentSelectPassengersBinding((ConstraintLayout) rootView, bottomFixedBar,
          btnAddOn, btnChange, btnChangeForManage, btnContinue, btnContinueForManage, btnItinerary,
          btnMakePay, checkFlightDetails, constraintBottomlayout, containerScroll, dividerView,
          firstStopLayout, flightDetailsLayout, holdImg, holdLayout, holdTxt, idNinetyImg,
          idNinetyLayout, idNinetyTxt, imgArrivalFlight, imgConnectorFour, imgConnectorOne,
          imgConnectorThree, imgConnectorTwo, imgDepartureFlight, imgFareDropDown,
          imgFareDropDownWallet, imgOneWay, imgPnr, imgReturnTrip, imgStopOne, imgStopThree,
          imgStopTwo, internationalTxt, labelFare, labelFareWallet, layout, layout1,
          nestedScrollView, npsFeedbackButton, oneWayLayout, originLayout, recyclerUserDetails,
          returnTripLayout, rlRound3, rlRounds, rlRounds2, secondStopLayout, selectPassengersLayout,
          textOneWayFrom, textOneWayTo, textReturnTripFrom, textReturnTripTo, textTotalFare,
          textTotalFareWallet, thirdStopLayout, tripLayout, txtArrivalDate, txtArrivalFlightNumber,
          txtArrivalStationCode, txtArrivalStationName, txtArrivalTime, txtDateStopOne,
          txtDateStopThree, txtDateStopTwo, txtDepartureDate, txtDepartureFlightNumber,
          txtDepartureStationCode, txtDepartureStationName, txtDepartureTime, txtFlightDetails,
          txtFlightNumberStopOne, txtFlightNumberStopThree, txtFlightNumberStopTwo, txtInfo,
          txtLayoverStopOne, txtLayoverStopThree, txtLayoverStopTwo, txtPnr, txtPnrLabel,
          txtStationCodeStopOne, txtStationCodeStopThree, txtStationCodeStopTwo,
          txtStationNameStopOne, txtStationNameStopThree, txtStationNameStopTwo, txtTimeStopOne,
          txtTimeStopThree, txtTimeStopTwo, view1);
    }
    // Reached only through a break, with id holding the failed lookup's resource id.
    // getResourceName returns it in package:type/entry form, so a missing txtPnr is reported by a
    // name ending in id/txtPnr.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as an unchecked NullPointerException, so callers of bind and both
    // inflate overloads get no compile-time sign that binding can fail. A mismatched layout shows
    // up only at run time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
