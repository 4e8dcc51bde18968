/*
 * Inflates the fragment_shopping_cart_search_flights layout and binds its root plus five child
 * views into final fields. Either inflate overload ends in bind. bind looks each view up by id and
 * builds the object only when all five are found; otherwise it throws a NullPointerException
 * naming the first absent id.
 */
package com.drararex.AIX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drararex.AIX.R;

public final class FragmentShoppingCartSearchFlightsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView img;

  @NonNull
  public final ImageView imgNoShoppingCart;

  @NonNull
  public final TextView txtFreshBooking;

  @NonNull
  public final TextView txtOngoingBalance;

  @NonNull
  public final View view;

  private FragmentShoppingCartSearchFlightsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView img, @NonNull ImageView imgNoShoppingCart,
      @NonNull TextView txtFreshBooking, @NonNull TextView txtOngoingBalance, @NonNull View view) {
    this.rootView = rootView;
    this.img = img;
    this.imgNoShoppingCart = imgNoShoppingCart;
    this.txtFreshBooking = txtFreshBooking;
    this.txtOngoingBalance = txtOngoingBalance;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShoppingCartSearchFlightsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached and the caller places getRoot() in a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShoppingCartSearchFlightsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the inflater returns the layout root. Attaching, when
    // requested, happens on the next line and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_shopping_cart_search_flights, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShoppingCartSearchFlightsBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    // Checks run in the order img, imgNoShoppingCart, txtFreshBooking, txtOngoingBalance, view.
    // The first null stops the search, so with img and view both absent only img is reported.
    missingId: {
      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.imgNoShoppingCart;
      ImageView imgNoShoppingCart = ViewBindings.findChildViewById(rootView, id);
      if (imgNoShoppingCart == null) {
        break missingId;
      }

      id = R.id.txtFreshBooking;
      TextView txtFreshBooking = ViewBindings.findChildViewById(rootView, id);
      if (txtFreshBooking == null) {
        break missingId;
      }

      id = R.id.txtOngoingBalance;
      TextView txtOngoingBalance = ViewBindings.findChildViewById(rootView, id);
      if (txtOngoingBalance == null) {
        break missingId;
      }

      // The lookup is typed as plain View, so any view class carrying this id satisfies it.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Runs only after all five lookups succeeded. The cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new FragmentShoppingCartSearchFlightsBinding((ConstraintLayout) rootView, img,
          imgNoShoppingCart, txtFreshBooking, txtOngoingBalance, view);
    }
    // Each step assigns id before searching, so id here is the one whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
