/*
 * Wraps the flight fare layout's list, three text views and progress bar in a binding whose fields
 * are fixed once bind succeeds. The inflate methods inflate R.layout.fragment_flight_fare without
 * attaching it themselves and pass its root to bind. bind searches the five IDs in order and
 * throws a NullPointerException naming the first one that is absent.
 */
package com.drararex.AIX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drararex.AIX.R;

public final class FragmentFlightFareBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Looked up under the fare_item ID in bind.
     */
    @NonNull
    public final RecyclerView fareItem;

    @NonNull
    public final TextView loyaltyNoteView;

    @NonNull
    public final TextView noData;

    @NonNull
    public final TextView noteView;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * Only stores references. Every argument has passed a null check in bind.
     */
    private FragmentFlightFareBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView fareItem, @NonNull TextView loyaltyNoteView,
            @NonNull TextView noData, @NonNull TextView noteView,
            @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.fareItem = fareItem;
        this.loyaltyNoteView = loyaltyNoteView;
        this.noData = noData;
        this.noteView = noteView;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFlightFareBinding inflate(@NonNull LayoutInflater inflater) {
        // Calls the three-argument form with no parent, so the root is left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFlightFareBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so that bind gets the layout's root rather than parent. When
        // attachToParent is true, parent must be non-null for the addView below.
        View root = inflater.inflate(R.layout.fragment_flight_fare, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFlightFareBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first one missing ends the block.
        int id;
        missingId: {
            // fare_item is checked first. If it and later views are all absent, the message names
            // fare_item only.
            id = R.id.fare_item;
            RecyclerView fareItem = ViewBindings.findChildViewById(rootView, id);
            if (fareItem == null) {
                break missingId;
            }

            id = R.id.loyaltyNoteView;
            TextView loyaltyNoteView = ViewBindings.findChildViewById(rootView, id);
            if (loyaltyNoteView == null) {
                break missingId;
            }

            id = R.id.noData;
            TextView noData = ViewBindings.findChildViewById(rootView, id);
            if (noData == null) {
                break missingId;
            }

            id = R.id.noteView;
            TextView noteView = ViewBindings.findChildViewById(rootView, id);
            if (noteView == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            // The root cast happens here, after all five lookups. A root that is not a
            // ConstraintLayout passes the lookups and fails only at this point, with
            // ClassCastException.
            return new FragmentFlightFareBinding((ConstraintLayout) rootView, fareItem,
                    loyaltyNoteView, noData, noteView, progressBar);
        }
        // id holds the ID of the lookup that broke out of the block, turned into its resource name
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
