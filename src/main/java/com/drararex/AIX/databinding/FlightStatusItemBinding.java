/*
 * Holds typed references to every child view of the flight_status_item layout, so callers can fill
 * a status card without repeated ID searches. Either inflate method builds the tree from
 * R.layout.flight_status_item and hands its root to bind. bind looks up 32 child views by ID in a
 * fixed order and passes them, with the root, to the private constructor. Each field is final and
 * set once, so the object never changes. If any lookup fails, bind stops at that ID and throws
 * instead of returning a partly filled binding.
 */
package com.drararex.AIX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drararex.AIX.R;

/**
 * Implements ViewBinding, whose contract here is only getRoot; every other view is reached through
 * the public final fields below.
 */
public final class FlightStatusItemBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind casts the view it receives to CardView, so this field holds
   * the exact object bind was given.
   */
  @NonNull
  private final CardView rootView;

  /**
   * estimgDot through estlineTwo are the seven est-prefixed views; like every field here they are
   * non-null, because bind refuses to construct the binding if any lookup returns null.
   */
  @NonNull
  public final ImageView estimgDot;

  @NonNull
  public final ImageView estimgFlightOne;

  @NonNull
  public final ImageView estimgLocation;

  @NonNull
  public final ImageView estline;

  @NonNull
  public final ConstraintLayout estlineLayout;

  @NonNull
  public final ImageView estlineOne;

  @NonNull
  public final ImageView estlineTwo;

  /**
   * imgDot, imgFlightOne and imgLocation mirror the est-prefixed images without the prefix;
   * imgStatus has no est counterpart.
   */
  @NonNull
  public final ImageView imgDot;

  @NonNull
  public final ImageView imgFlightOne;

  @NonNull
  public final ImageView imgLocation;

  @NonNull
  public final ImageView imgStatus;

  /**
   * line, lineLayout, lineOne and lineTwo pair with estline, estlineLayout, estlineOne and
   * estlineTwo; the two layout fields are ConstraintLayouts, the rest are images.
   */
  @NonNull
  public final ImageView line;

  @NonNull
  public final ConstraintLayout lineLayout;

  @NonNull
  public final ImageView lineOne;

  @NonNull
  public final ImageView lineTwo;

  @NonNull
  public final ConstraintLayout sourceFlightLayout;

  /**
   * The first four TextViews use the text prefix and the later ones use txt; bind refers to each
   * by its exact R.id name, so renaming either side breaks compilation.
   */
  @NonNull
  public final TextView textArrivalCity;

  @NonNull
  public final TextView textArrivalStationCode;

  @NonNull
  public final TextView textDepartureCity;

  @NonNull
  public final TextView textDepartureStationCode;

  /**
   * The txtActual and txtEst fields come in label and time pairs, such as txtActualArrival with
   * txtActualArrivalTime, eight fields in all.
   */
  @NonNull
  public final TextView txtActualArrival;

  @NonNull
  public final TextView txtActualArrivalTime;

  @NonNull
  public final TextView txtActualDeparture;

  @NonNull
  public final TextView txtActualDepartureTime;

  @NonNull
  public final TextView txtEstArrival;

  @NonNull
  public final TextView txtEstArrivalTime;

  @NonNull
  public final TextView txtEstDeparture;

  @NonNull
  public final TextView txtEstDepartureTime;

  @NonNull
  public final TextView txtEstFlightStatus;

  @NonNull
  public final TextView txtFlightNumber;

  @NonNull
  public final TextView txtFlightStatus;

  @NonNull
  public final TextView txtStatus;

  /**
   * Private, so the only way to get an instance is through bind, which ensures every argument is
   * non-null; argument order must match the call in bind exactly, since many parameters share a
   * type and a swap would still compile.
   */
  private FlightStatusItemBinding(@NonNull CardView rootView, @NonNull ImageView estimgDot,
      @NonNull ImageView estimgFlightOne, @NonNull ImageView estimgLocation,
      @NonNull ImageView estline, @NonNull ConstraintLayout estlineLayout,
      @NonNull ImageView estlineOne, @NonNull ImageView estlineTwo, @NonNull ImageView imgDot,
      @NonNull ImageView imgFlightOne, @NonNull ImageView imgLocation, @NonNull ImageView imgStatus,
      @NonNull ImageView line, @NonNull ConstraintLayout lineLayout, @NonNull ImageView lineOne,
      @NonNull ImageView lineTwo, @NonNull ConstraintLayout sourceFlightLayout,
      @NonNull TextView textArrivalCity, @NonNull TextView textArrivalStationCode,
      @NonNull TextView textDepartureCity, @NonNull TextView textDepartureStationCode,
      @NonNull TextView txtActualArrival, @NonNull TextView txtActualArrivalTime,
      @NonNull TextView txtActualDeparture, @NonNull TextView txtActualDepartureTime,
      @NonNull TextView txtEstArrival, @NonNull TextView txtEstArrivalTime,
      @NonNull TextView txtEstDeparture, @NonNull TextView txtEstDepartureTime,
      @NonNull TextView txtEstFlightStatus, @NonNull TextView txtFlightNumber,
      @NonNull TextView txtFlightStatus, @NonNull TextView txtStatus) {
    this.rootView = rootView;
    this.estimgDot = estimgDot;
    this.estimgFlightOne = estimgFlightOne;
    this.estimgLocation = estimgLocation;
    this.estline = estline;
    this.estlineLayout = estlineLayout;
    this.estlineOne = estlineOne;
    this.estlineTwo = estlineTwo;
    this.imgDot = imgDot;
    this.imgFlightOne = imgFlightOne;
    this.imgLocation = imgLocation;
    this.imgStatus = imgStatus;
    this.line = line;
    this.lineLayout = lineLayout;
    this.lineOne = lineOne;
    this.lineTwo = lineTwo;
    this.sourceFlightLayout = sourceFlightLayout;
    this.textArrivalCity = textArrivalCity;
    this.textArrivalStationCode = textArrivalStationCode;
    this.textDepartureCity = textDepartureCity;
    this.textDepartureStationCode = textDepartureStationCode;
    this.txtActualArrival = txtActualArrival;
    this.txtActualArrivalTime = txtActualArrivalTime;
    this.txtActualDeparture = txtActualDeparture;
    this.txtActualDepartureTime = txtActualDepartureTime;
    this.txtEstArrival = txtEstArrival;
    this.txtEstArrivalTime = txtEstArrivalTime;
    this.txtEstDeparture = txtEstDeparture;
    this.txtEstDepartureTime = txtEstDepartureTime;
    this.txtEstFlightStatus = txtEstFlightStatus;
    this.txtFlightNumber = txtFlightNumber;
    this.txtFlightStatus = txtFlightStatus;
    this.txtStatus = txtStatus;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false); with no parent, LayoutInflater creates no LayoutParams
   * for the root from its XML layout attributes.
   */
  @NonNull
  public static FlightStatusItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it; a parent
   * with false gives the root the parent's LayoutParams type but leaves it unattached.
   */
  @NonNull
  public static FlightStatusItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching: with true, LayoutInflater would return parent instead of
    // the new root, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.flight_status_item, parent, false);
    if (attachToParent) {
      // Attaching after inflation gives the same result as attachToRoot true while keeping a
      // handle to the root.
      parent.addView(root);
    }
    // bind runs after any attach, so a missing-view exception leaves the root already added to
    // parent.
    return bind(root);
  }

  /**
   * Works on any inflated tree that has every required ID below rootView and whose root is a
   * CardView.
   */
  @NonNull
  public static FlightStatusItemBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress; after a break it still names the view that was not
    // found, which the code after the block reports.
    int id;
    // Labeled block as the single exit for every failed lookup: each null check breaks here
    // instead of repeating the error code 32 times, and only full success reaches the return
    // inside.
    missingId: {
      id = R.id.estimgDot;
      // findChildViewById searches the views below rootView and returns null when none has the ID;
      // a match of another class fails with ClassCastException on assignment, not with null.
      ImageView estimgDot = ViewBindings.findChildViewById(rootView, id);
      if (estimgDot == null) {
        break missingId;
      }

      id = R.id.estimgFlightOne;
      ImageView estimgFlightOne = ViewBindings.findChildViewById(rootView, id);
      if (estimgFlightOne == null) {
        break missingId;
      }

      id = R.id.estimgLocation;
      ImageView estimgLocation = ViewBindings.findChildViewById(rootView, id);
      if (estimgLocation == null) {
        break missingId;
      }

      id = R.id.estline;
      ImageView estline = ViewBindings.findChildViewById(rootView, id);
      if (estline == null) {
        break missingId;
      }

      id = R.id.estlineLayout;
      ConstraintLayout estlineLayout = ViewBindings.findChildViewById(rootView, id);
      if (estlineLayout == null) {
        break missingId;
      }

      id = R.id.estlineOne;
      ImageView estlineOne = ViewBindings.findChildViewById(rootView, id);
      if (estlineOne == null) {
        break missingId;
      }

      id = R.id.estlineTwo;
      ImageView estlineTwo = ViewBindings.findChildViewById(rootView, id);
      if (estlineTwo == null) {
        break missingId;
      }

      id = R.id.imgDot;
      ImageView imgDot = ViewBindings.findChildViewById(rootView, id);
      if (imgDot == null) {
        break missingId;
      }

      id = R.id.imgFlightOne;
      ImageView imgFlightOne = ViewBindings.findChildViewById(rootView, id);
      if (imgFlightOne == null) {
        break missingId;
      }

      id = R.id.imgLocation;
      ImageView imgLocation = ViewBindings.findChildViewById(rootView, id);
      if (imgLocation == null) {
        break missingId;
      }

      id = R.id.imgStatus;
      ImageView imgStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgStatus == null) {
        break missingId;
      }

      id = R.id.line;
      ImageView line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.lineLayout;
      ConstraintLayout lineLayout = ViewBindings.findChildViewById(rootView, id);
      if (lineLayout == null) {
        break missingId;
      }

      id = R.id.lineOne;
      ImageView lineOne = ViewBindings.findChildViewById(rootView, id);
      if (lineOne == null) {
        break missingId;
      }

      id = R.id.lineTwo;
      ImageView lineTwo = ViewBindings.findChildViewById(rootView, id);
      if (lineTwo == null) {
        break missingId;
      }

      id = R.id.sourceFlightLayout;
      ConstraintLayout sourceFlightLayout = ViewBindings.findChildViewById(rootView, id);
      if (sourceFlightLayout == null) {
        break missingId;
      }

      id = R.id.textArrivalCity;
      TextView textArrivalCity = ViewBindings.findChildViewById(rootView, id);
      if (textArrivalCity == null) {
        break missingId;
      }

      id = R.id.textArrivalStationCode;
      TextView textArrivalStationCode = ViewBindings.findChildViewById(rootView, id);
      if (textArrivalStationCode == null) {
        break missingId;
      }

      id = R.id.textDepartureCity;
      TextView textDepartureCity = ViewBindings.findChildViewById(rootView, id);
      if (textDepartureCity == null) {
        break missingId;
      }

      id = R.id.textDepartureStationCode;
      TextView textDepartureStationCode = ViewBindings.findChildViewById(rootView, id);
      if (textDepartureStationCode == null) {
        break missingId;
      }

      id = R.id.txtActualArrival;
      TextView txtActualArrival = ViewBindings.findChildViewById(rootView, id);
      if (txtActualArrival == null) {
        break missingId;
      }

      id = R.id.txtActualArrivalTime;
      TextView txtActualArrivalTime = ViewBindings.findChildViewById(rootView, id);
      if (txtActualArrivalTime == null) {
        break missingId;
      }

      id = R.id.txtActualDeparture;
      TextView txtActualDeparture = ViewBindings.findChildViewById(rootView, id);
      if (txtActualDeparture == null) {
        break missingId;
      }

      id = R.id.txtActualDepartureTime;
      TextView txtActualDepartureTime = ViewBindings.findChildViewById(rootView, id);
      if (txtActualDepartureTime == null) {
        break missingId;
      }

      id = R.id.txtEstArrival;
      TextView txtEstArrival = ViewBindings.findChildViewById(rootView, id);
      if (txtEstArrival == null) {
        break missingId;
      }

      id = R.id.txtEstArrivalTime;
      TextView txtEstArrivalTime = ViewBindings.findChildViewById(rootView, id);
      if (txtEstArrivalTime == null) {
        break missingId;
      }

      id = R.id.txtEstDeparture;
      TextView txtEstDeparture = ViewBindings.findChildViewById(rootView, id);
      if (txtEstDeparture == null) {
        break missingId;
      }

      id = R.id.txtEstDepartureTime;
      TextView txtEstDepartureTime = ViewBindings.findChildViewById(rootView, id);
      if (txtEstDepartureTime == null) {
        break missingId;
      }

      id = R.id.txtEstFlightStatus;
      TextView txtEstFlightStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtEstFlightStatus == null) {
        break missingId;
      }

      id = R.id.txtFlightNumber;
      TextView txtFlightNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtFlightNumber == null) {
        break missingId;
      }

      id = R.id.txtFlightStatus;
      TextView txtFlightStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtFlightStatus == null) {
        break missingId;
      }

      // Last lookup; if only txtStatus were absent, 31 lookups would pass, id would equal
      // R.id.txtStatus at the break, and the message would name it.
      id = R.id.txtStatus;
      TextView txtStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtStatus == null) {
        break missingId;
      }

      // The cast runs only after all 32 lookups pass, so a root that is not a CardView fails here
      // with ClassCastException, not the missing-view message.
      return new FlightStatusItemBinding((CardView) rootView, estimgDot, estimgFlightOne,
          estimgLocation, estline, estlineLayout, estlineOne, estlineTwo, imgDot, imgFlightOne,
          imgLocation, imgStatus, line, lineLayout, lineOne, lineTwo, sourceFlightLayout,
          textArrivalCity, textArrivalStationCode, textDepartureCity, textDepartureStationCode,
          txtActualArrival, txtActualArrivalTime, txtActualDeparture, txtActualDepartureTime,
          txtEstArrival, txtEstArrivalTime, txtEstDeparture, txtEstDepartureTime, txtEstFlightStatus,
          txtFlightNumber, txtFlightStatus, txtStatus);
    }
    // getResourceName turns the numeric ID into a package:type/entry name such as
    // com.drararex.AIX:id/txtStatus, and throws Resources.NotFoundException if these resources do
    // not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning, so callers get either a complete binding or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
