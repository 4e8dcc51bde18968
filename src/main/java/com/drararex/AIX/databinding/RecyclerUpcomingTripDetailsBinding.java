/*
 * Gives typed, final references to the child views of the recycler_upcoming_trip_details layout,
 * so code that fills a trip row never looks views up by ID itself. Both inflate overloads end in
 * bind, and bind can also wrap a view tree that was inflated somewhere else. bind resolves 29
 * children in a fixed order, stops at the first ID it cannot find and throws. A binding therefore
 * exists only when every one of them was found. The instance holds no other state, and its fields
 * never change after construction.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drararex.AIX.R;

public final class RecyclerUpcomingTripDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bookingTrip;

  @NonNull
  public final ConstraintLayout descLayout;

  @NonNull
  public final ImageView imgArrow;

  @NonNull
  public final ImageView imgDot;

  @NonNull
  public final ImageView imgFlightDeparture;

  @NonNull
  public final ImageView imgLocationArrival;

  @NonNull
  public final ImageView imgWatch;

  @NonNull
  public final ConstraintLayout layoverDetails;

  /**
   * Bound to R.id.layover_layout, while layoverLayout1 below is bound to R.id.layoverLayout. These
   * are separate IDs, so swapping them reaches the wrong container.
   */
  @NonNull
  public final ConstraintLayout layoverLayout;

  @NonNull
  public final ConstraintLayout layoverLayout1;

  /**
   * Typed only as View, so the layout may use any view class for line and line1 without breaking
   * bind.
   */
  @NonNull
  public final View line;

  @NonNull
  public final View line1;

  @NonNull
  public final ConstraintLayout passengerDetailsLayout;

  /**
   * Only located here; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView recyclerPassenger;

  @NonNull
  public final TextView textDuration;

  @NonNull
  public final TextView textLayover;

  @NonNull
  public final TextView textStopsDetails;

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
   * Declared as TextView, so the view with ID verticalLine must be a TextView or a subclass, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextView verticalLine;

  /**
   * Private, so bind is the only caller, and it passes only views that were found. Its argument
   * order must stay in step with this parameter list, and many parameters share a type, so a swap
   * would still compile.
   */
  private RecyclerUpcomingTripDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bookingTrip, @NonNull ConstraintLayout descLayout,
      @NonNull ImageView imgArrow, @NonNull ImageView imgDot,
      @NonNull ImageView imgFlightDeparture, @NonNull ImageView imgLocationArrival,
      @NonNull ImageView imgWatch, @NonNull ConstraintLayout layoverDetails,
      @NonNull ConstraintLayout layoverLayout, @NonNull ConstraintLayout layoverLayout1,
      @NonNull View line, @NonNull View line1, @NonNull ConstraintLayout passengerDetailsLayout,
      @NonNull RecyclerView recyclerPassenger, @NonNull TextView textDuration,
      @NonNull TextView textLayover, @NonNull TextView textStopsDetails, @NonNull TextView txtDate,
      @NonNull TextView txtDestination, @NonNull TextView txtDuration,
      @NonNull TextView txtGuestNumber, @NonNull TextView txtGuests, @NonNull TextView txtPNR,
      @NonNull TextView txtPNRNumber, @NonNull TextView txtSource, @NonNull TextView txtTime,
      @NonNull TextView txtTripType, @NonNull TextView txtTripTypes,
      @NonNull TextView verticalLine) {
    this.rootView = rootView;
    this.bookingTrip = bookingTrip;
    this.descLayout = descLayout;
    this.imgArrow = imgArrow;
    this.imgDot = imgDot;
    this.imgFlightDeparture = imgFlightDeparture;
    this.imgLocationArrival = imgLocationArrival;
    this.imgWatch = imgWatch;
    this.layoverDetails = layoverDetails;
    this.layoverLayout = layoverLayout;
    this.layoverLayout1 = layoverLayout1;
    this.line = line;
    this.line1 = line1;
    this.passengerDetailsLayout = passengerDetailsLayout;
    this.recyclerPassenger = recyclerPassenger;
    this.textDuration = textDuration;
    this.textLayover = textLayover;
    this.textStopsDetails = textStopsDetails;
    this.txtDate = txtDate;
    this.txtDestination = txtDestination;
    this.txtDuration = txtDuration;
    this.txtGuestNumber = txtGuestNumber;
    this.txtGuests = txtGuests;
    this.txtPNR = txtPNR;
    this.txtPNRNumber = txtPNRNumber;
    this.txtSource = txtSource;
    this.txtTime = txtTime;
    this.txtTripType = txtTripType;
    this.txtTripTypes = txtTripTypes;
    this.verticalLine = verticalLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout object that bind received and cast.
    return rootView;
  }

  @NonNull
  public static RecyclerUpcomingTripDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached, and the root's layout_ attributes are not
    // turned into LayoutParams because there is no parent to build them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerUpcomingTripDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent only supplies
    // LayoutParams. Attaching is done separately by addView, which needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.recycler_upcoming_trip_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Hands the new tree to bind, so inflating fails in the same way as binding when the layout
    // lacks a required ID.
    return bind(root);
  }

  @NonNull
  public static RecyclerUpcomingTripDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block works as a jump to the error path. Each step stores its ID in id before
    // the lookup, so after a break, id names the first view that was absent. If txtDate and
    // txtTime were both missing, only txtDate is reported, since it is checked first.
    missingId: {
      id = R.id.bookingTrip;
      // ViewBindings.findChildViewById searches the root's children and their descendants, not the
      // root itself, and returns null when nothing matches, which is what each if tests.
      ConstraintLayout bookingTrip = ViewBindings.findChildViewById(rootView, id);
      if (bookingTrip == null) {
        break missingId;
      }

      id = R.id.descLayout;
      ConstraintLayout descLayout = ViewBindings.findChildViewById(rootView, id);
      if (descLayout == null) {
        break missingId;
      }

      id = R.id.imgArrow;
      ImageView imgArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgArrow == null) {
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

      id = R.id.imgWatch;
      ImageView imgWatch = ViewBindings.findChildViewById(rootView, id);
      if (imgWatch == null) {
        break missingId;
      }

      id = R.id.layoverDetails;
      ConstraintLayout layoverDetails = ViewBindings.findChildViewById(rootView, id);
      if (layoverDetails == null) {
        break missingId;
      }

      id = R.id.layover_layout;
      ConstraintLayout layoverLayout = ViewBindings.findChildViewById(rootView, id);
      if (layoverLayout == null) {
        break missingId;
      }

      id = R.id.layoverLayout;
      // Looks up R.id.layoverLayout, a different ID from the layover_layout used just above.
      ConstraintLayout layoverLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (layoverLayout1 == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.passengerDetailsLayout;
      ConstraintLayout passengerDetailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (passengerDetailsLayout == null) {
        break missingId;
      }

      id = R.id.recyclerPassenger;
      RecyclerView recyclerPassenger = ViewBindings.findChildViewById(rootView, id);
      if (recyclerPassenger == null) {
        break missingId;
      }

      id = R.id.textDuration;
      TextView textDuration = ViewBindings.findChildViewById(rootView, id);
      if (textDuration == null) {
        break missingId;
      }

      id = R.id.textLayover;
      TextView textLayover = ViewBindings.findChildViewById(rootView, id);
      if (textLayover == null) {
        break missingId;
      }

      id = R.id.textStopsDetails;
      TextView textStopsDetails = ViewBindings.findChildViewById(rootView, id);
      if (textStopsDetails == null) {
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

      id = R.id.verticalLine;
      TextView verticalLine = ViewBindings.findChildViewById(rootView, id);
      if (verticalLine == null) {
        break missingId;
      }

      // Reached only when all 29 lookups succeeded. The cast requires the layout's root to be a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new RecyclerUpcomingTripDetailsBinding((ConstraintLayout) rootView, bookingTrip,
          descLayout, imgArrow, imgDot, imgFlightDeparture, imgLocationArrival, imgWatch,
          layoverDetails, layoverLayout, layoverLayout1, line, line1, passengerDetailsLayout,
          recyclerPassenger, textDuration, textLayover, textStopsDetails, txtDate, txtDestination,
          txtDuration, txtGuestNumber, txtGuests, txtPNR, txtPNRNumber, txtSource, txtTime,
          txtTripType, txtTripTypes, verticalLine);
    }
    // Turns the stored integer ID back into its full resource name, such as package:id/txtDate, so
    // the message names the view instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views end in an exception, so bind never returns null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
