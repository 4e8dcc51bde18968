/*
 * Binds the recycler_shopping_selected_addons layout, whose root is a LinearLayout holding the
 * TextViews txtAddOn and txtPrice. inflate builds the tree and passes its root to bind. bind looks
 * up txtAddOn, then txtPrice, and throws naming the first one absent; on success it returns a
 * binding whose getRoot yields that LinearLayout.
 */
package com.drararex.AIX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drararex.AIX.R;

public final class RecyclerShoppingSelectedAddonsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtAddOn;

  @NonNull
  public final TextView txtPrice;

  private RecyclerShoppingSelectedAddonsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtAddOn, @NonNull TextView txtPrice) {
    this.rootView = rootView;
    this.txtAddOn = txtAddOn;
    this.txtPrice = txtPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerShoppingSelectedAddonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerShoppingSelectedAddonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recycler_shopping_selected_addons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerShoppingSelectedAddonsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.txtAddOn;
      TextView txtAddOn = ViewBindings.findChildViewById(rootView, id);
      if (txtAddOn == null) {
        break missingId;
      }

      id = R.id.txtPrice;
      TextView txtPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtPrice == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, unlike the ConstraintLayout roots of the other bindings
      // here; a layout with another root type throws ClassCastException.
      return new RecyclerShoppingSelectedAddonsBinding((LinearLayout) rootView, txtAddOn, txtPrice);
    }
    // If both views are absent, id still holds txtAddOn, the first one checked, so only that name
    // appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
