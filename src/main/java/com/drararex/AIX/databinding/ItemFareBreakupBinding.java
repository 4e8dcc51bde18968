/*
 * Binds the item_fare_breakup layout to typed fields: a LinearLayout container, three TextViews,
 * and the root itself exposed a second time as fareBreakupItem. inflate creates the tree and hands
 * it to bind. bind looks up the four children in order and throws on the first one that is
 * missing. The binding is created only after every child is found, so each public field is
 * non-null once an instance exists.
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

public final class ItemFareBreakupBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout containerBreakupDetails;

    @NonNull
    public final ConstraintLayout fareBreakupItem;

    @NonNull
    public final TextView textItemTitle;

    @NonNull
    public final TextView textPrice;

    @NonNull
    public final TextView textView5;

    private ItemFareBreakupBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout containerBreakupDetails,
            @NonNull ConstraintLayout fareBreakupItem, @NonNull TextView textItemTitle,
            @NonNull TextView textPrice, @NonNull TextView textView5) {
        this.rootView = rootView;
        this.containerBreakupDetails = containerBreakupDetails;
        this.fareBreakupItem = fareBreakupItem;
        this.textItemTitle = textItemTitle;
        this.textPrice = textPrice;
        this.textView5 = textView5;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFareBreakupBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and no attachment, the root comes back standalone, and the caller is
        // responsible for adding getRoot() to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFareBreakupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Giving the inflater the parent but false for attachment lets it size the root's layout
        // params from the parent. Attachment is then done once, here, when the flag asks for it.
        View root = inflater.inflate(R.layout.item_fare_breakup, parent, false);
        if (attachToParent) {
            // A true flag with a null parent throws NullPointerException at this call.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFareBreakupBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.container_breakup_details;
            // findChildViewById searches only beneath rootView, so it can never return rootView
            // itself. If this container is absent, the method throws before any other view is
            // checked.
            LinearLayout containerBreakupDetails = ViewBindings.findChildViewById(rootView, id);
            if (containerBreakupDetails == null) {
                break missingId;
            }

            // fareBreakupItem is the root itself, taken by a cast rather than a lookup, because
            // the lookups do not match the root. It needs no null check, and the cast throws
            // ClassCastException if the root is not a ConstraintLayout.
            ConstraintLayout fareBreakupItem = (ConstraintLayout) rootView;

            id = R.id.text_item_title;
            TextView textItemTitle = ViewBindings.findChildViewById(rootView, id);
            if (textItemTitle == null) {
                break missingId;
            }

            id = R.id.text_price;
            TextView textPrice = ViewBindings.findChildViewById(rootView, id);
            if (textPrice == null) {
                break missingId;
            }

            id = R.id.textView5;
            TextView textView5 = ViewBindings.findChildViewById(rootView, id);
            if (textView5 == null) {
                break missingId;
            }

            // rootView and fareBreakupItem are the same object, so getRoot() and fareBreakupItem
            // return the same view.
            return new ItemFareBreakupBinding((ConstraintLayout) rootView,
                    containerBreakupDetails, fareBreakupItem, textItemTitle, textPrice, textView5);
        }
        // The last id assigned before the break is named here. For example, a layout without
        // textView5 but with all the other children yields a message ending in :id/textView5.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
