/*
 * Binds the views of the fragment_details_loyalty layout to typed final fields, so callers reach
 * each view without their own findViewById calls. A caller either inflates the layout through one
 * of the two inflate methods, both of which end in bind, or passes an already inflated root
 * straight to bind. bind looks up every child view by id in a fixed order and calls the private
 * constructor only once all of them are found, so no field of a constructed binding is ever null.
 * The first id that is not found stops the lookups and surfaces as a NullPointerException naming
 * that resource.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drararex.AIX.R;

/**
 * Holds one final reference per looked-up view plus the root, all set once at construction; to
 * bind a fresh view tree, build a new binding instead of reusing this one.
 */
public final class FragmentDetailsLoyaltyBinding implements ViewBinding {
  /**
   * The inflated layout root, kept private and reached only through getRoot; bind casts it to
   * ConstraintLayout before it lands here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout PtsExpireLayout;

  /**
   * Its resource id is container_scroll, while the field uses the camel-case form, so search the
   * layout by the underscored name.
   */
  @NonNull
  public final ConstraintLayout containerScroll;

  @NonNull
  public final ConstraintLayout flightsLayout;

  @NonNull
  public final ImageView imgCalender;

  @NonNull
  public final ImageView imgCalender1;

  @NonNull
  public final ImageView imgFlight;

  @NonNull
  public final ImageView imgMiles;

  @NonNull
  public final ConstraintLayout layoutDetails;

  @NonNull
  public final ConstraintLayout milesLayout;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RecyclerView recyclerPtsExpiry;

  @NonNull
  public final ConstraintLayout tierExpireLayout;

  @NonNull
  public final TextView txtCurrentSlab;

  @NonNull
  public final TextView txtFlightMsg1;

  @NonNull
  public final TextView txtFlightMsg2;

  @NonNull
  public final TextView txtFlightMsg3;

  @NonNull
  public final TextView txtMiles;

  @NonNull
  public final TextView txtMilesPts;

  @NonNull
  public final TextView txtMsg;

  @NonNull
  public final TextView txtNextSlab;

  @NonNull
  public final TextView txtNextSlab1;

  @NonNull
  public final TextView txtNoOfFlight;

  @NonNull
  public final TextView txtOne;

  @NonNull
  public final TextView txtPointsMsg1;

  @NonNull
  public final TextView txtPointsMsg2;

  @NonNull
  public final TextView txtPtsExpiryDate;

  @NonNull
  public final TextView txtSlabExpiryDate;

  @NonNull
  public final TextView txtTierMsg1;

  @NonNull
  public final TextView txtTierMsg2;

  @NonNull
  public final TextView txtTierMsg3;

  @NonNull
  public final TextView txtTwo;

  @NonNull
  public final TextView txtXPoints;

