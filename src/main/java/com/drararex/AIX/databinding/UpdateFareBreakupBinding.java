/*
 * Wraps the view tree of the update_fare_breakup layout and holds a typed reference to each child
 * view that layout must contain, so callers can fill in the fare breakup without repeated ID
 * lookups. Instances come only from bind, called directly or through either inflate overload. bind
 * checks each child ID in a fixed order under the given root and stops at the first one that is
 * absent, throwing a NullPointerException that names it. The breakupItemTotalfare row is held as
 * its own ItemFareBreakupBinding rather than as a plain view. Every reference is final and set
 * once at construction, so a binding stays tied to the single view tree it was made from.
 */
package com.drararex.AIX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drararex.AIX.R;

/**
 * Holds only view references and does no work of its own, so any text or visibility changes go
 * through the public fields below.
 */
public final class UpdateFareBreakupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout LoyaltyTotalFareLayout;

  @NonNull
  public final ConstraintLayout OneWayBalanceLayout;

  @NonNull
  public final ConstraintLayout OneWayFareLayout;

  @NonNull
  public final ConstraintLayout OneWayTotalFareLayout;

  @NonNull
  public final LinearLayout benefitView;

  @NonNull
  public final LinearLayout breakupItemAddons;

  @NonNull
  public final LinearLayout breakupItemAirfare;

  @NonNull
  public final LinearLayout breakupItemConvenienceFee;

  @NonNull
  public final LinearLayout breakupItemFeeTax;

  /**
   * Nested binding over an included row, so the row's own children are reached as
   * breakupItemTotalfare's fields rather than as fields of this class.
   */
  @NonNull
  public final ItemFareBreakupBinding breakupItemTotalfare;

  /**
   * Never looked up by ID: bind assigns the root view itself here, so changes made through this
   * field and through getRoot affect the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout containerBreakup;

  @NonNull
  public final TextView horizontalLine2OneWay;

  @NonNull
  public final TextView horizontalLineOneWay;

  @NonNull
  public final ImageView imgFlightTakeOff;

  @NonNull
  public final TextView textPayableBalance;

  @NonNull
  public final TextView textTotalFare;

  @NonNull
  public final TextView toyaltyText;

  @NonNull
  public final TextView txtArrvTime;

  @NonNull
  public final TextView txtBrkupFlightNo;

  @NonNull
  public final TextView txtDepTime;

  @NonNull
  public final TextView txtDest;

  @NonNull
  public final TextView txtFlightDate;

  @NonNull
  public final TextView txtOneWayBalancePayable;

  @NonNull
  public final TextView txtOneWayTotalAmount;

  @NonNull
  public final TextView txtSource;

  @NonNull
  public final TextView verticalLine2OneWay;

  @NonNull
  public final TextView verticalLine3OneWay;

  @NonNull
  public final View view1OneWay;

  @NonNull
  public final View view21neWay;

  @NonNull
  public final View view2OneWay;

  @NonNull
  public final View view3OneWay;

  /**
   * Private so that the only way in is bind, which passes views it has already checked for null,
   * in the same order as the fields.
   */
  private UpdateFareBreakupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout LoyaltyTotalFareLayout,
      @NonNull ConstraintLayout OneWayBalanceLayout, @NonNull ConstraintLayout OneWayFareLayout,
      @NonNull ConstraintLayout OneWayTotalFareLayout, @NonNull LinearLayout benefitView,
      @NonNull LinearLayout breakupItemAddons, @NonNull LinearLayout breakupItemAirfare,
      @NonNull LinearLayout breakupItemConvenienceFee, @NonNull LinearLayout breakupItemFeeTax,
      @NonNull ItemFareBreakupBinding breakupItemTotalfare,
      @NonNull ConstraintLayout containerBreakup, @NonNull TextView horizontalLine2OneWay,
      @NonNull TextView horizontalLineOneWay, @NonNull ImageView imgFlightTakeOff,
      @NonNull TextView textPayableBalance, @NonNull TextView textTotalFare,
      @NonNull TextView toyaltyText, @NonNull TextView txtArrvTime,
      @NonNull TextView txtBrkupFlightNo, @NonNull TextView txtDepTime, @NonNull TextView txtDest,
      @NonNull TextView txtFlightDate, @NonNull TextView txtOneWayBalancePayable,
      @NonNull TextView txtOneWayTotalAmount, @NonNull TextView txtSource,
      @NonNull TextView verticalLine2OneWay, @NonNull TextView verticalLine3OneWay,
      @NonNull View view1OneWay, @NonNull View view21neWay, @NonNull View view2OneWay,
      @NonNull View view3OneWay) {
    // Each argument is stored as given, and no field is ever reassigned, so the binding cannot be
    // pointed at another tree later.
    this.rootView = rootView;
    this.LoyaltyTotalFareLayout = LoyaltyTotalFareLayout;
    this.OneWayBalanceLayout = OneWayBalanceLayout;
    this.OneWayFareLayout = OneWayFareLayout;
    this.OneWayTotalFareLayout = OneWayTotalFareLayout;
    this.benefitView = benefitView;
    this.breakupItemAddons = breakupItemAddons;
    this.breakupItemAirfare = breakupItemAirfare;
    this.breakupItemConvenienceFee = breakupItemConvenienceFee;
    this.breakupItemFeeTax = breakupItemFeeTax;
    this.breakupItemTotalfare = breakupItemTotalfare;
    this.containerBreakup = containerBreakup;
    this.horizontalLine2OneWay = horizontalLine2OneWay;
    this.horizontalLineOneWay = horizontalLineOneWay;
    this.imgFlightTakeOff = imgFlightTakeOff;
    this.textPayableBalance = textPayableBalance;
    this.textTotalFare = textTotalFare;
    this.toyaltyText = toyaltyText;
    this.txtArrvTime = txtArrvTime;
    this.txtBrkupFlightNo = txtBrkupFlightNo;
    this.txtDepTime = txtDepTime;
    this.txtDest = txtDest;
    this.txtFlightDate = txtFlightDate;
    this.txtOneWayBalancePayable = txtOneWayBalancePayable;
    this.txtOneWayTotalAmount = txtOneWayTotalAmount;
    this.txtSource = txtSource;
    this.verticalLine2OneWay = verticalLine2OneWay;
    this.verticalLine3OneWay = verticalLine3OneWay;
    this.view1OneWay = view1OneWay;
    this.view21neWay = view21neWay;
    this.view2OneWay = view2OneWay;
    this.view3OneWay = view3OneWay;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout, so callers get the concrete root
   * type without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the returned tree is detached, and per LayoutInflater's rules the root
   * element's layout parameters are not resolved against any container; the caller must add
   * getRoot() to a hierarchy.
   */
  @NonNull
  public static UpdateFareBreakupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpdateFareBreakupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false even when attaching, because LayoutInflater returns
    // the parent rather than the layout root when asked to attach, and bind needs the layout root;
    // the parent is still passed so the root's layout parameters are built for it.
    View root = inflater.inflate(R.layout.update_fare_breakup, parent, false);
    // A true flag requires a non-null parent, since the new root is added to it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches rootView's descendants for every required ID and returns a fully populated binding,
   * or throws if any is absent; the root must itself be a ConstraintLayout or the casts below fail
   * with ClassCastException.
   */
  @NonNull
  public static UpdateFareBreakupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any null result leaves this labeled block with id still holding the ID that failed, which
    // the code after the block turns into the error message. For example, if text_total_fare is
    // absent, the block exits with id equal to R.id.text_total_fare, and the later lookups for
    // toyaltyText through view3OneWay are never attempted.
    missingId: {
      id = R.id.LoyaltyTotalFareLayout;
      ConstraintLayout LoyaltyTotalFareLayout = ViewBindings.findChildViewById(rootView, id);
      if (LoyaltyTotalFareLayout == null) {
        break missingId;
      }

      id = R.id.OneWayBalanceLayout;
      ConstraintLayout OneWayBalanceLayout = ViewBindings.findChildViewById(rootView, id);
      if (OneWayBalanceLayout == null) {
        break missingId;
      }

      id = R.id.OneWayFareLayout;
      ConstraintLayout OneWayFareLayout = ViewBindings.findChildViewById(rootView, id);
      if (OneWayFareLayout == null) {
        break missingId;
      }

      id = R.id.OneWayTotalFareLayout;
      ConstraintLayout OneWayTotalFareLayout = ViewBindings.findChildViewById(rootView, id);
      if (OneWayTotalFareLayout == null) {
        break missingId;
      }

      id = R.id.benefitView;
      LinearLayout benefitView = ViewBindings.findChildViewById(rootView, id);
      if (benefitView == null) {
        break missingId;
      }

      id = R.id.breakup_item_addons;
      LinearLayout breakupItemAddons = ViewBindings.findChildViewById(rootView, id);
      if (breakupItemAddons == null) {
        break missingId;
      }

      id = R.id.breakup_item_airfare;
      LinearLayout breakupItemAirfare = ViewBindings.findChildViewById(rootView, id);
      if (breakupItemAirfare == null) {
        break missingId;
      }

      id = R.id.breakup_item_convenience_fee;
      LinearLayout breakupItemConvenienceFee = ViewBindings.findChildViewById(rootView, id);
      if (breakupItemConvenienceFee == null) {
        break missingId;
      }

      id = R.id.breakup_item_feeTax;
      LinearLayout breakupItemFeeTax = ViewBindings.findChildViewById(rootView, id);
      if (breakupItemFeeTax == null) {
        break missingId;
      }

      id = R.id.breakup_item_totalfare;
      // The included row is fetched as a plain View and handed to ItemFareBreakupBinding.bind,
      // which does its own child lookups and can throw on its own missing IDs before this method
      // continues.
      View breakupItemTotalfare = ViewBindings.findChildViewById(rootView, id);
      if (breakupItemTotalfare == null) {
        break missingId;
      }
      ItemFareBreakupBinding binding_breakupItemTotalfare = ItemFareBreakupBinding.bind(breakupItemTotalfare);

      // Needs no null check because rootView is the non-null argument; this cast fails if the
      // layout's root element is not a ConstraintLayout.
      ConstraintLayout containerBreakup = (ConstraintLayout) rootView;

      // Although named like a divider, this view is required as a TextView, so changing its
      // element type in the layout breaks this assignment.
      id = R.id.horizontalLine2OneWay;
      TextView horizontalLine2OneWay = ViewBindings.findChildViewById(rootView, id);
      if (horizontalLine2OneWay == null) {
        break missingId;
      }

      id = R.id.horizontalLineOneWay;
      TextView horizontalLineOneWay = ViewBindings.findChildViewById(rootView, id);
      if (horizontalLineOneWay == null) {
        break missingId;
      }

      id = R.id.imgFlightTakeOff;
      ImageView imgFlightTakeOff = ViewBindings.findChildViewById(rootView, id);
      if (imgFlightTakeOff == null) {
        break missingId;
      }

      id = R.id.text_payable_balance;
      TextView textPayableBalance = ViewBindings.findChildViewById(rootView, id);
      if (textPayableBalance == null) {
        break missingId;
      }

      id = R.id.text_total_fare;
      TextView textTotalFare = ViewBindings.findChildViewById(rootView, id);
      if (textTotalFare == null) {
        break missingId;
      }

      id = R.id.toyaltyText;
      TextView toyaltyText = ViewBindings.findChildViewById(rootView, id);
      if (toyaltyText == null) {
        break missingId;
      }

      id = R.id.txtArrvTime;
      TextView txtArrvTime = ViewBindings.findChildViewById(rootView, id);
      if (txtArrvTime == null) {
        break missingId;
      }

      id = R.id.txtBrkupFlightNo;
      TextView txtBrkupFlightNo = ViewBindings.findChildViewById(rootView, id);
      if (txtBrkupFlightNo == null) {
        break missingId;
      }

      id = R.id.txtDepTime;
      TextView txtDepTime = ViewBindings.findChildViewById(rootView, id);
      if (txtDepTime == null) {
        break missingId;
      }

      id = R.id.txt_dest;
      TextView txtDest = ViewBindings.findChildViewById(rootView, id);
      if (txtDest == null) {
        break missingId;
      }

      id = R.id.txtFlightDate;
      TextView txtFlightDate = ViewBindings.findChildViewById(rootView, id);
      if (txtFlightDate == null) {
        break missingId;
      }

      id = R.id.txtOneWayBalancePayable;
      TextView txtOneWayBalancePayable = ViewBindings.findChildViewById(rootView, id);
      if (txtOneWayBalancePayable == null) {
        break missingId;
      }

      id = R.id.txtOneWayTotalAmount;
      TextView txtOneWayTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtOneWayTotalAmount == null) {
        break missingId;
      }

      id = R.id.txtSource;
      TextView txtSource = ViewBindings.findChildViewById(rootView, id);
      if (txtSource == null) {
        break missingId;
      }

      id = R.id.verticalLine2OneWay;
      TextView verticalLine2OneWay = ViewBindings.findChildViewById(rootView, id);
      if (verticalLine2OneWay == null) {
        break missingId;
      }

      id = R.id.verticalLine3OneWay;
      TextView verticalLine3OneWay = ViewBindings.findChildViewById(rootView, id);
      if (verticalLine3OneWay == null) {
        break missingId;
      }

      id = R.id.view1OneWay;
      View view1OneWay = ViewBindings.findChildViewById(rootView, id);
      if (view1OneWay == null) {
        break missingId;
      }

      // Looked up under the exact ID view21neWay, which must match the layout's spelling or this
      // lookup returns null and bind throws.
      id = R.id.view21neWay;
      View view21neWay = ViewBindings.findChildViewById(rootView, id);
      if (view21neWay == null) {
        break missingId;
      }

      id = R.id.view2OneWay;
      View view2OneWay = ViewBindings.findChildViewById(rootView, id);
      if (view2OneWay == null) {
        break missingId;
      }

      id = R.id.view3OneWay;
      View view3OneWay = ViewBindings.findChildViewById(rootView, id);
      if (view3OneWay == null) {
        break missingId;
      }

      // Reached only after all lookups succeed; rootView is cast again here and passed alongside
      // containerBreakup, giving two fields that point to one view.
      return new UpdateFareBreakupBinding((ConstraintLayout) rootView, LoyaltyTotalFareLayout,
          OneWayBalanceLayout, OneWayFareLayout, OneWayTotalFareLayout, benefitView,
          breakupItemAddons, breakupItemAirfare, breakupItemConvenienceFee, breakupItemFeeTax,
          binding_breakupItemTotalfare, containerBreakup, horizontalLine2OneWay,
          horizontalLineOneWay, imgFlightTakeOff, textPayableBalance, textTotalFare, toyaltyText,
          txtArrvTime, txtBrkupFlightNo, txtDepTime, txtDest, txtFlightDate,
          txtOneWayBalancePayable, txtOneWayTotalAmount, txtSource, verticalLine2OneWay,
          verticalLine3OneWay, view1OneWay, view21neWay, view2OneWay, view3OneWay);
    }
    // getResourceName turns the failing integer ID into its full resource name for the message; if
    // the ID is not a known resource, it throws Resources.NotFoundException instead of producing
    // this error.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here rather than returning null means callers never receive a binding with some
    // fields unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
