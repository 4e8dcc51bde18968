/*
 * Binds the item_addons_leg_desc layout, exposing a ConstraintLayout root, edit and delete image
 * views, and title, description and price text views. inflate builds the tree, optionally attaches
 * it, and passes the root to bind. bind resolves the five children in a fixed order and only then
 * creates the instance. A missing child aborts with a NullPointerException naming that child's
 * resource.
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

public final class ItemAddonsLegDescBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The class sets no listeners on imgDelete or imgEdit, so any click handling is set up by
   * whoever holds the binding.
   */
  @NonNull
  public final ImageView imgDelete;

  @NonNull
  public final ImageView imgEdit;

  @NonNull
  public final TextView txtAddOnsDesc;

  /**
   * Held as a plain TextView; the class sets no text, so formatting the price is left to the
   * caller.
   */
  @NonNull
  public final TextView txtAddOnsPrice;

  @NonNull
  public final TextView txtAddOnsTitle;

  private ItemAddonsLegDescBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemAddonsLegDescBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddonsLegDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the row root layout params suited to the parent's type,
    // while bind still receives the row's own root instead of the parent.
    View root = inflater.inflate(R.layout.item_addons_leg_desc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddonsLegDescBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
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
      // If the price and title views were both missing, this is the id reported, since
      // txtAddOnsTitle is checked after it.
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
      return new ItemAddonsLegDescBinding((ConstraintLayout) rootView, imgDelete, imgEdit,
          txtAddOnsDesc, txtAddOnsPrice, txtAddOnsTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
