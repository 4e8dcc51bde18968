/*
 * Builds a typed handle over the views of the fare_breakup_flight_search layout, so callers reach
 * each part of a one-way fare breakup through a field instead of an id lookup. inflate creates the
 * view tree and hands its root to bind. bind resolves every required child id in a fixed order,
 * wraps three included rows in ItemFareBreakupBinding objects, and passes everything to the
 * private constructor. The resulting object holds only final references, so it mirrors the tree as
 * it stood at bind time. A missing id stops binding with a NullPointerException that names that
 * id, so no field is ever left null.
 */
package com.drararex.AIX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drararex.AIX.R;

/**
 * Implements ViewBinding so generic code can get the root through getRoot without knowing the
 * concrete layout type.
 */
public final class FareBreakupFlightSearchBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed only through getRoot; it is the same object
   * as containerBreakup.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout OneWayBalanceLayout;

  @NonNull
  public final ConstraintLayout OneWayFareLayout;

  @NonNull
  public final ConstraintLayout OneWayTotalFareLayout;

  /**
   * Binding for an included row, built by ItemFareBreakupBinding.bind on the include's root view;
   * the row's own children are reached through this object, not through fields of this class.
   */
  @NonNull
  public final ItemFareBreakupBinding breakupItemAddons;

  @NonNull
  public final ItemFareBreakupBinding breakupItemAirfare;

  @NonNull
  public final ItemFareBreakupBinding breakupItemFeeTax;

  /**
   * Not looked up by id: bind stores the root view itself here, so this field and getRoot return
   * the same layout.
   */
  @NonNull
  public final ConstraintLayout containerBreakup;

  @NonNull
  public final ConstraintLayout flightDetailsOneWayLayout;

  @NonNull
  public final TextView horizontalLine2OneWay;

  @NonNull
  public final TextView horizontalLineOneWay;

  @NonNull
  public final TextView textPayableBalance;

  @NonNull
  public final TextView textTotalFare;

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
  public final TextView txtOneWayAdult;

  @NonNull
  public final TextView txtOneWayBalancePayable;

  @NonNull
  public final TextView txtOneWayPassCount;

  @NonNull
  public final TextView txtOneWayTotalAmount;

  @NonNull
  public final TextView txtSource;

  @NonNull
  public final TextView verticalLine2OneWay;

  @NonNull
  public final TextView verticalLine3OneWay;

  @NonNull
  public final TextView verticalLineOneWay;

  /**
   * view1OneWay to view3OneWay are typed only as View, so anything type-specific needs a cast by
   * the caller.
   */
  @NonNull
  public final View view1OneWay;

  @NonNull
  public final View view2OneWay;

  @NonNull
  public final View view3OneWay;

  /**
   * Private so that instances come only from bind, which has already checked that each argument is
   * present; the constructor does no checking of its own and only stores the references.
   */
  private FareBreakupFlightSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout OneWayBalanceLayout, @NonNull ConstraintLayout OneWayFareLayout,
      @NonNull ConstraintLayout OneWayTotalFareLayout,
      @NonNull ItemFareBreakupBinding breakupItemAddons,
      @NonNull ItemFareBreakupBinding breakupItemAirfare,
      @NonNull ItemFareBreakupBinding breakupItemFeeTax,
      @NonNull ConstraintLayout containerBreakup,
      @NonNull ConstraintLayout flightDetailsOneWayLayout,
      @NonNull TextView horizontalLine2OneWay, @NonNull TextView horizontalLineOneWay,
      @NonNull TextView textPayableBalance, @NonNull TextView textTotalFare,
      @NonNull TextView txtArrvTime, @NonNull TextView txtBrkupFlightNo,
      @NonNull TextView txtDepTime, @NonNull TextView txtDest, @NonNull TextView txtFlightDate,
      @NonNull TextView txtOneWayAdult, @NonNull TextView txtOneWayBalancePayable,
      @NonNull TextView txtOneWayPassCount, @NonNull TextView txtOneWayTotalAmount,
      @NonNull TextView txtSource, @NonNull TextView verticalLine2OneWay,
      @NonNull TextView verticalLine3OneWay, @NonNull TextView verticalLineOneWay,
      @NonNull View view1OneWay, @NonNull View view2OneWay, @NonNull View view3OneWay) {
    this.rootView = rootView;
    this.OneWayBalanceLayout = OneWayBalanceLayout;
    this.OneWayFareLayout = OneWayFareLayout;
    this.OneWayTotalFareLayout = OneWayTotalFareLayout;
    this.breakupItemAddons = breakupItemAddons;
    this.breakupItemAirfare = breakupItemAirfare;
    this.breakupItemFeeTax = breakupItemFeeTax;
    this.containerBreakup = containerBreakup;
    this.flightDetailsOneWayLayout = flightDetailsOneWayLayout;
    this.horizontalLine2OneWay = horizontalLine2OneWay;
    this.horizontalLineOneWay = horizontalLineOneWay;
    this.textPayableBalance = textPayableBalance;
    this.textTotalFare = textTotalFare;
    this.txtArrvTime = txtArrvTime;
    this.txtBrkupFlightNo = txtBrkupFlightNo;
    this.txtDepTime = txtDepTime;
    this.txtDest = txtDest;
    this.txtFlightDate = txtFlightDate;
    this.txtOneWayAdult = txtOneWayAdult;
    this.txtOneWayBalancePayable = txtOneWayBalancePayable;
    this.txtOneWayPassCount = txtOneWayPassCount;
    this.txtOneWayTotalAmount = txtOneWayTotalAmount;
    this.txtSource = txtSource;
    this.verticalLine2OneWay = verticalLine2OneWay;
    this.verticalLine3OneWay = verticalLine3OneWay;
    this.verticalLineOneWay = verticalLineOneWay;
    this.view1OneWay = view1OneWay;
    this.view2OneWay = view2OneWay;
    this.view3OneWay = view3OneWay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the stored root; the covariant ConstraintLayout return type spares callers a cast.
    return rootView;
  }

  @NonNull
  public static FareBreakupFlightSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for callers with no parent, such as an activity that passes the root to
    // setContentView; the root is then inflated without layout parameters from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FareBreakupFlightSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attaching, so the inflater returns this layout's own
    // root rather than the parent, while the parent still supplies layout parameters for that
    // root.
    View root = inflater.inflate(R.layout.fare_breakup_flight_search, parent, false);
    // When attachToParent is true, parent must be non-null, because it is dereferenced here; the
    // root is added as the parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if bind throws, the view has already been added to the
    // parent.
    return bind(root);
  }

  @NonNull
  public static FareBreakupFlightSearchBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error message.
    int id;
    // Lookups run in this order, so when several views are missing only the first is reported. For
    // example, if OneWayFareLayout is absent, id is left at R.id.OneWayFareLayout, the return
    // below is skipped, and the exception names that resource.
    missingId: {
      id = R.id.OneWayBalanceLayout;
      // findChildViewById searches below rootView for the id and returns null when nothing
      // matches, and that null is what triggers the break.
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

      id = R.id.breakup_item_addons;
      // The include is first found as a plain View; only after the null check is it handed to
      // ItemFareBreakupBinding.bind, which binds the row's inner views.
      View breakupItemAddons = ViewBindings.findChildViewById(rootView, id);
      if (breakupItemAddons == null) {
        break missingId;
      }
      ItemFareBreakupBinding breakupItemAddons1 = ItemFareBreakupBinding.bind(breakupItemAddons);

      id = R.id.breakup_item_airfare;
      View breakupItemAirfare = ViewBindings.findChildViewById(rootView, id);
      if (breakupItemAirfare == null) {
        break missingId;
      }
      ItemFareBreakupBinding breakupItemAirfare1 = ItemFareBreakupBinding.bind(breakupItemAirfare);

      id = R.id.breakup_item_feeTax;
      View breakupItemFeeTax = ViewBindings.findChildViewById(rootView, id);
      if (breakupItemFeeTax == null) {
        break missingId;
      }
      ItemFareBreakupBinding breakupItemFeeTax1 = ItemFareBreakupBinding.bind(breakupItemFeeTax);

      // Casts the root directly with no lookup, so the layout's top element has to be a
      // ConstraintLayout; any other type fails here with a ClassCastException instead of the
      // missing-view error.
      ConstraintLayout containerBreakup = (ConstraintLayout) rootView;

      id = R.id.flightDetailsOneWayLayout;
      ConstraintLayout flightDetailsOneWayLayout = ViewBindings.findChildViewById(rootView, id);
      if (flightDetailsOneWayLayout == null) {
        break missingId;
      }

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

      id = R.id.txtOneWayAdult;
      TextView txtOneWayAdult = ViewBindings.findChildViewById(rootView, id);
      if (txtOneWayAdult == null) {
        break missingId;
      }

      id = R.id.txtOneWayBalancePayable;
      TextView txtOneWayBalancePayable = ViewBindings.findChildViewById(rootView, id);
      if (txtOneWayBalancePayable == null) {
        break missingId;
      }

      id = R.id.txtOneWayPassCount;
      TextView txtOneWayPassCount = ViewBindings.findChildViewById(rootView, id);
      if (txtOneWayPassCount == null) {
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

      id = R.id.verticalLineOneWay;
      TextView verticalLineOneWay = ViewBindings.findChildViewById(rootView, id);
      if (verticalLineOneWay == null) {
        break missingId;
      }

      id = R.id.view1OneWay;
      View view1OneWay = ViewBindings.findChildViewById(rootView, id);
      if (view1OneWay == null) {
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

      // Reached only when every lookup succeeded, so no argument passed here is null.
      return new FareBreakupFlightSearchBinding((ConstraintLayout) rootView, OneWayBalanceLayout,
          OneWayFareLayout, OneWayTotalFareLayout, breakupItemAddons1, breakupItemAirfare1,
          breakupItemFeeTax1, containerBreakup, flightDetailsOneWayLayout, horizontalLine2OneWay,
          horizontalLineOneWay, textPayableBalance, textTotalFare, txtArrvTime, txtBrkupFlightNo,
          txtDepTime, txtDest, txtFlightDate, txtOneWayAdult, txtOneWayBalancePayable,
          txtOneWayPassCount, txtOneWayTotalAmount, txtSource, verticalLine2OneWay,
          verticalLine3OneWay, verticalLineOneWay, view1OneWay, view2OneWay, view3OneWay);
    }
    // getResourceName turns the numeric id into its full resource name, which makes the message
    // readable; it needs the id to exist in the app's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
