/*
 * Binds the flight details layout's two RecyclerViews, two TextViews and one plain View to final
 * fields. It treats the root itself as flightDetailsLayout. inflate produces a detached root and
 * passes it to bind. bind throws on the first of the five child IDs it cannot find and otherwise
 * builds the binding.
 */
package com.drararex.AIX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drararex.AIX.R;

public final class FragmentFlightDetailsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Refers to the root, not a child: bind fills it with the cast rootView.
     */
    @NonNull
    public final ConstraintLayout flightDetailsLayout;

    @NonNull
    public final RecyclerView recyclerFlightDetails;

    @NonNull
    public final RecyclerView recyclerStopDetails;

    @NonNull
    public final TextView textLayoverTime;

    @NonNull
    public final TextView textStops;

    @NonNull
    public final View viewLine;

    /**
     * Stores references only. rootView and flightDetailsLayout receive the same object.
     */
    private FragmentFlightDetailsBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout flightDetailsLayout,
            @NonNull RecyclerView recyclerFlightDetails,
            @NonNull RecyclerView recyclerStopDetails, @NonNull TextView textLayoverTime,
            @NonNull TextView textStops, @NonNull View viewLine) {
        this.rootView = rootView;
        this.flightDetailsLayout = flightDetailsLayout;
        this.recyclerFlightDetails = recyclerFlightDetails;
        this.recyclerStopDetails = recyclerStopDetails;
        this.textLayoverTime = textLayoverTime;
        this.textStops = textStops;
        this.viewLine = viewLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFlightDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // Calls the three-argument form with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFlightDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates without attaching so the layout's root is what bind receives; the
        // addView below attaches it when asked. A true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_flight_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFlightDetailsBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first one missing ends the block.
        int id;
        missingId: {
            // The cast is the first step, so a root of the wrong type throws ClassCastException
            // before any lookup. Because it is not a lookup, it never leads to the missing-ID
            // path.
            ConstraintLayout flightDetailsLayout = (ConstraintLayout) rootView;

            id = R.id.recyclerFlightDetails;
            RecyclerView recyclerFlightDetails = ViewBindings.findChildViewById(rootView, id);
            if (recyclerFlightDetails == null) {
                break missingId;
            }

            id = R.id.recyclerStopDetails;
            RecyclerView recyclerStopDetails = ViewBindings.findChildViewById(rootView, id);
            if (recyclerStopDetails == null) {
                break missingId;
            }

            id = R.id.textLayoverTime;
            TextView textLayoverTime = ViewBindings.findChildViewById(rootView, id);
            if (textLayoverTime == null) {
                break missingId;
            }

            id = R.id.textStops;
            TextView textStops = ViewBindings.findChildViewById(rootView, id);
            if (textStops == null) {
                break missingId;
            }

            id = R.id.viewLine;
            View viewLine = ViewBindings.findChildViewById(rootView, id);
            if (viewLine == null) {
                break missingId;
            }

            // The root is passed twice, once as rootView and once as flightDetailsLayout.
            return new FragmentFlightDetailsBinding((ConstraintLayout) rootView, flightDetailsLayout,
                    recyclerFlightDetails, recyclerStopDetails, textLayoverTime, textStops, viewLine);
        }
        // If, say, textStops is missing, id holds R.id.textStops after two successful lookups, and
        // that name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
