/*
 * Ties the views of activity_flight_search_activty to typed fields. The inflate methods build the
 * view tree and pass its root to bind. bind looks up the one required child by id and wraps it in
 * the nested toolbar binding, then returns a ready binding or throws with the name of the id it
 * could not find.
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

import com.drararex.AIX.R;

/**
 * View binding for R.layout.activity_flight_search_activty, written in the form of the generated bindings beside it.
 */
public final class ActivityFlightSearchActivtyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomToolbarBinding calendarCustom;

  private ActivityFlightSearchActivtyBinding(@NonNull ConstraintLayout rootView, @NonNull CustomToolbarBinding calendarCustom) {
    this.rootView = rootView;
    // calendarCustom holds a nested binding object, not a View, so the toolbar's own views are
    // reached through it.
    this.calendarCustom = calendarCustom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFlightSearchActivtyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFlightSearchActivtyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false, because LayoutInflater returns the parent rather than the
    // layout root when it attaches; bind must receive the ConstraintLayout root. The parent here
    // only supplies layout params.
    View root = inflater.inflate(R.layout.activity_flight_search_activty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFlightSearchActivtyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.calendar_custom;
      View calendarCustom = ViewBindings.findChildViewById(rootView, id);
      if (calendarCustom == null) {
        break missingId;
      }
      CustomToolbarBinding binding_calendarCustom = CustomToolbarBinding.bind(calendarCustom);

      // The cast needs the layout's top view to be a ConstraintLayout; bind called on any other
      // view throws ClassCastException here, after the child lookup has passed.
      return new ActivityFlightSearchActivtyBinding((ConstraintLayout) rootView, binding_calendarCustom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
