/*
 * Binds the recycler_summary_item layout, exposing twenty-one views under a ConstraintLayout root:
 * a nested ConstraintLayout, one ImageView and nineteen TextViews. inflate builds the tree from
 * that layout and passes its root to bind. bind looks the ids up one after another and stops at
 * the first absent one, throwing a NullPointerException carrying that id's resource name. The
 * constructor is private and takes the root plus each view in lookup order, so adding a view to
 * the layout means adding a field, a constructor parameter, a lookup and an argument in matching
 * positions.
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

public final class RecyclerSummaryItemBinding implements ViewBinding {
  /**
   * The inflated root, reached through getRoot; the other fields all refer to views inside this
   * tree.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout containerFlightSummary;

  @NonNull
  public final ImageView imgFlight;

  /**
   * Typed TextView: bind casts whatever has the id layout_separator1 to TextView, so changing that
   * element's class in the layout makes bind throw ClassCastException.
   */
  @NonNull
  public final TextView layoutSeparator1;

  @NonNull
  public final TextView textPas;

  @NonNull
  public final TextView txt123Fare;

  @NonNull
  public final TextView txt123Fee;

  @NonNull
  public final TextView txtAdultFare;

  @NonNull
  public final TextView txtCategoryFare;

  @NonNull
  public final TextView txtCount;

  @NonNull
  public final TextView txtDEFFare;

  @NonNull
  public final TextView txtDEFFee;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtFlightNo;

  @NonNull
  public final TextView txtFromStop;

  @NonNull
  public final TextView txtFromTime;

  @NonNull
  public final TextView txtNicheCategotyFareDetails;

  @NonNull
  public final TextView txtStopSeparator;

  @NonNull
  public final TextView txtTimeSeparator;

  @NonNull
  public final TextView txtToStop;

  @NonNull
  public final TextView txtToTime;

  @NonNull
  public final TextView txtTotalFare;

  /**
   * Parameter order must match the argument order in bind's return. Nineteen parameters share the
   * type TextView, so swapping two would still compile but bind each field to the other's view.
   */
  private RecyclerSummaryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerFlightSummary, @NonNull ImageView imgFlight,
      @NonNull TextView layoutSeparator1, @NonNull TextView textPas, @NonNull TextView txt123Fare,
      @NonNull TextView txt123Fee, @NonNull TextView txtAdultFare,
      @NonNull TextView txtCategoryFare, @NonNull TextView txtCount, @NonNull TextView txtDEFFare,
      @NonNull TextView txtDEFFee, @NonNull TextView txtDate, @NonNull TextView txtFlightNo,
      @NonNull TextView txtFromStop, @NonNull TextView txtFromTime,
      @NonNull TextView txtNicheCategotyFareDetails, @NonNull TextView txtStopSeparator,
      @NonNull TextView txtTimeSeparator, @NonNull TextView txtToStop, @NonNull TextView txtToTime,
      @NonNull TextView txtTotalFare) {
    this.rootView = rootView;
    this.containerFlightSummary = containerFlightSummary;
    this.imgFlight = imgFlight;
    this.layoutSeparator1 = layoutSeparator1;
    this.textPas = textPas;
    this.txt123Fare = txt123Fare;
    this.txt123Fee = txt123Fee;
    this.txtAdultFare = txtAdultFare;
    this.txtCategoryFare = txtCategoryFare;
    this.txtCount = txtCount;
    this.txtDEFFare = txtDEFFare;
    this.txtDEFFee = txtDEFFee;
    this.txtDate = txtDate;
    this.txtFlightNo = txtFlightNo;
    this.txtFromStop = txtFromStop;
    this.txtFromTime = txtFromTime;
    this.txtNicheCategotyFareDetails = txtNicheCategotyFareDetails;
    this.txtStopSeparator = txtStopSeparator;
    this.txtTimeSeparator = txtTimeSeparator;
    this.txtToStop = txtToStop;
    this.txtToTime = txtToTime;
    this.txtTotalFare = txtTotalFare;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerSummaryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving the caller to place the returned
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerSummaryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot true would return the parent rather than this layout's root.
    // Passing false and adding the root manually keeps bind working on the item's own tree.
    View root = inflater.inflate(R.layout.recycler_summary_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerSummaryItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The layout id is container_flightSummary while the field is containerFlightSummary;
      // layout_separator1 and text_pas below differ from their fields in the same way.
      id = R.id.container_flightSummary;
      ConstraintLayout containerFlightSummary = ViewBindings.findChildViewById(rootView, id);
      if (containerFlightSummary == null) {
        break missingId;
      }

      id = R.id.imgFlight;
      ImageView imgFlight = ViewBindings.findChildViewById(rootView, id);
      if (imgFlight == null) {
        break missingId;
      }

      id = R.id.layout_separator1;
      TextView layoutSeparator1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutSeparator1 == null) {
        break missingId;
      }

      id = R.id.text_pas;
      TextView textPas = ViewBindings.findChildViewById(rootView, id);
      if (textPas == null) {
        break missingId;
      }

      id = R.id.txt123Fare;
      TextView txt123Fare = ViewBindings.findChildViewById(rootView, id);
      if (txt123Fare == null) {
        break missingId;
      }

      id = R.id.txt123Fee;
      TextView txt123Fee = ViewBindings.findChildViewById(rootView, id);
      if (txt123Fee == null) {
        break missingId;
      }

      id = R.id.txtAdultFare;
      TextView txtAdultFare = ViewBindings.findChildViewById(rootView, id);
      if (txtAdultFare == null) {
        break missingId;
      }

      id = R.id.txtCategoryFare;
      TextView txtCategoryFare = ViewBindings.findChildViewById(rootView, id);
      if (txtCategoryFare == null) {
        break missingId;
      }

      id = R.id.txtCount;
      TextView txtCount = ViewBindings.findChildViewById(rootView, id);
      if (txtCount == null) {
        break missingId;
      }

      id = R.id.txtDEFFare;
      TextView txtDEFFare = ViewBindings.findChildViewById(rootView, id);
      if (txtDEFFare == null) {
        break missingId;
      }

      id = R.id.txtDEFFee;
      TextView txtDEFFee = ViewBindings.findChildViewById(rootView, id);
      if (txtDEFFee == null) {
        break missingId;
      }

      id = R.id.txtDate;
      TextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txtFlightNo;
      TextView txtFlightNo = ViewBindings.findChildViewById(rootView, id);
      if (txtFlightNo == null) {
        break missingId;
      }

      id = R.id.txtFromStop;
      TextView txtFromStop = ViewBindings.findChildViewById(rootView, id);
      if (txtFromStop == null) {
        break missingId;
      }

      id = R.id.txtFromTime;
      TextView txtFromTime = ViewBindings.findChildViewById(rootView, id);
      if (txtFromTime == null) {
        break missingId;
      }

      // The field and the id share the same spelling, so renaming the id in the layout also means
      // renaming it here, in the constructor and in the return.
      id = R.id.txtNicheCategotyFareDetails;
      TextView txtNicheCategotyFareDetails = ViewBindings.findChildViewById(rootView, id);
      if (txtNicheCategotyFareDetails == null) {
        break missingId;
      }

      id = R.id.txtStopSeparator;
      TextView txtStopSeparator = ViewBindings.findChildViewById(rootView, id);
      if (txtStopSeparator == null) {
        break missingId;
      }

      id = R.id.txtTimeSeparator;
      TextView txtTimeSeparator = ViewBindings.findChildViewById(rootView, id);
      if (txtTimeSeparator == null) {
        break missingId;
      }

      id = R.id.txtToStop;
      TextView txtToStop = ViewBindings.findChildViewById(rootView, id);
      if (txtToStop == null) {
        break missingId;
      }

      id = R.id.txtToTime;
      TextView txtToTime = ViewBindings.findChildViewById(rootView, id);
      if (txtToTime == null) {
        break missingId;
      }

      id = R.id.txtTotalFare;
      TextView txtTotalFare = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalFare == null) {
        break missingId;
      }

      // The root cast runs only after all twenty-one lookups succeed, so a wrong root type
      // surfaces as ClassCastException only when every child is present.
      return new RecyclerSummaryItemBinding((ConstraintLayout) rootView, containerFlightSummary,
          imgFlight, layoutSeparator1, textPas, txt123Fare, txt123Fee, txtAdultFare,
          txtCategoryFare, txtCount, txtDEFFare, txtDEFFee, txtDate, txtFlightNo, txtFromStop,
          txtFromTime, txtNicheCategotyFareDetails, txtStopSeparator, txtTimeSeparator, txtToStop,
          txtToTime, txtTotalFare);
    }
    // Example: a layout lacking both txtDate and txtTotalFare reports only txtDate, because
    // txtDate is checked twelfth and the break skips the rest. Once txtDate exists, the next call
    // to bind reports txtTotalFare.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
