/*
 * Gives typed, non-null access to the root ConstraintLayout and seven child views of the
 * fragment_upcoming_trip layout. Both inflate overloads end in bind, which can also take a view
 * that is already inflated. bind looks up each child by id in a fixed order and builds an instance
 * only when all of them are found. Otherwise it throws, naming the first missing id.
 */
package com.drararex.AIX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drararex.AIX.R;

public final class FragmentUpcomingTripBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnBookYourFlight;

  @NonNull
  public final ImageView imgNoTrip;

  @NonNull
  public final ConstraintLayout noTripLayout;

  @NonNull
  public final ImageButton npsFeedbackButton;

  @NonNull
  public final RecyclerView recyclerUpcomingTrips;

  @NonNull
  public final TextView txtBookTrip;

  @NonNull
  public final TextView txtNoTrip;

  /**
   * Private, so bind is its only caller and each argument has already passed its null check there.
   */
  private FragmentUpcomingTripBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnBookYourFlight, @NonNull ImageView imgNoTrip,
      @NonNull ConstraintLayout noTripLayout, @NonNull ImageButton npsFeedbackButton,
      @NonNull RecyclerView recyclerUpcomingTrips, @NonNull TextView txtBookTrip,
      @NonNull TextView txtNoTrip) {
    this.rootView = rootView;
    this.btnBookYourFlight = btnBookYourFlight;
    this.imgNoTrip = imgNoTrip;
    this.noTripLayout = noTripLayout;
    this.npsFeedbackButton = npsFeedbackButton;
    this.recyclerUpcomingTrips = recyclerUpcomingTrips;
    this.txtBookTrip = txtBookTrip;
    this.txtNoTrip = txtNoTrip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUpcomingTripBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and does not attach, so the caller must add getRoot() to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUpcomingTripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only lets the inflater build the root's layout parameters;
    // attaching happens separately below.
    View root = inflater.inflate(R.layout.fragment_upcoming_trip, parent, false);
    // Passing true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUpcomingTripBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out past the constructor to the error path, so reaching the return
    // means all seven views were found.
    missingId: {
      id = R.id.btnBookYourFlight;
      Button btnBookYourFlight = ViewBindings.findChildViewById(rootView, id);
      if (btnBookYourFlight == null) {
        break missingId;
      }

      id = R.id.imgNoTrip;
      ImageView imgNoTrip = ViewBindings.findChildViewById(rootView, id);
      if (imgNoTrip == null) {
        break missingId;
      }

      id = R.id.noTripLayout;
      ConstraintLayout noTripLayout = ViewBindings.findChildViewById(rootView, id);
      if (noTripLayout == null) {
        break missingId;
      }

      id = R.id.npsFeedbackButton;
      ImageButton npsFeedbackButton = ViewBindings.findChildViewById(rootView, id);
      if (npsFeedbackButton == null) {
        break missingId;
      }

      id = R.id.recyclerUpcomingTrips;
      RecyclerView recyclerUpcomingTrips = ViewBindings.findChildViewById(rootView, id);
      if (recyclerUpcomingTrips == null) {
        break missingId;
      }

      id = R.id.txtBookTrip;
      TextView txtBookTrip = ViewBindings.findChildViewById(rootView, id);
      if (txtBookTrip == null) {
        break missingId;
      }

      id = R.id.txtNoTrip;
      TextView txtNoTrip = ViewBindings.findChildViewById(rootView, id);
      if (txtNoTrip == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws ClassCastException even
      // when every child was found.
      return new FragmentUpcomingTripBinding((ConstraintLayout) rootView, btnBookYourFlight,
          imgNoTrip, noTripLayout, npsFeedbackButton, recyclerUpcomingTrips, txtBookTrip,
          txtNoTrip);
    }
    // If btnBookYourFlight exists but imgNoTrip is absent, id still holds R.id.imgNoTrip and
    // getResourceName renders it as package:type/name; the later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
