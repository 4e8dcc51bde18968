/*
 * Binds the item_break_journey layout with the same five child ids and types as the addons item
 * binding: a ConstraintLayout root, edit and delete images, and title, description and price
 * texts. inflate produces the tree and passes its root to bind, which finds each child in a set
 * order. It builds the instance only after all lookups succeed, and the first absent child ends in
 * a NullPointerException naming it.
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

public final class ItemBreakJourneyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each field is final and set once in the constructor, so the binding stays tied to the view
   * tree that bind was given.
   */
  @NonNull
  public final ImageView imgDelete;

  @NonNull
  public final ImageView imgEdit;

  @NonNull
  public final TextView txtAddOnsDesc;

  @NonNull
  public final TextView txtAddOnsPrice;

  @NonNull
  public final TextView txtAddOnsTitle;

  /**
   * Only bind calls this private constructor, so every instance has passed the null checks.
   */
  private ItemBreakJourneyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgDelete, @NonNull ImageView imgEdit, @NonNull TextView txtAddOnsDesc,
      @NonNull TextView txtAddOnsPrice, @NonNull TextView txtAddOnsTitle) {
    this.rootView = rootView;
    this.imgDelete = imgDelete;
    this.imgEdit = imgEdit;
    this.txtAddOnsDesc = txtAddOnsDesc;
    this.txtAddOnsPrice = txtAddOnsPrice;
    this.txtAddOnsTitle = txtAddOnsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBreakJourneyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBreakJourneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates item_break_journey. The lookups in bind use ids also used by the addons item
    // layout, and each binding searches only the tree it was given.
    View root = inflater.inflate(R.layout.item_break_journey, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBreakJourneyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookup order fixes which id is reported: a row lacking both imgDelete and txtAddOnsTitle
      // reports imgDelete.
      ImageView imgDelete = ViewBindings.findChildViewById(rootView, R.id.imgDelete);
      if (imgDelete == null) {
        id = R.id.imgDelete;
        break missingId;
      }
      ImageView imgEdit = ViewBindings.findChildViewById(rootView, R.id.imgEdit);
      if (imgEdit == null) {
        id = R.id.imgEdit;
        break missingId;
      }
      TextView txtAddOnsDesc = ViewBindings.findChildViewById(rootView, R.id.txtAddOnsDesc);
      if (txtAddOnsDesc == null) {
        id = R.id.txtAddOnsDesc;
        break missingId;
      }
      TextView txtAddOnsPrice = ViewBindings.findChildViewById(rootView, R.id.txtAddOnsPrice);
      if (txtAddOnsPrice == null) {
        id = R.id.txtAddOnsPrice;
        break missingId;
      }
      TextView txtAddOnsTitle = ViewBindings.findChildViewById(rootView, R.id.txtAddOnsTitle);
      if (txtAddOnsTitle == null) {
        id = R.id.txtAddOnsTitle;
        break missingId;
      }
      return new ItemBreakJourneyBinding((ConstraintLayout) rootView, imgDelete, imgEdit,
          txtAddOnsDesc, txtAddOnsPrice, txtAddOnsTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
