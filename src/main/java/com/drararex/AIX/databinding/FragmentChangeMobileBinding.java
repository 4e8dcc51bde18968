/*
 * Wraps the inflated fragment_change_mobile layout and exposes twelve typed view fields, one of
 * which, parentLayout, is the root itself rather than a child. The inflate overloads build the
 * tree and pass it to bind. bind looks up the other eleven views by id in a fixed order and throws
 * on the first one missing. It can also be used directly on a tree inflated elsewhere. Fields are
 * final and set only through the private constructor, so a returned binding has every reference
 * filled in, and getRoot and parentLayout yield the same ConstraintLayout.
 */
package com.drararex.AIX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drararex.AIX.R;

public final class FragmentChangeMobileBinding implements ViewBinding {
    /**
     * Root of the inflated tree; parentLayout refers to this very object.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnContinue;

    @NonNull
    public final ConstraintLayout countryCode;

    @NonNull
    public final ImageView countryIcon;

    @NonNull
    public final EditText editTextMobileNumber;

    @NonNull
    public final ImageView imageView2;

    @NonNull
    public final ConstraintLayout inputLayout;

    @NonNull
    public final ConstraintLayout layout1;

    /**
     * Not found by id: bind assigns the root view here, so it is always identical to getRoot().
     */
    @NonNull
    public final ConstraintLayout parentLayout;

    @NonNull
    public final RecyclerView recyclerCountryCode;

    @NonNull
    public final TextView txtCountryCode;

    @NonNull
    public final TextView txtMsg;

    @NonNull
    public final TextView txtPlus;

    /**
     * Private, so only bind can create instances, after all eleven lookups have succeeded.
     */
    private FragmentChangeMobileBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnContinue,
            @NonNull ConstraintLayout countryCode, @NonNull ImageView countryIcon,
            @NonNull EditText editTextMobileNumber, @NonNull ImageView imageView2,
            @NonNull ConstraintLayout inputLayout, @NonNull ConstraintLayout layout1,
            @NonNull ConstraintLayout parentLayout, @NonNull RecyclerView recyclerCountryCode,
            @NonNull TextView txtCountryCode, @NonNull TextView txtMsg, @NonNull TextView txtPlus) {
        this.rootView = rootView;
        this.btnContinue = btnContinue;
        this.countryCode = countryCode;
        this.countryIcon = countryIcon;
        this.editTextMobileNumber = editTextMobileNumber;
        this.imageView2 = imageView2;
        this.inputLayout = inputLayout;
        this.layout1 = layout1;
        this.parentLayout = parentLayout;
        this.recyclerCountryCode = recyclerCountryCode;
        this.txtCountryCode = txtCountryCode;
        this.txtMsg = txtMsg;
        this.txtPlus = txtPlus;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentChangeMobileBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root gets no container layout params and is left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentChangeMobileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating against parent with attach false gives the root layout params from parent yet
        // returns the root itself, which bind needs; the addView below then attaches it when
        // requested. attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_change_mobile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentChangeMobileBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first required view that is missing.
        int id;
        // For example, if the first four views exist but imageView2 is absent, id ends as
        // R.id.imageView2 and none of the later lookups, nor the parentLayout cast, runs.
        missingId: {
            id = R.id.btnContinue;
            Button btnContinue = ViewBindings.findChildViewById(rootView, id);
            if (btnContinue == null) {
                break missingId;
            }

            id = R.id.countryCode;
            ConstraintLayout countryCode = ViewBindings.findChildViewById(rootView, id);
            if (countryCode == null) {
                break missingId;
            }

            // The id is spelled country_icon while the field is countryIcon; the lookup goes by
            // the id, so a renamed id in the layout changes this line.
            id = R.id.country_icon;
            ImageView countryIcon = ViewBindings.findChildViewById(rootView, id);
            if (countryIcon == null) {
                break missingId;
            }

            id = R.id.editTextMobileNumber;
            EditText editTextMobileNumber = ViewBindings.findChildViewById(rootView, id);
            if (editTextMobileNumber == null) {
                break missingId;
            }

            id = R.id.imageView2;
            ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
            if (imageView2 == null) {
                break missingId;
            }

            id = R.id.inputLayout;
            ConstraintLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
            if (inputLayout == null) {
                break missingId;
            }

            id = R.id.layout1;
            ConstraintLayout layout1 = ViewBindings.findChildViewById(rootView, id);
            if (layout1 == null) {
                break missingId;
            }

            // Taken from the root instead of a lookup, so it can never be missing; the cast runs
            // here, after seven successful lookups, and throws ClassCastException before the
            // remaining four are searched if the root is not a ConstraintLayout.
            ConstraintLayout parentLayout = (ConstraintLayout) rootView;

            // Id spelling differs from the field name, recyclerCountryCode; only the id decides
            // what is found.
            id = R.id.recycler_Country_code;
            RecyclerView recyclerCountryCode = ViewBindings.findChildViewById(rootView, id);
            if (recyclerCountryCode == null) {
                break missingId;
            }

            id = R.id.txtCountryCode;
            TextView txtCountryCode = ViewBindings.findChildViewById(rootView, id);
            if (txtCountryCode == null) {
                break missingId;
            }

            id = R.id.txtMsg;
            TextView txtMsg = ViewBindings.findChildViewById(rootView, id);
            if (txtMsg == null) {
                break missingId;
            }

            id = R.id.txtPlus;
            TextView txtPlus = ViewBindings.findChildViewById(rootView, id);
            if (txtPlus == null) {
                break missingId;
            }

            // The root is passed twice, once as rootView and once as parentLayout.
            return new FragmentChangeMobileBinding((ConstraintLayout) rootView, btnContinue, countryCode, countryIcon,
                    editTextMobileNumber, imageView2, inputLayout, layout1, parentLayout, recyclerCountryCode,
                    txtCountryCode, txtMsg, txtPlus);
        }
        // Resolves the id of the first missing view, for example R.id.txtPlus when only that view
        // is absent, to its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
