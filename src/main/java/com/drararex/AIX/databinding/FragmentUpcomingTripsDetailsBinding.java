/*
 * Wraps the fragment_upcoming_trips_details layout so code can reach its root ConstraintLayout and
 * seven descendant views through final fields instead of repeated lookups. An instance comes only
 * from bind, which is called directly on an existing view or at the end of either inflate
 * overload. bind either resolves every view or throws, so a caller never holds a partly filled
 * binding.
 */
package com.drararex.AIX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drararex.AIX.R;

public final class FragmentUpcomingTripsDetailsBinding implements ViewBinding {
  /**
   * The same object that was passed to bind, returned unchanged by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomFixedBar;

  @NonNull
  public final Button btnCheckIn;

  @NonNull
  public final Button btnItinerary;

  @NonNull
  public final Button btnManage;

  @NonNull
  public final ConstraintLayout layout1;

  @NonNull
  public final RecyclerView recyclerUpcomingTripDetails;

  @NonNull
  public final ConstraintLayout tripsDetailsLayout;

  private FragmentUpcomingTripsDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomFixedBar, @NonNull Button btnCheckIn,
      @NonNull Button btnItinerary, @NonNull Button btnManage, @NonNull ConstraintLayout layout1,
      @NonNull RecyclerView recyclerUpcomingTripDetails,
      @NonNull ConstraintLayout tripsDetailsLayout) {
    this.rootView = rootView;
    this.bottomFixedBar = bottomFixedBar;
    this.btnCheckIn = btnCheckIn;
    this.btnItinerary = btnItinerary;
    this.btnManage = btnManage;
    this.layout1 = layout1;
    this.recyclerUpcomingTripDetails = recyclerUpcomingTripDetails;
    this.tripsDetailsLayout = tripsDetailsLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUpcomingTripsDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout parameters and stays detached until
    // the caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUpcomingTripsDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed here whatever the caller asked, so the view is added at most once, by the
    // addView below.
    View root = inflater.inflate(R.layout.fragment_upcoming_trips_details, parent, false);
    // attachToParent true requires a non-null parent; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUpcomingTripsDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Lookups run in declaration order, and the first null one breaks out with id pointing at it.
    // When several views are missing, only the first is reported.
    missingId: {
      id = R.id.bottomFixedBar;
      ConstraintLayout bottomFixedBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomFixedBar == null) {
        break missingId;
      }

      id = R.id.btnCheckIn;
      Button btnCheckIn = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckIn == null) {
        break missingId;
      }

      id = R.id.btnItinerary;
      Button btnItinerary = ViewBindings.findChildViewById(rootView, id);
      if (btnItinerary == null) {
        break missingId;
      }

      id = R.id.btnManage;
      Button btnManage = ViewBindings.findChildViewById(rootView, id);
      if (btnManage == null) {
        break missingId;
      }

      id = R.id.layout1;
      ConstraintLayout layout1 = ViewBindings.findChildViewById(rootView, id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.recyclerUpcomingTripDetails;
      RecyclerView recyclerUpcomingTripDetails = ViewBindings.findChildViewById(rootView, id);
      if (recyclerUpcomingTripDetails == null) {
        break missingId;
      }

      id = R.id.tripsDetailsLayout;
      ConstraintLayout tripsDetailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (tripsDetailsLayout == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException after all
      // lookups have passed.
      return new FragmentUpcomingTripsDetailsBinding((ConstraintLayout) rootView, bottomFixedBar,
          btnCheckIn, btnItinerary, btnManage, layout1, recyclerUpcomingTripDetails,
          tripsDetailsLayout);
    }
    // getResourceName turns the numeric id into a package:type/name string; when only btnManage is
    // absent, the message names btnManage's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
