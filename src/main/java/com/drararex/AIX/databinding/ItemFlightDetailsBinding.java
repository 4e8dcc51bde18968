/*
 * Binds the item_flight_details layout to typed fields: an arrow image, a nested ConstraintLayout,
 * and three TextViews. inflate builds the tree and calls bind. bind resolves each child by id in a
 * fixed order and throws on the first one that is absent. The returned binding keeps the root and
 * its children in final fields, and getRoot exposes the root for placement.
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

public final class ItemFlightDetailsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imgArrow;

    @NonNull
    public final ConstraintLayout onwardLayout;

    @NonNull
    public final TextView txtDest;

    @NonNull
    public final TextView txtSource;

    @NonNull
    public final TextView verticalLineOneWay;

    private ItemFlightDetailsBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView imgArrow, @NonNull ConstraintLayout onwardLayout,
            @NonNull TextView txtDest, @NonNull TextView txtSource,
            @NonNull TextView verticalLineOneWay) {
        this.rootView = rootView;
        this.imgArrow = imgArrow;
        this.onwardLayout = onwardLayout;
        this.txtDest = txtDest;
        this.txtSource = txtSource;
        this.verticalLineOneWay = verticalLineOneWay;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFlightDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // This overload inflates with no parent and does not attach, so the root gets no
        // parent-based layout params until the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFlightDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater from attaching the root. The parent argument is used only to
        // build its layout params, which avoids adding the view twice when the flag below is true.
        View root = inflater.inflate(R.layout.item_flight_details, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFlightDetailsBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.imgArrow;
            // Lookups run in the order imgArrow, onwardLayout, txtDest, txtSource,
            // verticalLineOneWay. If both txtDest and txtSource are missing, only txtDest is
            // reported, because the block exits at the first null.
            ImageView imgArrow = ViewBindings.findChildViewById(rootView, id);
            if (imgArrow == null) {
                break missingId;
            }

            id = R.id.onwardLayout;
            ConstraintLayout onwardLayout = ViewBindings.findChildViewById(rootView, id);
            if (onwardLayout == null) {
                break missingId;
            }

            id = R.id.txtDest;
            TextView txtDest = ViewBindings.findChildViewById(rootView, id);
            if (txtDest == null) {
                break missingId;
            }

            id = R.id.txtSource;
            TextView txtSource = ViewBindings.findChildViewById(rootView, id);
            if (txtSource == null) {
                break missingId;
            }

            id = R.id.verticalLineOneWay;
            // The result is assigned to a TextView, so a view with this id that is not a TextView
            // raises ClassCastException here, not a missing-view error.
            TextView verticalLineOneWay = ViewBindings.findChildViewById(rootView, id);
            if (verticalLineOneWay == null) {
                break missingId;
            }

            // Runs only when all five children were found. The root cast fails with
            // ClassCastException if the passed view is not a ConstraintLayout.
            return new ItemFlightDetailsBinding((ConstraintLayout) rootView, imgArrow, onwardLayout,
                    txtDest, txtSource, verticalLineOneWay);
        }
        // Converts the id from the failed lookup into its package:id/entry resource name for the
        // exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
