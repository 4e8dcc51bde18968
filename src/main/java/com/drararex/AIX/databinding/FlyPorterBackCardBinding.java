/*
 * Holds typed references to the 24 child views of the fly_porter_back_card layout, whose root is a
 * ConstraintLayout. Both inflate methods create the tree and pass its root to bind. bind finds
 * each child by ID in a fixed order and, once all are found, hands them to the private
 * constructor. The first ID that cannot be found ends the search, and bind throws with that ID's
 * resource name, so no instance ever has a null field. Origin and destination views come in
 * matching pairs, such as btnPorterAddOrigin and btnPorterAddDest.
 */
package com.drararex.AIX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drararex.AIX.R;

public final class FlyPorterBackCardBinding implements ViewBinding {
  /**
   * bind casts the view it is given to ConstraintLayout, so the layout root must be that class or
   * a subclass.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bookingInfoOne;

  @NonNull
  public final TextView bookingInfoTwo;

  /**
   * btnConfirm is a Button, while the four btnPorter fields below are typed ImageView; each lookup
   * result is checked against its field type when assigned in bind.
   */
  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final ImageView btnPorterAddDest;

  @NonNull
  public final ImageView btnPorterAddOrigin;

  @NonNull
  public final ImageView btnPorterRemoveDest;

  @NonNull
  public final ImageView btnPorterRemoveOrigin;

  /**
   * containerDest and containerOrigin are ConstraintLayouts found by ID below the root, separate
   * from rootView.
   */
  @NonNull
  public final ConstraintLayout containerDest;

  @NonNull
  public final ConstraintLayout containerOrigin;

  /**
   * imageView19 and imageView20 are looked up and stored like the others, under IDs with the same
   * names.
   */
  @NonNull
  public final ImageView imageView19;

  @NonNull
  public final ImageView imageView20;

  /**
   * From here the snake_case IDs map to camelCase fields, e.g. R.id.layover_info_dest to
   * layoverInfoDest; renaming an ID requires changing the R.id reference in bind.
   */
  @NonNull
  public final TextView layoverInfoDest;

  @NonNull
  public final TextView layoverInfoOrigin;

  @NonNull
  public final TextView noOfBookingsDest;

  @NonNull
  public final TextView noOfBookingsOrigin;

  @NonNull
  public final TextView textDestStation;

  @NonNull
  public final TextView textDestStationCode;

  @NonNull
  public final TextView textFlyPorter;

  @NonNull
  public final TextView textOriginStation;

  @NonNull
  public final TextView textOriginStationCode;

  @NonNull
  public final TextView textPorterCountDest;

  @NonNull
  public final TextView textPorterCountOrigin;

  @NonNull
  public final TextView textPrice;

  @NonNull
  public final ImageView verticalLine;

