/*
 * Holds typed references to the views of the update_return_fare_breakup layout, so callers can
 * reach them without their own id lookups. Both inflate overloads inflate that layout and pass the
 * resulting root to bind. bind finds each required child by id, wraps one child in a nested
 * ItemFareBreakupBinding, and hands everything to the private constructor. An instance exists only
 * when every required view was found, so its public final fields can be read without null checks.
 * After construction the object just keeps these references and does no further work.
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
 * Each public field points at a view inside the root's hierarchy, except breakupItemTotalfare,
 * which is a nested binding, and containerBreakup, which is the root itself.
 */
public final class UpdateReturnFareBreakupBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object as containerBreakup, because bind passes the cast
   * root view for both arguments.
   */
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
   * This is a binding object rather than a View, so the views inside that included row are reached
   * through its own fields.
   */
  @NonNull
  public final ItemFareBreakupBinding breakupItemTotalfare;

  /**
   * Not found by id: bind assigns the root view here, so it refers to the same ConstraintLayout
   * that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout containerBreakup;

  @NonNull
  public final TextView horizontalLine2OneWay;

  @NonNull
  public final TextView horizontalLineOneWay;

  @NonNull
  public final ImageView imgFlightLand;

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

  private UpdateReturnFareBreakupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout LoyaltyTotalFareLayout,
      @NonNull ConstraintLayout OneWayBalanceLayout, @NonNull ConstraintLayout OneWayFareLayout,
      @NonNull ConstraintLayout OneWayTotalFareLayout, @NonNull LinearLayout benefitView,
      @NonNull LinearLayout breakupItemAddons, @NonNull LinearLayout breakupItemAirfare,
      @NonNull LinearLayout breakupItemConvenienceFee, @NonNull LinearLayout breakupItemFeeTax,
      @NonNull ItemFareBreakupBinding breakupItemTotalfare,
      @NonNull ConstraintLayout containerBreakup, @NonNull TextView horizontalLine2OneWay,
      @NonNull TextView horizontalLineOneWay, @NonNull ImageView imgFlightLand,
      @NonNull TextView textPayableBalance, @NonNull TextView textTotalFare,
      @NonNull TextView toyaltyText, @NonNull TextView txtArrvTime,
      @NonNull TextView txtBrkupFlightNo, @NonNull TextView txtDepTime, @NonNull TextView txtDest,
      @NonNull TextView txtFlightDate, @NonNull TextView txtOneWayBalancePayable,
      @NonNull TextView txtOneWayTotalAmount, @NonNull TextView txtSource,
      @NonNull TextView verticalLine2OneWay, @NonNull TextView verticalLine3OneWay,
      @NonNull View view1OneWay, @NonNull View view21neWay, @NonNull View view2OneWay,
      @NonNull View view3OneWay) {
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
    this.imgFlightLand = imgFlightLand;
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
   * The return type is ConstraintLayout because bind casts the root to that type. A layout whose
   * root is any other type fails in bind before an instance exists.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has nothing to build layout params from, so the root's layout_
   * attributes are not applied until the view is added somewhere.
   */
  @NonNull
  public static UpdateReturnFareBreakupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is still given to the inflater so the root gets layout params suited to it.
   * Attaching is done here with addView rather than by the inflater. When attachToParent is true,
   * parent must be non-null, otherwise addView throws a NullPointerException.
   */
  @NonNull
  public static UpdateReturnFareBreakupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the returned view is the layout's own root and not the parent. bind
    // needs that root to run its lookups and cast.
    View root = inflater.inflate(R.layout.update_return_fare_breakup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView. If a required view is missing, the exception is thrown while
    // the root is already attached to the parent.
    return bind(root);
  }

  /**
   * Works on any view already inflated from this layout, not only on views that came through
   * inflate. It throws a NullPointerException naming the first missing id in lookup order. A found
   * view of an unexpected class fails its cast with a ClassCastException.
   */
  @NonNull
  public static UpdateReturnFareBreakupBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so once the labelled block is left early it still holds the id
    // that was not found.
    int id;
    // Each failed lookup breaks out of this block and skips the return at its end. Reaching the
    // code after the block therefore always means one required view was missing.
    missingId: {
      // For example, if this view is found but OneWayBalanceLayout is not, id equals
      // R.id.OneWayBalanceLayout at the break. The thrown message then carries that id's resource
      // name.
      id = R.id.LoyaltyTotalFareLayout;
      ConstraintLayout LoyaltyTotalFareLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (LoyaltyTotalFareLayout == null) {
        break missingId;
      }

      id = R.id.OneWayBalanceLayout;
      ConstraintLayout OneWayBalanceLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (OneWayBalanceLayout == null) {
        break missingId;
      }

      id = R.id.OneWayFareLayout;
      ConstraintLayout OneWayFareLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (OneWayFareLayout == null) {
        break missingId;
      }

      id = R.id.OneWayTotalFareLayout;
      ConstraintLayout OneWayTotalFareLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (OneWayTotalFareLayout == null) {
        break missingId;
      }

      id = R.id.benefitView;
      LinearLayout benefitView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (benefitView == null) {
        break missingId;
      }

      id = R.id.breakup_item_addons;
      LinearLayout breakupItemAddons = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (breakupItemAddons == null) {
        break missingId;
      }

      id = R.id.breakup_item_airfare;
      LinearLayout breakupItemAirfare = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (breakupItemAirfare == null) {
        break missingId;
      }

      id = R.id.breakup_item_convenience_fee;
      LinearLayout breakupItemConvenienceFee = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (breakupItemConvenienceFee == null) {
        break missingId;
      }

      id = R.id.breakup_item_feeTax;
      LinearLayout breakupItemFeeTax = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (breakupItemFeeTax == null) {
        break missingId;
      }

      id = R.id.breakup_item_totalfare;
      // Fetched as a plain View because the nested binding's bind takes a View and checks its own
      // children.
      View breakupItemTotalfare = ViewBindings.findChildViewById(rootView, id);
      if (breakupItemTotalfare == null) {
        break missingId;
      }
      // The nested binding replaces the raw view in the constructor call. The raw
      // breakupItemTotalfare view is not stored on its own.
      ItemFareBreakupBinding binding_breakupItemTotalfare = ItemFareBreakupBinding.bind(breakupItemTotalfare);

      // The root view itself serves as the breakup container
      ConstraintLayout containerBreakup = (ConstraintLayout) rootView;

      // The containerBreakup step sets no id, so the lookups carry on here with id still holding
      // the previous value until this assignment.
      id = R.id.horizontalLine2OneWay;
      TextView horizontalLine2OneWay = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (horizontalLine2OneWay == null) {
        break missingId;
      }

      id = R.id.horizontalLineOneWay;
      TextView horizontalLineOneWay = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (horizontalLineOneWay == null) {
        break missingId;
      }

      id = R.id.imgFlightLand;
      ImageView imgFlightLand = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgFlightLand == null) {
        break missingId;
      }

      id = R.id.text_payable_balance;
      TextView textPayableBalance = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textPayableBalance == null) {
        break missingId;
      }

      id = R.id.text_total_fare;
      TextView textTotalFare = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textTotalFare == null) {
        break missingId;
      }

      id = R.id.toyaltyText;
      TextView toyaltyText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (toyaltyText == null) {
        break missingId;
      }

      id = R.id.txtArrvTime;
      TextView txtArrvTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtArrvTime == null) {
        break missingId;
      }

      id = R.id.txtBrkupFlightNo;
      TextView txtBrkupFlightNo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtBrkupFlightNo == null) {
        break missingId;
      }

      id = R.id.txtDepTime;
      TextView txtDepTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtDepTime == null) {
        break missingId;
      }

      id = R.id.txt_dest;
      TextView txtDest = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtDest == null) {
        break missingId;
      }

      id = R.id.txtFlightDate;
      TextView txtFlightDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtFlightDate == null) {
        break missingId;
      }

      id = R.id.txtOneWayBalancePayable;
      TextView txtOneWayBalancePayable = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtOneWayBalancePayable == null) {
        break missingId;
      }

      id = R.id.txtOneWayTotalAmount;
      TextView txtOneWayTotalAmount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtOneWayTotalAmount == null) {
        break missingId;
      }

      id = R.id.txtSource;
      TextView txtSource = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtSource == null) {
        break missingId;
      }

      id = R.id.verticalLine2OneWay;
      TextView verticalLine2OneWay = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (verticalLine2OneWay == null) {
        break missingId;
      }

      id = R.id.verticalLine3OneWay;
      TextView verticalLine3OneWay = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (verticalLine3OneWay == null) {
        break missingId;
      }

      // These last four lookups have no cast, so any view class with the matching id is accepted.
      id = R.id.view1OneWay;
      View view1OneWay = ViewBindings.findChildViewById(rootView, id);
      if (view1OneWay == null) {
        break missingId;
      }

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

      // The root cast here is the only place a wrong root type is caught. A root that is not a
      // ConstraintLayout throws a ClassCastException even though every child was found.
      return new UpdateReturnFareBreakupBinding((ConstraintLayout) rootView, LoyaltyTotalFareLayout,
          OneWayBalanceLayout, OneWayFareLayout, OneWayTotalFareLayout, benefitView,
          breakupItemAddons, breakupItemAirfare, breakupItemConvenienceFee, breakupItemFeeTax,
          binding_breakupItemTotalfare, containerBreakup, horizontalLine2OneWay,
          horizontalLineOneWay, imgFlightLand, textPayableBalance, textTotalFare, toyaltyText,
          txtArrvTime, txtBrkupFlightNo, txtDepTime, txtDest, txtFlightDate,
          txtOneWayBalancePayable, txtOneWayTotalAmount, txtSource, verticalLine2OneWay,
          verticalLine3OneWay, view1OneWay, view21neWay, view2OneWay, view3OneWay);
    }
    // getResourceName gives the qualified form package:type/entry. That makes the message identify
    // exactly which layout id is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException with the resource name appended, so callers see the missing
    // id rather than a later null dereference.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