  /**
   * Private, so a binding can only come from bind, which calls this only after every lookup
   * returned non-null. The arguments follow the lookup order in bind; many share a type, such as
   * the TextViews, so swapping two would still compile but wire the wrong view to a field.
   */
  private FragmentDetailsLoyaltyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout PtsExpireLayout, @NonNull ConstraintLayout containerScroll,
      @NonNull ConstraintLayout flightsLayout, @NonNull ImageView imgCalender,
      @NonNull ImageView imgCalender1, @NonNull ImageView imgFlight, @NonNull ImageView imgMiles,
      @NonNull ConstraintLayout layoutDetails, @NonNull ConstraintLayout milesLayout,
      @NonNull NestedScrollView nestedScrollView, @NonNull RecyclerView recyclerPtsExpiry,
      @NonNull ConstraintLayout tierExpireLayout, @NonNull TextView txtCurrentSlab,
      @NonNull TextView txtFlightMsg1, @NonNull TextView txtFlightMsg2,
      @NonNull TextView txtFlightMsg3, @NonNull TextView txtMiles, @NonNull TextView txtMilesPts,
      @NonNull TextView txtMsg, @NonNull TextView txtNextSlab, @NonNull TextView txtNextSlab1,
      @NonNull TextView txtNoOfFlight, @NonNull TextView txtOne, @NonNull TextView txtPointsMsg1,
      @NonNull TextView txtPointsMsg2, @NonNull TextView txtPtsExpiryDate,
      @NonNull TextView txtSlabExpiryDate, @NonNull TextView txtTierMsg1,
      @NonNull TextView txtTierMsg2, @NonNull TextView txtTierMsg3, @NonNull TextView txtTwo,
      @NonNull TextView txtXPoints) {
    // Plain assignments with no checks of their own; the non-null guarantee rests entirely on bind
    // having found every view first.
    this.rootView = rootView;
    this.PtsExpireLayout = PtsExpireLayout;
    this.containerScroll = containerScroll;
    this.flightsLayout = flightsLayout;
    this.imgCalender = imgCalender;
    this.imgCalender1 = imgCalender1;
    this.imgFlight = imgFlight;
    this.imgMiles = imgMiles;
    this.layoutDetails = layoutDetails;
    this.milesLayout = milesLayout;
    this.nestedScrollView = nestedScrollView;
    this.recyclerPtsExpiry = recyclerPtsExpiry;
    this.tierExpireLayout = tierExpireLayout;
    this.txtCurrentSlab = txtCurrentSlab;
    this.txtFlightMsg1 = txtFlightMsg1;
    this.txtFlightMsg2 = txtFlightMsg2;
    this.txtFlightMsg3 = txtFlightMsg3;
    this.txtMiles = txtMiles;
    this.txtMilesPts = txtMilesPts;
    this.txtMsg = txtMsg;
    this.txtNextSlab = txtNextSlab;
    this.txtNextSlab1 = txtNextSlab1;
    this.txtNoOfFlight = txtNoOfFlight;
    this.txtOne = txtOne;
    this.txtPointsMsg1 = txtPointsMsg1;
    this.txtPointsMsg2 = txtPointsMsg2;
    this.txtPtsExpiryDate = txtPtsExpiryDate;
    this.txtSlabExpiryDate = txtSlabExpiryDate;
    this.txtTierMsg1 = txtTierMsg1;
    this.txtTierMsg2 = txtTierMsg2;
    this.txtTierMsg3 = txtTierMsg3;
    this.txtTwo = txtTwo;
    this.txtXPoints = txtXPoints;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and no attaching; with a null parent, LayoutInflater has
   * no container from which to derive layout params for the root.
   */
  @NonNull
  public static FragmentDetailsLoyaltyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDetailsLoyaltyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the parent, when given, only supplies layout params for the root. Attaching
    // is done by hand below because inflating with attachment would return the parent instead of
    // the layout root, and bind must receive the root.
    View root = inflater.inflate(R.layout.fragment_details_loyalty, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly with no check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view tree that already holds this layout, for example one inflated elsewhere. The
   * root must be a ConstraintLayout because of the cast at construction, and every id looked up
   * below must exist beneath it.
   */
  @NonNull
  public static FragmentDetailsLoyaltyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block lets each failed lookup jump straight to the error path while id still
    // holds the id that failed. The block can only be left by that jump or by the return at its
    // end.
    missingId: {
      // Lookups run in this fixed order and stop at the first miss. For example, if both
      // PtsExpireLayout and txtXPoints were absent, only PtsExpireLayout would appear in the
      // error, and the later lookups would never run.
      id = R.id.PtsExpireLayout;
      ConstraintLayout PtsExpireLayout = ViewBindings.findChildViewById(rootView, id);
      if (PtsExpireLayout == null) {
        break missingId;
      }

      id = R.id.container_scroll;
      ConstraintLayout containerScroll = ViewBindings.findChildViewById(rootView, id);
      if (containerScroll == null) {
        break missingId;
      }

      id = R.id.flightsLayout;
      ConstraintLayout flightsLayout = ViewBindings.findChildViewById(rootView, id);
      if (flightsLayout == null) {
        break missingId;
      }

      id = R.id.imgCalender;
      ImageView imgCalender = ViewBindings.findChildViewById(rootView, id);
      if (imgCalender == null) {
        break missingId;
      }

      id = R.id.imgCalender1;
      ImageView imgCalender1 = ViewBindings.findChildViewById(rootView, id);
      if (imgCalender1 == null) {
        break missingId;
      }

      id = R.id.imgFlight;
      ImageView imgFlight = ViewBindings.findChildViewById(rootView, id);
      if (imgFlight == null) {
        break missingId;
      }

      id = R.id.imgMiles;
      ImageView imgMiles = ViewBindings.findChildViewById(rootView, id);
      if (imgMiles == null) {
        break missingId;
      }

      id = R.id.layoutDetails;
      ConstraintLayout layoutDetails = ViewBindings.findChildViewById(rootView, id);
      if (layoutDetails == null) {
        break missingId;
      }

      id = R.id.milesLayout;
      ConstraintLayout milesLayout = ViewBindings.findChildViewById(rootView, id);
      if (milesLayout == null) {
        break missingId;
      }

      // A view whose id matches but whose type differs is not caught by the null check, because
      // the lookup result is assigned by inference to the declared local type.
      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.recyclerPtsExpiry;
      RecyclerView recyclerPtsExpiry = ViewBindings.findChildViewById(rootView, id);
      if (recyclerPtsExpiry == null) {
        break missingId;
      }

      id = R.id.tierExpireLayout;
      ConstraintLayout tierExpireLayout = ViewBindings.findChildViewById(rootView, id);
      if (tierExpireLayout == null) {
        break missingId;
      }

      id = R.id.txtCurrentSlab;
      TextView txtCurrentSlab = ViewBindings.findChildViewById(rootView, id);
      if (txtCurrentSlab == null) {
        break missingId;
      }

      id = R.id.txtFlightMsg1;
      TextView txtFlightMsg1 = ViewBindings.findChildViewById(rootView, id);
      if (txtFlightMsg1 == null) {
        break missingId;
      }

      id = R.id.txtFlightMsg2;
      TextView txtFlightMsg2 = ViewBindings.findChildViewById(rootView, id);
      if (txtFlightMsg2 == null) {
        break missingId;
      }

      id = R.id.txtFlightMsg3;
      TextView txtFlightMsg3 = ViewBindings.findChildViewById(rootView, id);
      if (txtFlightMsg3 == null) {
        break missingId;
      }

      id = R.id.txtMiles;
      TextView txtMiles = ViewBindings.findChildViewById(rootView, id);
      if (txtMiles == null) {
        break missingId;
      }

      id = R.id.txtMilesPts;
      TextView txtMilesPts = ViewBindings.findChildViewById(rootView, id);
      if (txtMilesPts == null) {
        break missingId;
      }

      id = R.id.txtMsg;
      TextView txtMsg = ViewBindings.findChildViewById(rootView, id);
      if (txtMsg == null) {
        break missingId;
      }

      id = R.id.txtNextSlab;
      TextView txtNextSlab = ViewBindings.findChildViewById(rootView, id);
      if (txtNextSlab == null) {
        break missingId;
      }

      id = R.id.txtNextSlab1;
      TextView txtNextSlab1 = ViewBindings.findChildViewById(rootView, id);
      if (txtNextSlab1 == null) {
        break missingId;
      }

      id = R.id.txtNoOfFlight;
      TextView txtNoOfFlight = ViewBindings.findChildViewById(rootView, id);
      if (txtNoOfFlight == null) {
        break missingId;
      }

      id = R.id.txtOne;
      TextView txtOne = ViewBindings.findChildViewById(rootView, id);
      if (txtOne == null) {
        break missingId;
      }

      id = R.id.txtPointsMsg1;
      TextView txtPointsMsg1 = ViewBindings.findChildViewById(rootView, id);
      if (txtPointsMsg1 == null) {
        break missingId;
      }

      id = R.id.txtPointsMsg2;
      TextView txtPointsMsg2 = ViewBindings.findChildViewById(rootView, id);
      if (txtPointsMsg2 == null) {
        break missingId;
      }

      id = R.id.txtPtsExpiryDate;
      TextView txtPtsExpiryDate = ViewBindings.findChildViewById(rootView, id);
      if (txtPtsExpiryDate == null) {
        break missingId;
      }

      id = R.id.txtSlabExpiryDate;
      TextView txtSlabExpiryDate = ViewBindings.findChildViewById(rootView, id);
      if (txtSlabExpiryDate == null) {
        break missingId;
      }

      id = R.id.txtTierMsg1;
      TextView txtTierMsg1 = ViewBindings.findChildViewById(rootView, id);
      if (txtTierMsg1 == null) {
        break missingId;
      }

      id = R.id.txtTierMsg2;
      TextView txtTierMsg2 = ViewBindings.findChildViewById(rootView, id);
      if (txtTierMsg2 == null) {
        break missingId;
      }

      id = R.id.txtTierMsg3;
      TextView txtTierMsg3 = ViewBindings.findChildViewById(rootView, id);
      if (txtTierMsg3 == null) {
        break missingId;
      }

      id = R.id.txtTwo;
      TextView txtTwo = ViewBindings.findChildViewById(rootView, id);
      if (txtTwo == null) {
        break missingId;
      }

      id = R.id.txtXPoints;
      TextView txtXPoints = ViewBindings.findChildViewById(rootView, id);
      if (txtXPoints == null) {
        break missingId;
      }

      // Reached only when no lookup broke out of the block. If the root passed in is not a
      // ConstraintLayout, the cast throws ClassCastException here, even though every child was
      // found.
      return new FragmentDetailsLoyaltyBinding((ConstraintLayout) rootView, PtsExpireLayout,
          containerScroll, flightsLayout, imgCalender, imgCalender1, imgFlight, imgMiles,
          layoutDetails, milesLayout, nestedScrollView, recyclerPtsExpiry, tierExpireLayout,
          txtCurrentSlab, txtFlightMsg1, txtFlightMsg2, txtFlightMsg3, txtMiles, txtMilesPts,
          txtMsg, txtNextSlab, txtNextSlab1, txtNoOfFlight, txtOne, txtPointsMsg1, txtPointsMsg2,
          txtPtsExpiryDate, txtSlabExpiryDate, txtTierMsg1, txtTierMsg2, txtTierMsg3, txtTwo,
          txtXPoints);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // names the missing view instead of printing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers of bind and of both inflate methods never need
    // a null check on the result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
