/*
 * Binds the baggage row layout to typed fields: a ConstraintLayout root plus twelve children found
 * by id, namely three constraint layouts, three images, a checkbox, two lists, a separator layout
 * and two texts. Callers inflate through one of the two inflate methods or pass an existing view
 * to bind. bind checks the children one by one in declaration order and builds the object only
 * when all twelve are present. If a child is absent it throws at once, naming that view, and no
 * partly filled instance is ever returned.
 */
package com.drararex.AIX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drararex.AIX.R;

public final class RecyclerBaggageItemsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout baggageLayout;

    @NonNull
    public final ConstraintLayout baggageWeightLayout;

    @NonNull
    public final ImageView imgBaggage;

    @NonNull
    public final ImageView imgInfo;

    @NonNull
    public final ImageView imgInfoCheck;

    @NonNull
    public final ConstraintLayout interBaggageWeightLayout;

    /**
     * Typed as AppCompatCheckBox, so the view under this id must be that class or a subclass, or
     * the cast in bind throws ClassCastException.
     */
    @NonNull
    public final AppCompatCheckBox internationalCheckBox;

    /**
     * One of two lists in this row; the other is recyclerInternationalBaggageWeight, and each has
     * its own container layout among the fields.
     */
    @NonNull
    public final RecyclerView recyclerBaggageWeight;

    @NonNull
    public final RecyclerView recyclerInternationalBaggageWeight;

    /**
     * Declared as a LinearLayout, so the separator in the layout must be a LinearLayout or a
     * subclass for bind to succeed.
     */
    @NonNull
    public final LinearLayout separator;

    @NonNull
    public final TextView txtBaggageTitle;

    @NonNull
    public final TextView txtInterBaggTitle;

    /**
     * Private; the thirteen arguments mirror the fields in declaration order, which is also the
     * order in which bind looks the children up.
     */
    private RecyclerBaggageItemsBinding(@NonNull ConstraintLayout rootView,
                                        @NonNull ConstraintLayout baggageLayout,
                                        @NonNull ConstraintLayout baggageWeightLayout,
                                        @NonNull ImageView imgBaggage, @NonNull ImageView imgInfo,
                                        @NonNull ImageView imgInfoCheck,
                                        @NonNull ConstraintLayout interBaggageWeightLayout,
                                        @NonNull AppCompatCheckBox internationalCheckBox,
                                        @NonNull RecyclerView recyclerBaggageWeight,
                                        @NonNull RecyclerView recyclerInternationalBaggageWeight,
                                        @NonNull LinearLayout separator, @NonNull TextView txtBaggageTitle,
                                        @NonNull TextView txtInterBaggTitle) {
        this.rootView = rootView;
        this.baggageLayout = baggageLayout;
        this.baggageWeightLayout = baggageWeightLayout;
        this.imgBaggage = imgBaggage;
        this.imgInfo = imgInfo;
        this.imgInfoCheck = imgInfoCheck;
        this.interBaggageWeightLayout = interBaggageWeightLayout;
        this.internationalCheckBox = internationalCheckBox;
        this.recyclerBaggageWeight = recyclerBaggageWeight;
        this.recyclerInternationalBaggageWeight = recyclerInternationalBaggageWeight;
        this.separator = separator;
        this.txtBaggageTitle = txtBaggageTitle;
        this.txtInterBaggTitle = txtInterBaggTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with a null parent and false, so the returned root is detached and must be added
     * to a container by the caller.
     */
    @NonNull
    public static RecyclerBaggageItemsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching so that the inflater uses the parent only to create layout
     * params, then attaches with addView if asked. A null parent with attachToParent true makes
     * that addView call throw NullPointerException.
     */
    @NonNull
    public static RecyclerBaggageItemsBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.recycler_baggage_items, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup sets id first and searches only beneath rootView, so the check that fails leaves
     * its own id behind for the message. When several children are absent, the earliest in this
     * order wins; for example, a layout lacking both separator and txtBaggageTitle reports
     * separator. A child of the wrong type, or a root that is not a ConstraintLayout, throws
     * ClassCastException instead of the missing-view error.
     */
    @NonNull
    public static RecyclerBaggageItemsBinding bind(@NonNull View rootView) {
        // On a missing view, id holds the id that gets reported.
        int id;
        // Labeled so that any failed check can jump past the return straight to the error path
        // below.
        missingId: {
            id = R.id.baggageLayout;
            ConstraintLayout baggageLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (baggageLayout == null) {
                break missingId;
            }

            id = R.id.baggageWeightLayout;
            ConstraintLayout baggageWeightLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (baggageWeightLayout == null) {
                break missingId;
            }

            id = R.id.imgBaggage;
            ImageView imgBaggage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgBaggage == null) {
                break missingId;
            }

            id = R.id.imgInfo;
            ImageView imgInfo = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgInfo == null) {
                break missingId;
            }

            id = R.id.imgInfoCheck;
            ImageView imgInfoCheck = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgInfoCheck == null) {
                break missingId;
            }

            id = R.id.interBaggageWeightLayout;
            ConstraintLayout interBaggageWeightLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (interBaggageWeightLayout == null) {
                break missingId;
            }

            id = R.id.internationalCheckBox;
            AppCompatCheckBox internationalCheckBox = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, id);
            if (internationalCheckBox == null) {
                break missingId;
            }

            id = R.id.recyclerBaggageWeight;
            RecyclerView recyclerBaggageWeight = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerBaggageWeight == null) {
                break missingId;
            }

            id = R.id.recyclerInternationalBaggageWeight;
            RecyclerView recyclerInternationalBaggageWeight = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerInternationalBaggageWeight == null) {
                break missingId;
            }

            id = R.id.separator;
            LinearLayout separator = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (separator == null) {
                break missingId;
            }

            id = R.id.txtBaggageTitle;
            TextView txtBaggageTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txtBaggageTitle == null) {
                break missingId;
            }

            id = R.id.txtInterBaggTitle;
            TextView txtInterBaggTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txtInterBaggTitle == null) {
                break missingId;
            }

            // Reached only after all twelve checks pass; the root cast here is the last point
            // where a wrongly typed root can fail.
            return new RecyclerBaggageItemsBinding((ConstraintLayout) rootView, baggageLayout, baggageWeightLayout,
                    imgBaggage, imgInfo, imgInfoCheck, interBaggageWeightLayout, internationalCheckBox,
                    recyclerBaggageWeight, recyclerInternationalBaggageWeight, separator, txtBaggageTitle,
                    txtInterBaggTitle);
        }
        // Resolves the numeric id to its package:type/entry name so the NullPointerException
        // message shows which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
