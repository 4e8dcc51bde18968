/*
 * Binds the item_seat_details layout, keeping its ConstraintLayout root and ten required children.
 * These are a highlighter view, an infant indicator, two nested ConstraintLayouts, a seat image, a
 * separator, a Space, and first-name, last-name and txtPasKey TextViews. inflate builds the view
 * tree and gives the root to bind. bind resolves the children in a fixed order and constructs the
 * binding only when all ten are present. Otherwise it throws a NullPointerException with the
 * resource name of the first missing ID.
 */
package com.drararex.AIX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drararex.AIX.R;

public final class ItemSeatDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View highLighter;

  @NonNull
  public final TextView infantIndicator;

  @NonNull
  public final ConstraintLayout layout;

  /**
   * Typed as ConstraintLayout, so the passengerName view in this layout must be a ConstraintLayout
   * for bind's assignment to succeed.
   */
  @NonNull
  public final ConstraintLayout passengerName;

  @NonNull
  public final ImageView seatImage;

  @NonNull
  public final View separator;

  @NonNull
  public final Space space2;

  @NonNull
  public final TextView txtFirstName;

  @NonNull
  public final TextView txtLastName;

  @NonNull
  public final TextView txtPasKey;

  private ItemSeatDetailsBinding(@NonNull ConstraintLayout rootView, @NonNull View highLighter,
      @NonNull TextView infantIndicator, @NonNull ConstraintLayout layout,
      @NonNull ConstraintLayout passengerName, @NonNull ImageView seatImage,
      @NonNull View separator, @NonNull Space space2, @NonNull TextView txtFirstName,
      @NonNull TextView txtLastName, @NonNull TextView txtPasKey) {
    this.rootView = rootView;
    this.highLighter = highLighter;
    this.infantIndicator = infantIndicator;
    this.layout = layout;
    this.passengerName = passengerName;
    this.seatImage = seatImage;
    this.separator = separator;
    this.space2 = space2;
    this.txtFirstName = txtFirstName;
    this.txtLastName = txtLastName;
    this.txtPasKey = txtPasKey;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSeatDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSeatDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the result is the layout's own root; the parent only contributes
    // LayoutParams, and attaching is done below when asked.
    View root = inflater.inflate(R.layout.item_seat_details, parent, false);
    if (attachToParent) {
      // A null parent here with attachToParent true would fail, so callers asking to attach must
      // pass a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSeatDetailsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // id is set before each of the ten lookups, so after a break it holds the failing ID. The
    // order runs highLighter, infant_indicator, layout, passengerName, seatImage, separator,
    // space2, txtFirstName, txtLastName, txtPasKey.
    missingId: {
      id = R.id.highLighter;
      View highLighter = ViewBindings.findChildViewById(rootView, id);
      if (highLighter == null) {
        break missingId;
      }

      id = R.id.infant_indicator;
      TextView infantIndicator = ViewBindings.findChildViewById(rootView, id);
      if (infantIndicator == null) {
        break missingId;
      }

      id = R.id.layout;
      ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.passengerName;
      // A view with this ID that is not a ConstraintLayout fails with a ClassCastException here,
      // not with the missing-view error.
      ConstraintLayout passengerName = ViewBindings.findChildViewById(rootView, id);
      if (passengerName == null) {
        break missingId;
      }

      id = R.id.seatImage;
      ImageView seatImage = ViewBindings.findChildViewById(rootView, id);
      if (seatImage == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.space2;
      Space space2 = ViewBindings.findChildViewById(rootView, id);
      if (space2 == null) {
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

      id = R.id.txtPasKey;
      TextView txtPasKey = ViewBindings.findChildViewById(rootView, id);
      if (txtPasKey == null) {
        break missingId;
      }

      // Every lookup succeeded before this point. The root is cast, so it must be a
      // ConstraintLayout or this line throws.
      return new ItemSeatDetailsBinding((ConstraintLayout) rootView, highLighter, infantIndicator,
          layout, passengerName, seatImage, separator, space2, txtFirstName, txtLastName, txtPasKey);
    }
    // For instance, if txtLastName and txtPasKey are both missing, only txtLastName is named,
    // because the first break stops the remaining lookups.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
