/*
 * Binds the password-creation layout, a ConstraintLayout root with one Button and three EditTexts.
 * inflate creates the layout detached, adds it to the parent only when asked, and calls bind. bind
 * finds each required view by id in a fixed order, then either builds the binding or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.drararex.AIX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drararex.AIX.R;

public final class FragmentCreatePasswordBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnCreatePwd;

    @NonNull
    public final EditText editTextNewPwd;

    @NonNull
    public final EditText editTextOldPwd;

    @NonNull
    public final EditText editTxtConfirmPwd;

    /**
     * The three EditText parameters share a type, so bind must pass them in this exact order.
     * Otherwise editTextNewPwd, editTextOldPwd and editTxtConfirmPwd would point at the wrong
     * views without any compile error.
     */
    private FragmentCreatePasswordBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button btnCreatePwd, @NonNull EditText editTextNewPwd,
            @NonNull EditText editTextOldPwd, @NonNull EditText editTxtConfirmPwd) {
        this.rootView = rootView;
        this.btnCreatePwd = btnCreatePwd;
        this.editTextNewPwd = editTextNewPwd;
        this.editTextOldPwd = editTextOldPwd;
        this.editTxtConfirmPwd = editTxtConfirmPwd;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCreatePasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCreatePasswordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Here the parent only supplies layout parameters. Attaching is left to the next step so
        // that bind gets the layout root and not the parent.
        View root = inflater.inflate(R.layout.fragment_create_password, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCreatePasswordBinding bind(@NonNull View rootView) {
        int id;
        // The checks run in this order: the button first, then editTextNewPwd, editTextOldPwd and
        // editTxtConfirmPwd. If both editTextOldPwd and editTxtConfirmPwd are absent, only
        // editTextOldPwd is named in the exception.
        missingId: {
            Button btnCreatePwd = ViewBindings.findChildViewById(rootView, R.id.btnCreatePwd);
            if (btnCreatePwd == null) {
                id = R.id.btnCreatePwd;
                break missingId;
            }

            EditText editTextNewPwd = ViewBindings.findChildViewById(rootView, R.id.editTextNewPwd);
            if (editTextNewPwd == null) {
                id = R.id.editTextNewPwd;
                break missingId;
            }

            EditText editTextOldPwd = ViewBindings.findChildViewById(rootView, R.id.editTextOldPwd);
            if (editTextOldPwd == null) {
                id = R.id.editTextOldPwd;
                break missingId;
            }

            EditText editTxtConfirmPwd = ViewBindings.findChildViewById(rootView, R.id.editTxtConfirmPwd);
            if (editTxtConfirmPwd == null) {
                id = R.id.editTxtConfirmPwd;
                break missingId;
            }

            // The cast requires the layout root to be a ConstraintLayout; any other root type
            // throws a ClassCastException.
            return new FragmentCreatePasswordBinding((ConstraintLayout) rootView, btnCreatePwd, editTextNewPwd,
                    editTextOldPwd, editTxtConfirmPwd);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
