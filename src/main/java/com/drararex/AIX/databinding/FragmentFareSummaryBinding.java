/*
 * Holds typed references to the views of the fare summary layout, so callers use fields instead of
 * repeated ID lookups. Both inflate methods end in bind, and a caller may also pass an already
 * inflated root to bind directly. bind checks fifteen children by ID in a fixed order and builds
 * the object only when all of them are found. Otherwise it throws, naming the first ID it could
 * not find. Every field then points into the tree returned by getRoot.
 */
package com.drararex.AIX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drararex.AIX.R;
import com.drararex.AIX.model.utility.RippleView;

/**
 * The constructor is private, so instances come only from bind. The fields are final, so a binding
 * keeps the same view objects for its whole life.
 */
public final class FragmentFareSummaryBinding implements ViewBinding {
    /**
     * Exposed only through getRoot. It is the view given to bind, cast to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout bottomDescLayout;

    @NonNull
    public final ConstraintLayout bottomFixedBar;

    @NonNull
    public final AppCompatImageView imgFareDropDown;

    @NonNull
    public final AppCompatTextView labelFare;

    @NonNull
    public final ConstraintLayout payableBalanceLayout;

    /**
     * In bind, the generic lookup result is assigned to this RippleView type. If the layout used
     * another view class for this ID, the assignment would throw ClassCastException.
     */
    @NonNull
    public final RippleView rvContinue;

    @NonNull
    public final AppCompatTextView textTotalFare;

    @NonNull
    public final TextView txtBalancePayable;

    @NonNull
    public final TextView txtBalancePrice;

    @NonNull
    public final AppCompatTextView txtBottomDesc1;

    @NonNull
    public final AppCompatTextView txtNoOfCertify;

    @NonNull
    public final AppCompatTextView txtNoOfGuest;

    @NonNull
    public final AppCompatTextView txtTotalValue;

    /**
     * Declared as a plain View, so any view class carrying this ID satisfies the lookup.
     */
    @NonNull
    public final View view;

    @NonNull
    public final View view2OneWay;

    /**
     * Only stores references. bind has already checked every argument against null before calling
     * this.
     */
    private FragmentFareSummaryBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout bottomDescLayout, @NonNull ConstraintLayout bottomFixedBar,
            @NonNull AppCompatImageView imgFareDropDown, @NonNull AppCompatTextView labelFare,
            @NonNull ConstraintLayout payableBalanceLayout, @NonNull RippleView rvContinue,
            @NonNull AppCompatTextView textTotalFare, @NonNull TextView txtBalancePayable,
            @NonNull TextView txtBalancePrice, @NonNull AppCompatTextView txtBottomDesc1,
            @NonNull AppCompatTextView txtNoOfCertify, @NonNull AppCompatTextView txtNoOfGuest,
            @NonNull AppCompatTextView txtTotalValue, @NonNull View view, @NonNull View view2OneWay) {
        this.rootView = rootView;
        this.bottomDescLayout = bottomDescLayout;
        this.bottomFixedBar = bottomFixedBar;
        this.imgFareDropDown = imgFareDropDown;
        this.labelFare = labelFare;
        this.payableBalanceLayout = payableBalanceLayout;
        this.rvContinue = rvContinue;
        this.textTotalFare = textTotalFare;
        this.txtBalancePayable = txtBalancePayable;
        this.txtBalancePrice = txtBalancePrice;
        this.txtBottomDesc1 = txtBottomDesc1;
        this.txtNoOfCertify = txtNoOfCertify;
        this.txtNoOfGuest = txtNoOfGuest;
        this.txtTotalValue = txtTotalValue;
        this.view = view;
        this.view2OneWay = view2OneWay;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFareSummaryBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has no container to build layout parameters from, and the
        // root stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFareSummaryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, even when attaching is requested. parent only
        // supplies layout parameters here, so the returned view is the layout's own root rather
        // than parent, and the manual addView below does any attaching.
        View root = inflater.inflate(R.layout.fragment_fare_summary, parent, false);
        // When attachToParent is true, parent must be non-null, or addView is called on null and
        // throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so a missing child still throws even though the root may
        // already sit inside parent.
        return bind(root);
    }

    /**
     * Accepts any view whose tree holds the required IDs. The root itself must be a
     * ConstraintLayout, or the cast at construction throws ClassCastException after all lookups
     * succeed.
     */
    @NonNull
    public static FragmentFareSummaryBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first one missing ends the block.
        int id;
        // id is set before each lookup so that after a break it still names the view that was not
        // found. For example, if labelFare is absent, the first three lookups pass, id holds
        // R.id.labelFare, and the break jumps past the return to the throw.
        missingId: {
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

            id = R.id.imgFareDropDown;
            AppCompatImageView imgFareDropDown = ViewBindings.findChildViewById(rootView, id);
            if (imgFareDropDown == null) {
                break missingId;
            }

            id = R.id.labelFare;
            AppCompatTextView labelFare = ViewBindings.findChildViewById(rootView, id);
            if (labelFare == null) {
                break missingId;
            }

            id = R.id.payableBalanceLayout;
            ConstraintLayout payableBalanceLayout = ViewBindings.findChildViewById(rootView, id);
            if (payableBalanceLayout == null) {
                break missingId;
            }

            id = R.id.rvContinue;
            RippleView rvContinue = ViewBindings.findChildViewById(rootView, id);
            if (rvContinue == null) {
                break missingId;
            }

            id = R.id.textTotalFare;
            AppCompatTextView textTotalFare = ViewBindings.findChildViewById(rootView, id);
            if (textTotalFare == null) {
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
            AppCompatTextView txtBottomDesc1 = ViewBindings.findChildViewById(rootView, id);
            if (txtBottomDesc1 == null) {
                break missingId;
            }

            id = R.id.txtNoOfCertify;
            AppCompatTextView txtNoOfCertify = ViewBindings.findChildViewById(rootView, id);
            if (txtNoOfCertify == null) {
                break missingId;
            }

            id = R.id.txtNoOfGuest;
            AppCompatTextView txtNoOfGuest = ViewBindings.findChildViewById(rootView, id);
            if (txtNoOfGuest == null) {
                break missingId;
            }

            id = R.id.txtTotalValue;
            AppCompatTextView txtTotalValue = ViewBindings.findChildViewById(rootView, id);
            if (txtTotalValue == null) {
                break missingId;
            }

            id = R.id.view;
            View view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            id = R.id.view2OneWay;
            View view2OneWay = ViewBindings.findChildViewById(rootView, id);
            if (view2OneWay == null) {
                break missingId;
            }

            // Reached only when all fifteen lookups returned non-null. The root is cast only here,
            // after the lookups.
            return new FragmentFareSummaryBinding((ConstraintLayout) rootView, bottomDescLayout,
                    bottomFixedBar, imgFareDropDown, labelFare, payableBalanceLayout, rvContinue,
                    textTotalFare, txtBalancePayable, txtBalancePrice, txtBottomDesc1,
                    txtNoOfCertify, txtNoOfGuest, txtTotalValue, view, view2OneWay);
        }
        // getResourceName turns the numeric ID into its full resource name for a readable message.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means a caller never receives a partly filled
        // binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
