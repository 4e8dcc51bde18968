/*
 * Binds the credit-account layout, whose ConstraintLayout root is the only view it holds. inflate
 * builds the layout detached, adds it to the parent if requested, and passes the root to bind,
 * which checks it for null and wraps it.
 */
package com.drararex.AIX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.drararex.AIX.R;

public final class FragmentCreditAccountBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    private FragmentCreditAccountBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCreditAccountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCreditAccountBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_credit_account, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCreditAccountBinding bind(@NonNull View rootView) {
        // There are no child lookups here, so nothing else would touch rootView before the cast,
        // and casting null succeeds. This check therefore keeps a binding from holding a null
        // root.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast requires the layout root to be a ConstraintLayout.
        return new FragmentCreditAccountBinding((ConstraintLayout) rootView);
    }
}
