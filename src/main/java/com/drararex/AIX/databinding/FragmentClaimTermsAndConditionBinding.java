/*
 * Binds the terms-and-conditions layout, whose root is a ScrollView holding one required TextView.
 * Either inflate overload builds the layout detached, adds it to the given parent only when asked,
 * and passes the root to bind. bind looks up the text view by id and returns a binding holding
 * both views, or throws a NullPointerException naming the missing id.
 */
package com.drararex.AIX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drararex.AIX.R;

public final class FragmentClaimTermsAndConditionBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final TextView txtTermsAndConditions;

    private FragmentClaimTermsAndConditionBinding(@NonNull ScrollView rootView,
            @NonNull TextView txtTermsAndConditions) {
        this.rootView = rootView;
        this.txtTermsAndConditions = txtTermsAndConditions;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentClaimTermsAndConditionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentClaimTermsAndConditionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false still lets a non-null parent supply layout parameters. Attaching is done
        // separately so that bind receives the layout's own root and not the parent.
        View root = inflater.inflate(R.layout.fragment_claim_terms_and_condition, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentClaimTermsAndConditionBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            TextView txtTermsAndConditions = ViewBindings.findChildViewById(rootView, R.id.txtTermsAndConditions);
            if (txtTermsAndConditions != null) {
                // The cast requires the layout root to be a ScrollView; any other root type fails
                // here with a ClassCastException.
                return new FragmentClaimTermsAndConditionBinding((ScrollView) rootView, txtTermsAndConditions);
            }
            id = R.id.txtTermsAndConditions;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