  /**
   * Parameters follow the alphabetical field order and must match the call in bind; many share the
   * TextView type, so a swapped pair would compile and bind the wrong label.
   */
  private FlyPorterBackCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bookingInfoOne, @NonNull TextView bookingInfoTwo,
      @NonNull Button btnConfirm, @NonNull ImageView btnPorterAddDest,
      @NonNull ImageView btnPorterAddOrigin, @NonNull ImageView btnPorterRemoveDest,
      @NonNull ImageView btnPorterRemoveOrigin, @NonNull ConstraintLayout containerDest,
      @NonNull ConstraintLayout containerOrigin, @NonNull ImageView imageView19,
      @NonNull ImageView imageView20, @NonNull TextView layoverInfoDest,
      @NonNull TextView layoverInfoOrigin, @NonNull TextView noOfBookingsDest,
      @NonNull TextView noOfBookingsOrigin, @NonNull TextView textDestStation,
      @NonNull TextView textDestStationCode, @NonNull TextView textFlyPorter,
      @NonNull TextView textOriginStation, @NonNull TextView textOriginStationCode,
      @NonNull TextView textPorterCountDest, @NonNull TextView textPorterCountOrigin,
      @NonNull TextView textPrice, @NonNull ImageView verticalLine) {
    this.rootView = rootView;
    this.bookingInfoOne = bookingInfoOne;
    this.bookingInfoTwo = bookingInfoTwo;
    this.btnConfirm = btnConfirm;
    this.btnPorterAddDest = btnPorterAddDest;
    this.btnPorterAddOrigin = btnPorterAddOrigin;
    this.btnPorterRemoveDest = btnPorterRemoveDest;
    this.btnPorterRemoveOrigin = btnPorterRemoveOrigin;
    this.containerDest = containerDest;
    this.containerOrigin = containerOrigin;
    this.imageView19 = imageView19;
    this.imageView20 = imageView20;
    this.layoverInfoDest = layoverInfoDest;
    this.layoverInfoOrigin = layoverInfoOrigin;
    this.noOfBookingsDest = noOfBookingsDest;
    this.noOfBookingsOrigin = noOfBookingsOrigin;
    this.textDestStation = textDestStation;
    this.textDestStationCode = textDestStationCode;
    this.textFlyPorter = textFlyPorter;
    this.textOriginStation = textOriginStation;
    this.textOriginStationCode = textOriginStationCode;
    this.textPorterCountDest = textPorterCountDest;
    this.textPorterCountOrigin = textPorterCountOrigin;
    this.textPrice = textPrice;
    this.verticalLine = verticalLine;
  }

  /**
   * Returns the ConstraintLayout root passed in, which is non-null because bind only constructs
   * after the cast succeeds.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the root is returned detached and without
   * parent-derived LayoutParams.
   */
  @NonNull
  public static FlyPorterBackCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; otherwise addView is called on it.
   */
  @NonNull
  public static FlyPorterBackCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so LayoutInflater returns the card root, not the
    // parent, which is what bind needs.
    View root = inflater.inflate(R.layout.fly_porter_back_card, parent, false);
    // Manual addView gives the same attached result as attachToRoot true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any inflated tree whose root is a ConstraintLayout and which contains all 24 IDs below
   * it.
   */
  @NonNull
  public static FlyPorterBackCardBinding bind(@NonNull View rootView) {
    // id keeps the current lookup's ID so the code after the labeled block knows which view was
    // missing.
    int id;
    missingId: {
      id = R.id.booking_info_one;
      // findChildViewById returns null when no descendant has the ID; a match of the wrong class
      // fails with ClassCastException on assignment.
      TextView bookingInfoOne = ViewBindings.findChildViewById(rootView, id);
      if (bookingInfoOne == null) {
        break missingId;
      }

      id = R.id.booking_info_two;
      TextView bookingInfoTwo = ViewBindings.findChildViewById(rootView, id);
      if (bookingInfoTwo == null) {
        break missingId;
      }

      // One of five IDs in camelCase, with containerDest, containerOrigin, imageView19 and
      // imageView20; the others are snake_case.
      id = R.id.btnConfirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_porter_add_dest;
      ImageView btnPorterAddDest = ViewBindings.findChildViewById(rootView, id);
      if (btnPorterAddDest == null) {
        break missingId;
      }

      id = R.id.btn_porter_add_origin;
      ImageView btnPorterAddOrigin = ViewBindings.findChildViewById(rootView, id);
      if (btnPorterAddOrigin == null) {
        break missingId;
      }

      id = R.id.btn_porter_remove_dest;
      ImageView btnPorterRemoveDest = ViewBindings.findChildViewById(rootView, id);
      if (btnPorterRemoveDest == null) {
        break missingId;
      }

      id = R.id.btn_porter_remove_origin;
      ImageView btnPorterRemoveOrigin = ViewBindings.findChildViewById(rootView, id);
      if (btnPorterRemoveOrigin == null) {
        break missingId;
      }

      id = R.id.containerDest;
      ConstraintLayout containerDest = ViewBindings.findChildViewById(rootView, id);
      if (containerDest == null) {
        break missingId;
      }

      id = R.id.containerOrigin;
      ConstraintLayout containerOrigin = ViewBindings.findChildViewById(rootView, id);
      if (containerOrigin == null) {
        break missingId;
      }

      id = R.id.imageView19;
      ImageView imageView19 = ViewBindings.findChildViewById(rootView, id);
      if (imageView19 == null) {
        break missingId;
      }

      id = R.id.imageView20;
      ImageView imageView20 = ViewBindings.findChildViewById(rootView, id);
      if (imageView20 == null) {
        break missingId;
      }

      id = R.id.layover_info_dest;
      TextView layoverInfoDest = ViewBindings.findChildViewById(rootView, id);
      if (layoverInfoDest == null) {
        break missingId;
      }

      id = R.id.layover_info_origin;
      TextView layoverInfoOrigin = ViewBindings.findChildViewById(rootView, id);
      if (layoverInfoOrigin == null) {
        break missingId;
      }

      id = R.id.no_of_bookings_dest;
      TextView noOfBookingsDest = ViewBindings.findChildViewById(rootView, id);
      if (noOfBookingsDest == null) {
        break missingId;
      }

      id = R.id.no_of_bookings_origin;
      TextView noOfBookingsOrigin = ViewBindings.findChildViewById(rootView, id);
      if (noOfBookingsOrigin == null) {
        break missingId;
      }

      id = R.id.text_dest_station;
      TextView textDestStation = ViewBindings.findChildViewById(rootView, id);
      if (textDestStation == null) {
        break missingId;
      }

      id = R.id.text_dest_station_code;
      TextView textDestStationCode = ViewBindings.findChildViewById(rootView, id);
      if (textDestStationCode == null) {
        break missingId;
      }

      id = R.id.text_fly_porter;
      TextView textFlyPorter = ViewBindings.findChildViewById(rootView, id);
      if (textFlyPorter == null) {
        break missingId;
      }

      id = R.id.text_origin_station;
      TextView textOriginStation = ViewBindings.findChildViewById(rootView, id);
      if (textOriginStation == null) {
        break missingId;
      }

      id = R.id.text_origin_station_code;
      TextView textOriginStationCode = ViewBindings.findChildViewById(rootView, id);
      if (textOriginStationCode == null) {
        break missingId;
      }

      id = R.id.text_porter_count_dest;
      TextView textPorterCountDest = ViewBindings.findChildViewById(rootView, id);
      if (textPorterCountDest == null) {
        break missingId;
      }

      id = R.id.text_porter_count_origin;
      TextView textPorterCountOrigin = ViewBindings.findChildViewById(rootView, id);
      if (textPorterCountOrigin == null) {
        break missingId;
      }

      id = R.id.text_price;
      TextView textPrice = ViewBindings.findChildViewById(rootView, id);
      if (textPrice == null) {
        break missingId;
      }

      // Last check: if all 23 earlier lookups pass and vertical_line is absent, id equals
      // R.id.vertical_line at the break and the message names it.
      id = R.id.vertical_line;
      ImageView verticalLine = ViewBindings.findChildViewById(rootView, id);
      if (verticalLine == null) {
        break missingId;
      }

      // Casting after all lookups means a root that is not a ConstraintLayout throws
      // ClassCastException only once every child was found.
      return new FlyPorterBackCardBinding((ConstraintLayout) rootView, bookingInfoOne,
          bookingInfoTwo, btnConfirm, btnPorterAddDest, btnPorterAddOrigin, btnPorterRemoveDest,
          btnPorterRemoveOrigin, containerDest, containerOrigin, imageView19, imageView20,
          layoverInfoDest, layoverInfoOrigin, noOfBookingsDest, noOfBookingsOrigin, textDestStation,
          textDestStationCode, textFlyPorter, textOriginStation, textOriginStationCode,
          textPorterCountDest, textPorterCountOrigin, textPrice, verticalLine);
    }
    // Resolves the numeric ID to its package:type/entry resource name for the message, such as
    // com.drararex.AIX:id/vertical_line.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws NullPointerException instead of returning, so callers get either a complete binding
    // or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
