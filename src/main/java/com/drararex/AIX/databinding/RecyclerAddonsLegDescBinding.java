/*
 * Wraps one inflated row layout so that its root and six child views (two lists, a container and
 * three texts) can be used as typed fields without repeated lookups. Both inflate methods end in
 * bind, and bind can also be handed a view that was inflated elsewhere. bind looks up every child
 * by id in a fixed order and builds the object only when all of them are present; otherwise it
 * throws. The fields are final, so each instance stays tied to the one view tree it was built
 * from.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drararex.AIX.R;

public final class RecyclerAddonsLegDescBinding implements ViewBinding {
    /**
     * Kept private and reached through getRoot; bind casts the given view to ConstraintLayout, so
     * the root must be of that type.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView itemBannerBreakJourney;

    @NonNull
    public final RecyclerView itemBreakJourney;

    @NonNull
    public final LinearLayout legItemContainer;

    @NonNull
    public final TextView txtDestAirportName;

    @NonNull
    public final TextView txtLayover;

    @NonNull
    public final TextView txtSourceAirportName;

    /**
     * Private, so instances come only from bind, which has already rejected a null for every
     * child.
     */
    private RecyclerAddonsLegDescBinding(@NonNull ConstraintLayout rootView,
                                         @NonNull RecyclerView itemBannerBreakJourney,
                                         @NonNull RecyclerView itemBreakJourney,
                                         @NonNull LinearLayout legItemContainer,
                                         @NonNull TextView txtDestAirportName,
                                         @NonNull TextView txtLayover,
                                         @NonNull TextView txtSourceAirportName) {
        this.rootView = rootView;
        this.itemBannerBreakJourney = itemBannerBreakJourney;
        this.itemBreakJourney = itemBreakJourney;
        this.legItemContainer = legItemContainer;
        this.txtDestAirportName = txtDestAirportName;
        this.txtLayover = txtLayover;
        this.txtSourceAirportName = txtSourceAirportName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Same as inflate(inflater, null, false): with no parent, the root is left unattached and gets
     * no layout params from a container.
     */
    @NonNull
    public static RecyclerAddonsLegDescBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passes attachToRoot as false even when a parent is given, so the parent only supplies layout
     * params; the root is then added by hand. Passing attachToParent true with a null parent
     * throws NullPointerException at addView.
     */
    @NonNull
    public static RecyclerAddonsLegDescBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.recycler_addons_leg_desc, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks only among the views under rootView, in the order below, so when several are absent
     * the first in that order is the one reported. For example, a layout missing both lists names
     * itemBannerBreakJourney. A child found under an id but of another type throws
     * ClassCastException at its cast, and so does a root that is not a ConstraintLayout, at the
     * final cast.
     */
    @NonNull
    public static RecyclerAddonsLegDescBinding bind(@NonNull View rootView) {
        // On a missing view, id holds the id that gets reported.
        int id;
        // Any break leaves this block before the return and falls through to the error path below,
        // with id still naming the view that was not found.
        missingId: {
            id = R.id.itemBannerBreakJourney;
            RecyclerView itemBannerBreakJourney = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (itemBannerBreakJourney == null) {
                break missingId;
            }

            id = R.id.itemBreakJourney;
            RecyclerView itemBreakJourney = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (itemBreakJourney == null) {
                break missingId;
            }

            id = R.id.leg_item_container;
            LinearLayout legItemContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (legItemContainer == null) {
                break missingId;
            }

            id = R.id.txtDestAirportName;
            TextView txtDestAirportName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txtDestAirportName == null) {
                break missingId;
            }

            id = R.id.txtLayover;
            TextView txtLayover = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txtLayover == null) {
                break missingId;
            }

            id = R.id.txtSourceAirportName;
            TextView txtSourceAirportName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txtSourceAirportName == null) {
                break missingId;
            }

            return new RecyclerAddonsLegDescBinding((ConstraintLayout) rootView, itemBannerBreakJourney,
                    itemBreakJourney, legItemContainer, txtDestAirportName, txtLayover, txtSourceAirportName);
        }
        // getResourceName turns the numeric id into its package:type/entry name, so the message
        // names the view in readable form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
