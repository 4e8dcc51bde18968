/*
 * Provides typed fields for the fragment_bookings layout: a tab strip, a pager, a button, an
 * image, a ConstraintLayout and two text views. inflate produces the view tree and passes its root
 * to bind. bind requires all seven children and reports the first missing one by its resource
 * name. Since the fields are final, a binding always points at the views of the tree it was bound
 * to; a re-inflated layout needs a new binding.
 */
package com.drararex.AIX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.drararex.AIX.R;
import com.google.android.material.tabs.TabLayout;

public final class FragmentBookingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Paired in the layout with viewPager below, but both are plain references and this class does
   * not link them.
   */
  @NonNull
  public final TabLayout bookingTab;

  @NonNull
  public final Button btnBookYourFlight;

  @NonNull
  public final ImageView imgNoTrip;

  @NonNull
  public final ConstraintLayout noTripLayout;

  @NonNull
  public final TextView txtBookTrip;

  @NonNull
  public final TextView txtNoTrip;

  @NonNull
  public final ViewPager viewPager;

  private FragmentBookingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabLayout bookingTab, @NonNull Button btnBookYourFlight,
      @NonNull ImageView imgNoTrip, @NonNull ConstraintLayout noTripLayout,
      @NonNull TextView txtBookTrip, @NonNull TextView txtNoTrip, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.bookingTab = bookingTab;
    this.btnBookYourFlight = btnBookYourFlight;
    this.imgNoTrip = imgNoTrip;
    this.noTripLayout = noTripLayout;
    this.txtBookTrip = txtBookTrip;
    this.txtNoTrip = txtNoTrip;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBookingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the null parent never reaches
    // addView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBookingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is used only to build layout params for the root. attachToRoot false
    // keeps the returned view as the layout root for bind.
    View root = inflater.inflate(R.layout.fragment_bookings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBookingsBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    missingId: {
      // The order of these lookups fixes which id is reported: if bookingTab is absent, the later
      // six are never searched.
      id = R.id.bookingTab;
      TabLayout bookingTab = ViewBindings.findChildViewById(rootView, id);
      if (bookingTab == null) {
        break missingId;
      }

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

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Every local here has passed its null check, so the constructor's @NonNull parameters are
      // honored.
      return new FragmentBookingsBinding((ConstraintLayout) rootView, bookingTab, btnBookYourFlight,
          imgNoTrip, noTripLayout, txtBookTrip, txtNoTrip, viewPager);
    }
    // getResourceName turns the int id into its full name, in the form package:id/name, for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
