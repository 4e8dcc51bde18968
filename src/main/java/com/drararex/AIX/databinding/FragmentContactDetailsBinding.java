/*
 * Binds the contact-details layout, rooted at a ConstraintLayout, to one public field per required
 * child view: six EditTexts, two ImageViews, an ImageButton, a nested ConstraintLayout, a
 * NestedScrollView and eleven TextViews. The inflate overloads create the layout without attaching
 * it, add it to the parent only when asked, and then call bind. bind looks each view up by id in a
 * fixed order and builds the binding only when every lookup succeeds; otherwise it reports the
 * first id that was not found. The fields are final and set once in the private constructor, so
 * callers can get a binding only through bind or inflate.
 */
package com.drararex.AIX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drararex.AIX.R;

public final class FragmentContactDetailsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final EditText editTxtAddressLine1;

    @NonNull
    public final EditText editTxtAddressLine2;

    @NonNull
    public final EditText editTxtCity;

    @NonNull
    public final EditText editTxtCountry;

    @NonNull
    public final EditText editTxtPinCode;

    @NonNull
    public final EditText editTxtState;

    @NonNull
    public final ImageView floatingEdit;

    @NonNull
    public final ImageView floatingSubmit;

    /**
     * A second ConstraintLayout found by id inside the root. It is held separately from rootView
     * and is not what getRoot returns.
     */
    @NonNull
    public final ConstraintLayout layoutContactDetails;

    @NonNull
    public final NestedScrollView nestedScrollView;

    @NonNull
    public final ImageButton npsFeedbackButton;

    @NonNull
    public final TextView txtAddressLine1;

    /**
     * Like every field here it is required: bind throws if the layout has no view with this id.
     */
    @NonNull
    public final TextView txtAddressLine1Error;

    @NonNull
    public final TextView txtAddressLine2;

    @NonNull
    public final TextView txtCity;

    @NonNull
    public final TextView txtCityError;

    @NonNull
    public final TextView txtCountry;

    @NonNull
    public final TextView txtCountryError;

    @NonNull
    public final TextView txtPinCode;

    @NonNull
    public final TextView txtPinCodeError;

    @NonNull
    public final TextView txtState;

    @NonNull
    public final TextView txtStateError;

    /**
     * The parameters are positional and several share a type, so the call in bind must pass them
     * in exactly this order. Swapping two EditTexts would still compile but would wire the fields
     * to the wrong views.
     */
    private FragmentContactDetailsBinding(@NonNull ConstraintLayout rootView,
            @NonNull EditText editTxtAddressLine1, @NonNull EditText editTxtAddressLine2,
            @NonNull EditText editTxtCity, @NonNull EditText editTxtCountry,
            @NonNull EditText editTxtPinCode, @NonNull EditText editTxtState,
            @NonNull ImageView floatingEdit, @NonNull ImageView floatingSubmit,
            @NonNull ConstraintLayout layoutContactDetails, @NonNull NestedScrollView nestedScrollView,
            @NonNull ImageButton npsFeedbackButton, @NonNull TextView txtAddressLine1,
            @NonNull TextView txtAddressLine1Error, @NonNull TextView txtAddressLine2,
            @NonNull TextView txtCity, @NonNull TextView txtCityError, @NonNull TextView txtCountry,
            @NonNull TextView txtCountryError, @NonNull TextView txtPinCode,
            @NonNull TextView txtPinCodeError, @NonNull TextView txtState,
            @NonNull TextView txtStateError) {
        this.rootView = rootView;
        this.editTxtAddressLine1 = editTxtAddressLine1;
        this.editTxtAddressLine2 = editTxtAddressLine2;
        this.editTxtCity = editTxtCity;
        this.editTxtCountry = editTxtCountry;
        this.editTxtPinCode = editTxtPinCode;
        this.editTxtState = editTxtState;
        this.floatingEdit = floatingEdit;
        this.floatingSubmit = floatingSubmit;
        this.layoutContactDetails = layoutContactDetails;
        this.nestedScrollView = nestedScrollView;
        this.npsFeedbackButton = npsFeedbackButton;
        this.txtAddressLine1 = txtAddressLine1;
        this.txtAddressLine1Error = txtAddressLine1Error;
        this.txtAddressLine2 = txtAddressLine2;
        this.txtCity = txtCity;
        this.txtCityError = txtCityError;
        this.txtCountry = txtCountry;
        this.txtCountryError = txtCountryError;
        this.txtPinCode = txtPinCode;
        this.txtPinCodeError = txtPinCodeError;
        this.txtState = txtState;
        this.txtStateError = txtStateError;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentContactDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no parent-derived layout parameters and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentContactDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // With attachToRoot false the returned View is the layout root itself, which bind needs to
        // cast. A non-null parent still supplies layout parameters.
        View root = inflater.inflate(R.layout.fragment_contact_details, parent, false);
        if (attachToParent) {
            // Attaching after inflation yields the same view tree as attaching during it, while
            // keeping the layout root available for bind.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentContactDetailsBinding bind(@NonNull View rootView) {
        // Assigned only on the failure paths, just before each break; the success path returns
        // from inside the block.
        int id;
        // Lookups run top to bottom and the first null breaks out, so only the first absent id is
        // reported. For example, if both editTxtCity and txtStateError are absent, the break
        // happens at the third lookup, and txtStateError is never searched.
        missingId: {
            EditText editTxtAddressLine1 = ViewBindings.findChildViewById(rootView, R.id.editTxtAddressLine1);
            if (editTxtAddressLine1 == null) {
                id = R.id.editTxtAddressLine1;
                break missingId;
            }

            EditText editTxtAddressLine2 = ViewBindings.findChildViewById(rootView, R.id.editTxtAddressLine2);
            if (editTxtAddressLine2 == null) {
                id = R.id.editTxtAddressLine2;
                break missingId;
            }

            EditText editTxtCity = ViewBindings.findChildViewById(rootView, R.id.editTxtCity);
            if (editTxtCity == null) {
                id = R.id.editTxtCity;
                break missingId;
            }

            EditText editTxtCountry = ViewBindings.findChildViewById(rootView, R.id.editTxtCountry);
            if (editTxtCountry == null) {
                id = R.id.editTxtCountry;
                break missingId;
            }

            EditText editTxtPinCode = ViewBindings.findChildViewById(rootView, R.id.editTxtPinCode);
            if (editTxtPinCode == null) {
                id = R.id.editTxtPinCode;
                break missingId;
            }

            EditText editTxtState = ViewBindings.findChildViewById(rootView, R.id.editTxtState);
            if (editTxtState == null) {
                id = R.id.editTxtState;
                break missingId;
            }

            // The two ImageViews are required too. A layout lacking them fails here, even after
            // all six EditText lookups have succeeded.
            ImageView floatingEdit = ViewBindings.findChildViewById(rootView, R.id.floatingEdit);
            if (floatingEdit == null) {
                id = R.id.floatingEdit;
                break missingId;
            }

            ImageView floatingSubmit = ViewBindings.findChildViewById(rootView, R.id.floatingSubmit);
            if (floatingSubmit == null) {
                id = R.id.floatingSubmit;
                break missingId;
            }

            // If a view with this id exists but is not a ConstraintLayout, the assignment fails
            // with a ClassCastException instead of yielding null. The same holds for every typed
            // lookup in this block.
            ConstraintLayout layoutContactDetails = ViewBindings.findChildViewById(rootView, R.id.layoutContactDetails);
            if (layoutContactDetails == null) {
                id = R.id.layoutContactDetails;
                break missingId;
            }

            NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, R.id.nestedScrollView);
            if (nestedScrollView == null) {
                id = R.id.nestedScrollView;
                break missingId;
            }

            ImageButton npsFeedbackButton = ViewBindings.findChildViewById(rootView, R.id.npsFeedbackButton);
            if (npsFeedbackButton == null) {
                id = R.id.npsFeedbackButton;
                break missingId;
            }

            TextView txtAddressLine1 = ViewBindings.findChildViewById(rootView, R.id.txtAddressLine1);
            if (txtAddressLine1 == null) {
                id = R.id.txtAddressLine1;
                break missingId;
            }

            TextView txtAddressLine1Error = ViewBindings.findChildViewById(rootView, R.id.txtAddressLine1Error);
            if (txtAddressLine1Error == null) {
                id = R.id.txtAddressLine1Error;
                break missingId;
            }

            TextView txtAddressLine2 = ViewBindings.findChildViewById(rootView, R.id.txtAddressLine2);
            if (txtAddressLine2 == null) {
                id = R.id.txtAddressLine2;
                break missingId;
            }

            TextView txtCity = ViewBindings.findChildViewById(rootView, R.id.txtCity);
            if (txtCity == null) {
                id = R.id.txtCity;
                break missingId;
            }

            TextView txtCityError = ViewBindings.findChildViewById(rootView, R.id.txtCityError);
            if (txtCityError == null) {
                id = R.id.txtCityError;
                break missingId;
            }

            TextView txtCountry = ViewBindings.findChildViewById(rootView, R.id.txtCountry);
            if (txtCountry == null) {
                id = R.id.txtCountry;
                break missingId;
            }

            TextView txtCountryError = ViewBindings.findChildViewById(rootView, R.id.txtCountryError);
            if (txtCountryError == null) {
                id = R.id.txtCountryError;
                break missingId;
            }

            TextView txtPinCode = ViewBindings.findChildViewById(rootView, R.id.txtPinCode);
            if (txtPinCode == null) {
                id = R.id.txtPinCode;
                break missingId;
            }

            TextView txtPinCodeError = ViewBindings.findChildViewById(rootView, R.id.txtPinCodeError);
            if (txtPinCodeError == null) {
                id = R.id.txtPinCodeError;
                break missingId;
            }

            TextView txtState = ViewBindings.findChildViewById(rootView, R.id.txtState);
            if (txtState == null) {
                id = R.id.txtState;
                break missingId;
            }

            TextView txtStateError = ViewBindings.findChildViewById(rootView, R.id.txtStateError);
            if (txtStateError == null) {
                id = R.id.txtStateError;
                break missingId;
            }

            // Reached only when all twenty-two lookups returned non-null views. The root cast
            // requires the layout root to be a ConstraintLayout.
            return new FragmentContactDetailsBinding((ConstraintLayout) rootView, editTxtAddressLine1,
                    editTxtAddressLine2, editTxtCity, editTxtCountry, editTxtPinCode, editTxtState,
                    floatingEdit, floatingSubmit, layoutContactDetails, nestedScrollView,
                    npsFeedbackButton, txtAddressLine1, txtAddressLine1Error, txtAddressLine2, txtCity,
                    txtCityError, txtCountry, txtCountryError, txtPinCode, txtPinCodeError, txtState,
                    txtStateError);
        }
        // getResourceName turns the numeric id into a readable name of the form package:id/entry.
        // For example, a missing txtPinCode is reported with an entry name of txtPinCode.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here, rather than returning null, means callers never receive a binding that
        // has an unset field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
