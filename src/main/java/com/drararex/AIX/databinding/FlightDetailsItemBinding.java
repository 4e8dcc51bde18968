/*
 * Wraps the flight_details_item layout and hands callers a typed, non-null reference to each view
 * in it, found by id. inflate builds the view tree from the layout and may add it to a parent,
 * then passes it to bind. bind looks up every id in a fixed order and either builds the object or
 * throws naming the first id it could not find. Every field is final and set once in the private
 * constructor. So a returned instance always holds all its views, and callers never need their own
 * findViewById calls or null checks.
 */
package com.drararex.AIX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drararex.AIX.R;

/**
 * Instances can only come from bind, directly or through inflate. Each field keeps the exact view
 * found when the object was made, so inflating the layout again gives a new, separate object.
 */
public final class FlightDetailsItemBinding implements ViewBinding {
  /**
   * Same object as flightDetailsItemLayout: bind casts the root once for that field and again for
   * this one. It stays private and is reached through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout destFlightLayout;

  /**
   * Not looked up by id like the other fields: bind sets it to the root view itself. It is the
   * same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout flightDetailsItemLayout;

  @NonNull
  public final ImageView imgClockIcon;

  @NonNull
  public final ImageView imgFlightIcon;

  @NonNull
  public final ImageView imgLayover;

  @NonNull
  public final ConstraintLayout layOverCLayout;

  /**
   * Declared as AppCompatTextView, unlike the plain TextView fields. The generic lookup result is
   * cast to this type when assigned in bind, so a view with this id of another type fails with a
   * ClassCastException.
   */
  @NonNull
  public final AppCompatTextView layoverTextView;

  @NonNull
  public final View separatorView;

  @NonNull
  public final ConstraintLayout sourceFlightLayout;

  @NonNull
  public final ConstraintLayout stationDetailsLayout;

  @NonNull
  public final ConstraintLayout stopsDetailsLayout;

  @NonNull
  public final TextView txtDestAirportName;

  @NonNull
  public final TextView txtDestArrivalTime;

  @NonNull
  public final TextView txtDestStationCode;

  @NonNull
  public final TextView txtDestStationName;

  @NonNull
  public final TextView txtFlightNumber;

  @NonNull
  public final TextView txtFlightType;

  @NonNull
  public final TextView txtJourneyTime;

  @NonNull
  public final TextView txtNumberOfStops;

  @NonNull
  public final TextView txtSourceAirportName;

  @NonNull
  public final TextView txtSourceDepartureTime;

  @NonNull
  public final TextView txtSourceStationCode;

  @NonNull
  public final TextView txtSourceStationName;

  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewLine1;

