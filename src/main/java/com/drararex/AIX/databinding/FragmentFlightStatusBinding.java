/*
 * Binds the fragment_flight_status layout to typed, final fields for its TabLayout and ViewPager
 * children. The inflate overloads build the tree and pass its root to bind. bind looks up
 * flightStatusTab first and viewPager second, and builds the binding only when both exist. A
 * missing view ends in a NullPointerException naming its id, so a returned binding has no null
 * field.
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

public final class FragmentFlightStatusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabLayout flightStatusTab;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private, so bind is the only way to construct the binding, and it does so only after both
   * children are found.
   */
  private FragmentFlightStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabLayout flightStatusTab, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.flightStatusTab = flightStatusTab;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFlightStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFlightStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the root, while a non-null parent still shapes its
    // layout params. Attaching happens on the next lines only when attachToParent asks for it.
    View root = inflater.inflate(R.layout.fragment_flight_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFlightStatusBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error message.
    int id;
    // If both children are absent, the first check already breaks, so the error names
    // flightStatusTab, not viewPager.
    missingId: {
      id = R.id.flightStatusTab;
      TabLayout flightStatusTab = ViewBindings.findChildViewById(rootView, id);
      if (flightStatusTab == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException when bind is given a view that is not a
      // ConstraintLayout. The cast runs only after both lookups succeed.
      return new FragmentFlightStatusBinding((ConstraintLayout) rootView, flightStatusTab,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
