/*
 * Binds the fareBreakupTab tab strip and the viewPager pager of the fragment_base_fare_breakup
 * layout to typed fields. inflate builds the tree and delegates to bind. bind finds each required
 * child under the root in a fixed order and constructs the binding only if none is missing. The
 * fields never change afterwards.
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

public final class FragmentBaseFareBreakupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabLayout fareBreakupTab;

  @NonNull
  public final ViewPager viewPager;

  private FragmentBaseFareBreakupBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabLayout fareBreakupTab, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.fareBreakupTab = fareBreakupTab;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBaseFareBreakupBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no parent-derived layout params and is left detached;
    // the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBaseFareBreakupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_base_fare_breakup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBaseFareBreakupBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    missingId: {
      // Lookups run in order, so if both children are missing the error reports fareBreakupTab,
      // never viewPager.
      id = R.id.fareBreakupTab;
      TabLayout fareBreakupTab = ViewBindings.findChildViewById(rootView, id);
      if (fareBreakupTab == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new FragmentBaseFareBreakupBinding((ConstraintLayout) rootView, fareBreakupTab,
          viewPager);
    }
    // The exception carries the resource name of the missing id rather than its numeric value, so
    // the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
