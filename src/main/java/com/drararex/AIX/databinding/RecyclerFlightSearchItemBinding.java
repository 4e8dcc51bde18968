/*
 * Holds one typed reference to each view of the recycler_flight_search_item layout, so callers can
 * use them without repeated id lookups. An instance comes from inflate, which inflates that layout
 * and passes the new tree to bind, or from calling bind directly on a tree already inflated from
 * it. bind looks up each required child by id and builds the object only when every lookup
 * succeeds; otherwise it throws and names the first id it could not find. All fields are final and
 * set once in the private constructor, so an instance stays tied to the one view tree it was bound
 * to.
 */
package com.drararex.AIX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drararex.AIX.R;

/**
 * Implements ViewBinding, so code written against that interface can reach the row's root through
 * getRoot without knowing this class. Every view reference is a public final field, so callers
 * read them directly and can never point one at another view.
 */
public final class RecyclerFlightSearchItemBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, typed as ConstraintLayout. bind casts whatever view it receives
   * to this type, so binding a tree whose root is any other class fails with ClassCastException,
   * and only after every child lookup has already passed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like every public field below, this holds a descendant of rootView that bind found by id. None
   * can be null, because bind throws instead of constructing when any lookup returns nothing.
   */
  @NonNull
  public final ConstraintLayout arrivalCL;

  @NonNull
  public final ConstraintLayout bottomCLayout;

  /**
   * All six constraint...RoundFare containers are required by bind. If the layout lacks any one of
   * these ids, every bind of this row fails, even where the code using the row never touches that
   * container.
   */
  @NonNull
  public final ConstraintLayout constraintEcoFlexRoundFare;

  @NonNull
  public final ConstraintLayout constraintEcoLiteRoundFare;

  @NonNull
  public final ConstraintLayout constraintEconomyRoundFare;

  @NonNull
  public final ConstraintLayout constraintPremiumFlexRoundFare;

  @NonNull
  public final ConstraintLayout constraintSMERoundFare;

  @NonNull
  public final ConstraintLayout constraintVistaVIPRoundFare;

  @NonNull
  public final ImageView dashedLine;

  @NonNull
  public final ConstraintLayout departureCL;

  @NonNull
  public final ConstraintLayout descLayout;

  @NonNull
  public final ImageView dotedOne;

  @NonNull
  public final ConstraintLayout first;

  @NonNull
  public final ConstraintLayout flightChangeRequiredCL;

  @NonNull
  public final TextView flightIDTextView;

  @NonNull
  public final ConstraintLayout flightSearchItemLayout;

  /**
   * Declared as AppCompatTextView rather than TextView, like iXtextView below. The view carrying
   * this id must be that class or a subclass, or the typed assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final AppCompatTextView i5textView;

  @NonNull
  public final AppCompatTextView iXtextView;

  @NonNull
  public final ImageView iconLayover;

  @NonNull
  public final ImageView imageFlight;

  @NonNull
  public final ImageView imgClockIcon;

  @NonNull
  public final ImageView imgFlightDeparture;

  @NonNull
  public final ImageView imgInfo;

  @NonNull
  public final ImageView imgLocationArrival;

  /**
   * The field name is camel case, but the layout id it comes from is layover_layout. Search the
   * layout for the underscored id, not for this name.
   */
  @NonNull
  public final ConstraintLayout layoverLayout;

  /**
   * The six ll... fields are typed LinearLayout, so the XML element behind each id must stay a
   * LinearLayout or a subclass. Changing the tag in the layout without changing this type makes
   * bind throw ClassCastException.
   */
  @NonNull
  public final LinearLayout llEcoFlex;

  @NonNull
  public final LinearLayout llEcoLite;

  @NonNull
  public final LinearLayout llEconomy;

  @NonNull
  public final LinearLayout llPremium;

  @NonNull
  public final LinearLayout llSME;

  @NonNull
  public final LinearLayout llVistaVIP;

  @NonNull
  public final ConstraintLayout premiumLayout;

  @NonNull
  public final ConstraintLayout priceCL;

  @NonNull
  public final LinearLayout priceLL;

  /**
   * The six radio fields are separate RadioButton views, each with its own id. Their ids are
   * underscored with any trailing digit kept, for example radio_standard_round_fare1 for
   * radioStandardRoundFare1, as the lookups in bind show.
   */
  @NonNull
  public final RadioButton radioPremiumFare1;

  @NonNull
  public final RadioButton radioPremiumRoundFare;

  @NonNull
  public final RadioButton radioStandardFare1;

  @NonNull
  public final RadioButton radioStandardRoundFare1;

  @NonNull
  public final RadioButton radioVistaFare1;

  @NonNull
  public final RadioButton radioVistaRoundFare;

  @NonNull
  public final ImageView saleImg;

  @NonNull
  public final ImageView saleImgEconomy;

  @NonNull
  public final ConstraintLayout standardLayout;

  /**
   * Fields ending in 1, such as textDuration1, txtArrivalTime1 and txtDepartureTime1, are distinct
   * views with ids of their own, not aliases. Setting text on textDuration leaves textDuration1 as
   * it was.
   */
  @NonNull
  public final TextView textDuration;

  @NonNull
  public final TextView textDuration1;

  @NonNull
  public final TextView textPremiumSeats;

  @NonNull
  public final TextView textStandardSeats;

  @NonNull
  public final TextView textStopsDetails;

  @NonNull
  public final TextView textStopsDetails1;

  @NonNull
  public final TextView textVistaSeats;

  @NonNull
  public final TextView txtArrivalTime;

  @NonNull
  public final TextView txtArrivalTime1;

  @NonNull
  public final TextView txtDepartureTime;

  @NonNull
  public final TextView txtDepartureTime1;

  @NonNull
  public final TextView txtEcoFlexFare;

  @NonNull
  public final TextView txtEcoFlexFareType;

  @NonNull
  public final TextView txtEcoFlexRoundFare;

  @NonNull
  public final TextView txtEcoLiteFare;

  @NonNull
  public final TextView txtEcoLiteFareType;

  @NonNull
  public final TextView txtEcoLiteRoundFare;

  @NonNull
  public final TextView txtEconomyFare;

  @NonNull
  public final TextView txtEconomyFareType;

  @NonNull
  public final TextView txtEconomyRoundFare;

  /**
   * The three ...DiscountPrice text views are separate from the matching ...Fare views and are
   * filled independently. A value written to one never shows up in the other.
   */
  @NonNull
  public final TextView txtPremiumDiscountPrice;

  @NonNull
  public final TextView txtPremiumFare;

  @NonNull
  public final TextView txtPremiumFareType;

  @NonNull
  public final TextView txtPremiumRoundFare;

  @NonNull
  public final TextView txtSMEFare;

  @NonNull
  public final TextView txtSMEFareType;

  @NonNull
  public final TextView txtSMERoundFare;

  @NonNull
  public final TextView txtSaleFare;

  @NonNull
  public final TextView txtStandardDiscountPrice;

  @NonNull
  public final TextView txtVistaDiscountPrice;

  @NonNull
  public final TextView txtVistaVIPFare;

  @NonNull
  public final TextView txtVistaVIPFareType;

  @NonNull
  public final TextView txtVistaVIPRoundFare;

  /**
   * The lowercase f follows the layout id txtflightChange exactly. Any rename has to change the id
   * in the layout and this field together.
   */
  @NonNull
  public final TextView txtflightChange;

  /**
   * The four line and separator fields are typed as plain View, so bind accepts any view class for
   * these ids. Only these fields carry no stricter type check at bind time.
   */
  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewPreLine;

  @NonNull
  public final View viewSeparator;

  @NonNull
  public final View viewVVLine;

  /**
   * This is the last field, and its lookup is also the last one bind performs. A missing
   * vistaVipLayout is therefore reported only when every other view is present.
   */
  @NonNull
  public final ConstraintLayout vistaVipLayout;

  /**
   * Private, so the only way to get an instance is through bind. The parameters repeat the field
   * order, and many share a type (dozens of TextView and ConstraintLayout). Swapping two arguments
   * of the same type in the call from bind still compiles but silently wires the wrong view to a
   * field, so that call and this list must change together.
   */
  private RecyclerFlightSearchItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout arrivalCL, @NonNull ConstraintLayout bottomCLayout,
      @NonNull ConstraintLayout constraintEcoFlexRoundFare,
      @NonNull ConstraintLayout constraintEcoLiteRoundFare,
      @NonNull ConstraintLayout constraintEconomyRoundFare,
      @NonNull ConstraintLayout constraintPremiumFlexRoundFare,
      @NonNull ConstraintLayout constraintSMERoundFare,
      @NonNull ConstraintLayout constraintVistaVIPRoundFare, @NonNull ImageView dashedLine,
      @NonNull ConstraintLayout departureCL, @NonNull ConstraintLayout descLayout,
      @NonNull ImageView dotedOne, @NonNull ConstraintLayout first,
      @NonNull ConstraintLayout flightChangeRequiredCL, @NonNull TextView flightIDTextView,
      @NonNull ConstraintLayout flightSearchItemLayout, @NonNull AppCompatTextView i5textView,
      @NonNull AppCompatTextView iXtextView, @NonNull ImageView iconLayover,
      @NonNull ImageView imageFlight, @NonNull ImageView imgClockIcon,
      @NonNull ImageView imgFlightDeparture, @NonNull ImageView imgInfo,
      @NonNull ImageView imgLocationArrival, @NonNull ConstraintLayout layoverLayout,
      @NonNull LinearLayout llEcoFlex, @NonNull LinearLayout llEcoLite,
      @NonNull LinearLayout llEconomy, @NonNull LinearLayout llPremium, @NonNull LinearLayout llSME,
      @NonNull LinearLayout llVistaVIP, @NonNull ConstraintLayout premiumLayout,
      @NonNull ConstraintLayout priceCL, @NonNull LinearLayout priceLL,
      @NonNull RadioButton radioPremiumFare1, @NonNull RadioButton radioPremiumRoundFare,
      @NonNull RadioButton radioStandardFare1, @NonNull RadioButton radioStandardRoundFare1,
      @NonNull RadioButton radioVistaFare1, @NonNull RadioButton radioVistaRoundFare,
      @NonNull ImageView saleImg, @NonNull ImageView saleImgEconomy,
      @NonNull ConstraintLayout standardLayout, @NonNull TextView textDuration,
      @NonNull TextView textDuration1, @NonNull TextView textPremiumSeats,
      @NonNull TextView textStandardSeats, @NonNull TextView textStopsDetails,
      @NonNull TextView textStopsDetails1, @NonNull TextView textVistaSeats,
      @NonNull TextView txtArrivalTime, @NonNull TextView txtArrivalTime1,
      @NonNull TextView txtDepartureTime, @NonNull TextView txtDepartureTime1,
      @NonNull TextView txtEcoFlexFare, @NonNull TextView txtEcoFlexFareType,
      @NonNull TextView txtEcoFlexRoundFare, @NonNull TextView txtEcoLiteFare,
      @NonNull TextView txtEcoLiteFareType, @NonNull TextView txtEcoLiteRoundFare,
      @NonNull TextView txtEconomyFare, @NonNull TextView txtEconomyFareType,
      @NonNull TextView txtEconomyRoundFare, @NonNull TextView txtPremiumDiscountPrice,
      @NonNull TextView txtPremiumFare, @NonNull TextView txtPremiumFareType,
      @NonNull TextView txtPremiumRoundFare, @NonNull TextView txtSMEFare,
      @NonNull TextView txtSMEFareType, @NonNull TextView txtSMERoundFare,
      @NonNull TextView txtSaleFare, @NonNull TextView txtStandardDiscountPrice,
      @NonNull TextView txtVistaDiscountPrice, @NonNull TextView txtVistaVIPFare,
      @NonNull TextView txtVistaVIPFareType, @NonNull TextView txtVistaVIPRoundFare,
      @NonNull TextView txtflightChange, @NonNull View viewLine, @NonNull View viewPreLine,
      @NonNull View viewSeparator, @NonNull View viewVVLine,
      @NonNull ConstraintLayout vistaVipLayout) {
    // No null checks are made here, because bind has already rejected every null lookup before
    // calling. The @NonNull annotations restate that precondition.
    this.rootView = rootView;
    this.arrivalCL = arrivalCL;
    this.bottomCLayout = bottomCLayout;
    this.constraintEcoFlexRoundFare = constraintEcoFlexRoundFare;
    this.constraintEcoLiteRoundFare = constraintEcoLiteRoundFare;
    this.constraintEconomyRoundFare = constraintEconomyRoundFare;
    this.constraintPremiumFlexRoundFare = constraintPremiumFlexRoundFare;
    this.constraintSMERoundFare = constraintSMERoundFare;
    this.constraintVistaVIPRoundFare = constraintVistaVIPRoundFare;
    this.dashedLine = dashedLine;
    this.departureCL = departureCL;
    this.descLayout = descLayout;
    this.dotedOne = dotedOne;
    this.first = first;
    this.flightChangeRequiredCL = flightChangeRequiredCL;
    this.flightIDTextView = flightIDTextView;
    this.flightSearchItemLayout = flightSearchItemLayout;
    this.i5textView = i5textView;
    this.iXtextView = iXtextView;
    this.iconLayover = iconLayover;
    this.imageFlight = imageFlight;
    this.imgClockIcon = imgClockIcon;
    this.imgFlightDeparture = imgFlightDeparture;
    this.imgInfo = imgInfo;
    this.imgLocationArrival = imgLocationArrival;
    this.layoverLayout = layoverLayout;
    this.llEcoFlex = llEcoFlex;
    this.llEcoLite = llEcoLite;
    this.llEconomy = llEconomy;
    this.llPremium = llPremium;
    this.llSME = llSME;
    this.llVistaVIP = llVistaVIP;
    this.premiumLayout = premiumLayout;
    this.priceCL = priceCL;
    this.priceLL = priceLL;
    this.radioPremiumFare1 = radioPremiumFare1;
    this.radioPremiumRoundFare = radioPremiumRoundFare;
    this.radioStandardFare1 = radioStandardFare1;
    this.radioStandardRoundFare1 = radioStandardRoundFare1;
    this.radioVistaFare1 = radioVistaFare1;
    this.radioVistaRoundFare = radioVistaRoundFare;
    this.saleImg = saleImg;
    this.saleImgEconomy = saleImgEconomy;
    this.standardLayout = standardLayout;
    this.textDuration = textDuration;
    this.textDuration1 = textDuration1;
    this.textPremiumSeats = textPremiumSeats;
    this.textStandardSeats = textStandardSeats;
    this.textStopsDetails = textStopsDetails;
    this.textStopsDetails1 = textStopsDetails1;
    this.textVistaSeats = textVistaSeats;
    this.txtArrivalTime = txtArrivalTime;
    this.txtArrivalTime1 = txtArrivalTime1;
    this.txtDepartureTime = txtDepartureTime;
    this.txtDepartureTime1 = txtDepartureTime1;
    this.txtEcoFlexFare = txtEcoFlexFare;
    this.txtEcoFlexFareType = txtEcoFlexFareType;
    this.txtEcoFlexRoundFare = txtEcoFlexRoundFare;
    this.txtEcoLiteFare = txtEcoLiteFare;
    this.txtEcoLiteFareType = txtEcoLiteFareType;
    this.txtEcoLiteRoundFare = txtEcoLiteRoundFare;
    this.txtEconomyFare = txtEconomyFare;
    this.txtEconomyFareType = txtEconomyFareType;
    this.txtEconomyRoundFare = txtEconomyRoundFare;
    this.txtPremiumDiscountPrice = txtPremiumDiscountPrice;
    this.txtPremiumFare = txtPremiumFare;
    this.txtPremiumFareType = txtPremiumFareType;
    this.txtPremiumRoundFare = txtPremiumRoundFare;
    this.txtSMEFare = txtSMEFare;
    this.txtSMEFareType = txtSMEFareType;
    this.txtSMERoundFare = txtSMERoundFare;
    this.txtSaleFare = txtSaleFare;
    this.txtStandardDiscountPrice = txtStandardDiscountPrice;
    this.txtVistaDiscountPrice = txtVistaDiscountPrice;
    this.txtVistaVIPFare = txtVistaVIPFare;
    this.txtVistaVIPFareType = txtVistaVIPFareType;
    this.txtVistaVIPRoundFare = txtVistaVIPRoundFare;
    this.txtflightChange = txtflightChange;
    this.viewLine = viewLine;
    this.viewPreLine = viewPreLine;
    this.viewSeparator = viewSeparator;
    this.viewVVLine = viewVVLine;
    this.vistaVipLayout = vistaVipLayout;
  }

  /**
   * Returns exactly the view that was passed to bind. After inflate this is the inflated row root,
   * whether or not it was added to a parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and no attaching. Without a parent, LayoutInflater
   * cannot build layout params for the root, so the root's layout_ size attributes stay unused
   * until some container adds the view with params of its own.
   */
  @NonNull
  public static RecyclerFlightSearchItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates so that inflation and binding follow one path. Passing null with false is the only
    // combination that avoids touching a parent.
    return inflate(inflater, null, false);
  }

  /**
   * Passing a parent lets LayoutInflater build the root's layout params from that parent even when
   * attachToParent is false. RecyclerView adds item views itself, so adapters pass false here.
   * Passing true with a null parent throws NullPointerException at addView.
   */
  @NonNull
  public static RecyclerFlightSearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot always false. With true, LayoutInflater would return the parent
    // instead of the row root, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.recycler_flight_search_item, parent, false);
    if (attachToParent) {
      // Attaching happens before bind. That does not change the result, because bind searches from
      // root downward and ignores the parent.
      parent.addView(root);
    }
    // A layout that lacks a required id throws here. In that case the view has already been added
    // to parent when attachToParent was true.
    return bind(root);
  }

  /**
   * Searches only below rootView through ViewBindings.findChildViewById, which checks each child
   * subtree and never rootView itself. An id placed on the root element is therefore not found. If
   * an id occurs twice, whichever match the traversal reaches first is bound.
   */
  @NonNull
  public static RecyclerFlightSearchItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The labeled block has just two exits. One is the return after the last lookup; the other is
    // any break, which skips that return and falls to the error code with id still set to the
    // failed lookup. Lookups run in ASCII order of field name, so when several views are missing,
    // only the first in that order is reported.
    missingId: {
      // Example: if the layout lacked layover_layout, every lookup through imgLocationArrival
      // would succeed. id would then become R.id.layover_layout, that lookup would return null,
      // and the break would make the thrown message end with the resource name of layover_layout.
      id = R.id.arrivalCL;
      ConstraintLayout arrivalCL = ViewBindings.findChildViewById(rootView, id);
      if (arrivalCL == null) {
        break missingId;
      }

      id = R.id.bottomCLayout;
      ConstraintLayout bottomCLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomCLayout == null) {
        break missingId;
      }

      id = R.id.constraintEcoFlexRoundFare;
      ConstraintLayout constraintEcoFlexRoundFare = ViewBindings.findChildViewById(rootView, id);
      if (constraintEcoFlexRoundFare == null) {
        break missingId;
      }

      id = R.id.constraintEcoLiteRoundFare;
      ConstraintLayout constraintEcoLiteRoundFare = ViewBindings.findChildViewById(rootView, id);
      if (constraintEcoLiteRoundFare == null) {
        break missingId;
      }

      id = R.id.constraintEconomyRoundFare;
      ConstraintLayout constraintEconomyRoundFare = ViewBindings.findChildViewById(rootView, id);
      if (constraintEconomyRoundFare == null) {
        break missingId;
      }

      id = R.id.constraintPremiumFlexRoundFare;
      ConstraintLayout constraintPremiumFlexRoundFare = ViewBindings.findChildViewById(rootView, id);
      if (constraintPremiumFlexRoundFare == null) {
        break missingId;
      }

      id = R.id.constraintSMERoundFare;
      ConstraintLayout constraintSMERoundFare = ViewBindings.findChildViewById(rootView, id);
      if (constraintSMERoundFare == null) {
        break missingId;
      }

      id = R.id.constraintVistaVIPRoundFare;
      ConstraintLayout constraintVistaVIPRoundFare = ViewBindings.findChildViewById(rootView, id);
      if (constraintVistaVIPRoundFare == null) {
        break missingId;
      }

      id = R.id.dashedLine;
      ImageView dashedLine = ViewBindings.findChildViewById(rootView, id);
      if (dashedLine == null) {
        break missingId;
      }

      id = R.id.departureCL;
      ConstraintLayout departureCL = ViewBindings.findChildViewById(rootView, id);
      if (departureCL == null) {
        break missingId;
      }

      id = R.id.descLayout;
      ConstraintLayout descLayout = ViewBindings.findChildViewById(rootView, id);
      if (descLayout == null) {
        break missingId;
      }

      id = R.id.dotedOne;
      ImageView dotedOne = ViewBindings.findChildViewById(rootView, id);
      if (dotedOne == null) {
        break missingId;
      }

      id = R.id.first;
      ConstraintLayout first = ViewBindings.findChildViewById(rootView, id);
      if (first == null) {
        break missingId;
      }

      id = R.id.flightChangeRequiredCL;
      ConstraintLayout flightChangeRequiredCL = ViewBindings.findChildViewById(rootView, id);
      if (flightChangeRequiredCL == null) {
        break missingId;
      }

      id = R.id.flightIDTextView;
      TextView flightIDTextView = ViewBindings.findChildViewById(rootView, id);
      if (flightIDTextView == null) {
        break missingId;
      }

      id = R.id.flightSearchItemLayout;
      ConstraintLayout flightSearchItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (flightSearchItemLayout == null) {
        break missingId;
      }

      // The result is assigned to an AppCompatTextView local. If the view found under this id is
      // some other TextView class, the assignment throws ClassCastException at once rather than
      // reporting a missing view.
      id = R.id.i5textView;
      AppCompatTextView i5textView = ViewBindings.findChildViewById(rootView, id);
      if (i5textView == null) {
        break missingId;
      }

      id = R.id.iXtextView;
      AppCompatTextView iXtextView = ViewBindings.findChildViewById(rootView, id);
      if (iXtextView == null) {
        break missingId;
      }

      id = R.id.iconLayover;
      ImageView iconLayover = ViewBindings.findChildViewById(rootView, id);
      if (iconLayover == null) {
        break missingId;
      }

      id = R.id.imageFlight;
      ImageView imageFlight = ViewBindings.findChildViewById(rootView, id);
      if (imageFlight == null) {
        break missingId;
      }

      id = R.id.imgClockIcon;
      ImageView imgClockIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgClockIcon == null) {
        break missingId;
      }

      id = R.id.imgFlightDeparture;
      ImageView imgFlightDeparture = ViewBindings.findChildViewById(rootView, id);
      if (imgFlightDeparture == null) {
        break missingId;
      }

      id = R.id.imgInfo;
      ImageView imgInfo = ViewBindings.findChildViewById(rootView, id);
      if (imgInfo == null) {
        break missingId;
      }

      id = R.id.imgLocationArrival;
      ImageView imgLocationArrival = ViewBindings.findChildViewById(rootView, id);
      if (imgLocationArrival == null) {
        break missingId;
      }

      // This is one of the lookups whose id differs in spelling from its local name. Many others
      // use underscored ids as well, such as text_duration and radio_vista_fare1.
      id = R.id.layover_layout;
      ConstraintLayout layoverLayout = ViewBindings.findChildViewById(rootView, id);
      if (layoverLayout == null) {
        break missingId;
      }

      id = R.id.llEcoFlex;
      LinearLayout llEcoFlex = ViewBindings.findChildViewById(rootView, id);
      if (llEcoFlex == null) {
        break missingId;
      }

      id = R.id.llEcoLite;
      LinearLayout llEcoLite = ViewBindings.findChildViewById(rootView, id);
      if (llEcoLite == null) {
        break missingId;
      }

      id = R.id.llEconomy;
      LinearLayout llEconomy = ViewBindings.findChildViewById(rootView, id);
      if (llEconomy == null) {
        break missingId;
      }

      id = R.id.llPremium;
      LinearLayout llPremium = ViewBindings.findChildViewById(rootView, id);
      if (llPremium == null) {
        break missingId;
      }

      id = R.id.llSME;
      LinearLayout llSME = ViewBindings.findChildViewById(rootView, id);
      if (llSME == null) {
        break missingId;
      }

      id = R.id.llVistaVIP;
      LinearLayout llVistaVIP = ViewBindings.findChildViewById(rootView, id);
      if (llVistaVIP == null) {
        break missingId;
      }

      id = R.id.premiumLayout;
      ConstraintLayout premiumLayout = ViewBindings.findChildViewById(rootView, id);
      if (premiumLayout == null) {
        break missingId;
      }

      id = R.id.priceCL;
      ConstraintLayout priceCL = ViewBindings.findChildViewById(rootView, id);
      if (priceCL == null) {
        break missingId;
      }

      id = R.id.priceLL;
      LinearLayout priceLL = ViewBindings.findChildViewById(rootView, id);
      if (priceLL == null) {
        break missingId;
      }

      // Each radio button is looked up on its own. Nothing in bind groups them or checks which one
      // is selected.
      id = R.id.radio_premium_fare1;
      RadioButton radioPremiumFare1 = ViewBindings.findChildViewById(rootView, id);
      if (radioPremiumFare1 == null) {
        break missingId;
      }

      id = R.id.radio_premium_round_fare;
      RadioButton radioPremiumRoundFare = ViewBindings.findChildViewById(rootView, id);
      if (radioPremiumRoundFare == null) {
        break missingId;
      }

      id = R.id.radio_standard_fare1;
      RadioButton radioStandardFare1 = ViewBindings.findChildViewById(rootView, id);
      if (radioStandardFare1 == null) {
        break missingId;
      }

      id = R.id.radio_standard_round_fare1;
      RadioButton radioStandardRoundFare1 = ViewBindings.findChildViewById(rootView, id);
      if (radioStandardRoundFare1 == null) {
        break missingId;
      }

      id = R.id.radio_vista_fare1;
      RadioButton radioVistaFare1 = ViewBindings.findChildViewById(rootView, id);
      if (radioVistaFare1 == null) {
        break missingId;
      }

      id = R.id.radio_vista_round_fare;
      RadioButton radioVistaRoundFare = ViewBindings.findChildViewById(rootView, id);
      if (radioVistaRoundFare == null) {
        break missingId;
      }

      id = R.id.saleImg;
      ImageView saleImg = ViewBindings.findChildViewById(rootView, id);
      if (saleImg == null) {
        break missingId;
      }

      id = R.id.saleImgEconomy;
      ImageView saleImgEconomy = ViewBindings.findChildViewById(rootView, id);
      if (saleImgEconomy == null) {
        break missingId;
      }

      id = R.id.standardLayout;
      ConstraintLayout standardLayout = ViewBindings.findChildViewById(rootView, id);
      if (standardLayout == null) {
        break missingId;
      }

      id = R.id.text_duration;
      TextView textDuration = ViewBindings.findChildViewById(rootView, id);
      if (textDuration == null) {
        break missingId;
      }

      id = R.id.text_duration1;
      TextView textDuration1 = ViewBindings.findChildViewById(rootView, id);
      if (textDuration1 == null) {
        break missingId;
      }

      id = R.id.text_premium_seats;
      TextView textPremiumSeats = ViewBindings.findChildViewById(rootView, id);
      if (textPremiumSeats == null) {
        break missingId;
      }

      id = R.id.text_standard_seats;
      TextView textStandardSeats = ViewBindings.findChildViewById(rootView, id);
      if (textStandardSeats == null) {
        break missingId;
      }

      id = R.id.textStopsDetails;
      TextView textStopsDetails = ViewBindings.findChildViewById(rootView, id);
      if (textStopsDetails == null) {
        break missingId;
      }

      id = R.id.textStopsDetails1;
      TextView textStopsDetails1 = ViewBindings.findChildViewById(rootView, id);
      if (textStopsDetails1 == null) {
        break missingId;
      }

      id = R.id.text_vista_seats;
      TextView textVistaSeats = ViewBindings.findChildViewById(rootView, id);
      if (textVistaSeats == null) {
        break missingId;
      }

      id = R.id.txtArrivalTime;
      TextView txtArrivalTime = ViewBindings.findChildViewById(rootView, id);
      if (txtArrivalTime == null) {
        break missingId;
      }

      id = R.id.txtArrivalTime1;
      TextView txtArrivalTime1 = ViewBindings.findChildViewById(rootView, id);
      if (txtArrivalTime1 == null) {
        break missingId;
      }

      id = R.id.txtDepartureTime;
      TextView txtDepartureTime = ViewBindings.findChildViewById(rootView, id);
      if (txtDepartureTime == null) {
        break missingId;
      }

      id = R.id.txtDepartureTime1;
      TextView txtDepartureTime1 = ViewBindings.findChildViewById(rootView, id);
      if (txtDepartureTime1 == null) {
        break missingId;
      }

      id = R.id.txtEcoFlexFare;
      TextView txtEcoFlexFare = ViewBindings.findChildViewById(rootView, id);
      if (txtEcoFlexFare == null) {
        break missingId;
      }

      id = R.id.txtEcoFlexFareType;
      TextView txtEcoFlexFareType = ViewBindings.findChildViewById(rootView, id);
      if (txtEcoFlexFareType == null) {
        break missingId;
      }

      id = R.id.txtEcoFlexRoundFare;
      TextView txtEcoFlexRoundFare = ViewBindings.findChildViewById(rootView, id);
      if (txtEcoFlexRoundFare == null) {
        break missingId;
      }

      id = R.id.txtEcoLiteFare;
      TextView txtEcoLiteFare = ViewBindings.findChildViewById(rootView, id);
      if (txtEcoLiteFare == null) {
        break missingId;
      }

      id = R.id.txtEcoLiteFareType;
      TextView txtEcoLiteFareType = ViewBindings.findChildViewById(rootView, id);
      if (txtEcoLiteFareType == null) {
        break missingId;
      }

      id = R.id.txtEcoLiteRoundFare;
      TextView txtEcoLiteRoundFare = ViewBindings.findChildViewById(rootView, id);
      if (txtEcoLiteRoundFare == null) {
        break missingId;
      }

      id = R.id.txtEconomyFare;
      TextView txtEconomyFare = ViewBindings.findChildViewById(rootView, id);
      if (txtEconomyFare == null) {
        break missingId;
      }

      id = R.id.txtEconomyFareType;
      TextView txtEconomyFareType = ViewBindings.findChildViewById(rootView, id);
      if (txtEconomyFareType == null) {
        break missingId;
      }

      id = R.id.txtEconomyRoundFare;
      TextView txtEconomyRoundFare = ViewBindings.findChildViewById(rootView, id);
      if (txtEconomyRoundFare == null) {
        break missingId;
      }

      id = R.id.txtPremiumDiscountPrice;
      TextView txtPremiumDiscountPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtPremiumDiscountPrice == null) {
        break missingId;
      }

      id = R.id.txtPremiumFare;
      TextView txtPremiumFare = ViewBindings.findChildViewById(rootView, id);
      if (txtPremiumFare == null) {
        break missingId;
      }

      id = R.id.txtPremiumFareType;
      TextView txtPremiumFareType = ViewBindings.findChildViewById(rootView, id);
      if (txtPremiumFareType == null) {
        break missingId;
      }

      id = R.id.txtPremiumRoundFare;
      TextView txtPremiumRoundFare = ViewBindings.findChildViewById(rootView, id);
      if (txtPremiumRoundFare == null) {
        break missingId;
      }

      id = R.id.txtSMEFare;
      TextView txtSMEFare = ViewBindings.findChildViewById(rootView, id);
      if (txtSMEFare == null) {
        break missingId;
      }

      id = R.id.txtSMEFareType;
      TextView txtSMEFareType = ViewBindings.findChildViewById(rootView, id);
      if (txtSMEFareType == null) {
        break missingId;
      }

      id = R.id.txtSMERoundFare;
      TextView txtSMERoundFare = ViewBindings.findChildViewById(rootView, id);
      if (txtSMERoundFare == null) {
        break missingId;
      }

      id = R.id.txtSaleFare;
      TextView txtSaleFare = ViewBindings.findChildViewById(rootView, id);
      if (txtSaleFare == null) {
        break missingId;
      }

      id = R.id.txtStandardDiscountPrice;
      TextView txtStandardDiscountPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtStandardDiscountPrice == null) {
        break missingId;
      }

      id = R.id.txtVistaDiscountPrice;
      TextView txtVistaDiscountPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtVistaDiscountPrice == null) {
        break missingId;
      }

      id = R.id.txtVistaVIPFare;
      TextView txtVistaVIPFare = ViewBindings.findChildViewById(rootView, id);
      if (txtVistaVIPFare == null) {
        break missingId;
      }

      id = R.id.txtVistaVIPFareType;
      TextView txtVistaVIPFareType = ViewBindings.findChildViewById(rootView, id);
      if (txtVistaVIPFareType == null) {
        break missingId;
      }

      id = R.id.txtVistaVIPRoundFare;
      TextView txtVistaVIPRoundFare = ViewBindings.findChildViewById(rootView, id);
      if (txtVistaVIPRoundFare == null) {
        break missingId;
      }

      id = R.id.txtflightChange;
      TextView txtflightChange = ViewBindings.findChildViewById(rootView, id);
      if (txtflightChange == null) {
        break missingId;
      }

      // These lookups assign to View, so they fail only when the id is absent, never on the view's
      // class.
      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.viewPreLine;
      View viewPreLine = ViewBindings.findChildViewById(rootView, id);
      if (viewPreLine == null) {
        break missingId;
      }

      id = R.id.viewSeparator;
      View viewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator == null) {
        break missingId;
      }

      id = R.id.viewVVLine;
      View viewVVLine = ViewBindings.findChildViewById(rootView, id);
      if (viewVVLine == null) {
        break missingId;
      }

      // This is the last check. Reaching the return below means all lookups returned non-null.
      id = R.id.vistaVipLayout;
      ConstraintLayout vistaVipLayout = ViewBindings.findChildViewById(rootView, id);
      if (vistaVipLayout == null) {
        break missingId;
      }

      // The cast of rootView happens only here, after all child lookups. A tree that has every id
      // but a root other than ConstraintLayout fails with ClassCastException at this point, not
      // with the missing-view error.
      return new RecyclerFlightSearchItemBinding((ConstraintLayout) rootView, arrivalCL,
          bottomCLayout, constraintEcoFlexRoundFare, constraintEcoLiteRoundFare,
          constraintEconomyRoundFare, constraintPremiumFlexRoundFare, constraintSMERoundFare,
          constraintVistaVIPRoundFare, dashedLine, departureCL, descLayout, dotedOne, first,
          flightChangeRequiredCL, flightIDTextView, flightSearchItemLayout, i5textView, iXtextView,
          iconLayover, imageFlight, imgClockIcon, imgFlightDeparture, imgInfo, imgLocationArrival,
          layoverLayout, llEcoFlex, llEcoLite, llEconomy, llPremium, llSME, llVistaVIP,
          premiumLayout, priceCL, priceLL, radioPremiumFare1, radioPremiumRoundFare,
          radioStandardFare1, radioStandardRoundFare1, radioVistaFare1, radioVistaRoundFare,
          saleImg, saleImgEconomy, standardLayout, textDuration, textDuration1, textPremiumSeats,
          textStandardSeats, textStopsDetails, textStopsDetails1, textVistaSeats, txtArrivalTime,
          txtArrivalTime1, txtDepartureTime, txtDepartureTime1, txtEcoFlexFare, txtEcoFlexFareType,
          txtEcoFlexRoundFare, txtEcoLiteFare, txtEcoLiteFareType, txtEcoLiteRoundFare,
          txtEconomyFare, txtEconomyFareType, txtEconomyRoundFare, txtPremiumDiscountPrice,
          txtPremiumFare, txtPremiumFareType, txtPremiumRoundFare, txtSMEFare, txtSMEFareType,
          txtSMERoundFare, txtSaleFare, txtStandardDiscountPrice, txtVistaDiscountPrice,
          txtVistaVIPFare, txtVistaVIPFareType, txtVistaVIPRoundFare, txtflightChange, viewLine,
          viewPreLine, viewSeparator, viewVVLine, vistaVipLayout);
    }
    // Reached only through a break, so id holds the lookup that returned null. getResourceName
    // turns it into the full package:id/name form, so the message names the missing view instead
    // of showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException carrying that resource name. Callers that want to handle a
    // layout mismatch must catch this type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
