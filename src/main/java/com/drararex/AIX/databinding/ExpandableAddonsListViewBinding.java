/*
 * Binds the expandable_addons_list_view layout to three typed TextView fields under a
 * ConstraintLayout root. Both inflate overloads create the view tree and pass its root to bind.
 * bind resolves the three IDs in order and throws on the first one it cannot find, so a returned
 * instance holds all three views.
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

public final class ExpandableAddonsListViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView txtAddOns;

  @NonNull
  public final TextView txtHeaderAddOns;

  @NonNull
  public final TextView txtPrice;

  /**
   * The constructor is private, so instances come only from bind, after every lookup has
   * succeeded.
   */
  private ExpandableAddonsListViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView txtAddOns, @NonNull TextView txtHeaderAddOns, @NonNull TextView txtPrice) {
    this.rootView = rootView;
    this.txtAddOns = txtAddOns;
    this.txtHeaderAddOns = txtHeaderAddOns;
    this.txtPrice = txtPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpandableAddonsListViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpandableAddonsListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.expandable_addons_list_view, parent, false);
    // Attaching is done by hand after an unattached inflate. With attachToParent true, a null
    // parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpandableAddonsListViewBinding bind(@NonNull View rootView) {
    // Breaks out to the error below at the first missing view.
    int id;
    missingId: {
      id = R.id.txtAddOns;
      TextView txtAddOns = ViewBindings.findChildViewById(rootView, id);
      if (txtAddOns == null) {
        break missingId;
      }

      id = R.id.txtHeaderAddOns;
      TextView txtHeaderAddOns = ViewBindings.findChildViewById(rootView, id);
      if (txtHeaderAddOns == null) {
        break missingId;
      }

      id = R.id.txtPrice;
      TextView txtPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtPrice == null) {
        break missingId;
      }

      // If the root is not a ConstraintLayout, this cast throws even though every child was found.
      return new ExpandableAddonsListViewBinding((ConstraintLayout) rootView, txtAddOns,
          txtHeaderAddOns, txtPrice);
    }
    // The checks stop at the first miss. If both txtHeaderAddOns and txtPrice were absent, only
    // txtHeaderAddOns would be named in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
