/*
 * Binds the views of the recycler_trip_pass_details layout to typed fields so callers can reach
 * them without their own lookups. Both inflate overloads build the view tree and hand its root to
 * bind, which finds each required child by ID in a fixed order and then passes them all to the
 * private constructor. If any child is missing, bind stops at the first absent ID and throws a
 * NullPointerException naming that ID, so no binding is ever made with a partial set of views.
 * Callers get the top-level view back through getRoot.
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

import com.drararex.AIX.R;

/**
 * Instances are immutable after construction: every view reference is final and is set only
 * through bind.
 */
public final class RecyclerTripPassDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCheckIn;

  @NonNull
  public final Button btnDownloadBoardingPass;

  /**
   * A nested ConstraintLayout inside the root; it is a separate object from rootView and from
   * passDetailsLayout.
   */
  @NonNull
  public final ConstraintLayout expandedLayout;

  @NonNull
  public final ImageView imgAddOns;

  @NonNull
  public final ImageView imgAddOns1;

  @NonNull
  public final ImageView imgBaggage;

  @NonNull
  public final ImageView imgBaggage1;

  @NonNull
  public final ImageView imgExpand;

  @NonNull
  public final ImageView imgMeal;

  @NonNull
  public final ImageView imgMeal1;

  @NonNull
  public final ImageView imgSeat;

  @NonNull
  public final ConstraintLayout passDetailsLayout;

  @NonNull
  public final TextView txtAddOns;

  @NonNull
  public final TextView txtAddonMeal;

  @NonNull
  public final TextView txtBaggage;

  @NonNull
  public final TextView txtFirstName;

  @NonNull
  public final TextView txtInfantName;

  @NonNull
  public final TextView txtLastName;

  @NonNull
  public final TextView txtNo;

  @NonNull
  public final TextView txtSalutation;

  @NonNull
  public final TextView txtSeatNo;

  /**
   * Private, so the only way to get an instance is bind or inflate. bind has already checked every
   * argument for null before this runs.
   */
  private RecyclerTripPassDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCheckIn, @NonNull Button btnDownloadBoardingPass,
      @NonNull ConstraintLayout expandedLayout, @NonNull ImageView imgAddOns,
      @NonNull ImageView imgAddOns1, @NonNull ImageView imgBaggage, @NonNull ImageView imgBaggage1,
      @NonNull ImageView imgExpand, @NonNull ImageView imgMeal, @NonNull ImageView imgMeal1,
      @NonNull ImageView imgSeat, @NonNull ConstraintLayout passDetailsLayout,
      @NonNull TextView txtAddOns, @NonNull TextView txtAddonMeal, @NonNull TextView txtBaggage,
      @NonNull TextView txtFirstName, @NonNull TextView txtInfantName, @NonNull TextView txtLastName,
      @NonNull TextView txtNo, @NonNull TextView txtSalutation, @NonNull TextView txtSeatNo) {
    this.rootView = rootView;
    this.btnCheckIn = btnCheckIn;
    this.btnDownloadBoardingPass = btnDownloadBoardingPass;
    this.expandedLayout = expandedLayout;
    this.imgAddOns = imgAddOns;
    this.imgAddOns1 = imgAddOns1;
    this.imgBaggage = imgBaggage;
    this.imgBaggage1 = imgBaggage1;
    this.imgExpand = imgExpand;
    this.imgMeal = imgMeal;
    this.imgMeal1 = imgMeal1;
    this.imgSeat = imgSeat;
    this.passDetailsLayout = passDetailsLayout;
    this.txtAddOns = txtAddOns;
    this.txtAddonMeal = txtAddonMeal;
    this.txtBaggage = txtBaggage;
    this.txtFirstName = txtFirstName;
    this.txtInfantName = txtInfantName;
    this.txtLastName = txtLastName;
    this.txtNo = txtNo;
    this.txtSalutation = txtSalutation;
    this.txtSeatNo = txtSeatNo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view object that was passed to bind, already cast to ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static RecyclerTripPassDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to resolve the root's XML layout parameters
    // against, and the view is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerTripPassDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the inflater from attaching the view itself. The parent is still
    // given so that it can supply layout parameters for the root.
    View root = inflater.inflate(R.layout.recycler_trip_pass_details, parent, false);
    // When attachToParent is true, parent must be non-null; a null parent with true throws a
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so a missing child still throws even though the view has
    // already been added to parent.
    return bind(root);
  }

  @NonNull
  public static RecyclerTripPassDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its ID in id before the lookup, and break exits this block with id still
    // holding the ID that failed. The error message after the block reads that variable, so it
    // names the exact missing view. On success the return inside the block skips the error path
    // entirely.
    missingId: {
      id = R.id.btnCheckIn;
      Button btnCheckIn = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckIn == null) {
        break missingId;
      }

      id = R.id.btnDownloadBoardingPass;
      Button btnDownloadBoardingPass = ViewBindings.findChildViewById(rootView, id);
      if (btnDownloadBoardingPass == null) {
        break missingId;
      }

      id = R.id.expandedLayout;
      ConstraintLayout expandedLayout = ViewBindings.findChildViewById(rootView, id);
      if (expandedLayout == null) {
        break missingId;
      }

      id = R.id.imgAddOns;
      ImageView imgAddOns = ViewBindings.findChildViewById(rootView, id);
      if (imgAddOns == null) {
        break missingId;
      }

      id = R.id.imgAddOns1;
      ImageView imgAddOns1 = ViewBindings.findChildViewById(rootView, id);
      if (imgAddOns1 == null) {
        break missingId;
      }

      id = R.id.imgBaggage;
      ImageView imgBaggage = ViewBindings.findChildViewById(rootView, id);
      if (imgBaggage == null) {
        break missingId;
      }

      id = R.id.imgBaggage1;
      ImageView imgBaggage1 = ViewBindings.findChildViewById(rootView, id);
      if (imgBaggage1 == null) {
        break missingId;
      }

      id = R.id.imgExpand;
      ImageView imgExpand = ViewBindings.findChildViewById(rootView, id);
      if (imgExpand == null) {
        break missingId;
      }

      id = R.id.imgMeal;
      ImageView imgMeal = ViewBindings.findChildViewById(rootView, id);
      if (imgMeal == null) {
        break missingId;
      }

      id = R.id.imgMeal1;
      ImageView imgMeal1 = ViewBindings.findChildViewById(rootView, id);
      if (imgMeal1 == null) {
        break missingId;
      }

      id = R.id.imgSeat;
      ImageView imgSeat = ViewBindings.findChildViewById(rootView, id);
      if (imgSeat == null) {
        break missingId;
      }

      id = R.id.passDetailsLayout;
      ConstraintLayout passDetailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (passDetailsLayout == null) {
        break missingId;
      }

      id = R.id.txtAddOns;
      TextView txtAddOns = ViewBindings.findChildViewById(rootView, id);
      if (txtAddOns == null) {
        break missingId;
      }

      id = R.id.txtAddonMeal;
      TextView txtAddonMeal = ViewBindings.findChildViewById(rootView, id);
      if (txtAddonMeal == null) {
        break missingId;
      }

      id = R.id.txtBaggage;
      TextView txtBaggage = ViewBindings.findChildViewById(rootView, id);
      if (txtBaggage == null) {
        break missingId;
      }

      id = R.id.txtFirstName;
      TextView txtFirstName = ViewBindings.findChildViewById(rootView, id);
      if (txtFirstName == null) {
        break missingId;
      }

      id = R.id.txtInfantName;
      TextView txtInfantName = ViewBindings.findChildViewById(rootView, id);
      if (txtInfantName == null) {
        break missingId;
      }

      id = R.id.txtLastName;
      TextView txtLastName = ViewBindings.findChildViewById(rootView, id);
      if (txtLastName == null) {
        break missingId;
      }

      id = R.id.txtNo;
      TextView txtNo = ViewBindings.findChildViewById(rootView, id);
      if (txtNo == null) {
        break missingId;
      }

      id = R.id.txtSalutation;
      TextView txtSalutation = ViewBindings.findChildViewById(rootView, id);
      if (txtSalutation == null) {
        break missingId;
      }

      id = R.id.txtSeatNo;
      TextView txtSeatNo = ViewBindings.findChildViewById(rootView, id);
      if (txtSeatNo == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout. Calling bind on a view of another type
      // fails here with a ClassCastException, even when every child was found.
      return new RecyclerTripPassDetailsBinding((ConstraintLayout) rootView, btnCheckIn,
          btnDownloadBoardingPass, expandedLayout, imgAddOns, imgAddOns1, imgBaggage, imgBaggage1,
          imgExpand, imgMeal, imgMeal1, imgSeat, passDetailsLayout, txtAddOns, txtAddonMeal,
          txtBaggage, txtFirstName, txtInfantName, txtLastName, txtNo, txtSalutation, txtSeatNo);
    }
    // getResourceName turns the numeric ID into its package:type/name form, so a missing txtSeatNo
    // appears as something like <package>:id/txtSeatNo. Checks run in declaration order, so if
    // several views are absent, only the first one is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
