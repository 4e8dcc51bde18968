/*
 * Gives typed access to the tab strip and pager of the fragment_base_check_in_fragment layout. The
 * inflate overloads inflate the layout without attaching it, optionally add it to a parent, and
 * then pass the root to bind. bind looks up checkInTab, then viewPager, and builds the binding
 * only when both exist; otherwise it throws an exception naming the first id not found.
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

public final class FragmentBaseCheckInFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabLayout checkInTab;

  @NonNull
  public final ViewPager viewPager;

  private FragmentBaseCheckInFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabLayout checkInTab, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.checkInTab = checkInTab;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBaseCheckInFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBaseCheckInFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, the returned View is the layout root, not parent; bind relies
    // on this.
    View root = inflater.inflate(R.layout.fragment_base_check_in_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBaseCheckInFragmentBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.checkInTab;
      TabLayout checkInTab = ViewBindings.findChildViewById(rootView, id);
      if (checkInTab == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new FragmentBaseCheckInFragmentBinding((ConstraintLayout) rootView, checkInTab,
          viewPager);
    }
    // Reached only through break, with id still holding the first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
