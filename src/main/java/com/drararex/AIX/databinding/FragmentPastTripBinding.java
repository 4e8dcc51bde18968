/*
 * Wraps the past-trips screen's view tree from R.layout.fragment_past_trip and holds its seven
 * required child views as final fields. These are a RecyclerView plus a ConstraintLayout group
 * with an image, two texts and a button, next to a separate image button. The inflate overloads
 * load the layout and pass the root to bind. bind looks up each child by ID in order and either
 * builds the instance or throws, naming the first ID it could not find.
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

public final class FragmentPastTripBinding implements ViewBinding {
  /**
   * Private root returned by getRoot; it is the same view bind received.
   */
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
  public final RecyclerView recyclerPastTrips;

  @NonNull
  public final TextView txtBookTrip;

  @NonNull
  public final TextView txtNoTrip;

  /**
   * Reachable only through bind, after all seven lookups succeed.
   */
  private FragmentPastTripBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnBookYourFlight, @NonNull ImageView imgNoTrip,
      @NonNull ConstraintLayout noTripLayout, @NonNull ImageButton npsFeedbackButton,
      @NonNull RecyclerView recyclerPastTrips, @NonNull TextView txtBookTrip,
      @NonNull TextView txtNoTrip) {
    this.rootView = rootView;
    this.btnBookYourFlight = btnBookYourFlight;
    this.imgNoTrip = imgNoTrip;
    this.noTripLayout = noTripLayout;
    this.npsFeedbackButton = npsFeedbackButton;
    this.recyclerPastTrips = recyclerPastTrips;
    this.txtBookTrip = txtBookTrip;
    this.txtNoTrip = txtNoTrip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPastTripBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root is neither attached nor given parent-based layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPastTripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout root. Any attaching is
    // done by the explicit addView that follows.
    View root = inflater.inflate(R.layout.fragment_past_trip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPastTripBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before every lookup, so a break leaves it on the failing ID. For example, with
    // btnBookYourFlight and imgNoTrip present but noTripLayout absent, control leaves with id
    // equal to R.id.noTripLayout.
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

      id = R.id.recyclerPastTrips;
      RecyclerView recyclerPastTrips = ViewBindings.findChildViewById(rootView, id);
      if (recyclerPastTrips == null) {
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

      // The cast requires the layout's root element to be a ConstraintLayout; otherwise
      // ClassCastException is thrown here.
      return new FragmentPastTripBinding((ConstraintLayout) rootView, btnBookYourFlight, imgNoTrip,
          noTripLayout, npsFeedbackButton, recyclerPastTrips, txtBookTrip, txtNoTrip);
    }
    // Converts the failing ID to its resource name, for example one ending in id/noTripLayout, for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
