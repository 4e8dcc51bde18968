/*
 * Binds the views of the item_dialog_neupass layout to typed, final fields, so callers can reach
 * them without repeated lookups. Both inflate overloads build the view tree and pass it to bind.
 * bind finds each required child by id, stops at the first one that is absent, and builds the
 * binding only when all five are present. getRoot then gives the caller the top ConstraintLayout
 * to place on screen.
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

public final class ItemDialogNeupassBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout constraintLayoutNeu;

    @NonNull
    public final ImageView imgLine;

    @NonNull
    public final ImageView imgNeu;

    @NonNull
    public final ImageView neuPassBanner;

    @NonNull
    public final TextView txtNeuPass;

    private ItemDialogNeupassBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout constraintLayoutNeu, @NonNull ImageView imgLine,
            @NonNull ImageView imgNeu, @NonNull ImageView neuPassBanner,
            @NonNull TextView txtNeuPass) {
        this.rootView = rootView;
        this.constraintLayoutNeu = constraintLayoutNeu;
        this.imgLine = imgLine;
        this.imgNeu = imgNeu;
        this.neuPassBanner = neuPassBanner;
        this.txtNeuPass = txtNeuPass;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDialogNeupassBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent leaves the inflated root detached and without parent-derived layout
        // params, so the caller must attach getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDialogNeupassBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root. False
        // stops the inflater from attaching it, so the view is attached at most once, by the check
        // below.
        View root = inflater.inflate(R.layout.item_dialog_neupass, parent, false);
        if (attachToParent) {
            // If attachToParent is true, parent must not be null, because it is used here without
            // a check.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDialogNeupassBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.constraintLayoutNeu;
            // Each lookup searches only the views below rootView. id is set before each lookup, so
            // a failure reports the view that was being looked up. For example, if imgLine is
            // absent, the block exits with id equal to R.id.imgLine and the constraintLayoutNeu
            // already found is discarded.
            ConstraintLayout constraintLayoutNeu = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayoutNeu == null) {
                break missingId;
            }

            id = R.id.imgLine;
            ImageView imgLine = ViewBindings.findChildViewById(rootView, id);
            if (imgLine == null) {
                break missingId;
            }

            id = R.id.imgNeu;
            ImageView imgNeu = ViewBindings.findChildViewById(rootView, id);
            if (imgNeu == null) {
                break missingId;
            }

            id = R.id.neuPassBanner;
            ImageView neuPassBanner = ViewBindings.findChildViewById(rootView, id);
            if (neuPassBanner == null) {
                break missingId;
            }

            id = R.id.txtNeuPass;
            TextView txtNeuPass = ViewBindings.findChildViewById(rootView, id);
            if (txtNeuPass == null) {
                break missingId;
            }

            // Reached only after all five lookups succeed. The cast throws ClassCastException if
            // the passed root is not a ConstraintLayout.
            return new ItemDialogNeupassBinding((ConstraintLayout) rootView, constraintLayoutNeu,
                    imgLine, imgNeu, neuPassBanner, txtNeuPass);
        }
        // getResourceName turns the numeric id into a readable package:id/entry name, so the
        // message ends with something like :id/imgLine rather than a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
