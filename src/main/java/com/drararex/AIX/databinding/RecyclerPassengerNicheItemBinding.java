/*
 * Binds one recycler_passenger_niche_item tree, keeping nine descendant views plus the root in
 * final fields for direct use. inflate produces the tree and passes it to bind; bind looks up each
 * id in turn and either constructs the binding or throws, naming the first id it could not find.
 * Nothing is cached between calls, so each bind call searches the tree anew.
 */
package com.drararex.AIX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drararex.AIX.R;

public final class RecyclerPassengerNicheItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A RelativeLayout nested under the ConstraintLayout root; the two container types differ, and
   * bind checks each one separately.
   */
  @NonNull
  public final RelativeLayout fareTypeLayout;

  @NonNull
  public final ImageView icPassCategory;

  /**
   * Typed as Button, so the view with this id must be a Button or a subclass, or bind fails with
   * ClassCastException when it assigns it.
   */
  @NonNull
  public final Button imgAdder;

  @NonNull
  public final ImageView imgInfo;

  @NonNull
  public final Button imgRemover;

  @NonNull
  public final TextView txtCount;

  @NonNull
  public final TextView txtPassSubType;

  @NonNull
  public final TextView txtPassType;

  @NonNull
  public final TextView txtPassTypeDesc;

  private RecyclerPassengerNicheItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout fareTypeLayout, @NonNull ImageView icPassCategory,
      @NonNull Button imgAdder, @NonNull ImageView imgInfo, @NonNull Button imgRemover,
      @NonNull TextView txtCount, @NonNull TextView txtPassSubType, @NonNull TextView txtPassType,
      @NonNull TextView txtPassTypeDesc) {
    this.rootView = rootView;
    this.fareTypeLayout = fareTypeLayout;
    this.icPassCategory = icPassCategory;
    this.imgAdder = imgAdder;
    this.imgInfo = imgInfo;
    this.imgRemover = imgRemover;
    this.txtCount = txtCount;
    this.txtPassSubType = txtPassSubType;
    this.txtPassType = txtPassType;
    this.txtPassTypeDesc = txtPassTypeDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerPassengerNicheItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached root with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerPassengerNicheItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflater returns this layout's root even when a parent is
    // supplied; the parent only shapes the layout params.
    View root = inflater.inflate(R.layout.recycler_passenger_niche_item, parent, false);
    // addView is called on parent directly, so attaching requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires all nine ids to be present below rootView and rootView to be a ConstraintLayout; any
   * other root type fails at the cast in the return statement.
   */
  @NonNull
  public static RecyclerPassengerNicheItemBinding bind(@NonNull View rootView) {
    // Always holds the id most recently looked up, so the error path can report exactly which one
    // failed.
    int id;
    // If ic_pass_category is absent, the break happens with id equal to R.id.ic_pass_category, and
    // the lookups for imgAdder onward never run.
    missingId: {
      id = R.id.fareTypeLayout;
      RelativeLayout fareTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (fareTypeLayout == null) {
        break missingId;
      }

      id = R.id.ic_pass_category;
      ImageView icPassCategory = ViewBindings.findChildViewById(rootView, id);
      if (icPassCategory == null) {
        break missingId;
      }

      id = R.id.imgAdder;
      Button imgAdder = ViewBindings.findChildViewById(rootView, id);
      if (imgAdder == null) {
        break missingId;
      }

      id = R.id.imgInfo;
      ImageView imgInfo = ViewBindings.findChildViewById(rootView, id);
      if (imgInfo == null) {
        break missingId;
      }

      id = R.id.imgRemover;
      Button imgRemover = ViewBindings.findChildViewById(rootView, id);
      if (imgRemover == null) {
        break missingId;
      }

      id = R.id.txtCount;
      TextView txtCount = ViewBindings.findChildViewById(rootView, id);
      if (txtCount == null) {
        break missingId;
      }

      id = R.id.txtPassSubType;
      TextView txtPassSubType = ViewBindings.findChildViewById(rootView, id);
      if (txtPassSubType == null) {
        break missingId;
      }

      id = R.id.txtPassType;
      TextView txtPassType = ViewBindings.findChildViewById(rootView, id);
      if (txtPassType == null) {
        break missingId;
      }

      id = R.id.txtPassTypeDesc;
      TextView txtPassTypeDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtPassTypeDesc == null) {
        break missingId;
      }

      return new RecyclerPassengerNicheItemBinding((ConstraintLayout) rootView, fareTypeLayout,
          icPassCategory, imgAdder, imgInfo, imgRemover, txtCount, txtPassSubType, txtPassType,
          txtPassTypeDesc);
    }
    // Builds a readable resource name for the failing id before throwing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
