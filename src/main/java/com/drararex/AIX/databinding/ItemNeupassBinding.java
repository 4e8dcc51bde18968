/*
 * Binds the item_neupass layout to typed fields: a nested ConstraintLayout, three ImageViews and a
 * TextView. inflate builds the tree and delegates to bind. bind requires all five children,
 * checked in a fixed order, and throws a NullPointerException naming the first one it cannot find.
 * The binding holds the root and children in final fields, and getRoot exposes the root.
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

public final class ItemNeupassBinding implements ViewBinding {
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

    private ItemNeupassBinding(@NonNull ConstraintLayout rootView,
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
    public static ItemNeupassBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with no attachment returns the root standalone, without parent-derived
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemNeupassBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets the parent only to create layout params and is told not to attach. The
        // flag check below does the attaching, so the root is added at most once.
        View root = inflater.inflate(R.layout.item_neupass, parent, false);
        if (attachToParent) {
            // A true flag with a null parent fails here with NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemNeupassBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.constraintLayoutNeu;
            // Lookups search beneath rootView in the order constraintLayoutNeu, imgLine, imgNeu,
            // neuPassBanner, txtNeuPass. Because id is updated before each lookup, it names the
            // first missing view. For example, a layout without neuPassBanner exits after three
            // successful lookups with id set to R.id.neuPassBanner.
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

            // Built only after every lookup succeeds. The root cast throws ClassCastException if
            // the passed view is not a ConstraintLayout.
            return new ItemNeupassBinding((ConstraintLayout) rootView, constraintLayoutNeu, imgLine,
                    imgNeu, neuPassBanner, txtNeuPass);
        }
        // Turns the failing id into its package:id/entry name so the exception text identifies the
        // view by name rather than by number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
