/*
 * Gives callers typed references to the views of the fare_breakup layout, so they can reach them
 * without repeated id lookups. A binding is built by inflate, which inflates the layout and hands
 * the root to bind, or by calling bind directly on a root that is already inflated. bind looks up
 * each required child by id in a fixed order and throws a NullPointerException naming the first id
 * that is absent. The total-fare row is wrapped in its own nested binding. Once built, the object
 * exposes only final fields and getRoot and keeps no other state.
 */
package com.drararex.AIX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drararex.AIX.R;

/**
 * Instances come only from bind, because the constructor is private, so every field is non-null
 * once an instance exists.
 */
public final class FareBreakupBinding implements ViewBinding {
    /**
     * Holds the view passed to bind, cast to ConstraintLayout. It is the same object as
     * containerBreakup, so either reference reaches the root.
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
     * Typed as a nested binding rather than a view. Its own fields reach the children of the row
     * found under breakup_item_totalfare.
     */
    @NonNull
    public final ItemFareBreakupBinding breakupItemTotalfare;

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
     * The four view fields are kept as plain View, so bind applies no widget-type check to them;
     * any view type with a matching id is accepted.
     */
    @NonNull
    public final View view1OneWay;

    @NonNull
    public final View view21neWay;

    @NonNull
    public final View view2OneWay;

    @NonNull
    public final View view3OneWay;

    /**
     * Only stores references and performs no lookups. Many parameters share a type, so the
     * argument order in bind must match this list exactly; swapping two TextViews still compiles
     * but wires the wrong views.
     */
    private FareBreakupBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout LoyaltyTotalFareLayout,
            @NonNull ConstraintLayout OneWayBalanceLayout,
            @NonNull ConstraintLayout OneWayFareLayout,
            @NonNull ConstraintLayout OneWayTotalFareLayout, @NonNull LinearLayout benefitView,
            @NonNull LinearLayout breakupItemAddons, @NonNull LinearLayout breakupItemAirfare,
            @NonNull LinearLayout breakupItemConvenienceFee,
            @NonNull LinearLayout breakupItemFeeTax,
            @NonNull ItemFareBreakupBinding breakupItemTotalfare,
            @NonNull ConstraintLayout containerBreakup,
            @NonNull ConstraintLayout flightDetailsOneWayLayout,
            @NonNull TextView horizontalLine2OneWay, @NonNull TextView horizontalLineOneWay,
            @NonNull TextView textPayableBalance, @NonNull TextView textTotalFare,
            @NonNull TextView toyaltyText, @NonNull TextView txtArrvTime,
            @NonNull TextView txtBrkupFlightNo, @NonNull TextView txtDepTime,
            @NonNull TextView txtDest, @NonNull TextView txtFlightDate,
            @NonNull TextView txtOneWayAdult, @NonNull TextView txtOneWayBalancePayable,
            @NonNull TextView txtOneWayPassCount, @NonNull TextView txtOneWayTotalAmount,
            @NonNull TextView txtSource, @NonNull TextView verticalLine2OneWay,
            @NonNull TextView verticalLine3OneWay, @NonNull TextView verticalLineOneWay,
            @NonNull View view1OneWay, @NonNull View view21neWay, @NonNull View view2OneWay,
            @NonNull View view3OneWay) {
        // Plain field assignments with no dependencies between them, so their order does not
        // matter.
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
        this.flightDetailsOneWayLayout = flightDetailsOneWayLayout;
        this.horizontalLine2OneWay = horizontalLine2OneWay;
        this.horizontalLineOneWay = horizontalLineOneWay;
        this.textPayableBalance = textPayableBalance;
        this.textTotalFare = textTotalFare;
        this.toyaltyText = toyaltyText;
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
        this.view21neWay = view21neWay;
        this.view2OneWay = view2OneWay;
        this.view3OneWay = view3OneWay;
    }

    /**
     * Satisfies the ViewBinding contract by returning the root captured in bind, which is the view
     * to attach to a window or set as content.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with a null parent and no attaching. With no parent, the root's layout_*
     * attributes in the XML cannot be turned into layout params, so the caller must supply params
     * when adding the root somewhere.
     */
    @NonNull
    public static FareBreakupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent, when given, is used to build suitable layout params for the root even when
     * attachToParent is false.
     */
    @NonNull
    public static FareBreakupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach set to false. Passing true would make the inflater return
        // the parent instead of the layout root, and bind needs the root.
        View root = inflater.inflate(R.layout.fare_breakup, parent, false);
        // A caller that passes true must also pass a non-null parent, since the root is added to
        // it by hand here.
        if (attachToParent) {
            parent.addView(root);
        }
        // If a required child is missing, bind throws after the root has already been added to the
        // parent when attachToParent was true.
        return bind(root);
    }

    /**
     * Precondition: rootView must be a fare_breakup root, meaning a ConstraintLayout containing
     * every id below. Otherwise this method throws rather than returning a partly filled binding.
     */
    @NonNull
    public static FareBreakupBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be named in the exception.
        int id;
        // The labeled block gives one exit for all failed lookups. A break jumps past the return,
        // so the code after the block runs only when some view was not found, with id still
        // holding that view's id.
        missingId: {
            id = R.id.LoyaltyTotalFareLayout;
            // The generic lookup is cast to the declared type on assignment, so a view found under
            // this id but of another class raises a ClassCastException, not the missing-view
            // exception.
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
            // Looked up as a plain View because it is handed to ItemFareBreakupBinding.bind
            // instead of being stored directly.
            View breakupItemTotalfare = ViewBindings.findChildViewById(rootView, id);
            if (breakupItemTotalfare == null) {
                break missingId;
            }
            // Any exception this nested bind throws propagates unchanged instead of going through
            // the missing-view message below.
            ItemFareBreakupBinding breakupItemTotalfare_ = ItemFareBreakupBinding.bind(breakupItemTotalfare);

            // Needs no lookup, because the container is the root itself, which a search of
            // children does not return. This cast is where a ViewGroup root of another class
            // fails.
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

            // Ids are checked in this order, so when several are absent only the first one reached
            // is reported. For example, if both txt_dest and txtSource are missing, the message
            // names txt_dest.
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

            // rootView is cast twice, once for the rootView field and once via containerBreakup,
            // so both fields receive the same object.
            return new FareBreakupBinding((ConstraintLayout) rootView, LoyaltyTotalFareLayout,
                    OneWayBalanceLayout, OneWayFareLayout, OneWayTotalFareLayout, benefitView,
                    breakupItemAddons, breakupItemAirfare, breakupItemConvenienceFee,
                    breakupItemFeeTax, breakupItemTotalfare_, containerBreakup,
                    flightDetailsOneWayLayout, horizontalLine2OneWay, horizontalLineOneWay,
                    textPayableBalance, textTotalFare, toyaltyText, txtArrvTime, txtBrkupFlightNo,
                    txtDepTime, txtDest, txtFlightDate, txtOneWayAdult, txtOneWayBalancePayable,
                    txtOneWayPassCount, txtOneWayTotalAmount, txtSource, verticalLine2OneWay,
                    verticalLine3OneWay, verticalLineOneWay, view1OneWay, view21neWay, view2OneWay,
                    view3OneWay);
        }
        // Reached only through a break, so id is the last value assigned, the one whose lookup
        // returned null. For example, if txtDepTime is absent, the name resolves to a form like
        // package:id/txtDepTime.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as a NullPointerException, so a caller catching only resource or inflation
        // exceptions will not intercept a missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
