/*
 * Binds the expandable_list_view layout, a ConstraintLayout holding two TextViews. Inflation goes
 * through bind, which checks txtChildPassengers first and txtPrice second and throws naming the
 * first absent ID. An instance therefore exists only when both views were found.
 */
package com.drararex.AIX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drararex.AIX.R;

public final class ExpandableListViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView txtChildPassengers;

  @NonNull
  public final TextView txtPrice;

  private ExpandableListViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView txtChildPassengers, @NonNull TextView txtPrice) {
    this.rootView = rootView;
    this.txtChildPassengers = txtChildPassengers;
    this.txtPrice = txtPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpandableListViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpandableListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached. It is added to parent only when attachToParent is true,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.expandable_list_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpandableListViewBinding bind(@NonNull View rootView) {
    // Breaks out to the error below at the first missing view.
    int id;
    missingId: {
      id = R.id.txtChildPassengers;
      TextView txtChildPassengers = ViewBindings.findChildViewById(rootView, id);
      if (txtChildPassengers == null) {
        break missingId;
      }

      id = R.id.txtPrice;
      TextView txtPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtPrice == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout root is not a ConstraintLayout.
      return new ExpandableListViewBinding((ConstraintLayout) rootView, txtChildPassengers,
          txtPrice);
    }
    // If only txtPrice is missing, id was last set to R.id.txtPrice, so that name appears in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
