/*
 * Binds the fragment_selected_add_ons layout: a LinearLayout container, a button, four
 * ConstraintLayouts, five TextViews, two RecyclerViews and the included loader as an
 * AppLoaderBinding. inflate builds the tree and hands it to bind, which walks thirteen ids in a
 * fixed order and throws naming the first missing one. A constructed binding therefore has all
 * thirteen fields non-null. The lookups in bind run in the same order as the constructor's
 * parameters.
 */
package com.drararex.AIX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drararex.AIX.R;

public final class FragmentSelectedAddOnsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomFixedBar;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final LinearLayout containerJourneyItems;

  @NonNull
  public final TextView faresummary;

  @NonNull
  public final ConstraintLayout imgFareDropDown;

  @NonNull
  public final TextView labelFare;

  /**
   * Nested binding for the included loader; its own views are reached through this object.
   */
  @NonNull
  public final AppLoaderBinding loaderPackData;

  @NonNull
  public final ConstraintLayout passengerName;

  @NonNull
  public final RecyclerView recyclerBreakJourney;

  @NonNull
  public final RecyclerView recyclerSelectedAddOns;

  @NonNull
  public final TextView textTotalFare;

  @NonNull
  public final TextView txtFirstName;

  @NonNull
  public final TextView txtLastName;

  /**
   * Private; the only way in is through bind, which passes every argument in the order the ids are
   * checked.
   */
  private FragmentSelectedAddOnsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomFixedBar, @NonNull Button btnContinue,
      @NonNull LinearLayout containerJourneyItems, @NonNull TextView faresummary,
      @NonNull ConstraintLayout imgFareDropDown, @NonNull TextView labelFare,
      @NonNull AppLoaderBinding loaderPackData, @NonNull ConstraintLayout passengerName,
      @NonNull RecyclerView recyclerBreakJourney, @NonNull RecyclerView recyclerSelectedAddOns,
      @NonNull TextView textTotalFare, @NonNull TextView txtFirstName,
      @NonNull TextView txtLastName) {
    this.rootView = rootView;
    this.bottomFixedBar = bottomFixedBar;
    this.btnContinue = btnContinue;
    this.containerJourneyItems = containerJourneyItems;
    this.faresummary = faresummary;
    this.imgFareDropDown = imgFareDropDown;
    this.labelFare = labelFare;
    this.loaderPackData = loaderPackData;
    this.passengerName = passengerName;
    this.recyclerBreakJourney = recyclerBreakJourney;
    this.recyclerSelectedAddOns = recyclerSelectedAddOns;
    this.textTotalFare = textTotalFare;
    this.txtFirstName = txtFirstName;
    this.txtLastName = txtLastName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectedAddOnsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so layout attributes on the root are not applied until the
    // caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectedAddOnsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attachToParent is true, then adds the root manually; a
    // true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_selected_add_ons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectedAddOnsBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still set to the identifier just tried; a layout
    // missing both faresummary and txtLastName reports only faresummary, because checking stops at
    // the first null.
    missingId: {
      id = R.id.bottomFixedBar;
      ConstraintLayout bottomFixedBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomFixedBar == null) {
        break missingId;
      }

      id = R.id.btnContinue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.container_journey_items;
      LinearLayout containerJourneyItems = ViewBindings.findChildViewById(rootView, id);
      if (containerJourneyItems == null) {
        break missingId;
      }

      id = R.id.faresummary;
      TextView faresummary = ViewBindings.findChildViewById(rootView, id);
      if (faresummary == null) {
        break missingId;
      }

      id = R.id.imgFareDropDown;
      ConstraintLayout imgFareDropDown = ViewBindings.findChildViewById(rootView, id);
      if (imgFareDropDown == null) {
        break missingId;
      }

      id = R.id.labelFare;
      TextView labelFare = ViewBindings.findChildViewById(rootView, id);
      if (labelFare == null) {
        break missingId;
      }

      id = R.id.loaderPackData;
      // Fetched as a plain View because the id belongs to an included layout, then converted with
      // AppLoaderBinding.bind before the next lookup.
      View loaderPackData = ViewBindings.findChildViewById(rootView, id);
      if (loaderPackData == null) {
        break missingId;
      }
      AppLoaderBinding binding_loaderPackData = AppLoaderBinding.bind(loaderPackData);

      id = R.id.passengerName;
      ConstraintLayout passengerName = ViewBindings.findChildViewById(rootView, id);
      if (passengerName == null) {
        break missingId;
      }

      id = R.id.recyclerBreakJourney;
      RecyclerView recyclerBreakJourney = ViewBindings.findChildViewById(rootView, id);
      if (recyclerBreakJourney == null) {
        break missingId;
      }

      id = R.id.recyclerSelectedAddOns;
      RecyclerView recyclerSelectedAddOns = ViewBindings.findChildViewById(rootView, id);
      if (recyclerSelectedAddOns == null) {
        break missingId;
      }

      id = R.id.textTotalFare;
      TextView textTotalFare = ViewBindings.findChildViewById(rootView, id);
      if (textTotalFare == null) {
        break missingId;
      }

      id = R.id.txtFirstName;
      TextView txtFirstName = ViewBindings.findChildViewById(rootView, id);
      if (txtFirstName == null) {
        break missingId;
      }

      id = R.id.txtLastName;
      TextView txtLastName = ViewBindings.findChildViewById(rootView, id);
      if (txtLastName == null) {
        break missingId;
      }

      // The cast assumes the bound tree's root is a ConstraintLayout; a different root type fails
      // with ClassCastException after all lookups succeed.
      return new FragmentSelectedAddOnsBinding((ConstraintLayout) rootView, bottomFixedBar,
          btnContinue, containerJourneyItems, faresummary, imgFareDropDown, labelFare,
          binding_loaderPackData, passengerName, recyclerBreakJourney, recyclerSelectedAddOns,
          textTotalFare, txtFirstName, txtLastName);
    }
    // The resource name gives the package, type and entry for the missing id, so the exception
    // says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
