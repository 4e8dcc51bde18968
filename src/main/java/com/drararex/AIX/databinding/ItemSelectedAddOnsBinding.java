/*
 * Binds the selected add-ons item layout to typed references: an image, a nested ConstraintLayout,
 * a first and last name pair, an add-on price text, and four numbered slots that each hold a
 * title, an item and a price TextView. inflate builds the tree from R.layout.item_selected_add_ons
 * and passes its root to bind. bind resolves all seventeen children and hands them to the private
 * constructor. Any child absent from the layout makes bind throw instead of returning.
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

public final class ItemSelectedAddOnsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgEdit;

  @NonNull
  public final ConstraintLayout passengerName;

  /**
   * Slot fields are declared in alphabetical order (Four, One, Three, Two), not in slot order. The
   * constructor parameters and the lookups in bind follow the same order.
   */
  @NonNull
  public final TextView selectedItemFour;

  @NonNull
  public final TextView selectedItemOne;

  @NonNull
  public final TextView selectedItemPriceFour;

  @NonNull
  public final TextView selectedItemPriceOne;

  @NonNull
  public final TextView selectedItemPriceThree;

  @NonNull
  public final TextView selectedItemPriceTwo;

  @NonNull
  public final TextView selectedItemThree;

  @NonNull
  public final TextView selectedItemTwo;

  @NonNull
  public final TextView textAddonPrice;

  @NonNull
  public final TextView titleAddOnsFour;

  @NonNull
  public final TextView titleAddOnsOne;

  @NonNull
  public final TextView titleAddOnsThree;

  @NonNull
  public final TextView titleAddOnsTwo;

  @NonNull
  public final TextView txtFirstName;

  @NonNull
  public final TextView txtLastName;

  /**
   * Takes the root plus seventeen children by position, and fifteen of them share the TextView
   * type. Swapping two such arguments still compiles but puts text into the wrong view. The call
   * in bind must keep this exact order; for example, selectedItemPriceOne is the seventh argument.
   */
  private ItemSelectedAddOnsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgEdit,
      @NonNull ConstraintLayout passengerName, @NonNull TextView selectedItemFour,
      @NonNull TextView selectedItemOne, @NonNull TextView selectedItemPriceFour,
      @NonNull TextView selectedItemPriceOne, @NonNull TextView selectedItemPriceThree,
      @NonNull TextView selectedItemPriceTwo, @NonNull TextView selectedItemThree,
      @NonNull TextView selectedItemTwo, @NonNull TextView textAddonPrice,
      @NonNull TextView titleAddOnsFour, @NonNull TextView titleAddOnsOne,
      @NonNull TextView titleAddOnsThree, @NonNull TextView titleAddOnsTwo,
      @NonNull TextView txtFirstName, @NonNull TextView txtLastName) {
    this.rootView = rootView;
    this.imgEdit = imgEdit;
    this.passengerName = passengerName;
    this.selectedItemFour = selectedItemFour;
    this.selectedItemOne = selectedItemOne;
    this.selectedItemPriceFour = selectedItemPriceFour;
    this.selectedItemPriceOne = selectedItemPriceOne;
    this.selectedItemPriceThree = selectedItemPriceThree;
    this.selectedItemPriceTwo = selectedItemPriceTwo;
    this.selectedItemThree = selectedItemThree;
    this.selectedItemTwo = selectedItemTwo;
    this.textAddonPrice = textAddonPrice;
    this.titleAddOnsFour = titleAddOnsFour;
    this.titleAddOnsOne = titleAddOnsOne;
    this.titleAddOnsThree = titleAddOnsThree;
    this.titleAddOnsTwo = titleAddOnsTwo;
    this.txtFirstName = txtFirstName;
    this.txtLastName = txtLastName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectedAddOnsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not resolved against any container, and the
    // view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectedAddOnsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned view is the item root, and it is attached manually
    // only when asked. attachToParent true with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.item_selected_add_ons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectedAddOnsBinding bind(@NonNull View rootView) {
    int id;
    // Each of the seventeen lookups records its ID in id before searching, so a break leaves id
    // pointing at the first absent child. The search runs alphabetically by field name. If both
    // selectedItemTwo and titleAddOnsOne were absent, the error would name selectedItemTwo and say
    // nothing about the other.
    missingId: {
      id = R.id.imgEdit;
      ImageView imgEdit = ViewBindings.findChildViewById(rootView, id);
      if (imgEdit == null) {
        break missingId;
      }

      id = R.id.passengerName;
      ConstraintLayout passengerName = ViewBindings.findChildViewById(rootView, id);
      if (passengerName == null) {
        break missingId;
      }

      id = R.id.selectedItemFour;
      TextView selectedItemFour = ViewBindings.findChildViewById(rootView, id);
      if (selectedItemFour == null) {
        break missingId;
      }

      id = R.id.selectedItemOne;
      TextView selectedItemOne = ViewBindings.findChildViewById(rootView, id);
      if (selectedItemOne == null) {
        break missingId;
      }

      id = R.id.selectedItemPriceFour;
      TextView selectedItemPriceFour = ViewBindings.findChildViewById(rootView, id);
      if (selectedItemPriceFour == null) {
        break missingId;
      }

      id = R.id.selectedItemPriceOne;
      TextView selectedItemPriceOne = ViewBindings.findChildViewById(rootView, id);
      if (selectedItemPriceOne == null) {
        break missingId;
      }

      id = R.id.selectedItemPriceThree;
      TextView selectedItemPriceThree = ViewBindings.findChildViewById(rootView, id);
      if (selectedItemPriceThree == null) {
        break missingId;
      }

      id = R.id.selectedItemPriceTwo;
      TextView selectedItemPriceTwo = ViewBindings.findChildViewById(rootView, id);
      if (selectedItemPriceTwo == null) {
        break missingId;
      }

      id = R.id.selectedItemThree;
      TextView selectedItemThree = ViewBindings.findChildViewById(rootView, id);
      if (selectedItemThree == null) {
        break missingId;
      }

      id = R.id.selectedItemTwo;
      TextView selectedItemTwo = ViewBindings.findChildViewById(rootView, id);
      if (selectedItemTwo == null) {
        break missingId;
      }

      // The layout ID uses underscores (text_addon_price) while the field is camelCase. Renaming
      // the ID in the layout changes the constant read here.
      id = R.id.text_addon_price;
      TextView textAddonPrice = ViewBindings.findChildViewById(rootView, id);
      if (textAddonPrice == null) {
        break missingId;
      }

      id = R.id.titleAddOnsFour;
      TextView titleAddOnsFour = ViewBindings.findChildViewById(rootView, id);
      if (titleAddOnsFour == null) {
        break missingId;
      }

      id = R.id.titleAddOnsOne;
      TextView titleAddOnsOne = ViewBindings.findChildViewById(rootView, id);
      if (titleAddOnsOne == null) {
        break missingId;
      }

      id = R.id.titleAddOnsThree;
      TextView titleAddOnsThree = ViewBindings.findChildViewById(rootView, id);
      if (titleAddOnsThree == null) {
        break missingId;
      }

      id = R.id.titleAddOnsTwo;
      TextView titleAddOnsTwo = ViewBindings.findChildViewById(rootView, id);
      if (titleAddOnsTwo == null) {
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

      // Reached only when every lookup above found its view. The root is cast to ConstraintLayout
      // and throws ClassCastException if it is anything else.
      return new ItemSelectedAddOnsBinding((ConstraintLayout) rootView, imgEdit, passengerName,
          selectedItemFour, selectedItemOne, selectedItemPriceFour, selectedItemPriceOne,
          selectedItemPriceThree, selectedItemPriceTwo, selectedItemThree, selectedItemTwo,
          textAddonPrice, titleAddOnsFour, titleAddOnsOne, titleAddOnsThree, titleAddOnsTwo,
          txtFirstName, txtLastName);
    }
    // getResourceName gives the full package:type/entry name of the first absent ID, so the
    // NullPointerException message identifies the view by name instead of by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
