/*
 * Binds the seat list item to two ImageViews and a TextView named rowno under a RelativeLayout
 * root. inflate builds R.layout.list_item_seat and calls bind. bind finds each child by ID, casts
 * the root to RelativeLayout and returns the binding, or throws naming the first absent child.
 */
package com.drararex.AIX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drararex.AIX.R;

public final class ListItemSeatBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgSeat;

  @NonNull
  public final ImageView imgSeatSelected;

  @NonNull
  public final TextView rowno;

  /**
   * Private, so instances exist only after bind has found all three children.
   */
  private ListItemSeatBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgSeat,
      @NonNull ImageView imgSeatSelected, @NonNull TextView rowno) {
    this.rootView = rootView;
    this.imgSeat = imgSeat;
    this.imgSeatSelected = imgSeatSelected;
    this.rowno = rowno;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSeatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSeatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the item root is returned. It is added to parent only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_seat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSeatBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.img_seat;
      ImageView imgSeat = ViewBindings.findChildViewById(rootView, id);
      if (imgSeat == null) {
        break missingId;
      }

      id = R.id.img_seat_selected;
      ImageView imgSeatSelected = ViewBindings.findChildViewById(rootView, id);
      if (imgSeatSelected == null) {
        break missingId;
      }

      id = R.id.rowno;
      TextView rowno = ViewBindings.findChildViewById(rootView, id);
      if (rowno == null) {
        break missingId;
      }

      // The root must be a RelativeLayout. Any other root type throws ClassCastException here,
      // even though every child was found.
      return new ListItemSeatBinding((RelativeLayout) rootView, imgSeat, imgSeatSelected, rowno);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
