/*
 * Holds typed references to the views of the fragment_payment layout and builds them in one pass,
 * so callers read fields instead of searching the view tree by id. Either inflate method turns the
 * layout resource into a view tree and hands its root to bind, which checks each required id in
 * turn and only then calls the private constructor. If any lookup fails, bind throws before any
 * instance exists. Three included sub-layouts come back as their own binding objects, so their
 * inner views are reached through those nested fields. The object keeps no state beyond the
 * references set once in the constructor.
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

/**
 * Instances come only from bind, directly or through inflate, because the constructor is private.
 * So every instance a caller holds has all 59 public fields filled. The class is final and its
 * fields are final, so the set of references cannot change after bind returns.
 */
public final class FragmentPaymentBinding implements ViewBinding {
  /**
   * The root of the bound tree, kept private and exposed through getRoot. bind casts the view it
   * was given to ConstraintLayout, so the layout's outermost element must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is checked for null in bind before the constructor runs, so the NonNull
   * marks hold for any instance a caller receives. A field's declared type is also the type the
   * view with that id must have. The generic lookup's result is cast on assignment in bind, and a
   * mismatch throws ClassCastException there.
   */
  @NonNull
  public final ConstraintLayout aigLayout;

  @NonNull
  public final ConstraintLayout bottomDescLayout;

  @NonNull
  public final ConstraintLayout bottomFixedBar;

  /**
   * Declared as Button, so the view with id btnPay must be a Button or a subclass of it. A plain
   * View or TextView under that id would fail the cast in bind.
   */
  @NonNull
  public final Button btnPay;

  @NonNull
  public final ConstraintLayout clWalletBalance;

  @NonNull
  public final ConstraintLayout flightDetailsReturnTripLayout;

  /**
   * This field and the other fields whose names contain "Line" are typed TextView. The views
   * behind those ids must therefore be TextView instances, whatever their names suggest.
   */
  @NonNull
  public final TextView horizontalLine2ReturnTrip;

  @NonNull
  public final TextView horizontalLineReturnTrip;

  @NonNull
  public final ImageView imgAIG;

  @NonNull
  public final ImageView imgFareDropDown;

  @NonNull
  public final ImageView imgPromo;

  /**
   * Holds a nested binding, not a view. Its own fields give the views inside the included layout.
   * The view that include_onward_breakup points to is reached through that binding's getRoot.
   */
  @NonNull
  public final UpdateFareBreakupBinding includeOnwardBreakup;

  /**
   * Uses a different binding class from includeOnwardBreakup. The layout included under
   * include_return_breakup must match what UpdateReturnFareBreakupBinding.bind expects, or that
   * nested bind throws.
   */
  @NonNull
  public final UpdateReturnFareBreakupBinding includeReturnBreakup;

  @NonNull
  public final TextView labelFare;

  /**
   * Another nested binding, built by AppLoaderBinding.bind from the view under id loader_breakup.
   * It is read the same way as the two breakup bindings.
   */
  @NonNull
  public final AppLoaderBinding loaderBreakup;

  @NonNull
  public final ConstraintLayout payableBalanceLayout;

  @NonNull
  public final ConstraintLayout returnTripBalanceLayout;

  @NonNull
  public final ConstraintLayout returnTripFareLayout;

  @NonNull
  public final ConstraintLayout returnTripPayment;

  @NonNull
  public final ConstraintLayout returnTripTotalFareLayout;

  @NonNull
  public final TextView textAIGPrice;

  @NonNull
  public final TextView textPromo;

  @NonNull
  public final TextView textTotalFare;

  @NonNull
  public final TextView textVoucherPrice;

  @NonNull
  public final TextView txtAIG;

  @NonNull
  public final TextView txtBalancePayable;

  @NonNull
  public final TextView txtBalancePrice;

  @NonNull
  public final TextView txtBottomDesc1;

  @NonNull
  public final TextView txtReturnTripAddOns;

