/*
 * Wraps the inflated fragment_change_email_id layout and holds typed references to six of its
 * child views, so callers reach them as fields instead of through repeated findViewById calls.
 * Either inflate overload builds the view tree and hands it to bind, which resolves every view
 * once and throws if any is absent. bind can also be called on its own, on a tree inflated by
 * other code. The root is held privately and returned by getRoot, and every field is final and set
 * only through the private constructor.
 */
package com.drararex.AIX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drararex.AIX.R;

public final class FragmentChangeEmailIdBinding implements ViewBinding {
    /**
     * Same object that bind received; bind casts it to ConstraintLayout, so the layout's root must
     * be one.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnContinue;

    @NonNull
    public final EditText editTextEmailAddress;

    @NonNull
    public final ConstraintLayout layout1;

    @NonNull
    public final TextView txtMsg1;

    @NonNull
    public final TextView txtMsg2;

    @NonNull
    public final TextView txtMsg3;

    /**
     * Private, so only bind creates instances, and only after all six lookups returned non-null
     * views.
     */
    private FragmentChangeEmailIdBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnContinue,
            @NonNull EditText editTextEmailAddress, @NonNull ConstraintLayout layout1, @NonNull TextView txtMsg1,
            @NonNull TextView txtMsg2, @NonNull TextView txtMsg3) {
        this.rootView = rootView;
        this.btnContinue = btnContinue;
        this.editTextEmailAddress = editTextEmailAddress;
        this.layout1 = layout1;
        this.txtMsg1 = txtMsg1;
        this.txtMsg2 = txtMsg2;
        this.txtMsg3 = txtMsg3;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentChangeEmailIdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentChangeEmailIdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent lets the inflater give the root layout params from it, and false keeps
        // the root detached so the call returns the layout's own root rather than parent; addView
        // below attaches it only when asked. attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_change_email_id, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentChangeEmailIdBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first required view that is missing.
        int id;
        // Lookups run in a fixed order, each searching the descendants of rootView; if btnContinue
        // and editTextEmailAddress exist but layout1 does not, the block exits with id equal to
        // R.id.layout1 and the three later views are never searched.
        missingId: {
            id = R.id.btnContinue;
            Button btnContinue = ViewBindings.findChildViewById(rootView, id);
            if (btnContinue == null) {
                break missingId;
            }

            id = R.id.editTextEmailAddress;
            EditText editTextEmailAddress = ViewBindings.findChildViewById(rootView, id);
            if (editTextEmailAddress == null) {
                break missingId;
            }

            id = R.id.layout1;
            ConstraintLayout layout1 = ViewBindings.findChildViewById(rootView, id);
            if (layout1 == null) {
                break missingId;
            }

            id = R.id.txtMsg1;
            TextView txtMsg1 = ViewBindings.findChildViewById(rootView, id);
            if (txtMsg1 == null) {
                break missingId;
            }

            id = R.id.txtMsg2;
            TextView txtMsg2 = ViewBindings.findChildViewById(rootView, id);
            if (txtMsg2 == null) {
                break missingId;
            }

            id = R.id.txtMsg3;
            TextView txtMsg3 = ViewBindings.findChildViewById(rootView, id);
            if (txtMsg3 == null) {
                break missingId;
            }

            // This cast throws ClassCastException if the root is not a ConstraintLayout, even when
            // all six children were found.
            return new FragmentChangeEmailIdBinding((ConstraintLayout) rootView, btnContinue, editTextEmailAddress,
                    layout1, txtMsg1, txtMsg2, txtMsg3);
        }
        // Converts the numeric id into its package:type/entry resource name, ending in id/layout1
        // in the example above, so the error names the view rather than a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
