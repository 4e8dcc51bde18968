/*
 * Binds the recycler_shopping_cart_addons layout: inflate builds the tree, and bind resolves
 * fifteen child views in order, failing on the first absent one. Besides text and image views, the
 * resolved references include a nested RecyclerView, a Button and a LinearLayout, each typed as
 * declared here so callers need no casts. Every reference is final and set once in the private
 * constructor, which ties a binding to the tree it was built from; a different tree needs a fresh
 * call to bind. The root must be a ConstraintLayout.
 */
package com.drararex.AIX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drararex.AIX.R;

public final class RecyclerShoppingCartAddonsBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot as a ConstraintLayout; it is the same object that bind
   * received, cast, not a copy.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSeats;

  @NonNull
  public final LinearLayout guestShoppingLayout;

  @NonNull
  public final ConstraintLayout headerOnwardGuest;

  @NonNull
  public final ImageView imgEditSeat;

  @NonNull
  public final ImageView imgExpandGuest;

  /**
   * The nested list; nothing here sets its adapter or layout manager, so whoever holds the binding
   * has to supply them before it shows rows.
   */
  @NonNull
  public final RecyclerView recyclerSelectAddons;

  @NonNull
  public final TextView txtGuestHeaderPrice;

  @NonNull
  public final TextView txtGuestInfantName;

  @NonNull
  public final TextView txtGuestPassengersName;

  @NonNull
  public final TextView txtSeatName;

  @NonNull
  public final TextView txtSeatPrice;

  @NonNull
  public final TextView txtSeats;

  @NonNull
  public final TextView txtSegment;

  @NonNull
  public final TextView txtThreeSegment;

  @NonNull
  public final TextView txtTwoSegment;

  private RecyclerShoppingCartAddonsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnSeats, @NonNull LinearLayout guestShoppingLayout,
      @NonNull ConstraintLayout headerOnwardGuest, @NonNull ImageView imgEditSeat,
      @NonNull ImageView imgExpandGuest, @NonNull RecyclerView recyclerSelectAddons,
      @NonNull TextView txtGuestHeaderPrice, @NonNull TextView txtGuestInfantName,
      @NonNull TextView txtGuestPassengersName, @NonNull TextView txtSeatName,
      @NonNull TextView txtSeatPrice, @NonNull TextView txtSeats, @NonNull TextView txtSegment,
      @NonNull TextView txtThreeSegment, @NonNull TextView txtTwoSegment) {
    this.rootView = rootView;
    this.btnSeats = btnSeats;
    this.guestShoppingLayout = guestShoppingLayout;
    this.headerOnwardGuest = headerOnwardGuest;
    this.imgEditSeat = imgEditSeat;
    this.imgExpandGuest = imgExpandGuest;
    this.recyclerSelectAddons = recyclerSelectAddons;
    this.txtGuestHeaderPrice = txtGuestHeaderPrice;
    this.txtGuestInfantName = txtGuestInfantName;
    this.txtGuestPassengersName = txtGuestPassengersName;
    this.txtSeatName = txtSeatName;
    this.txtSeatPrice = txtSeatPrice;
    this.txtSeats = txtSeats;
    this.txtSegment = txtSegment;
    this.txtThreeSegment = txtThreeSegment;
    this.txtTwoSegment = txtTwoSegment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerShoppingCartAddonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerShoppingCartAddonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false in this call even when attaching is wanted. Inflating with true would
    // return the parent instead of this layout's root, and bind would then search from the wrong
    // view.
    View root = inflater.inflate(R.layout.recycler_shopping_cart_addons, parent, false);
    if (attachToParent) {
      // addView without an index appends the root after the parent's existing children.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerShoppingCartAddonsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btnSeats;
      // findChildViewById returns a type inferred from the variable. A view with this id but of
      // another class therefore fails here with ClassCastException instead of reaching the null
      // check.
      Button btnSeats = ViewBindings.findChildViewById(rootView, id);
      if (btnSeats == null) {
        break missingId;
      }

      id = R.id.guestShoppingLayout;
      LinearLayout guestShoppingLayout = ViewBindings.findChildViewById(rootView, id);
      if (guestShoppingLayout == null) {
        break missingId;
      }

      id = R.id.headerOnwardGuest;
      ConstraintLayout headerOnwardGuest = ViewBindings.findChildViewById(rootView, id);
      if (headerOnwardGuest == null) {
        break missingId;
      }

      id = R.id.imgEditSeat;
      ImageView imgEditSeat = ViewBindings.findChildViewById(rootView, id);
      if (imgEditSeat == null) {
        break missingId;
      }

      id = R.id.imgExpandGuest;
      ImageView imgExpandGuest = ViewBindings.findChildViewById(rootView, id);
      if (imgExpandGuest == null) {
        break missingId;
      }

      // The layout id is recycler_select_addons while the field is recyclerSelectAddons; other ids
      // in this method match their field names directly.
      id = R.id.recycler_select_addons;
      RecyclerView recyclerSelectAddons = ViewBindings.findChildViewById(rootView, id);
      if (recyclerSelectAddons == null) {
        break missingId;
      }

      id = R.id.txtGuestHeaderPrice;
      TextView txtGuestHeaderPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtGuestHeaderPrice == null) {
        break missingId;
      }

      id = R.id.txtGuestInfantName;
      TextView txtGuestInfantName = ViewBindings.findChildViewById(rootView, id);
      if (txtGuestInfantName == null) {
        break missingId;
      }

      id = R.id.txtGuestPassengersName;
      TextView txtGuestPassengersName = ViewBindings.findChildViewById(rootView, id);
      if (txtGuestPassengersName == null) {
        break missingId;
      }

      id = R.id.txtSeatName;
      TextView txtSeatName = ViewBindings.findChildViewById(rootView, id);
      if (txtSeatName == null) {
        break missingId;
      }

      id = R.id.txtSeatPrice;
      TextView txtSeatPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtSeatPrice == null) {
        break missingId;
      }

      id = R.id.txtSeats;
      TextView txtSeats = ViewBindings.findChildViewById(rootView, id);
      if (txtSeats == null) {
        break missingId;
      }

      id = R.id.txtSegment;
      TextView txtSegment = ViewBindings.findChildViewById(rootView, id);
      if (txtSegment == null) {
        break missingId;
      }

      id = R.id.txtThreeSegment;
      TextView txtThreeSegment = ViewBindings.findChildViewById(rootView, id);
      if (txtThreeSegment == null) {
        break missingId;
      }

      id = R.id.txtTwoSegment;
      TextView txtTwoSegment = ViewBindings.findChildViewById(rootView, id);
      if (txtTwoSegment == null) {
        break missingId;
      }

      // The constructor arguments must follow the parameter order, since most share the type
      // TextView and a swap would still compile but point fields at the wrong views.
      return new RecyclerShoppingCartAddonsBinding((ConstraintLayout) rootView, btnSeats,
          guestShoppingLayout, headerOnwardGuest, imgEditSeat, imgExpandGuest, recyclerSelectAddons,
          txtGuestHeaderPrice, txtGuestInfantName, txtGuestPassengersName, txtSeatName, txtSeatPrice,
          txtSeats, txtSegment, txtThreeSegment, txtTwoSegment);
    }
    // Example: if headerOnwardGuest is absent, id was set to it before the break, so the message
    // names headerOnwardGuest, and the twelve lookups after it never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
