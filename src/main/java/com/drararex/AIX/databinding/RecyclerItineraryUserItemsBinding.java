/*
 * Binds the recycler_itinerary_user_items layout, exposing its arrow, meal and seat images and its
 * four text views as final, non-null fields. inflate builds the tree, optionally adds it to a
 * parent, and hands the root to bind. bind checks the children in declaration order and returns an
 * instance only if each is found. Otherwise it throws with the resource name of the first missing
 * one.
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

public final class RecyclerItineraryUserItemsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgArrow;

  @NonNull
  public final ImageView imgMeal;

  @NonNull
  public final ImageView imgSeat;

  @NonNull
  public final TextView selectedAddOnMeal;

  @NonNull
  public final TextView selectedSeatNumber;

  @NonNull
  public final TextView textFromStationCode;

  @NonNull
  public final TextView textToStationCode;

  /**
   * Private, so instances come only from bind after its null checks. The TextView parameters are
   * positional and share a type, so their order must match the call in bind.
   */
  private RecyclerItineraryUserItemsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgArrow, @NonNull ImageView imgMeal, @NonNull ImageView imgSeat,
      @NonNull TextView selectedAddOnMeal, @NonNull TextView selectedSeatNumber,
      @NonNull TextView textFromStationCode, @NonNull TextView textToStationCode) {
    this.rootView = rootView;
    this.imgArrow = imgArrow;
    this.imgMeal = imgMeal;
    this.imgSeat = imgSeat;
    this.selectedAddOnMeal = selectedAddOnMeal;
    this.selectedSeatNumber = selectedSeatNumber;
    this.textFromStationCode = textFromStationCode;
    this.textToStationCode = textToStationCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerItineraryUserItemsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no parent-specific layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerItineraryUserItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only to build layout params here. attachToRoot stays false
    // so that the explicit addView below controls attaching.
    View root = inflater.inflate(R.layout.recycler_itinerary_user_items, parent, false);
    // Needs a non-null parent when true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerItineraryUserItemsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // If, say, imgSeat and textToStationCode are both missing, the exception names imgSeat,
      // because the block is left at the first null and later ids are never checked.
      id = R.id.imgArrow;
      // The result is cast to ImageView at this assignment, so a view of another class under this
      // id throws ClassCastException instead of the missing-view error.
      ImageView imgArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgArrow == null) {
        break missingId;
      }

      id = R.id.imgMeal;
      ImageView imgMeal = ViewBindings.findChildViewById(rootView, id);
      if (imgMeal == null) {
        break missingId;
      }

      id = R.id.imgSeat;
      ImageView imgSeat = ViewBindings.findChildViewById(rootView, id);
      if (imgSeat == null) {
        break missingId;
      }

      id = R.id.selectedAddOnMeal;
      TextView selectedAddOnMeal = ViewBindings.findChildViewById(rootView, id);
      if (selectedAddOnMeal == null) {
        break missingId;
      }

      id = R.id.selectedSeatNumber;
      TextView selectedSeatNumber = ViewBindings.findChildViewById(rootView, id);
      if (selectedSeatNumber == null) {
        break missingId;
      }

      id = R.id.textFromStationCode;
      TextView textFromStationCode = ViewBindings.findChildViewById(rootView, id);
      if (textFromStationCode == null) {
        break missingId;
      }

      id = R.id.textToStationCode;
      TextView textToStationCode = ViewBindings.findChildViewById(rootView, id);
      if (textToStationCode == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout happens only after the seven child lookups succeed. A
      // root of another type therefore fails here, not earlier.
      return new RecyclerItineraryUserItemsBinding((ConstraintLayout) rootView, imgArrow, imgMeal,
          imgSeat, selectedAddOnMeal, selectedSeatNumber, textFromStationCode, textToStationCode);
    }
    // Converts the stored numeric id into its resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
