/*
 * Gives typed references to the views of the fragment_pnr_trip_details layout, so callers can
 * reach them without their own lookups. Control runs from either inflate overload through
 * LayoutInflater, with attachToRoot false and an optional manual addView, into bind. bind resolves
 * every child id under the root in a fixed order. Only when all lookups succeed does bind call the
 * private constructor, which stores each view in a final field. The first missing id ends the
 * search with a NullPointerException, and the root must be a ConstraintLayout because bind casts
 * it before construction.
 */
package com.drararex.AIX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * The constructor is private, so instances come only from bind, directly or through inflate. Each
 * public field is final and set once, so if views are later removed or replaced in the hierarchy,
 * the fields still point at the objects found at bind time.
 */
public final class FragmentPnrTripDetailsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, typed as ConstraintLayout; it is the same object
   * bind received, after its cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout descLayout;

  @NonNull
  public final ConstraintLayout detailsLayout;

  @NonNull
  public final ConstraintLayout flightDetailsLayout;

  @NonNull
  public final ImageView imgConnector;

  @NonNull
  public final ImageView imgDot;

  @NonNull
  public final ImageView imgDot1;

  @NonNull
  public final ImageView imgDot2;

  @NonNull
  public final ImageView imgDot3;

  @NonNull
  public final ImageView imgFlightDeparture;

  @NonNull
  public final ImageView imgLocationArrival;

  @NonNull
  public final ImageView imgOneWay;

  @NonNull
  public final ImageView imgReturnTrip;

  @NonNull
  public final ImageView imgWatch;

  /**
   * The field name is camel case, but bind resolves it from R.id.layover_layout, so renaming that
   * layout id means changing the lookup in bind, not this field.
   */
  @NonNull
  public final ConstraintLayout layoverLayout;

  @NonNull
  public final View line;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final ImageButton npsFeedbackButton;

  @NonNull
  public final ConstraintLayout oneWayLayout;

  @NonNull
  public final ConstraintLayout passDetails;

  @NonNull
  public final RecyclerView recyclerPassenger;

  @NonNull
  public final RecyclerView recyclerPassenger2;

  @NonNull
  public final ConstraintLayout returnTripLayout;

  @NonNull
  public final ConstraintLayout segmentOne;

  @NonNull
  public final ConstraintLayout segmentTwo;

  @NonNull
  public final ConstraintLayout stopLayout;

  @NonNull
  public final TextView textOneWayFrom;

  @NonNull
  public final TextView textOneWayTo;

  @NonNull
  public final TextView textReturnTripFrom;

  @NonNull
  public final TextView textReturnTripTo;

  @NonNull
  public final TextView textStopsDetails;

  @NonNull
  public final ConstraintLayout tripDetailsLayout;

  @NonNull
  public final ConstraintLayout tripLayout;

  @NonNull
  public final TextView txtArrDate;

  @NonNull
  public final TextView txtArrTime;

  @NonNull
  public final TextView txtArrival;

  @NonNull
  public final TextView txtDeparture;

  @NonNull
  public final TextView txtDeptDate;

  @NonNull
  public final TextView txtDeptTime;

  @NonNull
  public final TextView txtDestination;

  @NonNull
  public final TextView txtDestination1;

  @NonNull
  public final TextView txtDuration;

  @NonNull
  public final TextView txtFlight;

  @NonNull
  public final TextView txtFlightNo;

  @NonNull
  public final TextView txtGuestNo;

  @NonNull
  public final TextView txtGuests;

  @NonNull
  public final TextView txtLayover;

  @NonNull
  public final TextView txtPNR;

  @NonNull
  public final TextView txtPNRNo;

  @NonNull
  public final TextView txtSegment;

  @NonNull
  public final TextView txtSource;

  @NonNull
  public final TextView txtSource1;

  @NonNull
  public final TextView txtTrip;

  @NonNull
  public final TextView txtTripType;

  /**
   * This is a child found under R.id.view, not the root; the root is reached only through getRoot.
   */
  @NonNull
  public final ConstraintLayout view;

  /**
   * Parameters are matched by position to the single call in bind. Many share a type (TextView,
   * ConstraintLayout, ImageView), so swapping two of them in either place still compiles but wires
   * the wrong view to a field.
   */
  private FragmentPnrTripDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout descLayout, @NonNull ConstraintLayout detailsLayout,
      @NonNull ConstraintLayout flightDetailsLayout, @NonNull ImageView imgConnector,
      @NonNull ImageView imgDot, @NonNull ImageView imgDot1, @NonNull ImageView imgDot2,
      @NonNull ImageView imgDot3, @NonNull ImageView imgFlightDeparture,
      @NonNull ImageView imgLocationArrival, @NonNull ImageView imgOneWay,
      @NonNull ImageView imgReturnTrip, @NonNull ImageView imgWatch,
      @NonNull ConstraintLayout layoverLayout, @NonNull View line,
      @NonNull NestedScrollView nestedScrollView, @NonNull ImageButton npsFeedbackButton,
      @NonNull ConstraintLayout oneWayLayout, @NonNull ConstraintLayout passDetails,
      @NonNull RecyclerView recyclerPassenger, @NonNull RecyclerView recyclerPassenger2,
      @NonNull ConstraintLayout returnTripLayout, @NonNull ConstraintLayout segmentOne,
      @NonNull ConstraintLayout segmentTwo, @NonNull ConstraintLayout stopLayout,
      @NonNull TextView textOneWayFrom, @NonNull TextView textOneWayTo,
      @NonNull TextView textReturnTripFrom, @NonNull TextView textReturnTripTo,
      @NonNull TextView textStopsDetails, @NonNull ConstraintLayout tripDetailsLayout,
      @NonNull ConstraintLayout tripLayout, @NonNull TextView txtArrDate,
      @NonNull TextView txtArrTime, @NonNull TextView txtArrival, @NonNull TextView txtDeparture,
      @NonNull TextView txtDeptDate, @NonNull TextView txtDeptTime,
      @NonNull TextView txtDestination, @NonNull TextView txtDestination1,
      @NonNull TextView txtDuration, @NonNull TextView txtFlight, @NonNull TextView txtFlightNo,
      @NonNull TextView txtGuestNo, @NonNull TextView txtGuests, @NonNull TextView txtLayover,
      @NonNull TextView txtPNR, @NonNull TextView txtPNRNo, @NonNull TextView txtSegment,
      @NonNull TextView txtSource, @NonNull TextView txtSource1, @NonNull TextView txtTrip,
      @NonNull TextView txtTripType, @NonNull ConstraintLayout view) {
    // Plain assignments with no checks: the @NonNull promise rests entirely on bind having
    // rejected every null before this call.
    this.rootView = rootView;
    this.descLayout = descLayout;
    this.detailsLayout = detailsLayout;
    this.flightDetailsLayout = flightDetailsLayout;
    this.imgConnector = imgConnector;
    this.imgDot = imgDot;
    this.imgDot1 = imgDot1;
    this.imgDot2 = imgDot2;
    this.imgDot3 = imgDot3;
    this.imgFlightDeparture = imgFlightDeparture;
    this.imgLocationArrival = imgLocationArrival;
    this.imgOneWay = imgOneWay;
    this.imgReturnTrip = imgReturnTrip;
    this.imgWatch = imgWatch;
    this.layoverLayout = layoverLayout;
    this.line = line;
    this.nestedScrollView = nestedScrollView;
    this.npsFeedbackButton = npsFeedbackButton;
    this.oneWayLayout = oneWayLayout;
    this.passDetails = passDetails;
    this.recyclerPassenger = recyclerPassenger;
    this.recyclerPassenger2 = recyclerPassenger2;
    this.returnTripLayout = returnTripLayout;
    this.segmentOne = segmentOne;
    this.segmentTwo = segmentTwo;
    this.stopLayout = stopLayout;
    this.textOneWayFrom = textOneWayFrom;
    this.textOneWayTo = textOneWayTo;
    this.textReturnTripFrom = textReturnTripFrom;
    this.textReturnTripTo = textReturnTripTo;
    this.textStopsDetails = textStopsDetails;
    this.tripDetailsLayout = tripDetailsLayout;
    this.tripLayout = tripLayout;
    this.txtArrDate = txtArrDate;
    this.txtArrTime = txtArrTime;
    this.txtArrival = txtArrival;
    this.txtDeparture = txtDeparture;
    this.txtDeptDate = txtDeptDate;
    this.txtDeptTime = txtDeptTime;
    this.txtDestination = txtDestination;
    this.txtDestination1 = txtDestination1;
    this.txtDuration = txtDuration;
    this.txtFlight = txtFlight;
    this.txtFlightNo = txtFlightNo;
    this.txtGuestNo = txtGuestNo;
    this.txtGuests = txtGuests;
    this.txtLayover = txtLayover;
    this.txtPNR = txtPNR;
    this.txtPNRNo = txtPNRNo;
    this.txtSegment = txtSegment;
    this.txtSource = txtSource;
    this.txtSource1 = txtSource1;
    this.txtTrip = txtTrip;
    this.txtTripType = txtTripType;
    this.view = view;
  }

  /**
   * Returns the bound root itself, narrowed from the View that ViewBinding declares to
   * ConstraintLayout, so it can be handed on without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for a detached root. With no parent passed, the inflater builds no parent-specific
   * layout params, and the caller must add the returned root somewhere itself.
   */
  @NonNull
  public static FragmentPnrTripDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, otherwise parent.addView throws
   * NullPointerException. Unlike LayoutInflater.inflate with attachToRoot true, which returns the
   * parent, this always returns a binding whose root is the inflated layout.
   */
  @NonNull
  public static FragmentPnrTripDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false lets the inflater create layout params
    // suited to that parent from the root's layout attributes without adding it yet; the add, if
    // wanted, happens next.
    View root = inflater.inflate(R.layout.fragment_pnr_trip_details, parent, false);
    // The manual addView reuses the layout params from the inflate step, giving the same result as
    // attaching during inflation, while root stays the value handed to bind.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds this layout's ids, such as a root inflated elsewhere.
   * rootView must still be a ConstraintLayout, or the cast before construction throws
   * ClassCastException.
   */
  @NonNull
  public static FragmentPnrTripDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block funnels every failed lookup into one exit path. A break skips the
    // constructor call and lands on the error code after the block, where id still holds the id of
    // the lookup that failed.
    missingId: {
      // id is assigned before each lookup, never after, so a break leaves it naming exactly the
      // view that was not found. Lookups after the first failure are not tried, so only one
      // missing id is reported per call.
      id = R.id.descLayout;
      // findChildViewById is generic, so its result is cast to the declared type on assignment. A
      // view of another class under this id throws ClassCastException here rather than being
      // treated as missing.
      ConstraintLayout descLayout = ViewBindings.findChildViewById(rootView, id);
      // A null result means no view under rootView carries this id; the same check follows every
      // lookup below.
      if (descLayout == null) {
        break missingId;
      }

      id = R.id.detailsLayout;
      ConstraintLayout detailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailsLayout == null) {
        break missingId;
      }

      id = R.id.flightDetailsLayout;
      ConstraintLayout flightDetailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (flightDetailsLayout == null) {
        break missingId;
      }

      id = R.id.imgConnector;
      ImageView imgConnector = ViewBindings.findChildViewById(rootView, id);
      if (imgConnector == null) {
        break missingId;
      }

      id = R.id.imgDot;
      ImageView imgDot = ViewBindings.findChildViewById(rootView, id);
      if (imgDot == null) {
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

      id = R.id.imgFlightDeparture;
      ImageView imgFlightDeparture = ViewBindings.findChildViewById(rootView, id);
      if (imgFlightDeparture == null) {
        break missingId;
      }

      id = R.id.imgLocationArrival;
      ImageView imgLocationArrival = ViewBindings.findChildViewById(rootView, id);
      if (imgLocationArrival == null) {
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

      id = R.id.imgWatch;
      ImageView imgWatch = ViewBindings.findChildViewById(rootView, id);
      if (imgWatch == null) {
        break missingId;
      }

      // This is the one snake_case id among these lookups; its value lands in the field
      // layoverLayout.
      id = R.id.layover_layout;
      ConstraintLayout layoverLayout = ViewBindings.findChildViewById(rootView, id);
      if (layoverLayout == null) {
        break missingId;
      }

      // Declared as plain View, so any widget class found under R.id.line is accepted without a
      // cast failure.
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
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

      id = R.id.passDetails;
      ConstraintLayout passDetails = ViewBindings.findChildViewById(rootView, id);
      if (passDetails == null) {
        break missingId;
      }

      id = R.id.recyclerPassenger;
      RecyclerView recyclerPassenger = ViewBindings.findChildViewById(rootView, id);
      if (recyclerPassenger == null) {
        break missingId;
      }

      id = R.id.recyclerPassenger2;
      RecyclerView recyclerPassenger2 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerPassenger2 == null) {
        break missingId;
      }

      id = R.id.returnTripLayout;
      ConstraintLayout returnTripLayout = ViewBindings.findChildViewById(rootView, id);
      if (returnTripLayout == null) {
        break missingId;
      }

      id = R.id.segmentOne;
      ConstraintLayout segmentOne = ViewBindings.findChildViewById(rootView, id);
      if (segmentOne == null) {
        break missingId;
      }

      id = R.id.segmentTwo;
      ConstraintLayout segmentTwo = ViewBindings.findChildViewById(rootView, id);
      if (segmentTwo == null) {
        break missingId;
      }

      id = R.id.stopLayout;
      ConstraintLayout stopLayout = ViewBindings.findChildViewById(rootView, id);
      if (stopLayout == null) {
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

      id = R.id.textStopsDetails;
      TextView textStopsDetails = ViewBindings.findChildViewById(rootView, id);
      if (textStopsDetails == null) {
        break missingId;
      }

      id = R.id.tripDetailsLayout;
      ConstraintLayout tripDetailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (tripDetailsLayout == null) {
        break missingId;
      }

      id = R.id.tripLayout;
      ConstraintLayout tripLayout = ViewBindings.findChildViewById(rootView, id);
      if (tripLayout == null) {
        break missingId;
      }

      id = R.id.txtArrDate;
      TextView txtArrDate = ViewBindings.findChildViewById(rootView, id);
      if (txtArrDate == null) {
        break missingId;
      }

      id = R.id.txtArrTime;
      TextView txtArrTime = ViewBindings.findChildViewById(rootView, id);
      if (txtArrTime == null) {
        break missingId;
      }

      id = R.id.txtArrival;
      TextView txtArrival = ViewBindings.findChildViewById(rootView, id);
      if (txtArrival == null) {
        break missingId;
      }

      id = R.id.txtDeparture;
      TextView txtDeparture = ViewBindings.findChildViewById(rootView, id);
      if (txtDeparture == null) {
        break missingId;
      }

      id = R.id.txtDeptDate;
      TextView txtDeptDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDeptDate == null) {
        break missingId;
      }

      id = R.id.txtDeptTime;
      TextView txtDeptTime = ViewBindings.findChildViewById(rootView, id);
      if (txtDeptTime == null) {
        break missingId;
      }

      id = R.id.txtDestination;
      TextView txtDestination = ViewBindings.findChildViewById(rootView, id);
      if (txtDestination == null) {
        break missingId;
      }

      id = R.id.txtDestination1;
      TextView txtDestination1 = ViewBindings.findChildViewById(rootView, id);
      if (txtDestination1 == null) {
        break missingId;
      }

      id = R.id.txtDuration;
      TextView txtDuration = ViewBindings.findChildViewById(rootView, id);
      if (txtDuration == null) {
        break missingId;
      }

      id = R.id.txtFlight;
      TextView txtFlight = ViewBindings.findChildViewById(rootView, id);
      if (txtFlight == null) {
        break missingId;
      }

      id = R.id.txtFlightNo;
      TextView txtFlightNo = ViewBindings.findChildViewById(rootView, id);
      if (txtFlightNo == null) {
        break missingId;
      }

      id = R.id.txtGuestNo;
      TextView txtGuestNo = ViewBindings.findChildViewById(rootView, id);
      if (txtGuestNo == null) {
        break missingId;
      }

      id = R.id.txtGuests;
      TextView txtGuests = ViewBindings.findChildViewById(rootView, id);
      if (txtGuests == null) {
        break missingId;
      }

      id = R.id.txtLayover;
      TextView txtLayover = ViewBindings.findChildViewById(rootView, id);
      if (txtLayover == null) {
        break missingId;
      }

      id = R.id.txtPNR;
      TextView txtPNR = ViewBindings.findChildViewById(rootView, id);
      if (txtPNR == null) {
        break missingId;
      }

      id = R.id.txtPNRNo;
      TextView txtPNRNo = ViewBindings.findChildViewById(rootView, id);
      if (txtPNRNo == null) {
        break missingId;
      }

      id = R.id.txtSegment;
      TextView txtSegment = ViewBindings.findChildViewById(rootView, id);
      if (txtSegment == null) {
        break missingId;
      }

      id = R.id.txtSource;
      TextView txtSource = ViewBindings.findChildViewById(rootView, id);
      if (txtSource == null) {
        break missingId;
      }

      id = R.id.txtSource1;
      TextView txtSource1 = ViewBindings.findChildViewById(rootView, id);
      if (txtSource1 == null) {
        break missingId;
      }

      id = R.id.txtTrip;
      TextView txtTrip = ViewBindings.findChildViewById(rootView, id);
      if (txtTrip == null) {
        break missingId;
      }

      id = R.id.txtTripType;
      TextView txtTripType = ViewBindings.findChildViewById(rootView, id);
      if (txtTripType == null) {
        break missingId;
      }

      // This is the last lookup, so when several views are missing, the reported id is the
      // earliest one in this order, and it is this one only if all earlier ones were found.
      id = R.id.view;
      ConstraintLayout view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Reached only when every lookup above found a view, which is what makes the @NonNull fields
      // hold. The argument order must mirror the constructor's parameter list.
      return new FragmentPnrTripDetailsBinding((ConstraintLayout) rootView, descLayout,
          detailsLayout, flightDetailsLayout, imgConnector, imgDot, imgDot1, imgDot2, imgDot3,
          imgFlightDeparture, imgLocationArrival, imgOneWay, imgReturnTrip, imgWatch, layoverLayout,
          line, nestedScrollView, npsFeedbackButton, oneWayLayout, passDetails, recyclerPassenger,
          recyclerPassenger2, returnTripLayout, segmentOne, segmentTwo, stopLayout, textOneWayFrom,
          textOneWayTo, textReturnTripFrom, textReturnTripTo, textStopsDetails, tripDetailsLayout,
          tripLayout, txtArrDate, txtArrTime, txtArrival, txtDeparture, txtDeptDate, txtDeptTime,
          txtDestination, txtDestination1, txtDuration, txtFlight, txtFlightNo, txtGuestNo,
          txtGuests, txtLayover, txtPNR, txtPNRNo, txtSegment, txtSource, txtSource1, txtTrip,
          txtTripType, view);
    }
    // getResourceName gives the full package:type/entry form. For example, if detailsLayout is
    // absent, id is R.id.detailsLayout and the message ends with the resource package followed by
    // :id/detailsLayout.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null keeps bind's @NonNull return contract. Callers see a
    // NullPointerException whose message names the first id, in lookup order, that was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
