/*
 * Binds the recycler_tier_name layout, whose six required children include a RecyclerView and two
 * nested ConstraintLayouts. The inflate overloads load the layout and delegate to bind, which
 * looks each child up by id in a fixed order. On the first missing child it throws
 * NullPointerException naming that id; otherwise the private constructor stores every view, so all
 * fields of an instance are non-null.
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

public final class RecyclerTierNameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout expandedTierBenefits;

  @NonNull
  public final ImageView imgArrow;

  @NonNull
  public final View line;

  /**
   * Typed as RecyclerView because bind looks it up as one; this binding only exposes it and sets
   * no adapter or layout manager.
   */
  @NonNull
  public final RecyclerView recyclerBenefits;

  @NonNull
  public final ConstraintLayout tierLayout;

  @NonNull
  public final TextView txtTierName;

  /**
   * Private so only bind, after finding all six views, can create an instance.
   */
  private RecyclerTierNameBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout expandedTierBenefits, @NonNull ImageView imgArrow, @NonNull View line,
      @NonNull RecyclerView recyclerBenefits, @NonNull ConstraintLayout tierLayout,
      @NonNull TextView txtTierName) {
    this.rootView = rootView;
    this.expandedTierBenefits = expandedTierBenefits;
    this.imgArrow = imgArrow;
    this.line = line;
    this.recyclerBenefits = recyclerBenefits;
    this.tierLayout = tierLayout;
    this.txtTierName = txtTierName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerTierNameBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is left unattached and without parent layout parameters, so the caller must add it
    // to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerTierNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root rather than the parent, which
    // lets bind cast it.
    View root = inflater.inflate(R.layout.recycler_tier_name, parent, false);
    if (attachToParent) {
      // Calls addView directly, so attachToParent set to true with a null parent throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerTierNameBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    missingId: {
      // Each id is stored before its lookup so a break leaves it naming the failing view;
      // expandedTierBenefits is checked first and is reported if it and others are missing.
      id = R.id.expandedTierBenefits;
      ConstraintLayout expandedTierBenefits = ViewBindings.findChildViewById(rootView, id);
      if (expandedTierBenefits == null) {
        break missingId;
      }

      id = R.id.imgArrow;
      ImageView imgArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgArrow == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.recyclerBenefits;
      RecyclerView recyclerBenefits = ViewBindings.findChildViewById(rootView, id);
      if (recyclerBenefits == null) {
        break missingId;
      }

      id = R.id.tierLayout;
      ConstraintLayout tierLayout = ViewBindings.findChildViewById(rootView, id);
      if (tierLayout == null) {
        break missingId;
      }

      id = R.id.txtTierName;
      TextView txtTierName = ViewBindings.findChildViewById(rootView, id);
      if (txtTierName == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the cast throws ClassCastException if rootView
      // is not a ConstraintLayout.
      return new RecyclerTierNameBinding((ConstraintLayout) rootView, expandedTierBenefits,
          imgArrow, line, recyclerBenefits, tierLayout, txtTierName);
    }
    // getResourceName gives the package:type/entry form, so a missing imgArrow yields a message
    // ending in ":id/imgArrow".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