  @NonNull
  public final TextView txtReturnTripAddonsFare;

  @NonNull
  public final TextView txtReturnTripAdult;

  @NonNull
  public final TextView txtReturnTripAirfare;

  @NonNull
  public final TextView txtReturnTripAirfareCost;

  @NonNull
  public final TextView txtReturnTripArrivalTime;

  @NonNull
  public final TextView txtReturnTripBalancePayable;

  @NonNull
  public final TextView txtReturnTripBalancePayableFare;

  @NonNull
  public final TextView txtReturnTripDepartureTime;

  @NonNull
  public final TextView txtReturnTripDestination;

  @NonNull
  public final TextView txtReturnTripFeeAndTaxes;

  @NonNull
  public final TextView txtReturnTripFlightDate;

  @NonNull
  public final TextView txtReturnTripFlightNo;

  @NonNull
  public final TextView txtReturnTripPassCount;

  @NonNull
  public final TextView txtReturnTripPlus1;

  @NonNull
  public final TextView txtReturnTripPlus2;

  @NonNull
  public final TextView txtReturnTripPlus3;

  @NonNull
  public final TextView txtReturnTripSource;

  @NonNull
  public final TextView txtReturnTripTaxesFare;

  @NonNull
  public final TextView txtReturnTripTotalAmount;

  @NonNull
  public final TextView txtReturnTripTotalFare;

  @NonNull
  public final TextView txtVoucher;

  @NonNull
  public final TextView txtWalletBalance;

  @NonNull
  public final TextView txtWalletPrice;

  @NonNull
  public final TextView verticalLine2ReturnTrip;

  @NonNull
  public final TextView verticalLine3ReturnTrip;

  @NonNull
  public final TextView verticalLineReturnTrip;

  /**
   * This field and the other view fields are typed plain View, so any widget type is accepted
   * under these ids and no cast can fail for them.
   */
  @NonNull
  public final View view1ReturnTrip;

  @NonNull
  public final View view2ReturnTrip;

  @NonNull
  public final View view3ReturnTrip;

  /**
   * The last id bind checks. If it is present, all earlier lookups have already succeeded.
   */
  @NonNull
  public final ConstraintLayout voucherLayout;

