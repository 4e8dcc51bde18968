/*
 * Exposes the child views of the recycler_upcoming_trips layout as typed, final fields, so a trip
 * row can be filled without any ID lookups of its own. inflate builds the view tree and always
 * passes it to bind, and bind can also be used alone on a tree inflated elsewhere. bind walks 30
 * IDs in a fixed order, gives up at the first one it cannot find and throws, so every binding it
 * returns has all of them. Unlike the trip-details binding, it has no RecyclerView and only one
 * layover container.
 */
package com.drararex.AIX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drararex.AIX.R;

public final class RecyclerUpcomingTripsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bookingTrip;

  @NonNull
  public final ConstraintLayout dateLayout;

  @NonNull
  public final ConstraintLayout descLayout;

  @NonNull
  public final ConstraintLayout flightDetailsLayout;

  @NonNull
  public final ConstraintLayout guestLayout;

  @NonNull
  public final ImageView imgArrow;

  @NonNull
  public final ImageView imgCalender;

  @NonNull
  public final ImageView imgDot;

  @NonNull
  public final ImageView imgFlightDeparture;

  @NonNull
  public final ImageView imgLocationArrival;

  @NonNull
  public final ImageView imgTime;

  @NonNull
  public final ImageView imgWatch;

  @NonNull
  public final ConstraintLayout layout2;

  /**
   * Bound to R.id.layover_layout, the underscore form of the name; this layout has no second
   * layover container.
   */
  @NonNull
  public final ConstraintLayout layoverLayout;

  /**
   * Typed as plain View, so any view class under the ID line satisfies bind.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView textStopsDetails;

  @NonNull
  public final ConstraintLayout tripTypeLayout;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtDestination;

  @NonNull
  public final TextView txtDuration;

  @NonNull
  public final TextView txtGuestNumber;

  @NonNull
  public final TextView txtGuests;

  @NonNull
  public final TextView txtJourneyKey;

  @NonNull
  public final TextView txtLastName;

  @NonNull
  public final TextView txtPNR;

  @NonNull
  public final TextView txtPNRNumber;

  @NonNull
  public final TextView txtSource;

  @NonNull
  public final TextView txtTime;

  @NonNull
  public final TextView txtTripType;

  @NonNull
  public final TextView txtTripTypes;

  /**
   * Only bind calls this, with views that all passed the null checks. The parameter order must
   * match that call exactly, since many arguments share a type and a swap would still compile.
   */
  private RecyclerUpcomingTripsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bookingTrip, @NonNull ConstraintLayout dateLayout,
      @NonNull ConstraintLayout descLayout, @NonNull ConstraintLayout flightDetailsLayout,
      @NonNull ConstraintLayout guestLayout, @NonNull ImageView imgArrow,
      @NonNull ImageView imgCalender, @NonNull ImageView imgDot, @NonNull ImageView imgFlightDeparture,
      @NonNull ImageView imgLocationArrival, @NonNull ImageView imgTime,
      @NonNull ImageView imgWatch, @NonNull ConstraintLayout layout2,
      @NonNull ConstraintLayout layoverLayout, @NonNull View line,
      @NonNull TextView textStopsDetails, @NonNull ConstraintLayout tripTypeLayout,
      @NonNull TextView txtDate, @NonNull TextView txtDestination, @NonNull TextView txtDuration,
      @NonNull TextView txtGuestNumber, @NonNull TextView txtGuests, @NonNull TextView txtJourneyKey,
      @NonNull TextView txtLastName, @NonNull TextView txtPNR, @NonNull TextView txtPNRNumber,
      @NonNull TextView txtSource, @NonNull TextView txtTime, @NonNull TextView txtTripType,
      @NonNull TextView txtTripTypes) {
    this.rootView = rootView;
    this.bookingTrip = bookingTrip;
    this.dateLayout = dateLayout;
    this.descLayout = descLayout;
    this.flightDetailsLayout = flightDetailsLayout;
    this.guestLayout = guestLayout;
    this.imgArrow = imgArrow;
    this.imgCalender = imgCalender;
    this.imgDot = imgDot;
    this.imgFlightDeparture = imgFlightDeparture;
    this.imgLocationArrival = imgLocationArrival;
    this.imgTime = imgTime;
    this.imgWatch = imgWatch;
    this.layout2 = layout2;
    this.layoverLayout = layoverLayout;
    this.line = line;
    this.textStopsDetails = textStopsDetails;
    this.tripTypeLayout = tripTypeLayout;
    this.txtDate = txtDate;
    this.txtDestination = txtDestination;
    this.txtDuration = txtDuration;
    this.txtGuestNumber = txtGuestNumber;
    this.txtGuests = txtGuests;
    this.txtJourneyKey = txtJourneyKey;
    this.txtLastName = txtLastName;
    this.txtPNR = txtPNR;
    this.txtPNRNumber = txtPNRNumber;
    this.txtSource = txtSource;
    this.txtTime = txtTime;
    this.txtTripType = txtTripType;
    this.txtTripTypes = txtTripTypes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Gives back the ConstraintLayout that bind was given, which is the object to add to a parent
    // or display.
    return rootView;
  }

  @NonNull
  public static RecyclerUpcomingTripsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root's layout_ attributes get no LayoutParams and the
    // caller must attach the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerUpcomingTripsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent, if given, only shapes LayoutParams, and the
    // addView below does the attaching, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.recycler_upcoming_trips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Required IDs are checked on every inflate, since the tree goes straight to bind.
    return bind(root);
  }

  @NonNull
  public static RecyclerUpcomingTripsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Breaking out of this block skips the return and lands on the error path, with id still
    // holding the ID that just failed. If guestLayout and txtLastName are both absent, guestLayout
    // is the one named, as it comes earlier.
    missingId: {
      id = R.id.bookingTrip;
      // The lookup checks the root's children and their subtrees but not the root itself, and
      // yields null when nothing matches, which is what each if tests.
      ConstraintLayout bookingTrip = ViewBindings.findChildViewById(rootView, id);
      if (bookingTrip == null) {
        break missingId;
      }

      id = R.id.dateLayout;
      ConstraintLayout dateLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateLayout == null) {
        break missingId;
      }

      id = R.id.descLayout;
      ConstraintLayout descLayout = ViewBindings.findChildViewById(rootView, id);
      if (descLayout == null) {
        break missingId;
      }

      id = R.id.flightDetailsLayout;
      ConstraintLayout flightDetailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (flightDetailsLayout == null) {
        break missingId;
      }

      id = R.id.guestLayout;
      ConstraintLayout guestLayout = ViewBindings.findChildViewById(rootView, id);
      if (guestLayout == null) {
        break missingId;
      }

      id = R.id.imgArrow;
      ImageView imgArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgArrow == null) {
        break missingId;
      }

      id = R.id.imgCalender;
      ImageView imgCalender = ViewBindings.findChildViewById(rootView, id);
      if (imgCalender == null) {
        break missingId;
      }

      id = R.id.imgDot;
      ImageView imgDot = ViewBindings.findChildViewById(rootView, id);
      if (imgDot == null) {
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

      id = R.id.imgTime;
      ImageView imgTime = ViewBindings.findChildViewById(rootView, id);
      if (imgTime == null) {
        break missingId;
      }

      id = R.id.imgWatch;
      ImageView imgWatch = ViewBindings.findChildViewById(rootView, id);
      if (imgWatch == null) {
        break missingId;
      }

      id = R.id.layout2;
      ConstraintLayout layout2 = ViewBindings.findChildViewById(rootView, id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.layover_layout;
      // The field layoverLayout reads R.id.layover_layout; a view whose ID is layoverLayout would
      // not be found here.
      ConstraintLayout layoverLayout = ViewBindings.findChildViewById(rootView, id);
      if (layoverLayout == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.textStopsDetails;
      TextView textStopsDetails = ViewBindings.findChildViewById(rootView, id);
      if (textStopsDetails == null) {
        break missingId;
      }

      id = R.id.tripTypeLayout;
      ConstraintLayout tripTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (tripTypeLayout == null) {
        break missingId;
      }

      id = R.id.txtDate;
      TextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txtDestination;
      TextView txtDestination = ViewBindings.findChildViewById(rootView, id);
      if (txtDestination == null) {
        break missingId;
      }

      id = R.id.txtDuration;
      TextView txtDuration = ViewBindings.findChildViewById(rootView, id);
      if (txtDuration == null) {
        break missingId;
      }

      id = R.id.txtGuestNumber;
      TextView txtGuestNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtGuestNumber == null) {
        break missingId;
      }

      id = R.id.txtGuests;
      TextView txtGuests = ViewBindings.findChildViewById(rootView, id);
      if (txtGuests == null) {
        break missingId;
      }

      id = R.id.txtJourneyKey;
      TextView txtJourneyKey = ViewBindings.findChildViewById(rootView, id);
      if (txtJourneyKey == null) {
        break missingId;
      }

      id = R.id.txtLastName;
      TextView txtLastName = ViewBindings.findChildViewById(rootView, id);
      if (txtLastName == null) {
        break missingId;
      }

      id = R.id.txtPNR;
      TextView txtPNR = ViewBindings.findChildViewById(rootView, id);
      if (txtPNR == null) {
        break missingId;
      }

      id = R.id.txtPNRNumber;
      TextView txtPNRNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtPNRNumber == null) {
        break missingId;
      }

      id = R.id.txtSource;
      TextView txtSource = ViewBindings.findChildViewById(rootView, id);
      if (txtSource == null) {
        break missingId;
      }

      id = R.id.txtTime;
      TextView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }

      id = R.id.txtTripType;
      TextView txtTripType = ViewBindings.findChildViewById(rootView, id);
      if (txtTripType == null) {
        break missingId;
      }

      id = R.id.txtTripTypes;
      TextView txtTripTypes = ViewBindings.findChildViewById(rootView, id);
      if (txtTripTypes == null) {
        break missingId;
      }

      // Runs only after all 30 lookups returned non-null. The cast demands a ConstraintLayout root
      // and throws ClassCastException for any other root type.
      return new RecyclerUpcomingTripsBinding((ConstraintLayout) rootView, bookingTrip, dateLayout,
          descLayout, flightDetailsLayout, guestLayout, imgArrow, imgCalender, imgDot,
          imgFlightDeparture, imgLocationArrival, imgTime, imgWatch, layout2, layoverLayout, line,
          textStopsDetails, tripTypeLayout, txtDate, txtDestination, txtDuration, txtGuestNumber,
          txtGuests, txtJourneyKey, txtLastName, txtPNR, txtPNRNumber, txtSource, txtTime,
          txtTripType, txtTripTypes);
    }
    // Maps the numeric ID kept in id to its resource name, for example package:id/txtLastName,
    // which makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    // bind reports an absent view by throwing NullPointerException and never by returning null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
