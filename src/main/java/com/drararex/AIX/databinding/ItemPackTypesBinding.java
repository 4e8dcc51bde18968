/*
 * Binds the item_pack_types layout, holding its root ConstraintLayout plus the line,
 * packTypeLayout and txtPackType children. inflate creates the views and passes the root to bind.
 * bind resolves the three children in order and either builds the binding or throws a
 * NullPointerException naming the first missing ID.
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

public final class ItemPackTypesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View line;

  @NonNull
  public final ConstraintLayout packTypeLayout;

  @NonNull
  public final TextView txtPackType;

  private ItemPackTypesBinding(@NonNull ConstraintLayout rootView, @NonNull View line,
      @NonNull ConstraintLayout packTypeLayout, @NonNull TextView txtPackType) {
    this.rootView = rootView;
    this.line = line;
    this.packTypeLayout = packTypeLayout;
    this.txtPackType = txtPackType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPackTypesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPackTypesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching means the returned view is the layout root, which bind expects.
    // The parent only shapes the LayoutParams.
    View root = inflater.inflate(R.layout.item_pack_types, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPackTypesBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // A break from any check lands on the throw after this block; reaching the return means all
    // three views were found.
    missingId: {
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.packTypeLayout;
      ConstraintLayout packTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (packTypeLayout == null) {
        break missingId;
      }

      id = R.id.txtPackType;
      TextView txtPackType = ViewBindings.findChildViewById(rootView, id);
      if (txtPackType == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws.
      return new ItemPackTypesBinding((ConstraintLayout) rootView, line, packTypeLayout,
          txtPackType);
    }
    // If line and txtPackType are both absent, only line is named here, because it is checked
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
