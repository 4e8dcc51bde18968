/*
 * Binds the item_gst_invoice layout to typed fields: one download ImageView and eleven TextViews,
 * plus the ConstraintLayout root. Both inflate overloads create the tree and delegate to bind.
 * bind checks all twelve children in a fixed order and throws a NullPointerException that names
 * the first one it cannot find. An instance exists only when every field is non-null, so callers
 * can use the fields without null checks.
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

public final class ItemGstInvoiceBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The twelve public fields are final and set only through the private constructor, so bind is
     * the only way to obtain a populated binding.
     */
    @NonNull
    public final ImageView imageDownload;

    @NonNull
    public final TextView textTaxType;

    @NonNull
    public final TextView txtArrHeader;

    @NonNull
    public final TextView txtArrivalStationCode;

    @NonNull
    public final TextView txtDate;

    @NonNull
    public final TextView txtDepHeader;

    @NonNull
    public final TextView txtDepartureStationCode;

    @NonNull
    public final TextView txtEmail;

    @NonNull
    public final TextView txtPnr;

    @NonNull
    public final TextView txtPnrHeader;

    @NonNull
    public final TextView txtRefHeader;

    @NonNull
    public final TextView txtReference;

    /**
     * Stores the views exactly as bind passes them, in a fixed positional order. Reordering
     * parameters of the same type, such as the TextViews, would silently swap fields without any
     * compile error.
     */
    private ItemGstInvoiceBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView imageDownload, @NonNull TextView textTaxType,
            @NonNull TextView txtArrHeader, @NonNull TextView txtArrivalStationCode,
            @NonNull TextView txtDate, @NonNull TextView txtDepHeader,
            @NonNull TextView txtDepartureStationCode, @NonNull TextView txtEmail,
            @NonNull TextView txtPnr, @NonNull TextView txtPnrHeader,
            @NonNull TextView txtRefHeader, @NonNull TextView txtReference) {
        this.rootView = rootView;
        this.imageDownload = imageDownload;
        this.textTaxType = textTaxType;
        this.txtArrHeader = txtArrHeader;
        this.txtArrivalStationCode = txtArrivalStationCode;
        this.txtDate = txtDate;
        this.txtDepHeader = txtDepHeader;
        this.txtDepartureStationCode = txtDepartureStationCode;
        this.txtEmail = txtEmail;
        this.txtPnr = txtPnr;
        this.txtPnrHeader = txtPnrHeader;
        this.txtRefHeader = txtRefHeader;
        this.txtReference = txtReference;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemGstInvoiceBinding inflate(@NonNull LayoutInflater inflater) {
        // The null parent and false flag mean the root is returned detached and without layout
        // params derived from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGstInvoiceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed for layout-param creation only. Attachment is left to the flag
        // check below, so the view is never added twice.
        View root = inflater.inflate(R.layout.item_gst_invoice, parent, false);
        if (attachToParent) {
            // With attachToParent true, parent must be non-null, since addView is called on it
            // directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemGstInvoiceBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.imageDownload;
            // Each lookup searches below rootView and sets id first, so id always holds the view
            // currently being resolved. Views found before a failure are simply dropped.
            ImageView imageDownload = ViewBindings.findChildViewById(rootView, id);
            if (imageDownload == null) {
                break missingId;
            }

            id = R.id.textTaxType;
            TextView textTaxType = ViewBindings.findChildViewById(rootView, id);
            if (textTaxType == null) {
                break missingId;
            }

            id = R.id.txtArrHeader;
            TextView txtArrHeader = ViewBindings.findChildViewById(rootView, id);
            if (txtArrHeader == null) {
                break missingId;
            }

            id = R.id.txtArrivalStationCode;
            TextView txtArrivalStationCode = ViewBindings.findChildViewById(rootView, id);
            if (txtArrivalStationCode == null) {
                break missingId;
            }

            id = R.id.txtDate;
            TextView txtDate = ViewBindings.findChildViewById(rootView, id);
            if (txtDate == null) {
                break missingId;
            }

            id = R.id.txtDepHeader;
            TextView txtDepHeader = ViewBindings.findChildViewById(rootView, id);
            if (txtDepHeader == null) {
                break missingId;
            }

            id = R.id.txtDepartureStationCode;
            TextView txtDepartureStationCode = ViewBindings.findChildViewById(rootView, id);
            if (txtDepartureStationCode == null) {
                break missingId;
            }

            id = R.id.txtEmail;
            // Order matters for the message. If txtEmail and txtPnr are both absent, the error
            // names txtEmail, because it is checked first and the block exits at once.
            TextView txtEmail = ViewBindings.findChildViewById(rootView, id);
            if (txtEmail == null) {
                break missingId;
            }

            id = R.id.txtPnr;
            TextView txtPnr = ViewBindings.findChildViewById(rootView, id);
            if (txtPnr == null) {
                break missingId;
            }

            id = R.id.txtPnrHeader;
            TextView txtPnrHeader = ViewBindings.findChildViewById(rootView, id);
            if (txtPnrHeader == null) {
                break missingId;
            }

            id = R.id.txtRefHeader;
            TextView txtRefHeader = ViewBindings.findChildViewById(rootView, id);
            if (txtRefHeader == null) {
                break missingId;
            }

            id = R.id.txtReference;
            TextView txtReference = ViewBindings.findChildViewById(rootView, id);
            if (txtReference == null) {
                break missingId;
            }

            // Reached only when all twelve lookups return non-null. Casting the root throws
            // ClassCastException if the layout's top view is not a ConstraintLayout.
            return new ItemGstInvoiceBinding((ConstraintLayout) rootView, imageDownload,
                    textTaxType, txtArrHeader, txtArrivalStationCode, txtDate, txtDepHeader,
                    txtDepartureStationCode, txtEmail, txtPnr, txtPnrHeader, txtRefHeader,
                    txtReference);
        }
        // The id of the failed lookup is resolved to its package:id/entry name. For example, a
        // missing txtReference produces a message ending in :id/txtReference.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
