/*
 * Holds typed references to the views of the recycler_select_seat layout, so callers can reach
 * them without repeated lookups. Both inflate overloads build the view tree from that layout and
 * hand its root to bind. bind resolves ten child ids in a fixed order. It either returns a fully
 * populated binding or throws a NullPointerException naming the first id it could not find. The
 * root must be a ConstraintLayout, because bind casts it before construction, and every field is
 * final and set only through the private constructor, which bind alone calls.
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

public final class RecyclerSelectSeatBinding implements ViewBinding {
  /**
   * Root of the inflated tree; kept private and exposed only through getRoot, which returns it
   * typed as ConstraintLayout rather than the plain View that the ViewBinding interface declares.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout editLayout;

  @NonNull
  public final ImageView imgAddSeat;

  @NonNull
  public final ImageView imgEdit;

  @NonNull
  public final TextView pasIndex;

  @NonNull
  public final ConstraintLayout passengerName;

  @NonNull
  public final ConstraintLayout selectSeatLayout;

  @NonNull
  public final TextView selectedSeatNumber;

  @NonNull
  public final TextView txtFirstName;

  @NonNull
  public final TextView txtLastName;

  @NonNull
  public final TextView txtPrice;

  /**
   * Private so that an instance exists only after bind has found every view; the arguments arrive
   * in the same order as the lookups in bind.
   */
  private RecyclerSelectSeatBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout editLayout, @NonNull ImageView imgAddSeat,
      @NonNull ImageView imgEdit, @NonNull TextView pasIndex,
      @NonNull ConstraintLayout passengerName, @NonNull ConstraintLayout selectSeatLayout,
      @NonNull TextView selectedSeatNumber, @NonNull TextView txtFirstName,
      @NonNull TextView txtLastName, @NonNull TextView txtPrice) {
    this.rootView = rootView;
    this.editLayout = editLayout;
    this.imgAddSeat = imgAddSeat;
    this.imgEdit = imgEdit;
    this.pasIndex = pasIndex;
    this.passengerName = passengerName;
    this.selectSeatLayout = selectSeatLayout;
    this.selectedSeatNumber = selectedSeatNumber;
    this.txtFirstName = txtFirstName;
    this.txtLastName = txtLastName;
    this.txtPrice = txtPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerSelectSeatBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and stays detached
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerSelectSeatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false in this call; parent, when given, only supplies layout params, and
    // attaching happens separately below. Passing attachToParent true with a null parent fails at
    // parent.addView with a NullPointerException.
    View root = inflater.inflate(R.layout.recycler_select_seat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerSelectSeatBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.editLayout;
      ConstraintLayout editLayout = ViewBindings.findChildViewById(rootView, id);
      if (editLayout == null) {
        break missingId;
      }

      id = R.id.imgAddSeat;
      ImageView imgAddSeat = ViewBindings.findChildViewById(rootView, id);
      if (imgAddSeat == null) {
        break missingId;
      }

      id = R.id.imgEdit;
      ImageView imgEdit = ViewBindings.findChildViewById(rootView, id);
      if (imgEdit == null) {
        break missingId;
      }

      // The layout id is pas_index while the field is pasIndex, so searching the layout for the
      // field name will not find it.
      id = R.id.pas_index;
      TextView pasIndex = ViewBindings.findChildViewById(rootView, id);
      if (pasIndex == null) {
        break missingId;
      }

      id = R.id.passengerName;
      ConstraintLayout passengerName = ViewBindings.findChildViewById(rootView, id);
      if (passengerName == null) {
        break missingId;
      }

      id = R.id.selectSeatLayout;
      ConstraintLayout selectSeatLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectSeatLayout == null) {
        break missingId;
      }

      id = R.id.selectedSeatNumber;
      TextView selectedSeatNumber = ViewBindings.findChildViewById(rootView, id);
      if (selectedSeatNumber == null) {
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

      id = R.id.txtPrice;
      TextView txtPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtPrice == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top-level element is not a
      // ConstraintLayout.
      return new RecyclerSelectSeatBinding((ConstraintLayout) rootView, editLayout, imgAddSeat,
          imgEdit, pasIndex, passengerName, selectSeatLayout, selectedSeatNumber, txtFirstName,
          txtLastName, txtPrice);
    }
    // Reached only through a break, so id holds the first lookup that failed. For example, if
    // imgEdit and txtPrice are both absent, the message names only imgEdit, as
    // "<package>:id/imgEdit", because the break skips the later checks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
