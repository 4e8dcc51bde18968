package com.drararex.AIX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drararex.AIX.R;

/**
 * A view binding is a reference to its layout file that comes with hard
 * required references to every View in it. This class is automatically
 * generated and can be used to reference individual views or methods such as
 * inflate().
 */
public final class UndoCheckinRecylerviewItemBinding implements ViewBinding {
  /**
   * Root of the list item; bind() casts the row view to ConstraintLayout, so the row layout must
   * keep that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox passengerCheckBox;

  private UndoCheckinRecylerviewItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox passengerCheckBox) {
    this.rootView = rootView;
    this.passengerCheckBox = passengerCheckBox;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UndoCheckinRecylerviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the row is neither attached nor given parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UndoCheckinRecylerviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflate with the real parent to get its layout params, but never attach here; RecyclerView
    // adapters must pass false since the list attaches rows itself.
    View root = inflater.inflate(R.layout.undo_checkin_recylerview_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The only required child is passengerCheckBox; if it is absent the error names it.
   */
  @NonNull
  public static UndoCheckinRecylerviewItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block below, leaving its id for the error.
    int id;
    missingId: {
      id = R.id.passengerCheckBox;
      CheckBox passengerCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (passengerCheckBox == null) {
        break missingId;
      }

      return new UndoCheckinRecylerviewItemBinding((ConstraintLayout) rootView, passengerCheckBox);
    }
    // Reached only by breaking out of the block, with id still holding the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
