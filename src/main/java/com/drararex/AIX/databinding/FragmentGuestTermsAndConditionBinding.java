/*
 * Wraps the root FrameLayout of the fragment_guest_terms_and_condition layout with no child view
 * fields, so bind only checks the root for null and casts it; both inflate overloads build the
 * layout and pass its root to bind.
 */
package com.drararex.AIX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drararex.AIX.R;

public final class FragmentGuestTermsAndConditionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FragmentGuestTermsAndConditionBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGuestTermsAndConditionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGuestTermsAndConditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the inflated root instead of the parent; when attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_guest_terms_and_condition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGuestTermsAndConditionBinding bind(@NonNull View rootView) {
    // Needed because a null cast to FrameLayout would pass silently and store null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentGuestTermsAndConditionBinding((FrameLayout) rootView);
  }
}
