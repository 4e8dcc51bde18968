/*
 * Gives typed access to the fares summary layout, including three sub-layouts exposed as their own
 * binding objects rather than raw views. Both inflate methods end in bind, which looks up nineteen
 * children by ID in a fixed order. It wraps the onward breakup, return breakup and loader views in
 * their bindings as soon as each is found, and takes the root itself as container. If any lookup
 * returns null, bind throws and names that ID; otherwise all twenty fields are filled, and
 * container is the same ConstraintLayout that getRoot returns.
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
 * Built only through bind, because the constructor is private. All fields are final once set.
 */
public final class FragmentFaresSummaryBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout bottomFixedBar;

    @NonNull
    public final Button btnContinue;

    @NonNull
    public final ConstraintLayout clWalletBalance;

    /**
     * Not found by ID: bind stores the cast root here, so this entry can never be the reported
     * missing view.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final ImageView imgFareDropDown;

    @NonNull
    public final ImageView imgPromo;

    /**
     * Holds a nested binding object, not a View. bind creates it from the include_onward_breakup
     * view it finds.
     */
    @NonNull
    public final UpdateFareBreakupBinding includeOnwardBreakup;

    /**
     * Nested binding created from the include_return_breakup view.
     */
    @NonNull
    public final UpdateReturnFareBreakupBinding includeReturnBreakup;

    @NonNull
    public final TextView labelFare;

    /**
     * Nested binding created from the loader_breakup view, so the loader is also reached through a
     * binding object.
     */
    @NonNull
    public final AppLoaderBinding loaderBreakup;

    @NonNull
    public final ConstraintLayout payableBalanceLayout;

    @NonNull
    public final TextView textPromo;

    @NonNull
    public final TextView textTotalFare;

    @NonNull
    public final TextView textVoucherPrice;

    @NonNull
    public final TextView txtBalancePayable;

    @NonNull
    public final TextView txtBalancePrice;

    @NonNull
    public final TextView txtVoucher;

    @NonNull
    public final TextView txtWalletBalance;

    @NonNull
    public final TextView txtWalletPrice;

    @NonNull
    public final ConstraintLayout voucherLayout;

    /**
     * Only stores references. bind passes the same root object as both rootView and container.
     */
    private FragmentFaresSummaryBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout bottomFixedBar, @NonNull Button btnContinue,
            @NonNull ConstraintLayout clWalletBalance, @NonNull ConstraintLayout container,
            @NonNull ImageView imgFareDropDown, @NonNull ImageView imgPromo,
            @NonNull UpdateFareBreakupBinding includeOnwardBreakup,
            @NonNull UpdateReturnFareBreakupBinding includeReturnBreakup,
            @NonNull TextView labelFare, @NonNull AppLoaderBinding loaderBreakup,
            @NonNull ConstraintLayout payableBalanceLayout, @NonNull TextView textPromo,
            @NonNull TextView textTotalFare, @NonNull TextView textVoucherPrice,
            @NonNull TextView txtBalancePayable, @NonNull TextView txtBalancePrice,
            @NonNull TextView txtVoucher, @NonNull TextView txtWalletBalance,
            @NonNull TextView txtWalletPrice, @NonNull ConstraintLayout voucherLayout) {
        this.rootView = rootView;
        this.bottomFixedBar = bottomFixedBar;
        this.btnContinue = btnContinue;
        this.clWalletBalance = clWalletBalance;
        this.container = container;
        this.imgFareDropDown = imgFareDropDown;
        this.imgPromo = imgPromo;
        this.includeOnwardBreakup = includeOnwardBreakup;
        this.includeReturnBreakup = includeReturnBreakup;
        this.labelFare = labelFare;
        this.loaderBreakup = loaderBreakup;
        this.payableBalanceLayout = payableBalanceLayout;
        this.textPromo = textPromo;
        this.textTotalFare = textTotalFare;
        this.textVoucherPrice = textVoucherPrice;
        this.txtBalancePayable = txtBalancePayable;
        this.txtBalancePrice = txtBalancePrice;
        this.txtVoucher = txtVoucher;
        this.txtWalletBalance = txtWalletBalance;
        this.txtWalletPrice = txtWalletPrice;
        this.voucherLayout = voucherLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFaresSummaryBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the inflated root is neither given container-based layout
        // parameters nor attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFaresSummaryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so that the returned view is the layout root. parent serves
        // only for layout parameters, and any attaching happens in the addView below.
        View root = inflater.inflate(R.layout.fragment_fares_summary, parent, false);
        // attachToParent set to true needs a non-null parent; otherwise addView is called on null.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind still validates the tree after attaching, so a missing view throws even when the
        // root has already been added to parent.
        return bind(root);
    }

    /**
     * The root must be a ConstraintLayout. It is cast once for container and again at
     * construction.
     */
    @NonNull
    public static FragmentFaresSummaryBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first one missing ends the block.
        int id;
        missingId: {
            id = R.id.bottomFixedBar;
            ConstraintLayout bottomFixedBar = ViewBindings.findChildViewById(rootView, id);
            if (bottomFixedBar == null) {
                break missingId;
            }

            id = R.id.btnContinue;
            Button btnContinue = ViewBindings.findChildViewById(rootView, id);
            if (btnContinue == null) {
                break missingId;
            }

            id = R.id.clWalletBalance;
            ConstraintLayout clWalletBalance = ViewBindings.findChildViewById(rootView, id);
            if (clWalletBalance == null) {
                break missingId;
            }

            // This cast runs after three lookups. A root of the wrong type therefore throws
            // ClassCastException only when bottomFixedBar, btnContinue and clWalletBalance were
            // all found. If one of them is missing, the NullPointerException path comes first.
            ConstraintLayout container = (ConstraintLayout) rootView;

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

            // Only the include's root view is checked for presence here. Its inner views are left
            // to UpdateFareBreakupBinding.bind.
            id = R.id.include_onward_breakup;
            View includeOnwardBreakup = ViewBindings.findChildViewById(rootView, id);
            if (includeOnwardBreakup == null) {
                break missingId;
            }
            // The sub-binding is created right after its lookup, so by the time the return breakup
            // is searched, the onward binding already exists.
            UpdateFareBreakupBinding binding_includeOnwardBreakup = UpdateFareBreakupBinding.bind(includeOnwardBreakup);

            id = R.id.include_return_breakup;
            View includeReturnBreakup = ViewBindings.findChildViewById(rootView, id);
            if (includeReturnBreakup == null) {
                break missingId;
            }
            // The return breakup is wrapped by its own binding type,
            // UpdateReturnFareBreakupBinding.
            UpdateReturnFareBreakupBinding binding_includeReturnBreakup = UpdateReturnFareBreakupBinding.bind(includeReturnBreakup);

            id = R.id.labelFare;
            TextView labelFare = ViewBindings.findChildViewById(rootView, id);
            if (labelFare == null) {
                break missingId;
            }

            id = R.id.loader_breakup;
            View loaderBreakup = ViewBindings.findChildViewById(rootView, id);
            if (loaderBreakup == null) {
                break missingId;
            }
            // The loader view is wrapped the same way as the includes before the lookups continue.
            AppLoaderBinding binding_loaderBreakup = AppLoaderBinding.bind(loaderBreakup);

            id = R.id.payableBalanceLayout;
            ConstraintLayout payableBalanceLayout = ViewBindings.findChildViewById(rootView, id);
            if (payableBalanceLayout == null) {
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

            id = R.id.voucherLayout;
            ConstraintLayout voucherLayout = ViewBindings.findChildViewById(rootView, id);
            if (voucherLayout == null) {
                break missingId;
            }

            // The nested bindings are passed in place of the raw include views, and the cast root
            // fills both rootView and container.
            return new FragmentFaresSummaryBinding((ConstraintLayout) rootView, bottomFixedBar,
                    btnContinue, clWalletBalance, container, imgFareDropDown, imgPromo,
                    binding_includeOnwardBreakup, binding_includeReturnBreakup, labelFare,
                    binding_loaderBreakup, payableBalanceLayout, textPromo, textTotalFare,
                    textVoucherPrice, txtBalancePayable, txtBalancePrice, txtVoucher,
                    txtWalletBalance, txtWalletPrice, voucherLayout);
        }
        // id still holds the last ID tried. For example, it is R.id.textPromo when textPromo alone
        // is absent, since the break skips every later assignment.
        String missingId = rootView.getResources().getResourceName(id);
        // The message carries the full resource name, so the failing ID can be traced in the
        // layout.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
