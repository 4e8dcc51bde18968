/*
 * Binds the passenger base layout, whose root must be a ConstraintLayout, to its tab strip and
 * view pager. inflate builds the tree, and bind resolves both children or throws
 * NullPointerException naming the first absent ID.
 */
package com.drararex.AIX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.drararex.AIX.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Both fields are set once through the private constructor, which only bind calls, and only after
 * both lookups succeed.
 */
public final class FragmentPassengerBaseBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TabLayout managetab;

    @NonNull
    public final ViewPager viewPager;

    private FragmentPassengerBaseBinding(@NonNull final ConstraintLayout rootView,
                                         @NonNull final TabLayout managetab,
                                         @NonNull final ViewPager viewPager) {
        this.rootView = rootView;
        this.managetab = managetab;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPassengerBaseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPassengerBaseBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the layout root rather than the parent goes to bind. When
        // attachToParent is true, parent must be non-null for addView below.
        View root = inflater.inflate(R.layout.fragment_passenger_base, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPassengerBaseBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // managetab is checked before viewPager, so if both are missing the error names
            // managetab.
            id = R.id.managetab;
            TabLayout managetab = ViewBindings.findChildViewById(rootView, id);
            if (managetab == null) {
                break missingId;
            }

            id = R.id.viewPager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The root cast happens only after both children are found, so a root that is not a
            // ConstraintLayout fails with ClassCastException.
            return new FragmentPassengerBaseBinding((ConstraintLayout) rootView, managetab,
                    viewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
