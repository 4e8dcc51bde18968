/*
 * Connects the views of the R.layout.fragment_shopping_abd_cart layout to typed, final fields so
 * callers can use them without repeated ID lookups. A caller either calls inflate, which inflates
 * the layout and hands its root to bind, or calls bind directly on a view tree it already has.
 * bind looks up every required child by ID in a fixed order inside one labeled block. If all are
 * found, the private constructor stores them. If any is missing, control leaves the block and a
 * NullPointerException naming that ID is thrown, so no partly filled instance is ever returned.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drararex.AIX.R;

/**
 * Instances hold only references to views owned by the inflated tree; every field is final and set
 * once, so a new binding is needed after the layout is inflated again.
 */
public final class FragmentShoppingAbdCartBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same object bind received, cast to
   * ConstraintLayout when the constructor is called.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout addOnsConstraintLayout;

  @NonNull
  public final ConstraintLayout addOnsReturnConstraintLayout;

  /**
   * Unlike the other fields, this one is a nested binding rather than a View: bind finds the
   * included layout's root by ID and wraps it with BottomFixedBarBinding.bind, so its children are
   * reached through this object.
   */
  @NonNull
  public final BottomFixedBarBinding bottomFixedBar;

  @NonNull
  public final Button btnAddOns;

  @NonNull
  public final Button btnAddOnsReturn;

  @NonNull
  public final ConstraintLayout constraintCartEmpty;

  @NonNull
  public final ImageView dotedOne;

  @NonNull
  public final ImageView dotedTwo;

  @NonNull
  public final ConstraintLayout flightChangeRequired;

  @NonNull
  public final TextView guestDetails;

  @NonNull
  public final ConstraintLayout headerOnward;

  @NonNull
  public final ConstraintLayout headerReturn;

  @NonNull
  public final ImageView imageFlight;

  @NonNull
  public final ImageView imageReturnFlight;

  /**
   * Declared as a TextView, and bind assigns the lookup result to a TextView variable, so the view
   * with this ID in the layout must be a TextView or a subclass of it.
   */
  @NonNull
  public final TextView imgAddGuest;

  @NonNull
  public final ImageView imgEditAddOn;

  @NonNull
  public final ImageView imgEditAddOnReturn;

  @NonNull
  public final ImageView imgExpand;

  @NonNull
  public final ImageView imgExpandReturn;

  @NonNull
  public final ImageView imgShopCart;

  /**
   * Only the reference is held; nothing in this class sets an adapter or layout manager, so the
   * code that owns this binding must do that before the list shows rows.
   */
  @NonNull
  public final RecyclerView listCard;

  @NonNull
  public final RecyclerView listCardReturn;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final LinearLayout onwardShoppingLayout;

  /**
   * Like the other RecyclerView fields, this one receives no adapter here and stays empty until
   * the caller configures it.
   */
  @NonNull
  public final RecyclerView passengerList;

  @NonNull
  public final ConstraintLayout returnConstraintLayout;

  @NonNull
  public final ImageView returnDotedOne;

  @NonNull
  public final ImageView returnDotedTwo;

  @NonNull
  public final ConstraintLayout returnFlightChangeRequired;

  @NonNull
  public final LinearLayout returnShoppingLayout;

  @NonNull
  public final TextView txtAbandonedCart;

  @NonNull
  public final TextView txtAbandonedCartFlight;

  @NonNull
  public final TextView txtAddOn;

  @NonNull
  public final TextView txtAddOnReturn;

  @NonNull
  public final TextView txtBalancePayable;

  @NonNull
  public final TextView txtBalancePrice;

  @NonNull
  public final TextView txtBottomDesc1;

  @NonNull
  public final TextView txtBottomDesc2;

  @NonNull
  public final TextView txtDestination;

  @NonNull
  public final TextView txtFlightChange;

  @NonNull
  public final TextView txtFlightReturnType;

  @NonNull
  public final TextView txtFlightType;

  @NonNull
  public final TextView txtGuestDetails;

  @NonNull
  public final TextView txtOnwardFlightPrice;

  @NonNull
  public final TextView txtOrigin;

  @NonNull
  public final TextView txtPassengersName;

  @NonNull
  public final TextView txtPassengersNameReturn;

  @NonNull
  public final TextView txtReturnDestination;

  @NonNull
  public final TextView txtReturnFlightChange;

  @NonNull
  public final TextView txtReturnFlightPrice;

  @NonNull
  public final TextView txtReturnOrigin;

  /**
   * Typed as plain View, so any view class declared under this ID in the layout satisfies the
   * lookup in bind.
   */
  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewLineAddOn;

  @NonNull
  public final View viewLineAddOnReturn;

  @NonNull
  public final View viewLineReturn;

  /**
   * Private, so bind is the only way to build an instance, and bind calls it only after every
   * argument has been checked as non-null. A new field therefore needs a matching parameter here,
   * a matching lookup in bind, and the same position in the argument list at the end of bind.
   */
  private FragmentShoppingAbdCartBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout addOnsConstraintLayout,
      @NonNull ConstraintLayout addOnsReturnConstraintLayout,
      @NonNull BottomFixedBarBinding bottomFixedBar, @NonNull Button btnAddOns,
      @NonNull Button btnAddOnsReturn, @NonNull ConstraintLayout constraintCartEmpty,
      @NonNull ImageView dotedOne, @NonNull ImageView dotedTwo,
      @NonNull ConstraintLayout flightChangeRequired, @NonNull TextView guestDetails,
      @NonNull ConstraintLayout headerOnward, @NonNull ConstraintLayout headerReturn,
      @NonNull ImageView imageFlight, @NonNull ImageView imageReturnFlight,
      @NonNull TextView imgAddGuest, @NonNull ImageView imgEditAddOn,
      @NonNull ImageView imgEditAddOnReturn, @NonNull ImageView imgExpand,
      @NonNull ImageView imgExpandReturn, @NonNull ImageView imgShopCart,
      @NonNull RecyclerView listCard, @NonNull RecyclerView listCardReturn,
      @NonNull NestedScrollView nestedScrollView, @NonNull LinearLayout onwardShoppingLayout,
      @NonNull RecyclerView passengerList, @NonNull ConstraintLayout returnConstraintLayout,
      @NonNull ImageView returnDotedOne, @NonNull ImageView returnDotedTwo,
      @NonNull ConstraintLayout returnFlightChangeRequired,
      @NonNull LinearLayout returnShoppingLayout, @NonNull TextView txtAbandonedCart,
      @NonNull TextView txtAbandonedCartFlight, @NonNull TextView txtAddOn,
      @NonNull TextView txtAddOnReturn, @NonNull TextView txtBalancePayable,
      @NonNull TextView txtBalancePrice, @NonNull TextView txtBottomDesc1,
      @NonNull TextView txtBottomDesc2, @NonNull TextView txtDestination,
      @NonNull TextView txtFlightChange, @NonNull TextView txtFlightReturnType,
      @NonNull TextView txtFlightType, @NonNull TextView txtGuestDetails,
      @NonNull TextView txtOnwardFlightPrice, @NonNull TextView txtOrigin,
      @NonNull TextView txtPassengersName, @NonNull TextView txtPassengersNameReturn,
      @NonNull TextView txtReturnDestination, @NonNull TextView txtReturnFlightChange,
      @NonNull TextView txtReturnFlightPrice, @NonNull TextView txtReturnOrigin,
      @NonNull View viewLine, @NonNull View viewLineAddOn, @NonNull View viewLineAddOnReturn,
      @NonNull View viewLineReturn) {
    // Plain field assignments with no logic; their order has no effect because nothing reads a
    // field before the constructor returns.
    this.rootView = rootView;
    this.addOnsConstraintLayout = addOnsConstraintLayout;
    this.addOnsReturnConstraintLayout = addOnsReturnConstraintLayout;
    this.bottomFixedBar = bottomFixedBar;
    this.btnAddOns = btnAddOns;
    this.btnAddOnsReturn = btnAddOnsReturn;
    this.constraintCartEmpty = constraintCartEmpty;
    this.dotedOne = dotedOne;
    this.dotedTwo = dotedTwo;
    this.flightChangeRequired = flightChangeRequired;
    this.guestDetails = guestDetails;
    this.headerOnward = headerOnward;
    this.headerReturn = headerReturn;
    this.imageFlight = imageFlight;
    this.imageReturnFlight = imageReturnFlight;
    this.imgAddGuest = imgAddGuest;
    this.imgEditAddOn = imgEditAddOn;
    this.imgEditAddOnReturn = imgEditAddOnReturn;
    this.imgExpand = imgExpand;
    this.imgExpandReturn = imgExpandReturn;
    this.imgShopCart = imgShopCart;
    this.listCard = listCard;
    this.listCardReturn = listCardReturn;
    this.nestedScrollView = nestedScrollView;
    this.onwardShoppingLayout = onwardShoppingLayout;
    this.passengerList = passengerList;
    this.returnConstraintLayout = returnConstraintLayout;
    this.returnDotedOne = returnDotedOne;
    this.returnDotedTwo = returnDotedTwo;
    this.returnFlightChangeRequired = returnFlightChangeRequired;
    this.returnShoppingLayout = returnShoppingLayout;
    this.txtAbandonedCart = txtAbandonedCart;
    this.txtAbandonedCartFlight = txtAbandonedCartFlight;
    this.txtAddOn = txtAddOn;
    this.txtAddOnReturn = txtAddOnReturn;
    this.txtBalancePayable = txtBalancePayable;
    this.txtBalancePrice = txtBalancePrice;
    this.txtBottomDesc1 = txtBottomDesc1;
    this.txtBottomDesc2 = txtBottomDesc2;
    this.txtDestination = txtDestination;
    this.txtFlightChange = txtFlightChange;
    this.txtFlightReturnType = txtFlightReturnType;
    this.txtFlightType = txtFlightType;
    this.txtGuestDetails = txtGuestDetails;
    this.txtOnwardFlightPrice = txtOnwardFlightPrice;
    this.txtOrigin = txtOrigin;
    this.txtPassengersName = txtPassengersName;
    this.txtPassengersNameReturn = txtPassengersNameReturn;
    this.txtReturnDestination = txtReturnDestination;
    this.txtReturnFlightChange = txtReturnFlightChange;
    this.txtReturnFlightPrice = txtReturnFlightPrice;
    this.txtReturnOrigin = txtReturnOrigin;
    this.viewLine = viewLine;
    this.viewLineAddOn = viewLineAddOn;
    this.viewLineAddOnReturn = viewLineAddOnReturn;
    this.viewLineReturn = viewLineReturn;
  }

  /**
   * Satisfies ViewBinding; fragments and activities normally pass this value to the framework as
   * their content view.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the exact root handed to bind, not a copy, so changes made through it show in the
    // live view tree.
    return rootView;
  }

  /**
   * Convenience form for callers with no parent, such as an activity that sets the root as its
   * content view.
   */
  @NonNull
  public static FragmentShoppingAbdCartBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the XML
    // layout attributes of the root are not turned into params here and are only applied once the
    // root is added to a container.
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent set to true needs a non-null parent, because the parent is used directly to add
   * the root.
   */
  @NonNull
  public static FragmentShoppingAbdCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching even when the caller asks for it, so the
    // inflater returns the inflated root itself rather than the parent. Passing the parent still
    // lets the inflater build layout params that match its type.
    View root = inflater.inflate(R.layout.fragment_shopping_abd_cart, parent, false);
    // Attaching by hand after inflation keeps root pointing at the layout's own top view. bind
    // then receives that view and not the parent container, which is what the cast in bind
    // expects.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so the returned object refers to the same views whether or
    // not they are in the parent yet.
    return bind(root);
  }

  /**
   * Takes a root view that already contains the layout. It can come from inflate or from a
   * framework callback that supplies an inflated view. Each lookup searches the descendants of
   * rootView, and the first ID not found ends the process.
   */
  @NonNull
  public static FragmentShoppingAbdCartBinding bind(@NonNull View rootView) {
    // Updated before every lookup so that, when a lookup fails, it still holds the ID that failed
    // and the error message after the block can name it.
    int id;
    // A labeled block lets every failed check use one break to skip straight past the constructor
    // call to the shared error path, avoiding nested ifs or duplicated throw statements.
    missingId: {
      id = R.id.addOnsConstraintLayout;
      // findChildViewById is generic in its return type, so the cast to the declared class happens
      // at this assignment. A view with the right ID but the wrong class would raise
      // ClassCastException here, not the missing-ID error below.
      ConstraintLayout addOnsConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (addOnsConstraintLayout == null) {
        break missingId;
      }

      id = R.id.addOnsReturnConstraintLayout;
      // Same pattern as above: a null result means the layout has no descendant with this ID, and
      // the break moves control to the throw with id still set to this value.
      ConstraintLayout addOnsReturnConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (addOnsReturnConstraintLayout == null) {
        break missingId;
      }

      id = R.id.bottomFixedBar;
      // Looked up as a plain View first because the field's type is a binding class, not a view
      // class, so there is no view type to cast to.
      View bottomFixedBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomFixedBar == null) {
        break missingId;
      }
      // Only runs once the included root is known to be non-null; any checks on the included
      // layout's own children happen inside BottomFixedBarBinding.bind before this method
      // continues.
      BottomFixedBarBinding binding_bottomFixedBar = BottomFixedBarBinding.bind(bottomFixedBar);

      id = R.id.btnAddOns;
      // Lookups continue in the same order as the field declarations, so when several IDs are
      // missing, the first one in this order is the one reported.
      Button btnAddOns = ViewBindings.findChildViewById(rootView, id);
      if (btnAddOns == null) {
        break missingId;
      }

      id = R.id.btnAddOnsReturn;
      Button btnAddOnsReturn = ViewBindings.findChildViewById(rootView, id);
      if (btnAddOnsReturn == null) {
        break missingId;
      }

      id = R.id.constraintCartEmpty;
      ConstraintLayout constraintCartEmpty = ViewBindings.findChildViewById(rootView, id);
      if (constraintCartEmpty == null) {
        break missingId;
      }

      id = R.id.dotedOne;
      ImageView dotedOne = ViewBindings.findChildViewById(rootView, id);
      if (dotedOne == null) {
        break missingId;
      }

      id = R.id.dotedTwo;
      ImageView dotedTwo = ViewBindings.findChildViewById(rootView, id);
      if (dotedTwo == null) {
        break missingId;
      }

      id = R.id.flightChangeRequired;
      ConstraintLayout flightChangeRequired = ViewBindings.findChildViewById(rootView, id);
      if (flightChangeRequired == null) {
        break missingId;
      }

      id = R.id.guestDetails;
      // The result goes into a TextView variable, so this ID must refer to a TextView in the
      // layout.
      TextView guestDetails = ViewBindings.findChildViewById(rootView, id);
      if (guestDetails == null) {
        break missingId;
      }

      id = R.id.headerOnward;
      ConstraintLayout headerOnward = ViewBindings.findChildViewById(rootView, id);
      if (headerOnward == null) {
        break missingId;
      }

      id = R.id.headerReturn;
      ConstraintLayout headerReturn = ViewBindings.findChildViewById(rootView, id);
      if (headerReturn == null) {
        break missingId;
      }

      id = R.id.imageFlight;
      ImageView imageFlight = ViewBindings.findChildViewById(rootView, id);
      if (imageFlight == null) {
        break missingId;
      }

      id = R.id.imageReturnFlight;
      ImageView imageReturnFlight = ViewBindings.findChildViewById(rootView, id);
      if (imageReturnFlight == null) {
        break missingId;
      }

      id = R.id.imgAddGuest;
      // The target is a TextView here, matching the field's type rather than an image view class.
      TextView imgAddGuest = ViewBindings.findChildViewById(rootView, id);
      if (imgAddGuest == null) {
        break missingId;
      }

      id = R.id.imgEditAddOn;
      ImageView imgEditAddOn = ViewBindings.findChildViewById(rootView, id);
      if (imgEditAddOn == null) {
        break missingId;
      }

      id = R.id.imgEditAddOnReturn;
      ImageView imgEditAddOnReturn = ViewBindings.findChildViewById(rootView, id);
      if (imgEditAddOnReturn == null) {
        break missingId;
      }

      id = R.id.imgExpand;
      ImageView imgExpand = ViewBindings.findChildViewById(rootView, id);
      if (imgExpand == null) {
        break missingId;
      }

      id = R.id.imgExpandReturn;
      ImageView imgExpandReturn = ViewBindings.findChildViewById(rootView, id);
      if (imgExpandReturn == null) {
        break missingId;
      }

      id = R.id.imgShopCart;
      ImageView imgShopCart = ViewBindings.findChildViewById(rootView, id);
      if (imgShopCart == null) {
        break missingId;
      }

      id = R.id.listCard;
      // Only presence and type are checked; the list's adapter state is left untouched.
      RecyclerView listCard = ViewBindings.findChildViewById(rootView, id);
      if (listCard == null) {
        break missingId;
      }

      id = R.id.listCardReturn;
      RecyclerView listCardReturn = ViewBindings.findChildViewById(rootView, id);
      if (listCardReturn == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      // The scroll container is checked like any other child; because the search covers all
      // descendants, views nested inside it are found just as views placed directly under the root
      // are.
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.onwardShoppingLayout;
      // This and the matching return layout are separate LinearLayout lookups; each must exist on
      // its own, even if one is hidden at runtime.
      LinearLayout onwardShoppingLayout = ViewBindings.findChildViewById(rootView, id);
      if (onwardShoppingLayout == null) {
        break missingId;
      }

      id = R.id.passengerList;
      RecyclerView passengerList = ViewBindings.findChildViewById(rootView, id);
      if (passengerList == null) {
        break missingId;
      }

      id = R.id.returnConstraintLayout;
      // Hidden or gone views still count as present, since visibility has no effect on lookup by
      // ID.
      ConstraintLayout returnConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (returnConstraintLayout == null) {
        break missingId;
      }

      id = R.id.returnDotedOne;
      ImageView returnDotedOne = ViewBindings.findChildViewById(rootView, id);
      if (returnDotedOne == null) {
        break missingId;
      }

      id = R.id.returnDotedTwo;
      ImageView returnDotedTwo = ViewBindings.findChildViewById(rootView, id);
      if (returnDotedTwo == null) {
        break missingId;
      }

      id = R.id.returnFlightChangeRequired;
      ConstraintLayout returnFlightChangeRequired = ViewBindings.findChildViewById(rootView, id);
      if (returnFlightChangeRequired == null) {
        break missingId;
      }

      id = R.id.returnShoppingLayout;
      LinearLayout returnShoppingLayout = ViewBindings.findChildViewById(rootView, id);
      if (returnShoppingLayout == null) {
        break missingId;
      }

      id = R.id.txtAbandonedCart;
      // Failure here or later still reports the exact ID, because id is reassigned on the line
      // before each lookup.
      TextView txtAbandonedCart = ViewBindings.findChildViewById(rootView, id);
      if (txtAbandonedCart == null) {
        break missingId;
      }

      id = R.id.txtAbandonedCartFlight;
      TextView txtAbandonedCartFlight = ViewBindings.findChildViewById(rootView, id);
      if (txtAbandonedCartFlight == null) {
        break missingId;
      }

      id = R.id.txtAddOn;
      TextView txtAddOn = ViewBindings.findChildViewById(rootView, id);
      if (txtAddOn == null) {
        break missingId;
      }

      id = R.id.txtAddOnReturn;
      TextView txtAddOnReturn = ViewBindings.findChildViewById(rootView, id);
      if (txtAddOnReturn == null) {
        break missingId;
      }

      id = R.id.txtBalancePayable;
      TextView txtBalancePayable = ViewBindings.findChildViewById(rootView, id);
      if (txtBalancePayable == null) {
        break missingId;
      }

      id = R.id.txtBalancePrice;
      TextView txtBalancePrice = ViewBindings.findChildViewById(rootView, id);
      if (txtBalancePrice == null) {
        break missingId;
      }

      id = R.id.txtBottomDesc1;
      TextView txtBottomDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (txtBottomDesc1 == null) {
        break missingId;
      }

      id = R.id.txtBottomDesc2;
      TextView txtBottomDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (txtBottomDesc2 == null) {
        break missingId;
      }

      id = R.id.txtDestination;
      TextView txtDestination = ViewBindings.findChildViewById(rootView, id);
      if (txtDestination == null) {
        break missingId;
      }

      id = R.id.txtFlightChange;
      TextView txtFlightChange = ViewBindings.findChildViewById(rootView, id);
      if (txtFlightChange == null) {
        break missingId;
      }

      id = R.id.txtFlightReturnType;
      TextView txtFlightReturnType = ViewBindings.findChildViewById(rootView, id);
      if (txtFlightReturnType == null) {
        break missingId;
      }

      id = R.id.txtFlightType;
      TextView txtFlightType = ViewBindings.findChildViewById(rootView, id);
      if (txtFlightType == null) {
        break missingId;
      }

      id = R.id.txtGuestDetails;
      TextView txtGuestDetails = ViewBindings.findChildViewById(rootView, id);
      if (txtGuestDetails == null) {
        break missingId;
      }

      id = R.id.txtOnwardFlightPrice;
      TextView txtOnwardFlightPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtOnwardFlightPrice == null) {
        break missingId;
      }

      id = R.id.txtOrigin;
      TextView txtOrigin = ViewBindings.findChildViewById(rootView, id);
      if (txtOrigin == null) {
        break missingId;
      }

      id = R.id.txtPassengersName;
      TextView txtPassengersName = ViewBindings.findChildViewById(rootView, id);
      if (txtPassengersName == null) {
        break missingId;
      }

      id = R.id.txtPassengersNameReturn;
      TextView txtPassengersNameReturn = ViewBindings.findChildViewById(rootView, id);
      if (txtPassengersNameReturn == null) {
        break missingId;
      }

      id = R.id.txtReturnDestination;
      TextView txtReturnDestination = ViewBindings.findChildViewById(rootView, id);
      if (txtReturnDestination == null) {
        break missingId;
      }

      id = R.id.txtReturnFlightChange;
      TextView txtReturnFlightChange = ViewBindings.findChildViewById(rootView, id);
      if (txtReturnFlightChange == null) {
        break missingId;
      }

      id = R.id.txtReturnFlightPrice;
      TextView txtReturnFlightPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtReturnFlightPrice == null) {
        break missingId;
      }

      id = R.id.txtReturnOrigin;
      TextView txtReturnOrigin = ViewBindings.findChildViewById(rootView, id);
      if (txtReturnOrigin == null) {
        break missingId;
      }

      id = R.id.viewLine;
      // Any View subclass is accepted, so this check fails only when the ID is absent.
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.viewLineAddOn;
      View viewLineAddOn = ViewBindings.findChildViewById(rootView, id);
      if (viewLineAddOn == null) {
        break missingId;
      }

      id = R.id.viewLineAddOnReturn;
      View viewLineAddOnReturn = ViewBindings.findChildViewById(rootView, id);
      if (viewLineAddOnReturn == null) {
        break missingId;
      }

      id = R.id.viewLineReturn;
      // This is the last required view; reaching the constructor call means every lookup above
      // returned non-null.
      View viewLineReturn = ViewBindings.findChildViewById(rootView, id);
      if (viewLineReturn == null) {
        break missingId;
      }

      // The cast of rootView assumes the layout's top element is a ConstraintLayout. A root of
      // another class would make this line throw ClassCastException even though every child was
      // found.
      return new FragmentShoppingAbdCartBinding((ConstraintLayout) rootView, addOnsConstraintLayout,
          addOnsReturnConstraintLayout, binding_bottomFixedBar, btnAddOns, btnAddOnsReturn,
          constraintCartEmpty, dotedOne, dotedTwo, flightChangeRequired, guestDetails,
          headerOnward, headerReturn, imageFlight, imageReturnFlight, imgAddGuest, imgEditAddOn,
          imgEditAddOnReturn, imgExpand, imgExpandReturn, imgShopCart, listCard, listCardReturn,
          nestedScrollView, onwardShoppingLayout, passengerList, returnConstraintLayout,
          returnDotedOne, returnDotedTwo, returnFlightChangeRequired, returnShoppingLayout,
          txtAbandonedCart, txtAbandonedCartFlight, txtAddOn, txtAddOnReturn, txtBalancePayable,
          txtBalancePrice, txtBottomDesc1, txtBottomDesc2, txtDestination, txtFlightChange,
          txtFlightReturnType, txtFlightType, txtGuestDetails, txtOnwardFlightPrice, txtOrigin,
          txtPassengersName, txtPassengersNameReturn, txtReturnDestination, txtReturnFlightChange,
          txtReturnFlightPrice, txtReturnOrigin, viewLine, viewLineAddOn, viewLineAddOnReturn,
          viewLineReturn);
    }
    // Runs only when a break left the block. getResourceName turns the numeric ID into the
    // package:type/entry form, so a missing txtOrigin is reported by its readable name, for
    // example with entry txtOrigin under type id, rather than as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never holds a binding with missing fields.
    // The message joins the fixed prefix and the resource name, so a layout change that drops a
    // required ID shows up at the first bind call.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
