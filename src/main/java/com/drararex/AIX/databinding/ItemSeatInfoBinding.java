/*
 * Turns the seat-info item layout into typed view references: inflate builds the tree from
 * R.layout.item_seat_info and passes its root to bind, which finds each required child by ID and
 * gives them all to the private constructor. The public final fields are set once there and never
 * change afterwards. If any required child is absent, bind throws rather than returning a partly
 * filled object.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drararex.AIX.R;

public final class ItemSeatInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCopySeat;

  @NonNull
  public final TextView btnSelectSeat;

  @NonNull
  public final ConstraintLayout constraintSelectCopySeats;

  @NonNull
  public final ImageView imgLine;

  @NonNull
  public final ImageView imgOrigin;

  @NonNull
  public final RecyclerView recyclerSelectSeat;

  @NonNull
  public final TextView txtSourceStation;

  /**
   * Private, so every instance comes from bind, and only after all seven children were found.
   */
  private ItemSeatInfoBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnCopySeat,
      @NonNull TextView btnSelectSeat, @NonNull ConstraintLayout constraintSelectCopySeats,
      @NonNull ImageView imgLine, @NonNull ImageView imgOrigin, @NonNull RecyclerView recyclerSelectSeat,
      @NonNull TextView txtSourceStation) {
    this.rootView = rootView;
    this.btnCopySeat = btnCopySeat;
    this.btnSelectSeat = btnSelectSeat;
    this.constraintSelectCopySeats = constraintSelectCopySeats;
    this.imgLine = imgLine;
    this.imgOrigin = imgOrigin;
    this.recyclerSelectSeat = recyclerSelectSeat;
    this.txtSourceStation = txtSourceStation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSeatInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSeatInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds the view by hand, so the returned root is always
    // the layout's own root, never the parent. A non-null parent still supplies the layout params.
    // Passing attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_seat_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSeatInfoBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break out of this block leaves it naming the child that
    // was not found. Lookups run in field order and stop at the first gap, so only one absent view
    // is ever reported.
    missingId: {
      id = R.id.btnCopySeat;
      TextView btnCopySeat = ViewBindings.findChildViewById(rootView, id);
      if (btnCopySeat == null) {
        break missingId;
      }

      id = R.id.btnSelectSeat;
      TextView btnSelectSeat = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectSeat == null) {
        break missingId;
      }

      id = R.id.constraintSelectCopySeats;
      ConstraintLayout constraintSelectCopySeats = ViewBindings.findChildViewById(rootView, id);
      if (constraintSelectCopySeats == null) {
        break missingId;
      }

      id = R.id.imgLine;
      ImageView imgLine = ViewBindings.findChildViewById(rootView, id);
      if (imgLine == null) {
        break missingId;
      }

      id = R.id.imgOrigin;
      ImageView imgOrigin = ViewBindings.findChildViewById(rootView, id);
      if (imgOrigin == null) {
        break missingId;
      }

      id = R.id.recycler_select_seat;
      RecyclerView recyclerSelectSeat = ViewBindings.findChildViewById(rootView, id);
      if (recyclerSelectSeat == null) {
        break missingId;
      }

      id = R.id.txtSourceStation;
      TextView txtSourceStation = ViewBindings.findChildViewById(rootView, id);
      if (txtSourceStation == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException, not with the
      // missing-view message.
      return new ItemSeatInfoBinding((ConstraintLayout) rootView, btnCopySeat, btnSelectSeat,
          constraintSelectCopySeats, imgLine, imgOrigin, recyclerSelectSeat, txtSourceStation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
