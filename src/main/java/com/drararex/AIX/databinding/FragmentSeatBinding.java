/*
 * Binds the fragment_seat layout: it resolves plain child views by id and wraps three included
 * sub-layouts in their own binding classes. bind walks the ids in a fixed order. For an included
 * layout, it finds the container view and passes it to that layout's bind before moving on. The
 * root is both returned by getRoot and exposed as fragmentSeat. If any looked-up id is absent, the
 * first one in order is reported in a NullPointerException.
 */
package com.drararex.AIX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drararex.AIX.R;

public final class FragmentSeatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a nested binding rather than a View; its own fields reach the included layout's
   * children.
   */
  @NonNull
  public final BottomFixedBarBinding bottomFixedBar;

  @NonNull
  public final ConstraintLayout containerScroll;

  /**
   * The same object as rootView, taken by a cast rather than a lookup, so it can never be reported
   * as missing.
   */
  @NonNull
  public final ConstraintLayout fragmentSeat;

  @NonNull
  public final ImageView imgLocation;

  @NonNull
  public final AppLoaderBinding loaderSeats;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final ImageButton npsFeedbackButton;

  @NonNull
  public final RecyclerView recyclerSeatDetails;

  @NonNull
  public final BookingLayoverBinding tabLayout;

  @NonNull
  public final TextView txtDestStation;

  /**
   * The constructor is private, so bind is the sole builder, and each nested binding is already
   * built when it arrives here.
   */
  private FragmentSeatBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomFixedBarBinding bottomFixedBar, @NonNull ConstraintLayout containerScroll,
      @NonNull ConstraintLayout fragmentSeat, @NonNull ImageView imgLocation,
      @NonNull AppLoaderBinding loaderSeats, @NonNull NestedScrollView nestedScrollView,
      @NonNull ImageButton npsFeedbackButton, @NonNull RecyclerView recyclerSeatDetails,
      @NonNull BookingLayoverBinding tabLayout, @NonNull TextView txtDestStation) {
    this.rootView = rootView;
    this.bottomFixedBar = bottomFixedBar;
    this.containerScroll = containerScroll;
    this.fragmentSeat = fragmentSeat;
    this.imgLocation = imgLocation;
    this.loaderSeats = loaderSeats;
    this.nestedScrollView = nestedScrollView;
    this.npsFeedbackButton = npsFeedbackButton;
    this.recyclerSeatDetails = recyclerSeatDetails;
    this.tabLayout = tabLayout;
    this.txtDestStation = txtDestStation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSeatBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent leaves the root without container layout params until it is
    // attached elsewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSeatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the fragment_seat root itself, which bind
    // needs for its cast.
    View root = inflater.inflate(R.layout.fragment_seat, parent, false);
    if (attachToParent) {
      // A null parent together with attachToParent true throws a NullPointerException at addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSeatBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // A break leaves id holding the id whose lookup failed, and the message after this block is
    // built from it.
    missingId: {
      id = R.id.bottomFixedBar;
      View bottomFixedBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomFixedBar == null) {
        break missingId;
      }
      // This runs before any later lookup, so anything BottomFixedBarBinding.bind throws
      // propagates out before containerScroll is checked.
      BottomFixedBarBinding binding_bottomFixedBar = BottomFixedBarBinding.bind(bottomFixedBar);

      id = R.id.container_scroll;
      ConstraintLayout containerScroll = ViewBindings.findChildViewById(rootView, id);
      if (containerScroll == null) {
        break missingId;
      }

      // Sets no id, so a root that is not a ConstraintLayout fails here with ClassCastException
      // rather than with the missing-view message.
      ConstraintLayout fragmentSeat = (ConstraintLayout) rootView;

      id = R.id.imgLocation;
      ImageView imgLocation = ViewBindings.findChildViewById(rootView, id);
      if (imgLocation == null) {
        break missingId;
      }

      id = R.id.loader_seats;
      // The id is loader_seats, while the field is loaderSeats.
      View loaderSeats = ViewBindings.findChildViewById(rootView, id);
      if (loaderSeats == null) {
        break missingId;
      }
      AppLoaderBinding binding_loaderSeats = AppLoaderBinding.bind(loaderSeats);

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.npsFeedbackButton;
      ImageButton npsFeedbackButton = ViewBindings.findChildViewById(rootView, id);
      if (npsFeedbackButton == null) {
        break missingId;
      }

      id = R.id.recycler_seat_details;
      RecyclerView recyclerSeatDetails = ViewBindings.findChildViewById(rootView, id);
      if (recyclerSeatDetails == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      View tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }
      // The id is tabLayout, but the view is wrapped as a BookingLayoverBinding, so tab methods
      // are not available on the field.
      BookingLayoverBinding binding_tabLayout = BookingLayoverBinding.bind(tabLayout);

      id = R.id.txtDestStation;
      TextView txtDestStation = ViewBindings.findChildViewById(rootView, id);
      if (txtDestStation == null) {
        break missingId;
      }

      // rootView is cast twice here, so the root and fragmentSeat end up as the same object.
      return new FragmentSeatBinding((ConstraintLayout) rootView, binding_bottomFixedBar,
          containerScroll, fragmentSeat, imgLocation, binding_loaderSeats, nestedScrollView,
          npsFeedbackButton, recyclerSeatDetails, binding_tabLayout, txtDestStation);
    }
    // Reached only by a break, so id is the first missing view in lookup order. For example, if
    // loader_seats and txtDestStation are both absent, only loader_seats is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
