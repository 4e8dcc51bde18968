/*
 * Binds the views of the fragment_add_on layout to typed, final fields so callers can reach them
 * without repeated lookups. Either inflate overload creates the layout and hands its root to bind.
 * bind finds twenty child views by id in a fixed order, wraps four of them in their own nested
 * bindings, and passes everything to the private constructor. A binding object exists only once
 * every required view has been found. The first absent id aborts bind with a NullPointerException
 * that names that id.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drararex.AIX.R;

/**
 * Holds direct references to the views of one inflated fragment_add_on tree; instances come only
 * from bind, since the constructor is private.
 */
public final class FragmentAddOnBinding implements ViewBinding {
  /**
   * The layout's top-level view, returned by getRoot; bind fills it by casting the root it was
   * given to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomFixedBar;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final ConstraintLayout constraintLayout11;

  @NonNull
  public final ConstraintLayout containerScroll;

  @NonNull
  public final View dividerView;

  @NonNull
  public final ImageView imgFareDropDown;

  @NonNull
  public final ImageView imgFareDropDownWallet;

  /**
   * Both headers share ComponentJourneyIndicatorBinding but wrap two distinct included views, so
   * each holds its own set of child references.
   */
  @NonNull
  public final ComponentJourneyIndicatorBinding includeOnwardHeader;

  @NonNull
  public final ComponentJourneyIndicatorBinding includeReturnHeader;

  @NonNull
  public final TextView labelFare;

  @NonNull
  public final TextView labelFareWallet;

  /**
   * A nested binding over the included view with id loader_addOns, built by AppLoaderBinding.bind
   * while this class's bind runs.
   */
  @NonNull
  public final AppLoaderBinding loaderAddOns;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final ConstraintLayout neuCoinlayout;

  @NonNull
  public final ImageButton npsFeedbackButton;

  @NonNull
  public final ConstraintLayout paylayout;

  @NonNull
  public final RecyclerView recyclerAddonsDetails;

  /**
   * Despite the name, this is a BookingLayoverBinding wrapped around the view with id tabLayout,
   * not a tab widget.
   */
  @NonNull
  public final BookingLayoverBinding tabLayout;

  @NonNull
  public final TextView textTotalFare;

  @NonNull
  public final TextView textTotalFareWallet;

