/*
 * Binds the baggage weight row layout to typed fields: a ConstraintLayout root plus seven
 * children, namely two constraint layouts, four texts and one line held as a plain View. Both
 * inflate methods finish in bind, which searches for each child under the root in declaration
 * order. bind returns a new instance only when every lookup succeeds; on the first absent child it
 * throws, naming that id.
 */
package com.drararex.AIX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drararex.AIX.R;

public final class RecyclerBaggageWeightBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout baggageWeight;

    @NonNull
    public final ConstraintLayout constraintBaggagePrice;

    @NonNull
    public final TextView txtBaggageDecPrice;

    @NonNull
    public final TextView txtBaggagePrice;

    @NonNull
    public final TextView txtBaggagePrices;

    @NonNull
    public final TextView txtWeight;

    /**
     * Held as a plain View, so any view class under this id is accepted and no cast can fail for
     * it.
     */
    @NonNull
    public final View viewLine;

    /**
     * Private; bind is the only caller and passes the children in declaration order after checking
     * that none is null.
     */
    private RecyclerBaggageWeightBinding(@NonNull ConstraintLayout rootView,
                                         @NonNull ConstraintLayout baggageWeight,
                                         @NonNull ConstraintLayout constraintBaggagePrice,
                                         @NonNull TextView txtBaggageDecPrice,
                                         @NonNull TextView txtBaggagePrice, @NonNull TextView txtBaggagePrices,
                                         @NonNull TextView txtWeight, @NonNull View viewLine) {
        this.rootView = rootView;
        this.baggageWeight = baggageWeight;
        this.constraintBaggagePrice = constraintBaggagePrice;
        this.txtBaggageDecPrice = txtBaggageDecPrice;
        this.txtBaggagePrice = txtBaggagePrice;
        this.txtBaggagePrices = txtBaggagePrices;
        this.txtWeight = txtWeight;
        this.viewLine = viewLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Equivalent to inflate(inflater, null, false), giving a detached root with no layout params
     * taken from a container.
     */
    @NonNull
    public static RecyclerBaggageWeightBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot is false on purpose: the parent only shapes the layout params, and addView then
     * attaches when attachToParent is true. That branch needs a non-null parent or addView throws
     * NullPointerException.
     */
    @NonNull
    public static RecyclerBaggageWeightBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.recycler_baggage_weight, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks run in the order baggageWeight, constraintBaggagePrice, the four texts, then
     * viewLine, so the first one absent is the one reported. For example, a layout missing only
     * viewLine passes six checks and then throws naming viewLine. The casts mean a child of the
     * wrong class, or a non-ConstraintLayout root, throws ClassCastException instead.
     */
    @NonNull
    public static RecyclerBaggageWeightBinding bind(@NonNull View rootView) {
        // On a missing view, id holds the id that gets reported.
        int id;
        missingId: {
            id = R.id.baggageWeight;
            ConstraintLayout baggageWeight = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (baggageWeight == null) {
                break missingId;
            }

            id = R.id.constraintBaggagePrice;
            ConstraintLayout constraintBaggagePrice = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (constraintBaggagePrice == null) {
                break missingId;
            }

            id = R.id.txtBaggageDecPrice;
            TextView txtBaggageDecPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txtBaggageDecPrice == null) {
                break missingId;
            }

            id = R.id.txtBaggagePrice;
            TextView txtBaggagePrice = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txtBaggagePrice == null) {
                break missingId;
            }

            id = R.id.txtBaggagePrices;
            TextView txtBaggagePrices = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txtBaggagePrices == null) {
                break missingId;
            }

            id = R.id.txtWeight;
            TextView txtWeight = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txtWeight == null) {
                break missingId;
            }

            id = R.id.viewLine;
            // No cast is needed because the field type is View, so only absence can fail here.
            View viewLine = ViewBindings.findChildViewById(rootView, id);
            if (viewLine == null) {
                break missingId;
            }

            // Every child is known to be non-null here, so the constructor receives no nulls.
            return new RecyclerBaggageWeightBinding((ConstraintLayout) rootView, baggageWeight,
                    constraintBaggagePrice, txtBaggageDecPrice, txtBaggagePrice, txtBaggagePrices, txtWeight,
                    viewLine);
        }
        // id still holds the value from the failed lookup; getResourceName turns it into
        // package:type/entry form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
