/*
 * Binds the fragment_within_month layout, exposing its root ConstraintLayout and the gridViewDates
 * RecyclerView. Either inflate overload builds the tree and passes its root to bind, which must
 * find gridViewDates before any instance exists. A missing view ends in a NullPointerException
 * carrying the full resource name.
 */
package com.drararex.AIX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drararex.AIX.R;

public final class FragmentWithinMonthBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView gridViewDates;

  private FragmentWithinMonthBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView gridViewDates) {
    this.rootView = rootView;
    this.gridViewDates = gridViewDates;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWithinMonthBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is returned detached, so
    // the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWithinMonthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_within_month, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWithinMonthBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Assigning the lookup result to a RecyclerView casts it, so a gridViewDates element of
      // another view type throws ClassCastException here rather than taking the missing-view path.
      RecyclerView gridViewDates = ViewBindings.findChildViewById(rootView, R.id.gridViewDates);
      if (gridViewDates == null) {
        id = R.id.gridViewDates;
        break missingId;
      }
      return new FragmentWithinMonthBinding((ConstraintLayout) rootView, gridViewDates);
    }
    // Turns the numeric id into its full package:type/name resource name so the exception message
    // says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
