/*
 * Binds a layout whose ConstraintLayout root holds a nested ConstraintLayout, an image and two
 * text views. bind checks the four children in field order and returns an instance only when every
 * one is present. The inflate overloads inflate the layout and hand the result to bind.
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

public final class RecyclerComplimentaryItemsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by findChildViewById, which searches only the root's descendants, so this is a nested
   * layout distinct from rootView.
   */
  @NonNull
  public final ConstraintLayout complimentaryItems;

  @NonNull
  public final ImageView imgDrink;

  @NonNull
  public final TextView txtComplimentaryDrinks;

  @NonNull
  public final TextView txtDssrCode;

  private RecyclerComplimentaryItemsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout complimentaryItems, @NonNull ImageView imgDrink,
      @NonNull TextView txtComplimentaryDrinks, @NonNull TextView txtDssrCode) {
    this.rootView = rootView;
    this.complimentaryItems = complimentaryItems;
    this.imgDrink = imgDrink;
    this.txtComplimentaryDrinks = txtComplimentaryDrinks;
    this.txtDssrCode = txtDssrCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerComplimentaryItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerComplimentaryItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself, so it is added at most once. attachToParent
    // true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.recycler_complimentary_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerComplimentaryItemsBinding bind(@NonNull View rootView) {
    // id holds the first required view that is missing, for the error message.
    int id;
    missingId: {
      id = R.id.complimentaryItems;
      ConstraintLayout complimentaryItems = ViewBindings.findChildViewById(rootView, id);
      if (complimentaryItems == null) {
        break missingId;
      }

      id = R.id.imgDrink;
      // The lookup casts to the assigned type, so a view with this id that is not an ImageView
      // throws ClassCastException here instead of reaching the missing-view message.
      ImageView imgDrink = ViewBindings.findChildViewById(rootView, id);
      if (imgDrink == null) {
        break missingId;
      }

      id = R.id.txtComplimentaryDrinks;
      TextView txtComplimentaryDrinks = ViewBindings.findChildViewById(rootView, id);
      if (txtComplimentaryDrinks == null) {
        break missingId;
      }

      id = R.id.txtDssrCode;
      TextView txtDssrCode = ViewBindings.findChildViewById(rootView, id);
      if (txtDssrCode == null) {
        break missingId;
      }

      return new RecyclerComplimentaryItemsBinding((ConstraintLayout) rootView, complimentaryItems,
          imgDrink, txtComplimentaryDrinks, txtDssrCode);
    }
    // Example: if only txtDssrCode is missing, the first three checks pass, id ends at
    // R.id.txtDssrCode, and the message names id/txtDssrCode.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
