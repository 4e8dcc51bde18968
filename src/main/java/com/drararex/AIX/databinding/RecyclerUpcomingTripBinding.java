/*
 * Wraps one inflated row layout and keeps a direct reference to each of its 32 child views plus
 * the root, so callers reach the views without repeated id lookups. Control runs one way: the
 * one-argument inflate delegates to the three-argument inflate, which inflates
 * R.layout.recycler_upcoming_trip, adds it to the parent if asked, and hands the root to bind.
 * bind finds every child by id, in the same order as the constructor parameters, and passes them
 * all to the private constructor. Each field is assigned once there and never changes, and bind
 * throws rather than return a binding with any view absent.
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

/**
 * The constructor is private, so bind is the only way to get an instance, and every instance has
 * passed bind's checks on all 32 children.
 */
public final class RecyclerUpcomingTripBinding implements ViewBinding {

 /**
  * Kept private and exposed through getRoot; its ConstraintLayout type comes from the cast in
  * bind, so a root of another type fails there with ClassCastException.
  */
 private final ConstraintLayout rootView;

 /**
  * Like every public field here, it shares its name with the R.id entry that bind looks it up by,
  * so renaming an id means renaming the field and its lookup too.
  */
 public final ConstraintLayout BoardingPassLayout;

 public final ConstraintLayout descLayout;

 public final ConstraintLayout detailsLayout;

 public final ConstraintLayout flightDetailsLayout;

 public final ConstraintLayout flightNoDetailsLayout;

 public final ImageView imgDownload;

 public final ImageView imgFlightDeparture;

 public final ImageView imgLocationArrival;

 public final ImageView imgMap;

 public final ImageView imgWatch;

 /**
  * Declared as a plain View, so bind accepts a view of any class under R.id.line.
  */
 public final View line;

 public final ConstraintLayout mapDetailsLayout;

 public final ConstraintLayout overlapFlightDetails;

 public final ConstraintLayout pnrDetailsLayout;

 public final ConstraintLayout statusDetailsLayout;

 public final ConstraintLayout terminalDetailsLayout;

 public final ConstraintLayout tripDetailsLayout;

 public final TextView txtBoardingPass;

 public final TextView txtDate;

 public final TextView txtDeparture;

 public final TextView txtDeptTime;

 public final TextView txtDestTime;

 public final TextView txtDestination;

 public final TextView txtFlight;

 public final TextView txtFlightNo;

 public final TextView txtMap;

 public final TextView txtPnr;

 public final TextView txtPnrNo;

 public final TextView txtSource;

 public final TextView txtStatus;

 public final TextView txtTerminal;

 public final TextView txtTerminalNo;

 private RecyclerUpcomingTripBinding(@NonNull ConstraintLayout rootView,
     @NonNull ConstraintLayout BoardingPassLayout, @NonNull ConstraintLayout descLayout,
     @NonNull ConstraintLayout detailsLayout, @NonNull ConstraintLayout flightDetailsLayout,
     @NonNull ConstraintLayout flightNoDetailsLayout, @NonNull ImageView imgDownload,
     @NonNull ImageView imgFlightDeparture, @NonNull ImageView imgLocationArrival,
     @NonNull ImageView imgMap, @NonNull ImageView imgWatch, @NonNull View line,
     @NonNull ConstraintLayout mapDetailsLayout, @NonNull ConstraintLayout overlapFlightDetails,
     @NonNull ConstraintLayout pnrDetailsLayout, @NonNull ConstraintLayout statusDetailsLayout,
     @NonNull ConstraintLayout terminalDetailsLayout, @NonNull ConstraintLayout tripDetailsLayout,
     @NonNull TextView txtBoardingPass, @NonNull TextView txtDate, @NonNull TextView txtDeparture,
     @NonNull TextView txtDeptTime, @NonNull TextView txtDestTime, @NonNull TextView txtDestination,
     @NonNull TextView txtFlight, @NonNull TextView txtFlightNo, @NonNull TextView txtMap,
     @NonNull TextView txtPnr, @NonNull TextView txtPnrNo, @NonNull TextView txtSource,
     @NonNull TextView txtStatus, @NonNull TextView txtTerminal, @NonNull TextView txtTerminalNo) {
   this.rootView = rootView;
   this.BoardingPassLayout = BoardingPassLayout;
   this.descLayout = descLayout;
   this.detailsLayout = detailsLayout;
   this.flightDetailsLayout = flightDetailsLayout;
   this.flightNoDetailsLayout = flightNoDetailsLayout;
   this.imgDownload = imgDownload;
   this.imgFlightDeparture = imgFlightDeparture;
   this.imgLocationArrival = imgLocationArrival;
   this.imgMap = imgMap;
   this.imgWatch = imgWatch;
   this.line = line;
   this.mapDetailsLayout = mapDetailsLayout;
   this.overlapFlightDetails = overlapFlightDetails;
   this.pnrDetailsLayout = pnrDetailsLayout;
   this.statusDetailsLayout = statusDetailsLayout;
   this.terminalDetailsLayout = terminalDetailsLayout;
   this.tripDetailsLayout = tripDetailsLayout;
   this.txtBoardingPass = txtBoardingPass;
   this.txtDate = txtDate;
   this.txtDeparture = txtDeparture;
   this.txtDeptTime = txtDeptTime;
   this.txtDestTime = txtDestTime;
   this.txtDestination = txtDestination;
   this.txtFlight = txtFlight;
   this.txtFlightNo = txtFlightNo;
   this.txtMap = txtMap;
   this.txtPnr = txtPnr;
   this.txtPnrNo = txtPnrNo;
   this.txtSource = txtSource;
   this.txtStatus = txtStatus;
   this.txtTerminal = txtTerminal;
   this.txtTerminalNo = txtTerminalNo;
 }

