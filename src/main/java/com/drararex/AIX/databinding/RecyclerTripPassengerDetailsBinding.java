/*
 * Binds the views of the recycler_trip_passenger_details layout to typed public fields. inflate
 * builds the view tree and delegates to bind, which looks up each required child by ID in turn and
 * then passes them all to the private constructor. The first child that cannot be found ends the
 * lookup with a NullPointerException naming its resource ID. getRoot hands back the top-level
 * ConstraintLayout.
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

public final class RecyclerTripPassengerDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgAddOns;

  @NonNull
  public final ImageView imgBaggage;

  @NonNull
  public final ImageView imgMeal;

  @NonNull
  public final ImageView imgSeat;

  /**
   * A nested ConstraintLayout under the root, held separately from rootView.
   */
  @NonNull
  public final ConstraintLayout passengerDetails;

  @NonNull
  public final TextView selectedAddOnMeal;

  @NonNull
  public final TextView selectedSeatNumber;

  @NonNull
  public final TextView txtAddOns;

  @NonNull
  public final TextView txtBaggage;

  @NonNull
  public final TextView txtFirstName;

  @NonNull
  public final TextView txtInfantName;

  @NonNull
  public final TextView txtLastName;

  @NonNull
  public final TextView txtNo;

  @NonNull
  public final TextView txtSalutation;

  /**
   * Private, so instances come only from bind, and only after all fourteen child views have been
   * found.
   */
  private RecyclerTripPassengerDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgAddOns, @NonNull ImageView imgBaggage, @NonNull ImageView imgMeal,
      @NonNull ImageView imgSeat, @NonNull ConstraintLayout passengerDetails,
      @NonNull TextView selectedAddOnMeal, @NonNull TextView selectedSeatNumber,
      @NonNull TextView txtAddOns, @NonNull TextView txtBaggage, @NonNull TextView txtFirstName,
      @NonNull TextView txtInfantName, @NonNull TextView txtLastName, @NonNull TextView txtNo,
      @NonNull TextView txtSalutation) {
    this.rootView = rootView;
    this.imgAddOns = imgAddOns;
    this.imgBaggage = imgBaggage;
    this.imgMeal = imgMeal;
    this.imgSeat = imgSeat;
    this.passengerDetails = passengerDetails;
    this.selectedAddOnMeal = selectedAddOnMeal;
    this.selectedSeatNumber = selectedSeatNumber;
    this.txtAddOns = txtAddOns;
    this.txtBaggage = txtBaggage;
    this.txtFirstName = txtFirstName;
    this.txtInfantName = txtInfantName;
    this.txtLastName = txtLastName;
    this.txtNo = txtNo;
    this.txtSalutation = txtSalutation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerTripPassengerDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerTripPassengerDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is deliberately not forwarded to the inflater. The parent only supplies
    // layout parameters here, and attaching is done separately below.
    View root = inflater.inflate(R.layout.recycler_trip_passenger_details, parent, false);
    // If this is true, parent must be non-null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerTripPassengerDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup, so when a break leaves this block, id holds the ID
    // whose view was missing. The message built after the block relies on that.
    missingId: {
      id = R.id.imgAddOns;
      ImageView imgAddOns = ViewBindings.findChildViewById(rootView, id);
      if (imgAddOns == null) {
        break missingId;
      }

      id = R.id.imgBaggage;
      ImageView imgBaggage = ViewBindings.findChildViewById(rootView, id);
      if (imgBaggage == null) {
        break missingId;
      }

      id = R.id.imgMeal;
      ImageView imgMeal = ViewBindings.findChildViewById(rootView, id);
      if (imgMeal == null) {
        break missingId;
      }

      id = R.id.imgSeat;
      ImageView imgSeat = ViewBindings.findChildViewById(rootView, id);
      if (imgSeat == null) {
        break missingId;
      }

      // Checks follow declaration order. If, for example, both passengerDetails and txtNo were
      // absent, the error would name passengerDetails.
      id = R.id.passengerDetails;
      ConstraintLayout passengerDetails = ViewBindings.findChildViewById(rootView, id);
      if (passengerDetails == null) {
        break missingId;
      }

      id = R.id.selectedAddOnMeal;
      TextView selectedAddOnMeal = ViewBindings.findChildViewById(rootView, id);
      if (selectedAddOnMeal == null) {
        break missingId;
      }

      id = R.id.selectedSeatNumber;
      TextView selectedSeatNumber = ViewBindings.findChildViewById(rootView, id);
      if (selectedSeatNumber == null) {
        break missingId;
      }

      id = R.id.txtAddOns;
      TextView txtAddOns = ViewBindings.findChildViewById(rootView, id);
      if (txtAddOns == null) {
        break missingId;
      }

      id = R.id.txtBaggage;
      TextView txtBaggage = ViewBindings.findChildViewById(rootView, id);
      if (txtBaggage == null) {
        break missingId;
      }

      id = R.id.txtFirstName;
      TextView txtFirstName = ViewBindings.findChildViewById(rootView, id);
      if (txtFirstName == null) {
        break missingId;
      }

      id = R.id.txtInfantName;
      TextView txtInfantName = ViewBindings.findChildViewById(rootView, id);
      if (txtInfantName == null) {
        break missingId;
      }

      id = R.id.txtLastName;
      TextView txtLastName = ViewBindings.findChildViewById(rootView, id);
      if (txtLastName == null) {
        break missingId;
      }

      id = R.id.txtNo;
      TextView txtNo = ViewBindings.findChildViewById(rootView, id);
      if (txtNo == null) {
        break missingId;
      }

      id = R.id.txtSalutation;
      TextView txtSalutation = ViewBindings.findChildViewById(rootView, id);
      if (txtSalutation == null) {
        break missingId;
      }

      // Casting the root requires the inflated layout's top-level element to be a
      // ConstraintLayout; any other root type throws a ClassCastException here.
      return new RecyclerTripPassengerDetailsBinding((ConstraintLayout) rootView, imgAddOns,
          imgBaggage, imgMeal, imgSeat, passengerDetails, selectedAddOnMeal, selectedSeatNumber,
          txtAddOns, txtBaggage, txtFirstName, txtInfantName, txtLastName, txtNo, txtSalutation);
    }
    // Converts the failing numeric ID into a readable resource name of the form package:id/name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
