/*
 * Holds typed references to the tab strip, inner layout and pager of the explore-all layout. The
 * inflate methods inflate R.layout.fragment_explore_all and hand the root to bind. bind looks up
 * the three children by ID in order and either builds the instance or throws NullPointerException
 * naming the first missing ID.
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

public final class FragmentExploreAllBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabLayout allOffersTab;

  @NonNull
  public final ConstraintLayout constraintExploreAll;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private so that only bind creates instances, after confirming all three views exist.
   */
  private FragmentExploreAllBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabLayout allOffersTab, @NonNull ConstraintLayout constraintExploreAll,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.allOffersTab = allOffersTab;
    this.constraintExploreAll = constraintExploreAll;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExploreAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExploreAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root that bind expects; attaching
    // to parent is done separately below.
    View root = inflater.inflate(R.layout.fragment_explore_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExploreAllBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks to the error path with id still set to the missing view's ID.
    // constraintExploreAll is found as a child, so it is a view below the root, not the root
    // itself.
    missingId: {
      id = R.id.allOffersTab;
      TabLayout allOffersTab = ViewBindings.findChildViewById(rootView, id);
      if (allOffersTab == null) {
        break missingId;
      }

      id = R.id.constraintExploreAll;
      ConstraintLayout constraintExploreAll = ViewBindings.findChildViewById(rootView, id);
      if (constraintExploreAll == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the view passed to bind is not a
      // ConstraintLayout.
      return new FragmentExploreAllBinding((ConstraintLayout) rootView, allOffersTab,
          constraintExploreAll, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