  /**
   * The parameters follow the order of the fields, and bind passes its locals in that order.
   * Adding a view means a new field, parameter, assignment and lookup, all kept in step.
   */
  private FlightDetailsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout destFlightLayout,
      @NonNull ConstraintLayout flightDetailsItemLayout, @NonNull ImageView imgClockIcon,
      @NonNull ImageView imgFlightIcon, @NonNull ImageView imgLayover,
      @NonNull ConstraintLayout layOverCLayout, @NonNull AppCompatTextView layoverTextView,
      @NonNull View separatorView, @NonNull ConstraintLayout sourceFlightLayout,
      @NonNull ConstraintLayout stationDetailsLayout,
      @NonNull ConstraintLayout stopsDetailsLayout, @NonNull TextView txtDestAirportName,
      @NonNull TextView txtDestArrivalTime, @NonNull TextView txtDestStationCode,
      @NonNull TextView txtDestStationName, @NonNull TextView txtFlightNumber,
      @NonNull TextView txtFlightType, @NonNull TextView txtJourneyTime,
      @NonNull TextView txtNumberOfStops, @NonNull TextView txtSourceAirportName,
      @NonNull TextView txtSourceDepartureTime, @NonNull TextView txtSourceStationCode,
      @NonNull TextView txtSourceStationName, @NonNull View viewLine, @NonNull View viewLine1) {
    this.rootView = rootView;
    this.destFlightLayout = destFlightLayout;
    this.flightDetailsItemLayout = flightDetailsItemLayout;
    this.imgClockIcon = imgClockIcon;
    this.imgFlightIcon = imgFlightIcon;
    this.imgLayover = imgLayover;
    this.layOverCLayout = layOverCLayout;
    this.layoverTextView = layoverTextView;
    this.separatorView = separatorView;
    this.sourceFlightLayout = sourceFlightLayout;
    this.stationDetailsLayout = stationDetailsLayout;
    this.stopsDetailsLayout = stopsDetailsLayout;
    this.txtDestAirportName = txtDestAirportName;
    this.txtDestArrivalTime = txtDestArrivalTime;
    this.txtDestStationCode = txtDestStationCode;
    this.txtDestStationName = txtDestStationName;
    this.txtFlightNumber = txtFlightNumber;
    this.txtFlightType = txtFlightType;
    this.txtJourneyTime = txtJourneyTime;
    this.txtNumberOfStops = txtNumberOfStops;
    this.txtSourceAirportName = txtSourceAirportName;
    this.txtSourceDepartureTime = txtSourceDepartureTime;
    this.txtSourceStationCode = txtSourceStationCode;
    this.txtSourceStationName = txtSourceStationName;
    this.viewLine = viewLine;
    this.viewLine1 = viewLine1;
  }

  /**
   * Returns the top ConstraintLayout that was given to bind, typed more narrowly than the View the
   * interface asks for.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater has no parent to build layout params from, so the root's
   * layout_ attributes are not applied until something adds the root to a container.
   */
  @NonNull
  public static FlightDetailsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlightDetailsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the parent supply layout params without attaching.
    // LayoutInflater then returns the inflated root itself, not the parent, and bind needs that
    // root.
    View root = inflater.inflate(R.layout.flight_details_item, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it here.
    // Passing true with a null parent fails at this line.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlightDetailsItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // The lookups run in a fixed order and stop at the first null. If destFlightLayout and
    // viewLine are both absent, only destFlightLayout is reported.
    missingId: {
      id = R.id.destFlightLayout;
      // findChildViewById searches the descendants of rootView for this id and returns null when
      // none matches. That null is the only signal this block checks.
      ConstraintLayout destFlightLayout = ViewBindings.findChildViewById(rootView, id);
      if (destFlightLayout == null) {
        break missingId;
      }

      // The root cast happens after the first lookup succeeds. A root that is not a
      // ConstraintLayout throws a ClassCastException here instead of the missing view error.
      ConstraintLayout flightDetailsItemLayout = (ConstraintLayout) rootView;

      id = R.id.imgClockIcon;
      ImageView imgClockIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgClockIcon == null) {
        break missingId;
      }

      id = R.id.imgFlightIcon;
      ImageView imgFlightIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgFlightIcon == null) {
        break missingId;
      }

      id = R.id.imgLayover;
      ImageView imgLayover = ViewBindings.findChildViewById(rootView, id);
      if (imgLayover == null) {
        break missingId;
      }

      id = R.id.layOverCLayout;
      ConstraintLayout layOverCLayout = ViewBindings.findChildViewById(rootView, id);
      if (layOverCLayout == null) {
        break missingId;
      }

      id = R.id.layoverTextView;
      // This is the lookup whose result is cast to AppCompatTextView on assignment.
      AppCompatTextView layoverTextView = ViewBindings.findChildViewById(rootView, id);
      if (layoverTextView == null) {
        break missingId;
      }

      id = R.id.separatorView;
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      id = R.id.sourceFlightLayout;
      ConstraintLayout sourceFlightLayout = ViewBindings.findChildViewById(rootView, id);
      if (sourceFlightLayout == null) {
        break missingId;
      }

      id = R.id.stationDetailsLayout;
      ConstraintLayout stationDetailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (stationDetailsLayout == null) {
        break missingId;
      }

      id = R.id.stopsDetailsLayout;
      ConstraintLayout stopsDetailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (stopsDetailsLayout == null) {
        break missingId;
      }

      id = R.id.txtDestAirportName;
      TextView txtDestAirportName = ViewBindings.findChildViewById(rootView, id);
      if (txtDestAirportName == null) {
        break missingId;
      }

      id = R.id.txtDestArrivalTime;
      TextView txtDestArrivalTime = ViewBindings.findChildViewById(rootView, id);
      if (txtDestArrivalTime == null) {
        break missingId;
      }

      id = R.id.txtDestStationCode;
      TextView txtDestStationCode = ViewBindings.findChildViewById(rootView, id);
      if (txtDestStationCode == null) {
        break missingId;
      }

      id = R.id.txtDestStationName;
      TextView txtDestStationName = ViewBindings.findChildViewById(rootView, id);
      if (txtDestStationName == null) {
        break missingId;
      }

      id = R.id.txtFlightNumber;
      TextView txtFlightNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtFlightNumber == null) {
        break missingId;
      }

      id = R.id.txtFlightType;
      TextView txtFlightType = ViewBindings.findChildViewById(rootView, id);
      if (txtFlightType == null) {
        break missingId;
      }

      id = R.id.txtJourneyTime;
      TextView txtJourneyTime = ViewBindings.findChildViewById(rootView, id);
      if (txtJourneyTime == null) {
        break missingId;
      }

      id = R.id.txtNumberOfStops;
      TextView txtNumberOfStops = ViewBindings.findChildViewById(rootView, id);
      if (txtNumberOfStops == null) {
        break missingId;
      }

      id = R.id.txtSourceAirportName;
      TextView txtSourceAirportName = ViewBindings.findChildViewById(rootView, id);
      if (txtSourceAirportName == null) {
        break missingId;
      }

      id = R.id.txtSourceDepartureTime;
      TextView txtSourceDepartureTime = ViewBindings.findChildViewById(rootView, id);
      if (txtSourceDepartureTime == null) {
        break missingId;
      }

      id = R.id.txtSourceStationCode;
      TextView txtSourceStationCode = ViewBindings.findChildViewById(rootView, id);
      if (txtSourceStationCode == null) {
        break missingId;
      }

      id = R.id.txtSourceStationName;
      TextView txtSourceStationName = ViewBindings.findChildViewById(rootView, id);
      if (txtSourceStationName == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Last check. Once it passes, every local is non-null, which is what the @NonNull fields
      // rely on.
      id = R.id.viewLine1;
      View viewLine1 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine1 == null) {
        break missingId;
      }

      // Reached only when all lookups succeed. The root is cast again here and is also passed on
      // as flightDetailsItemLayout, so both references point to one view.
      return new FlightDetailsItemBinding((ConstraintLayout) rootView, destFlightLayout,
          flightDetailsItemLayout, imgClockIcon, imgFlightIcon, imgLayover, layOverCLayout,
          layoverTextView, separatorView, sourceFlightLayout, stationDetailsLayout,
          stopsDetailsLayout, txtDestAirportName, txtDestArrivalTime, txtDestStationCode,
          txtDestStationName, txtFlightNumber, txtFlightType, txtJourneyTime, txtNumberOfStops,
          txtSourceAirportName, txtSourceDepartureTime, txtSourceStationCode, txtSourceStationName,
          viewLine, viewLine1);
    }
    // id holds the value set just before the failed lookup. getResourceName turns it into the full
    // package:type/entry form, so a missing viewLine1 gives a message ending in id/viewLine1.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is raised as a NullPointerException carrying the resource name, not as a null
    // return. Callers of bind or inflate never receive a partly filled object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
