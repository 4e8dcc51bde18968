/*
 * Binds the benefits row layout, a ConstraintLayout root holding one image and one text, to typed
 * fields. Both inflate methods pass the new root to bind, which checks the two children in order
 * and throws if either is absent.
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

public final class RecyclerBenefitsItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imgItem;

    @NonNull
    public final TextView txtBenefitItem;

    private RecyclerBenefitsItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgItem,
                                        @NonNull TextView txtBenefitItem) {
        this.rootView = rootView;
        this.imgItem = imgItem;
        this.txtBenefitItem = txtBenefitItem;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Uses no parent and no attaching, so the caller must add the returned root to a container.
     */
    @NonNull
    public static RecyclerBenefitsItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is used only for layout params during inflation; attaching is done by addView,
     * which needs a non-null parent when attachToParent is true.
     */
    @NonNull
    public static RecyclerBenefitsItemBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.recycler_benefits_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * imgItem is checked before txtBenefitItem, so a layout lacking both reports imgItem. A child
     * or root of the wrong class throws ClassCastException at its cast.
     */
    @NonNull
    public static RecyclerBenefitsItemBinding bind(@NonNull View rootView) {
        // On a missing view, id holds the id that gets reported.
        int id;
        missingId: {
            id = R.id.imgItem;
            ImageView imgItem = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgItem == null) {
                break missingId;
            }

            id = R.id.txtBenefitItem;
            TextView txtBenefitItem = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txtBenefitItem == null) {
                break missingId;
            }

            // The root is cast here, so a root that is not a ConstraintLayout fails only after
            // both children have been found.
            return new RecyclerBenefitsItemBinding((ConstraintLayout) rootView, imgItem, txtBenefitItem);
        }
        // Reached only by a break, with id naming the child that was not found; getResourceName
        // gives its package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