  /**
   * The parameter order must match the argument list in bind exactly. Many neighbouring parameters
   * share a type, so swapping two of them would still compile while wiring the wrong view to a
   * field.
   */
  private FragmentPaymentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout aigLayout, @NonNull ConstraintLayout bottomDescLayout,
      @NonNull ConstraintLayout bottomFixedBar, @NonNull Button btnPay,
      @NonNull ConstraintLayout clWalletBalance,
      @NonNull ConstraintLayout flightDetailsReturnTripLayout,
      @NonNull TextView horizontalLine2ReturnTrip, @NonNull TextView horizontalLineReturnTrip,
      @NonNull ImageView imgAIG, @NonNull ImageView imgFareDropDown, @NonNull ImageView imgPromo,
      @NonNull UpdateFareBreakupBinding includeOnwardBreakup,
      @NonNull UpdateReturnFareBreakupBinding includeReturnBreakup, @NonNull TextView labelFare,
      @NonNull AppLoaderBinding loaderBreakup, @NonNull ConstraintLayout payableBalanceLayout,
      @NonNull ConstraintLayout returnTripBalanceLayout,
      @NonNull ConstraintLayout returnTripFareLayout, @NonNull ConstraintLayout returnTripPayment,
      @NonNull ConstraintLayout returnTripTotalFareLayout, @NonNull TextView textAIGPrice,
      @NonNull TextView textPromo, @NonNull TextView textTotalFare,
      @NonNull TextView textVoucherPrice, @NonNull TextView txtAIG,
      @NonNull TextView txtBalancePayable, @NonNull TextView txtBalancePrice,
      @NonNull TextView txtBottomDesc1, @NonNull TextView txtReturnTripAddOns,
      @NonNull TextView txtReturnTripAddonsFare, @NonNull TextView txtReturnTripAdult,
      @NonNull TextView txtReturnTripAirfare, @NonNull TextView txtReturnTripAirfareCost,
      @NonNull TextView txtReturnTripArrivalTime, @NonNull TextView txtReturnTripBalancePayable,
      @NonNull TextView txtReturnTripBalancePayableFare,
      @NonNull TextView txtReturnTripDepartureTime, @NonNull TextView txtReturnTripDestination,
      @NonNull TextView txtReturnTripFeeAndTaxes, @NonNull TextView txtReturnTripFlightDate,
      @NonNull TextView txtReturnTripFlightNo, @NonNull TextView txtReturnTripPassCount,
      @NonNull TextView txtReturnTripPlus1, @NonNull TextView txtReturnTripPlus2,
      @NonNull TextView txtReturnTripPlus3, @NonNull TextView txtReturnTripSource,
      @NonNull TextView txtReturnTripTaxesFare, @NonNull TextView txtReturnTripTotalAmount,
      @NonNull TextView txtReturnTripTotalFare, @NonNull TextView txtVoucher,
      @NonNull TextView txtWalletBalance, @NonNull TextView txtWalletPrice,
      @NonNull TextView verticalLine2ReturnTrip, @NonNull TextView verticalLine3ReturnTrip,
      @NonNull TextView verticalLineReturnTrip, @NonNull View view1ReturnTrip,
      @NonNull View view2ReturnTrip, @NonNull View view3ReturnTrip,
      @NonNull ConstraintLayout voucherLayout) {
    // Stores the references only, with no checks and no copies. Every null and type check has
    // already happened in bind before this runs.
    this.rootView = rootView;
    this.aigLayout = aigLayout;
    this.bottomDescLayout = bottomDescLayout;
    this.bottomFixedBar = bottomFixedBar;
    this.btnPay = btnPay;
    this.clWalletBalance = clWalletBalance;
    this.flightDetailsReturnTripLayout = flightDetailsReturnTripLayout;
    this.horizontalLine2ReturnTrip = horizontalLine2ReturnTrip;
    this.horizontalLineReturnTrip = horizontalLineReturnTrip;
    this.imgAIG = imgAIG;
    this.imgFareDropDown = imgFareDropDown;
    this.imgPromo = imgPromo;
    this.includeOnwardBreakup = includeOnwardBreakup;
    this.includeReturnBreakup = includeReturnBreakup;
    this.labelFare = labelFare;
    this.loaderBreakup = loaderBreakup;
    this.payableBalanceLayout = payableBalanceLayout;
    this.returnTripBalanceLayout = returnTripBalanceLayout;
    this.returnTripFareLayout = returnTripFareLayout;
    this.returnTripPayment = returnTripPayment;
    this.returnTripTotalFareLayout = returnTripTotalFareLayout;
    this.textAIGPrice = textAIGPrice;
    this.textPromo = textPromo;
    this.textTotalFare = textTotalFare;
    this.textVoucherPrice = textVoucherPrice;
    this.txtAIG = txtAIG;
    this.txtBalancePayable = txtBalancePayable;
    this.txtBalancePrice = txtBalancePrice;
    this.txtBottomDesc1 = txtBottomDesc1;
    this.txtReturnTripAddOns = txtReturnTripAddOns;
    this.txtReturnTripAddonsFare = txtReturnTripAddonsFare;
    this.txtReturnTripAdult = txtReturnTripAdult;
    this.txtReturnTripAirfare = txtReturnTripAirfare;
    this.txtReturnTripAirfareCost = txtReturnTripAirfareCost;
    this.txtReturnTripArrivalTime = txtReturnTripArrivalTime;
    this.txtReturnTripBalancePayable = txtReturnTripBalancePayable;
    this.txtReturnTripBalancePayableFare = txtReturnTripBalancePayableFare;
    this.txtReturnTripDepartureTime = txtReturnTripDepartureTime;
    this.txtReturnTripDestination = txtReturnTripDestination;
    this.txtReturnTripFeeAndTaxes = txtReturnTripFeeAndTaxes;
    this.txtReturnTripFlightDate = txtReturnTripFlightDate;
    this.txtReturnTripFlightNo = txtReturnTripFlightNo;
    this.txtReturnTripPassCount = txtReturnTripPassCount;
    this.txtReturnTripPlus1 = txtReturnTripPlus1;
    this.txtReturnTripPlus2 = txtReturnTripPlus2;
    this.txtReturnTripPlus3 = txtReturnTripPlus3;
    this.txtReturnTripSource = txtReturnTripSource;
    this.txtReturnTripTaxesFare = txtReturnTripTaxesFare;
    this.txtReturnTripTotalAmount = txtReturnTripTotalAmount;
    this.txtReturnTripTotalFare = txtReturnTripTotalFare;
    this.txtVoucher = txtVoucher;
    this.txtWalletBalance = txtWalletBalance;
    this.txtWalletPrice = txtWalletPrice;
    this.verticalLine2ReturnTrip = verticalLine2ReturnTrip;
    this.verticalLine3ReturnTrip = verticalLine3ReturnTrip;
    this.verticalLineReturnTrip = verticalLineReturnTrip;
    this.view1ReturnTrip = view1ReturnTrip;
    this.view2ReturnTrip = view2ReturnTrip;
    this.view3ReturnTrip = view3ReturnTrip;
    this.voucherLayout = voucherLayout;
  }

  /**
   * Returns the same view object that was passed to bind, narrowed to ConstraintLayout because the
   * root was cast when the instance was built.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument form with a null parent and attachToParent false. The root
   * is inflated without a parent's layout parameters and is attached nowhere, so the caller must
   * add getRoot to a container itself.
   */
  @NonNull
  public static FragmentPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because addView is called on it. When
   * parent is non-null but attachToParent is false, parent only supplies layout parameters and the
   * root is not added.
   */
  @NonNull
  public static FragmentPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed to LayoutInflater is always false, even when the caller asked to
    // attach. A non-null parent still lets the inflater build layout parameters for the root that
    // suit that parent. Attaching is done separately below, and inflate then returns the layout's
    // own root. Passing the caller's flag instead would return the parent, and bind would search
    // the wrong tree.
    View root = inflater.inflate(R.layout.fragment_payment, parent, false);
    // With a parent given and the flag true, the root is appended after the parent's existing
    // children by the single-argument addView. This happens before bind runs, so the root is
    // already in the parent even if bind then throws for a missing view.
    if (attachToParent) {
      parent.addView(root);
    }
    // The freshly inflated root goes straight to bind, so both inflate paths get the same id and
    // type checks as a caller who binds a view tree they inflated some other way.
    return bind(root);
  }

  /**
   * Works on any view tree, not only one made by inflate, as long as it holds every required id
   * beneath rootView and rootView itself is a ConstraintLayout. Lookups run in the order of the
   * statements below, and bind returns only after all 59 have succeeded. For example, if both
   * imgPromo and txtVoucher are absent, the exception names imgPromo, since its lookup comes
   * first.
   */
  @NonNull
  public static FragmentPaymentBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported below.
    int id;
    // A labeled block lets each failed check leave with one break and skip the return at its end.
    // Control then falls through to the code after the block, with id still holding the value that
    // failed. The local variable named missingId declared after the block does not clash with this
    // label, because Java keeps labels in a separate namespace.
    missingId: {
      // id is set before each lookup rather than after, so that a break leaves the failing id in
      // it. Moving these assignments below the null checks would make the message name the
      // previous, successful view.
      id = R.id.aigLayout;
      // findChildViewById is generic over the returned view type, so the result is cast to the
      // declared local type on assignment. A view that exists but has another type causes a
      // ClassCastException here, not the null-path exception below.
      ConstraintLayout aigLayout = ViewBindings.findChildViewById(rootView, id);
      if (aigLayout == null) {
        break missingId;
      }

      id = R.id.bottomDescLayout;
      ConstraintLayout bottomDescLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomDescLayout == null) {
        break missingId;
      }

      id = R.id.bottomFixedBar;
      ConstraintLayout bottomFixedBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomFixedBar == null) {
        break missingId;
      }

      id = R.id.btnPay;
      Button btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.clWalletBalance;
      ConstraintLayout clWalletBalance = ViewBindings.findChildViewById(rootView, id);
      if (clWalletBalance == null) {
        break missingId;
      }

      id = R.id.flightDetailsReturnTripLayout;
      ConstraintLayout flightDetailsReturnTripLayout = ViewBindings.findChildViewById(rootView, id);
      if (flightDetailsReturnTripLayout == null) {
        break missingId;
      }

      id = R.id.horizontalLine2ReturnTrip;
      TextView horizontalLine2ReturnTrip = ViewBindings.findChildViewById(rootView, id);
      if (horizontalLine2ReturnTrip == null) {
        break missingId;
      }

      id = R.id.horizontalLineReturnTrip;
      TextView horizontalLineReturnTrip = ViewBindings.findChildViewById(rootView, id);
      if (horizontalLineReturnTrip == null) {
        break missingId;
      }

      id = R.id.imgAIG;
      ImageView imgAIG = ViewBindings.findChildViewById(rootView, id);
      if (imgAIG == null) {
        break missingId;
      }

      id = R.id.imgFareDropDown;
      ImageView imgFareDropDown = ViewBindings.findChildViewById(rootView, id);
      if (imgFareDropDown == null) {
        break missingId;
      }

      id = R.id.imgPromo;
      ImageView imgPromo = ViewBindings.findChildViewById(rootView, id);
      if (imgPromo == null) {
        break missingId;
      }

      // The resource id is written include_onward_breakup while the field is includeOnwardBreakup.
      // Renaming the id in the layout changes the R.id constant this line refers to.
      id = R.id.include_onward_breakup;
      // Looked up as a plain View because its only use is as the argument to the nested binding's
      // bind.
      View includeOnwardBreakup = ViewBindings.findChildViewById(rootView, id);
      if (includeOnwardBreakup == null) {
        break missingId;
      }
      // The nested bind runs its own checks on the included tree. A missing view inside it throws
      // from within that call, naming the inner id, and the remaining lookups in this method are
      // skipped.
      UpdateFareBreakupBinding binding_includeOnwardBreakup = UpdateFareBreakupBinding.bind(includeOnwardBreakup);

      id = R.id.include_return_breakup;
      View includeReturnBreakup = ViewBindings.findChildViewById(rootView, id);
      if (includeReturnBreakup == null) {
        break missingId;
      }
      // Same two-step pattern as the onward breakup: find the included root, then bind it with its
      // own binding class. Any failure raised inside UpdateReturnFareBreakupBinding.bind
      // propagates unchanged out of this method.
      UpdateReturnFareBreakupBinding binding_includeReturnBreakup = UpdateReturnFareBreakupBinding.bind(includeReturnBreakup);

      id = R.id.labelFare;
      TextView labelFare = ViewBindings.findChildViewById(rootView, id);
      if (labelFare == null) {
        break missingId;
      }

      // The third and last included layout. Its id is also spelled with an underscore, unlike its
      // field name loaderBreakup.
      id = R.id.loader_breakup;
      View loaderBreakup = ViewBindings.findChildViewById(rootView, id);
      if (loaderBreakup == null) {
        break missingId;
      }
      // AppLoaderBinding.bind receives only the included subtree, so its own lookups search
      // beneath loaderBreakup and not the whole payment layout.
      AppLoaderBinding binding_loaderBreakup = AppLoaderBinding.bind(loaderBreakup);

      id = R.id.payableBalanceLayout;
      ConstraintLayout payableBalanceLayout = ViewBindings.findChildViewById(rootView, id);
      if (payableBalanceLayout == null) {
        break missingId;
      }

      id = R.id.returnTripBalanceLayout;
      ConstraintLayout returnTripBalanceLayout = ViewBindings.findChildViewById(rootView, id);
      if (returnTripBalanceLayout == null) {
        break missingId;
      }

      id = R.id.returnTripFareLayout;
      ConstraintLayout returnTripFareLayout = ViewBindings.findChildViewById(rootView, id);
      if (returnTripFareLayout == null) {
        break missingId;
      }

      id = R.id.returnTripPayment;
      ConstraintLayout returnTripPayment = ViewBindings.findChildViewById(rootView, id);
      if (returnTripPayment == null) {
        break missingId;
      }

      id = R.id.returnTripTotalFareLayout;
      ConstraintLayout returnTripTotalFareLayout = ViewBindings.findChildViewById(rootView, id);
      if (returnTripTotalFareLayout == null) {
        break missingId;
      }

      id = R.id.textAIGPrice;
      TextView textAIGPrice = ViewBindings.findChildViewById(rootView, id);
      if (textAIGPrice == null) {
        break missingId;
      }

      id = R.id.textPromo;
      TextView textPromo = ViewBindings.findChildViewById(rootView, id);
      if (textPromo == null) {
        break missingId;
      }

      id = R.id.textTotalFare;
      TextView textTotalFare = ViewBindings.findChildViewById(rootView, id);
      if (textTotalFare == null) {
        break missingId;
      }

      id = R.id.textVoucherPrice;
      TextView textVoucherPrice = ViewBindings.findChildViewById(rootView, id);
      if (textVoucherPrice == null) {
        break missingId;
      }

      id = R.id.txtAIG;
      TextView txtAIG = ViewBindings.findChildViewById(rootView, id);
      if (txtAIG == null) {
        break missingId;
      }

      id = R.id.txtBalancePayable;
      TextView txtBalancePayable = ViewBindings.findChildViewById(rootView, id);
      if (txtBalancePayable == null) {
        break missingId;
      }

      id = R.id.txtBalancePrice;
      TextView txtBalancePrice = ViewBindings.findChildViewById(rootView, id);
      if (txtBalancePrice == null) {
        break missingId;
      }

      id = R.id.txtBottomDesc1;
      TextView txtBottomDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (txtBottomDesc1 == null) {
        break missingId;
      }

      id = R.id.txtReturnTripAddOns;
      TextView txtReturnTripAddOns = ViewBindings.findChildViewById(rootView, id);
      if (txtReturnTripAddOns == null) {
        break missingId;
      }

      id = R.id.txtReturnTripAddonsFare;
      TextView txtReturnTripAddonsFare = ViewBindings.findChildViewById(rootView, id);
      if (txtReturnTripAddonsFare == null) {
        break missingId;
      }

      id = R.id.txtReturnTripAdult;
      TextView txtReturnTripAdult = ViewBindings.findChildViewById(rootView, id);
      if (txtReturnTripAdult == null) {
        break missingId;
      }

      id = R.id.txtReturnTripAirfare;
      TextView txtReturnTripAirfare = ViewBindings.findChildViewById(rootView, id);
      if (txtReturnTripAirfare == null) {
        break missingId;
      }

      id = R.id.txtReturnTripAirfareCost;
      TextView txtReturnTripAirfareCost = ViewBindings.findChildViewById(rootView, id);
      if (txtReturnTripAirfareCost == null) {
        break missingId;
      }

      id = R.id.txtReturnTripArrivalTime;
      TextView txtReturnTripArrivalTime = ViewBindings.findChildViewById(rootView, id);
      if (txtReturnTripArrivalTime == null) {
        break missingId;
      }

      id = R.id.txtReturnTripBalancePayable;
      TextView txtReturnTripBalancePayable = ViewBindings.findChildViewById(rootView, id);
      if (txtReturnTripBalancePayable == null) {
        break missingId;
      }

      id = R.id.txtReturnTripBalancePayableFare;
      TextView txtReturnTripBalancePayableFare = ViewBindings.findChildViewById(rootView, id);
      if (txtReturnTripBalancePayableFare == null) {
        break missingId;
      }

      id = R.id.txtReturnTripDepartureTime;
      TextView txtReturnTripDepartureTime = ViewBindings.findChildViewById(rootView, id);
      if (txtReturnTripDepartureTime == null) {
        break missingId;
      }

      id = R.id.txtReturnTripDestination;
      TextView txtReturnTripDestination = ViewBindings.findChildViewById(rootView, id);
      if (txtReturnTripDestination == null) {
        break missingId;
      }

      id = R.id.txtReturnTripFeeAndTaxes;
      TextView txtReturnTripFeeAndTaxes = ViewBindings.findChildViewById(rootView, id);
      if (txtReturnTripFeeAndTaxes == null) {
        break missingId;
      }

      id = R.id.txtReturnTripFlightDate;
      TextView txtReturnTripFlightDate = ViewBindings.findChildViewById(rootView, id);
      if (txtReturnTripFlightDate == null) {
        break missingId;
      }

      id = R.id.txtReturnTripFlightNo;
      TextView txtReturnTripFlightNo = ViewBindings.findChildViewById(rootView, id);
      if (txtReturnTripFlightNo == null) {
        break missingId;
      }

      id = R.id.txtReturnTripPassCount;
      TextView txtReturnTripPassCount = ViewBindings.findChildViewById(rootView, id);
      if (txtReturnTripPassCount == null) {
        break missingId;
      }

      id = R.id.txtReturnTripPlus1;
      TextView txtReturnTripPlus1 = ViewBindings.findChildViewById(rootView, id);
      if (txtReturnTripPlus1 == null) {
        break missingId;
      }

      id = R.id.txtReturnTripPlus2;
      TextView txtReturnTripPlus2 = ViewBindings.findChildViewById(rootView, id);
      if (txtReturnTripPlus2 == null) {
        break missingId;
      }

      id = R.id.txtReturnTripPlus3;
      TextView txtReturnTripPlus3 = ViewBindings.findChildViewById(rootView, id);
      if (txtReturnTripPlus3 == null) {
        break missingId;
      }

      id = R.id.txtReturnTripSource;
      TextView txtReturnTripSource = ViewBindings.findChildViewById(rootView, id);
      if (txtReturnTripSource == null) {
        break missingId;
      }

      id = R.id.txtReturnTripTaxesFare;
      TextView txtReturnTripTaxesFare = ViewBindings.findChildViewById(rootView, id);
      if (txtReturnTripTaxesFare == null) {
        break missingId;
      }

      id = R.id.txtReturnTripTotalAmount;
      TextView txtReturnTripTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtReturnTripTotalAmount == null) {
        break missingId;
      }

      id = R.id.txtReturnTripTotalFare;
      TextView txtReturnTripTotalFare = ViewBindings.findChildViewById(rootView, id);
      if (txtReturnTripTotalFare == null) {
        break missingId;
      }

      id = R.id.txtVoucher;
      TextView txtVoucher = ViewBindings.findChildViewById(rootView, id);
      if (txtVoucher == null) {
        break missingId;
      }

      id = R.id.txtWalletBalance;
      TextView txtWalletBalance = ViewBindings.findChildViewById(rootView, id);
      if (txtWalletBalance == null) {
        break missingId;
      }

      id = R.id.txtWalletPrice;
      TextView txtWalletPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtWalletPrice == null) {
        break missingId;
      }

      id = R.id.verticalLine2ReturnTrip;
      TextView verticalLine2ReturnTrip = ViewBindings.findChildViewById(rootView, id);
      if (verticalLine2ReturnTrip == null) {
        break missingId;
      }

      id = R.id.verticalLine3ReturnTrip;
      TextView verticalLine3ReturnTrip = ViewBindings.findChildViewById(rootView, id);
      if (verticalLine3ReturnTrip == null) {
        break missingId;
      }

      id = R.id.verticalLineReturnTrip;
      TextView verticalLineReturnTrip = ViewBindings.findChildViewById(rootView, id);
      if (verticalLineReturnTrip == null) {
        break missingId;
      }

      id = R.id.view1ReturnTrip;
      View view1ReturnTrip = ViewBindings.findChildViewById(rootView, id);
      if (view1ReturnTrip == null) {
        break missingId;
      }

      id = R.id.view2ReturnTrip;
      View view2ReturnTrip = ViewBindings.findChildViewById(rootView, id);
      if (view2ReturnTrip == null) {
        break missingId;
      }

      id = R.id.view3ReturnTrip;
      View view3ReturnTrip = ViewBindings.findChildViewById(rootView, id);
      if (view3ReturnTrip == null) {
        break missingId;
      }

      // Final check. Reaching the return below proves that every required id was found and had the
      // expected type.
      id = R.id.voucherLayout;
      ConstraintLayout voucherLayout = ViewBindings.findChildViewById(rootView, id);
      if (voucherLayout == null) {
        break missingId;
      }

      // The cast of rootView to ConstraintLayout is the only check made on the root itself. A root
      // of another type throws ClassCastException here, after every child lookup has succeeded.
      // Nested bindings are passed in place of their raw views, matching the field types.
      return new FragmentPaymentBinding((ConstraintLayout) rootView, aigLayout, bottomDescLayout,
          bottomFixedBar, btnPay, clWalletBalance, flightDetailsReturnTripLayout,
          horizontalLine2ReturnTrip, horizontalLineReturnTrip, imgAIG, imgFareDropDown, imgPromo,
          binding_includeOnwardBreakup, binding_includeReturnBreakup, labelFare,
          binding_loaderBreakup, payableBalanceLayout, returnTripBalanceLayout,
          returnTripFareLayout, returnTripPayment, returnTripTotalFareLayout, textAIGPrice,
          textPromo, textTotalFare, textVoucherPrice, txtAIG, txtBalancePayable, txtBalancePrice,
          txtBottomDesc1, txtReturnTripAddOns, txtReturnTripAddonsFare, txtReturnTripAdult,
          txtReturnTripAirfare, txtReturnTripAirfareCost, txtReturnTripArrivalTime,
          txtReturnTripBalancePayable, txtReturnTripBalancePayableFare, txtReturnTripDepartureTime,
          txtReturnTripDestination, txtReturnTripFeeAndTaxes, txtReturnTripFlightDate,
          txtReturnTripFlightNo, txtReturnTripPassCount, txtReturnTripPlus1, txtReturnTripPlus2,
          txtReturnTripPlus3, txtReturnTripSource, txtReturnTripTaxesFare, txtReturnTripTotalAmount,
          txtReturnTripTotalFare, txtVoucher, txtWalletBalance, txtWalletPrice,
          verticalLine2ReturnTrip, verticalLine3ReturnTrip, verticalLineReturnTrip,
          view1ReturnTrip, view2ReturnTrip, view3ReturnTrip, voucherLayout);
    }
    // The reported name comes from the resource table, for example
    // "com.drararex.AIX:id/btnPay". Only the first missing id is named; any later missing
    // ids stay unreported until this one is present.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than returning null, so callers of bind and inflate
    // never receive a partly filled binding. The message joins a fixed prefix with the resource
    // name from the line above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