 /**
  * Returns the view that was passed to bind, typed as ConstraintLayout rather than View.
  */
 @Override
 @NonNull
 public ConstraintLayout getRoot() {
   return rootView;
 }

 /**
  * Passes a null parent with no attaching. With no parent, the inflater cannot build layout params
  * for the root, so the root's layout_ attributes from the XML are not applied.
  */
 @NonNull
 public static RecyclerUpcomingTripBinding inflate(@NonNull LayoutInflater inflater) {
   return inflate(inflater, null, false);
 }

 /**
  * attachToParent is a precondition on parent: when it is true, parent must be non-null, or the
  * addView call below throws NullPointerException.
  */
 @NonNull
 public static RecyclerUpcomingTripBinding inflate(@NonNull LayoutInflater inflater,
     @Nullable ViewGroup parent, boolean attachToParent) {
   // The attach flag given to the inflater is always false, even when attachToParent is true. With
   // true, LayoutInflater would return the parent instead of the inflated root, and bind would
   // then search the wrong view. Passing parent still lets the inflater create matching layout
   // params.
   View root = inflater.inflate(R.layout.recycler_upcoming_trip, parent, false);
   if (attachToParent) {
     // Adds the root as the parent's last child, which has the same effect as letting the inflater
     // attach it.
     parent.addView(root);
   }
   // Whichever path built the view, the lookups and the failure rule are those of bind alone.
   return bind(root);
 }