  /**
   * Stores references only; every check that the views exist happens in bind before this runs.
   */
  private FragmentAddOnBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomFixedBar, @NonNull Button btnContinue,
      @NonNull ConstraintLayout constraintLayout11, @NonNull ConstraintLayout containerScroll,
      @NonNull View dividerView, @NonNull ImageView imgFareDropDown,
      @NonNull ImageView imgFareDropDownWallet,
      @NonNull ComponentJourneyIndicatorBinding includeOnwardHeader,
      @NonNull ComponentJourneyIndicatorBinding includeReturnHeader, @NonNull TextView labelFare,
      @NonNull TextView labelFareWallet, @NonNull AppLoaderBinding loaderAddOns,
      @NonNull NestedScrollView nestedScrollView, @NonNull ConstraintLayout neuCoinlayout,
      @NonNull ImageButton npsFeedbackButton, @NonNull ConstraintLayout paylayout,
      @NonNull RecyclerView recyclerAddonsDetails, @NonNull BookingLayoverBinding tabLayout,
      @NonNull TextView textTotalFare, @NonNull TextView textTotalFareWallet) {
    this.rootView = rootView;
    this.bottomFixedBar = bottomFixedBar;
    this.btnContinue = btnContinue;
    this.constraintLayout11 = constraintLayout11;
    this.containerScroll = containerScroll;
    this.dividerView = dividerView;
    this.imgFareDropDown = imgFareDropDown;
    this.imgFareDropDownWallet = imgFareDropDownWallet;
    this.includeOnwardHeader = includeOnwardHeader;
    this.includeReturnHeader = includeReturnHeader;
    this.labelFare = labelFare;
    this.labelFareWallet = labelFareWallet;
    this.loaderAddOns = loaderAddOns;
    this.nestedScrollView = nestedScrollView;
    this.neuCoinlayout = neuCoinlayout;
    this.npsFeedbackButton = npsFeedbackButton;
    this.paylayout = paylayout;
    this.recyclerAddonsDetails = recyclerAddonsDetails;
    this.tabLayout = tabLayout;
    this.textTotalFare = textTotalFare;
    this.textTotalFareWallet = textTotalFareWallet;
  }

  /**
   * Returns the root view that bind received; every other field was found below it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout parameters from a
   * container.
   */
  @NonNull
  public static FragmentAddOnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddOnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout parameters from it, while false
    // keeps the root detached so that attachment is done explicitly below.
    View root = inflater.inflate(R.layout.fragment_add_on, parent, false);
    if (attachToParent) {
      // An attachToParent of true needs a non-null parent; with null, this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child of rootView in declaration order and returns a complete binding,
   * or throws on the first one that is missing.
   */
  @NonNull
  public static FragmentAddOnBinding bind(@NonNull View rootView) {
    // Set before every lookup so that, after a break, it still holds the id of the view that was
    // not found.
    int id;
    // Any break leaves this block and drops to the error path below; only a full run reaches the
    // return inside.
    missingId: {
      id = R.id.bottomFixedBar;
      // ViewBindings.findChildViewById searches the views below rootView, not rootView itself, and
      // yields null when the id is absent.
      ConstraintLayout bottomFixedBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomFixedBar == null) {
        break missingId;
      }

      id = R.id.btnContinue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.constraintLayout11;
      ConstraintLayout constraintLayout11 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout11 == null) {
        break missingId;
      }

      id = R.id.container_scroll;
      ConstraintLayout containerScroll = ViewBindings.findChildViewById(rootView, id);
      if (containerScroll == null) {
        break missingId;
      }

      id = R.id.dividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.imgFareDropDown;
      ImageView imgFareDropDown = ViewBindings.findChildViewById(rootView, id);
      if (imgFareDropDown == null) {
        break missingId;
      }

      id = R.id.imgFareDropDownWallet;
      ImageView imgFareDropDownWallet = ViewBindings.findChildViewById(rootView, id);
      if (imgFareDropDownWallet == null) {
        break missingId;
      }

      id = R.id.include_onward_header;
      View includeOnwardHeader = ViewBindings.findChildViewById(rootView, id);
      if (includeOnwardHeader == null) {
        break missingId;
      }
      // The found view is wrapped at once, so the field holds the nested binding rather than the
      // raw view.
      ComponentJourneyIndicatorBinding binding_includeOnwardHeader = ComponentJourneyIndicatorBinding.bind(includeOnwardHeader);

      id = R.id.include_return_header;
      View includeReturnHeader = ViewBindings.findChildViewById(rootView, id);
      if (includeReturnHeader == null) {
        break missingId;
      }
      ComponentJourneyIndicatorBinding binding_includeReturnHeader = ComponentJourneyIndicatorBinding.bind(includeReturnHeader);

      id = R.id.labelFare;
      TextView labelFare = ViewBindings.findChildViewById(rootView, id);
      if (labelFare == null) {
        break missingId;
      }

      id = R.id.labelFareWallet;
      TextView labelFareWallet = ViewBindings.findChildViewById(rootView, id);
      if (labelFareWallet == null) {
        break missingId;
      }

      id = R.id.loader_addOns;
      View loaderAddOns = ViewBindings.findChildViewById(rootView, id);
      if (loaderAddOns == null) {
        break missingId;
      }
      AppLoaderBinding binding_loaderAddOns = AppLoaderBinding.bind(loaderAddOns);

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.neuCoinlayout;
      ConstraintLayout neuCoinlayout = ViewBindings.findChildViewById(rootView, id);
      if (neuCoinlayout == null) {
        break missingId;
      }

      id = R.id.npsFeedbackButton;
      ImageButton npsFeedbackButton = ViewBindings.findChildViewById(rootView, id);
      if (npsFeedbackButton == null) {
        break missingId;
      }

      id = R.id.paylayout;
      ConstraintLayout paylayout = ViewBindings.findChildViewById(rootView, id);
      if (paylayout == null) {
        break missingId;
      }

      id = R.id.recycler_addons_details;
      RecyclerView recyclerAddonsDetails = ViewBindings.findChildViewById(rootView, id);
      if (recyclerAddonsDetails == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      View tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }
      BookingLayoverBinding binding_tabLayout = BookingLayoverBinding.bind(tabLayout);

      id = R.id.textTotalFare;
      TextView textTotalFare = ViewBindings.findChildViewById(rootView, id);
      if (textTotalFare == null) {
        break missingId;
      }

      id = R.id.textTotalFareWallet;
      TextView textTotalFareWallet = ViewBindings.findChildViewById(rootView, id);
      if (textTotalFareWallet == null) {
        break missingId;
      }

      // The cast requires rootView to be a ConstraintLayout; any other root type fails here with
      // ClassCastException even though all children were found.
      return new FragmentAddOnBinding((ConstraintLayout) rootView, bottomFixedBar, btnContinue,
          constraintLayout11, containerScroll, dividerView, imgFareDropDown, imgFareDropDownWallet,
          binding_includeOnwardHeader, binding_includeReturnHeader, labelFare, labelFareWallet,
          binding_loaderAddOns, nestedScrollView, neuCoinlayout, npsFeedbackButton, paylayout,
          recyclerAddonsDetails, binding_tabLayout, textTotalFare, textTotalFareWallet);
    }
    // Example: if bottomFixedBar is found but btnContinue is not, id still equals
    // R.id.btnContinue, so the message ends with the resource name in the form
    // package:id/btnContinue.
    String missingId = rootView.getResources().getResourceName(id);
    // The message names only the first missing view; views after it are never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
