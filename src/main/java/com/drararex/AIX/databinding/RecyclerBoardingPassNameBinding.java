/*
 * Binds the boarding pass name row layout to typed fields: a ConstraintLayout root with two images
 * and three texts found by id. Callers get an instance from either inflate method, or from bind
 * when they already hold the inflated view. bind checks the five children in a fixed order and
 * returns only when all of them exist, throwing with the first missing id otherwise.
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

public final class RecyclerBoardingPassNameBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Field and id keep the capitalised name used in the layout; bind looks up
     * R.id.ImgDownloadOnward with the same spelling.
     */
    @NonNull
    public final ImageView ImgDownloadOnward;

    @NonNull
    public final ImageView ImgDownloadReturn;

    @NonNull
    public final TextView txtFirstName;

    @NonNull
    public final TextView txtLastName;

    @NonNull
    public final TextView txtSalutation;

    /**
     * Private; bind supplies all five children after checking each one, in declaration order.
     */
    private RecyclerBoardingPassNameBinding(@NonNull ConstraintLayout rootView,
                                            @NonNull ImageView ImgDownloadOnward,
                                            @NonNull ImageView ImgDownloadReturn,
                                            @NonNull TextView txtFirstName, @NonNull TextView txtLastName,
                                            @NonNull TextView txtSalutation) {
        this.rootView = rootView;
        this.ImgDownloadOnward = ImgDownloadOnward;
        this.ImgDownloadReturn = ImgDownloadReturn;
        this.txtFirstName = txtFirstName;
        this.txtLastName = txtLastName;
        this.txtSalutation = txtSalutation;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with a null parent and false, so the returned root is unattached.
     */
    @NonNull
    public static RecyclerBoardingPassNameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Keeps attachToRoot false so the parent supplies only layout params, then adds the root
     * itself when asked. With attachToParent true, a null parent makes addView throw
     * NullPointerException.
     */
    @NonNull
    public static RecyclerBoardingPassNameBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.recycler_boarding_pass_name, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Searches beneath rootView in the order of the two images, then first name, last name and
     * salutation, stopping at the first child that is absent. For example, a layout with both
     * images but no txtFirstName throws naming txtFirstName, and the later two are never searched
     * for. A found view of the wrong class throws ClassCastException at its cast.
     */
    @NonNull
    public static RecyclerBoardingPassNameBinding bind(@NonNull View rootView) {
        // On a missing view, id holds the id that gets reported.
        int id;
        missingId: {
            id = R.id.ImgDownloadOnward;
            ImageView ImgDownloadOnward = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ImgDownloadOnward == null) {
                break missingId;
            }

            id = R.id.ImgDownloadReturn;
            ImageView ImgDownloadReturn = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ImgDownloadReturn == null) {
                break missingId;
            }

            id = R.id.txtFirstName;
            TextView txtFirstName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txtFirstName == null) {
                break missingId;
            }

            id = R.id.txtLastName;
            TextView txtLastName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txtLastName == null) {
                break missingId;
            }

            id = R.id.txtSalutation;
            TextView txtSalutation = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txtSalutation == null) {
                break missingId;
            }

            // The root cast happens only after all five children are found, so a root that is not
            // a ConstraintLayout throws ClassCastException here.
            return new RecyclerBoardingPassNameBinding((ConstraintLayout) rootView, ImgDownloadOnward,
                    ImgDownloadReturn, txtFirstName, txtLastName, txtSalutation);
        }
        // Converts the id left by the failed lookup into its package:type/entry name so the thrown
        // NullPointerException says which view is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