 @NonNull
 public static RecyclerUpcomingTripBinding bind(@NonNull View rootView) {
   // On the first missing child, break out with its id for the error message.
   int id;
   // Each lookup first sets id and then breaks on null, so after a break id holds the first
   // missing child. For example, if descLayout is absent, id is R.id.descLayout, the
   // BoardingPassLayout already found is dropped, and no later id is searched.
   missingId: {
     id = R.id.BoardingPassLayout;
     // The generic return type is inferred from the variable, so a view that exists under this id
     // but is not a ConstraintLayout fails here with ClassCastException, not with the missing-view
     // error.
     ConstraintLayout BoardingPassLayout = ViewBindings.findChildViewById(rootView, id);
     if (BoardingPassLayout == null) {
       break missingId;
     }

     id = R.id.descLayout;
     ConstraintLayout descLayout = ViewBindings.findChildViewById(rootView, id);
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

     id = R.id.flightNoDetailsLayout;
     ConstraintLayout flightNoDetailsLayout = ViewBindings.findChildViewById(rootView, id);
     if (flightNoDetailsLayout == null) {
       break missingId;
     }

     id = R.id.imgDownload;
     ImageView imgDownload = ViewBindings.findChildViewById(rootView, id);
     if (imgDownload == null) {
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

     id = R.id.imgMap;
     ImageView imgMap = ViewBindings.findChildViewById(rootView, id);
     if (imgMap == null) {
       break missingId;
     }

     id = R.id.imgWatch;
     ImageView imgWatch = ViewBindings.findChildViewById(rootView, id);
     if (imgWatch == null) {
       break missingId;
     }

     // The untyped View lookup means only absence, never a type mismatch, can stop bind at this
     // step.
     id = R.id.line;
     View line = ViewBindings.findChildViewById(rootView, id);
     if (line == null) {
       break missingId;
     }

     id = R.id.mapDetailsLayout;
     ConstraintLayout mapDetailsLayout = ViewBindings.findChildViewById(rootView, id);
     if (mapDetailsLayout == null) {
       break missingId;
     }

     id = R.id.overlapFlightDetails;
     ConstraintLayout overlapFlightDetails = ViewBindings.findChildViewById(rootView, id);
     if (overlapFlightDetails == null) {
       break missingId;
     }

     id = R.id.pnrDetailsLayout;
     ConstraintLayout pnrDetailsLayout = ViewBindings.findChildViewById(rootView, id);
     if (pnrDetailsLayout == null) {
       break missingId;
     }

     id = R.id.statusDetailsLayout;
     ConstraintLayout statusDetailsLayout = ViewBindings.findChildViewById(rootView, id);
     if (statusDetailsLayout == null) {
       break missingId;
     }

     id = R.id.terminalDetailsLayout;
     ConstraintLayout terminalDetailsLayout = ViewBindings.findChildViewById(rootView, id);
     if (terminalDetailsLayout == null) {
       break missingId;
     }

     id = R.id.tripDetailsLayout;
     ConstraintLayout tripDetailsLayout = ViewBindings.findChildViewById(rootView, id);
     if (tripDetailsLayout == null) {
       break missingId;
     }

     // The TextView lookups follow the same rule: a wrong widget class fails at assignment, and
     // only a null result reaches the break.
     id = R.id.txtBoardingPass;
     TextView txtBoardingPass = ViewBindings.findChildViewById(rootView, id);
     if (txtBoardingPass == null) {
       break missingId;
     }

     id = R.id.txtDate;
     TextView txtDate = ViewBindings.findChildViewById(rootView, id);
     if (txtDate == null) {
       break missingId;
     }

     id = R.id.txtDeparture;
     TextView txtDeparture = ViewBindings.findChildViewById(rootView, id);
     if (txtDeparture == null) {
       break missingId;
     }

     id = R.id.txtDeptTime;
     TextView txtDeptTime = ViewBindings.findChildViewById(rootView, id);
     if (txtDeptTime == null) {
       break missingId;
     }

     id = R.id.txtDestTime;
     TextView txtDestTime = ViewBindings.findChildViewById(rootView, id);
     if (txtDestTime == null) {
       break missingId;
     }

     id = R.id.txtDestination;
     TextView txtDestination = ViewBindings.findChildViewById(rootView, id);
     if (txtDestination == null) {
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

     id = R.id.txtMap;
     TextView txtMap = ViewBindings.findChildViewById(rootView, id);
     if (txtMap == null) {
       break missingId;
     }

     id = R.id.txtPnr;
     TextView txtPnr = ViewBindings.findChildViewById(rootView, id);
     if (txtPnr == null) {
       break missingId;
     }

     id = R.id.txtPnrNo;
     TextView txtPnrNo = ViewBindings.findChildViewById(rootView, id);
     if (txtPnrNo == null) {
       break missingId;
     }

     id = R.id.txtSource;
     TextView txtSource = ViewBindings.findChildViewById(rootView, id);
     if (txtSource == null) {
       break missingId;
     }

     id = R.id.txtStatus;
     TextView txtStatus = ViewBindings.findChildViewById(rootView, id);
     if (txtStatus == null) {
       break missingId;
     }

     id = R.id.txtTerminal;
     TextView txtTerminal = ViewBindings.findChildViewById(rootView, id);
     if (txtTerminal == null) {
       break missingId;
     }

     // This is the last check; reaching the next statement means all 32 lookups returned views.
     id = R.id.txtTerminalNo;
     TextView txtTerminalNo = ViewBindings.findChildViewById(rootView, id);
     if (txtTerminalNo == null) {
       break missingId;
     }

     // Arguments are positional, and many share a type, so swapping two of them, such as
     // txtDeptTime and txtDestTime, would still compile but wire each field to the other view.
     // Keep this order aligned with the constructor's parameter order.
     return new RecyclerUpcomingTripBinding((ConstraintLayout) rootView, BoardingPassLayout,
         descLayout, detailsLayout, flightDetailsLayout, flightNoDetailsLayout, imgDownload,
         imgFlightDeparture, imgLocationArrival, imgMap, imgWatch, line, mapDetailsLayout,
         overlapFlightDetails, pnrDetailsLayout, statusDetailsLayout, terminalDetailsLayout,
         tripDetailsLayout, txtBoardingPass, txtDate, txtDeparture, txtDeptTime, txtDestTime,
         txtDestination, txtFlight, txtFlightNo, txtMap, txtPnr, txtPnrNo, txtSource, txtStatus,
         txtTerminal, txtTerminalNo);
   }
   // Reached only through a break. getResourceName turns the integer id into its
   // package:type/entry name, so the message names the missing view by its id name rather than a
   // bare number.
   String missingId = rootView.getResources().getResourceName(id);
   // Throwing here means a caller either gets a binding with every field set or no binding at all;
   // it never gets one with holes to check.
   throw new NullPointerException("Missing required view with ID: ".concat(missingId));
 }
}
