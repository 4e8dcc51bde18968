/*
 * Binds the recycler_tier_benefits layout: the inflate overloads load it and pass the root to
 * bind, which requires an imgCheck and a txtBenefit child, throws NullPointerException naming the
 * first one absent, and otherwise builds an instance holding both views and the root.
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

public final class RecyclerTierBenefitsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgCheck;

  @NonNull
  public final TextView txtBenefit;

  private RecyclerTierBenefitsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgCheck, @NonNull TextView txtBenefit) {
    this.rootView = rootView;
    this.imgCheck = imgCheck;
    this.txtBenefit = txtBenefit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerTierBenefitsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no parent layout parameters and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerTierBenefitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root, not the parent, is returned and can be cast in
    // bind.
    View root = inflater.inflate(R.layout.recycler_tier_benefits, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerTierBenefitsBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    missingId: {
      // imgCheck is checked first, so when both views are missing the message names imgCheck.
      id = R.id.imgCheck;
      ImageView imgCheck = ViewBindings.findChildViewById(rootView, id);
      if (imgCheck == null) {
        break missingId;
      }

      id = R.id.txtBenefit;
      TextView txtBenefit = ViewBindings.findChildViewById(rootView, id);
      if (txtBenefit == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout.
      return new RecyclerTierBenefitsBinding((ConstraintLayout) rootView, imgCheck, txtBenefit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
