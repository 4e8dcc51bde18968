/*
 * Binds the item_passenger_name layout, keeping its root ConstraintLayout and seven required
 * children. These are an infant indicator, an inner layout, a RelativeLayout for the name, a seat
 * image, a separator, a Space and a first-name TextView. inflate builds the view tree and passes
 * the root to bind. bind checks the children one by one in a fixed order. A binding is returned
 * only when all seven are present; otherwise bind throws a NullPointerException carrying the
 * resource name of the first absent ID.
 */
package com.drararex.AIX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drararex.AIX.R;

public final class ItemPassengerNameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView infantIndicator;

  @NonNull
  public final ConstraintLayout layout;

  /**
   * Typed as RelativeLayout, so the passengerName view in this layout must be a RelativeLayout or
   * the assignment in bind fails.
   */
  @NonNull
  public final RelativeLayout passengerName;

  @NonNull
  public final ImageView seatImage;

  @NonNull
  public final View separator;

  @NonNull
  public final Space space2;

  @NonNull
  public final TextView txtFirstName;

  private ItemPassengerNameBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView infantIndicator, @NonNull ConstraintLayout layout,
      @NonNull RelativeLayout passengerName, @NonNull ImageView seatImage,
      @NonNull View separator, @NonNull Space space2, @NonNull TextView txtFirstName) {
    this.rootView = rootView;
    this.infantIndicator = infantIndicator;
    this.layout = layout;
    this.passengerName = passengerName;
    this.seatImage = seatImage;
    this.separator = separator;
    this.space2 = space2;
    this.txtFirstName = txtFirstName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPassengerNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPassengerNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The returned view is the layout's own root because attachToRoot is false here. The optional
    // attach below adds that root to the parent.
    View root = inflater.inflate(R.layout.item_passenger_name, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPassengerNameBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // id is updated before each lookup, so on a break it still holds the ID that failed. Here the
    // order runs from infant_indicator through txtFirstName.
    missingId: {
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
      // findChildViewById returns the type the variable asks for, so a view of another class under
      // this ID fails with a ClassCastException rather than the missing-view error.
      RelativeLayout passengerName = ViewBindings.findChildViewById(rootView, id);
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

      // All seven lookups succeeded here, and the root is cast to ConstraintLayout to match
      // getRoot's return type.
      return new ItemPassengerNameBinding((ConstraintLayout) rootView, infantIndicator, layout,
          passengerName, seatImage, separator, space2, txtFirstName);
    }
    // The readable resource name replaces the bare integer ID in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
