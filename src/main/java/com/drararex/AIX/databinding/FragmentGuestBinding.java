/*
 * Binds the fragment_guest layout, exposing its TabLayout and ViewPager as final, non-null fields.
 * inflate builds the layout and passes the root to bind, which finds both by ID, checks each
 * against null and throws naming the first missing ID, so no partial binding is returned. The root
 * is cast to ConstraintLayout before construction.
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

public final class FragmentGuestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabLayout guestDetailsTab;

  /**
   * This class does not connect the pager to guestDetailsTab; any pairing, such as
   * TabLayout.setupWithViewPager, is left to the caller.
   */
  @NonNull
  public final ViewPager viewPager;

  private FragmentGuestBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabLayout guestDetailsTab, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.guestDetailsTab = guestDetailsTab;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGuestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGuestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below runs only when attachToParent is true, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_guest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGuestBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.guestDetailsTab;
      TabLayout guestDetailsTab = ViewBindings.findChildViewById(rootView, id);
      if (guestDetailsTab == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a ConstraintLayout.
      return new FragmentGuestBinding((ConstraintLayout) rootView, guestDetailsTab, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
