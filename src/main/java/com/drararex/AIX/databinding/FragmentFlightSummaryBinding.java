/*
 * Binds the fragment_flight_summary layout to typed fields, including two nested
 * RecyclerSummaryItemBinding objects for the flight_onward and flight_return children. inflate
 * builds the tree and hands the root to bind, which walks fifteen ids in a fixed order. For the
 * two nested children, the found view is passed to RecyclerSummaryItemBinding.bind, and the
 * resulting binding is stored instead of the view. The first missing id stops the walk and raises
 * a NullPointerException that names it. A returned instance therefore has every field set.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drararex.AIX.R;

public final class FragmentFlightSummaryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomFixedBar;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final ConstraintLayout containerHeaderTravelPass;

  @NonNull
  public final ConstraintLayout containerReturn;

  /**
   * Holds a nested binding, not a View. Callers reach the onward subtree's own views through this
   * object.
   */
  @NonNull
  public final RecyclerSummaryItemBinding flightOnward;

  /**
   * A separate nested binding over the flight_return subtree, independent of flightOnward.
   */
  @NonNull
  public final RecyclerSummaryItemBinding flightReturn;

  @NonNull
  public final ConstraintLayout headerSummary;

  @NonNull
  public final ImageView imgFareDropDown;

  @NonNull
  public final ImageView imgPromo;

  @NonNull
  public final TextView labelFare;

  @NonNull
  public final RecyclerView summaryItem;

  @NonNull
  public final TextView textPromo;

  @NonNull
  public final TextView textTotalFare;

  @NonNull
  public final TextView txtHideSummary;

  /**
   * Private; bind calls it only once every lookup and both nested binds have completed.
   */
  private FragmentFlightSummaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomFixedBar, @NonNull ImageView btnClose,
      @NonNull Button btnContinue, @NonNull ConstraintLayout containerHeaderTravelPass,
      @NonNull ConstraintLayout containerReturn,
      @NonNull RecyclerSummaryItemBinding flightOnward,
      @NonNull RecyclerSummaryItemBinding flightReturn, @NonNull ConstraintLayout headerSummary,
      @NonNull ImageView imgFareDropDown, @NonNull ImageView imgPromo, @NonNull TextView labelFare,
      @NonNull RecyclerView summaryItem, @NonNull TextView textPromo,
      @NonNull TextView textTotalFare, @NonNull TextView txtHideSummary) {
    this.rootView = rootView;
    this.bottomFixedBar = bottomFixedBar;
    this.btnClose = btnClose;
    this.btnContinue = btnContinue;
    this.containerHeaderTravelPass = containerHeaderTravelPass;
    this.containerReturn = containerReturn;
    this.flightOnward = flightOnward;
    this.flightReturn = flightReturn;
    this.headerSummary = headerSummary;
    this.imgFareDropDown = imgFareDropDown;
    this.imgPromo = imgPromo;
    this.labelFare = labelFare;
    this.summaryItem = summaryItem;
    this.textPromo = textPromo;
    this.textTotalFare = textTotalFare;
    this.txtHideSummary = txtHideSummary;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFlightSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFlightSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false defers attaching; a non-null parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.fragment_flight_summary, parent, false);
    if (attachToParent) {
      // Attaching before bind means the lookups run against the same subtree either way.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFlightSummaryBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.bottomFixedBar;
      ConstraintLayout bottomFixedBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomFixedBar == null) {
        break missingId;
      }

      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnContinue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      // The resource id is container_header_travel_pass while the field is
      // containerHeaderTravelPass. bind reads the id, so renaming the field alone changes nothing
      // here.
      id = R.id.container_header_travel_pass;
      ConstraintLayout containerHeaderTravelPass = ViewBindings.findChildViewById(rootView, id);
      if (containerHeaderTravelPass == null) {
        break missingId;
      }

      id = R.id.container_return;
      ConstraintLayout containerReturn = ViewBindings.findChildViewById(rootView, id);
      if (containerReturn == null) {
        break missingId;
      }

      id = R.id.flight_onward;
      // Fetched as a plain View because it is only handed on to the nested bind below.
      View flightOnward = ViewBindings.findChildViewById(rootView, id);
      if (flightOnward == null) {
        break missingId;
      }
      // The nested bind runs right away, before flight_return and later ids are checked. Any
      // exception it throws propagates as is, without going through the missing-id message at the
      // end of this method.
      RecyclerSummaryItemBinding binding_flightOnward = RecyclerSummaryItemBinding.bind(flightOnward);

      id = R.id.flight_return;
      View flightReturn = ViewBindings.findChildViewById(rootView, id);
      if (flightReturn == null) {
        break missingId;
      }
      // Same pattern for flight_return; it is reached only after the onward subtree has bound
      // without error.
      RecyclerSummaryItemBinding binding_flightReturn = RecyclerSummaryItemBinding.bind(flightReturn);

      // The id header_Summary keeps its mixed case; the field name headerSummary is derived from
      // it.
      id = R.id.header_Summary;
      ConstraintLayout headerSummary = ViewBindings.findChildViewById(rootView, id);
      if (headerSummary == null) {
        break missingId;
      }

      id = R.id.imgFareDropDown;
      ImageView imgFareDropDown = ViewBindings.findChildViewById(rootView, id);
      if (imgFareDropDown == null) {
        break missingId;
      }

      id = R.id.imgPromo;
      ImageView imgPromo = ViewBindings.findChildViewById(rootView, id);
      if (imgPromo == null) {
        break missingId;
      }

      id = R.id.labelFare;
      TextView labelFare = ViewBindings.findChildViewById(rootView, id);
      if (labelFare == null) {
        break missingId;
      }

      // summary_item is bound as a RecyclerView. This binding only holds it and sets no adapter or
      // layout manager.
      id = R.id.summary_item;
      RecyclerView summaryItem = ViewBindings.findChildViewById(rootView, id);
      if (summaryItem == null) {
        break missingId;
      }

      id = R.id.textPromo;
      TextView textPromo = ViewBindings.findChildViewById(rootView, id);
      if (textPromo == null) {
        break missingId;
      }

      id = R.id.textTotalFare;
      TextView textTotalFare = ViewBindings.findChildViewById(rootView, id);
      if (textTotalFare == null) {
        break missingId;
      }

      id = R.id.txtHideSummary;
      TextView txtHideSummary = ViewBindings.findChildViewById(rootView, id);
      if (txtHideSummary == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException when bind is given a view that is not a
      // ConstraintLayout. This happens only after all fifteen lookups succeed.
      return new FragmentFlightSummaryBinding((ConstraintLayout) rootView, bottomFixedBar, btnClose,
          btnContinue, containerHeaderTravelPass, containerReturn, binding_flightOnward,
          binding_flightReturn, headerSummary, imgFareDropDown, imgPromo, labelFare, summaryItem,
          textPromo, textTotalFare, txtHideSummary);
    }
    // Reached only by a break. For example, if textPromo were absent, id would hold R.id.textPromo
    // and the message would name that entry, even though textTotalFare and txtHideSummary were
    // never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
