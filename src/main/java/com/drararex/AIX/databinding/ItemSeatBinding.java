/*
 * Binds the item_seat layout: a seat ImageView and a number TextView under a ConstraintLayout
 * root. inflate creates the views and delegates to bind. bind either returns a binding holding
 * both views or throws a NullPointerException naming whichever one is missing.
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

public final class ItemSeatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgPlaneSeat;

  @NonNull
  public final TextView textNumber;

  private ItemSeatBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgPlaneSeat,
      @NonNull TextView textNumber) {
    this.rootView = rootView;
    this.imgPlaneSeat = imgPlaneSeat;
    this.textNumber = textNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSeatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSeatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The false flag keeps the inflated root as the result, so bind gets the layout root and not
    // the parent.
    View root = inflater.inflate(R.layout.item_seat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSeatBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // img_plane_seat is checked before text_number, so if both are absent only img_plane_seat is
    // reported.
    missingId: {
      id = R.id.img_plane_seat;
      ImageView imgPlaneSeat = ViewBindings.findChildViewById(rootView, id);
      if (imgPlaneSeat == null) {
        break missingId;
      }

      id = R.id.text_number;
      TextView textNumber = ViewBindings.findChildViewById(rootView, id);
      if (textNumber == null) {
        break missingId;
      }

      // Both children exist at this point, and the root is cast to ConstraintLayout to match
      // getRoot.
      return new ItemSeatBinding((ConstraintLayout) rootView, imgPlaneSeat, textNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
