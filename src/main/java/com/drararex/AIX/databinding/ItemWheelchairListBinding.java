/*
 * Binds the wheelchair list item layout, R.layout.item_wheelchair_list, to a subheader TextView, a
 * nested ConstraintLayout and a RadioButton. inflate builds the tree and defers to bind. bind
 * finds the three children by ID, or throws naming the first one absent. The private constructor
 * then stores them in final fields.
 */
package com.drararex.AIX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drararex.AIX.R;

public final class ItemWheelchairListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView paraplegicSubheader;

  /**
   * Looked up among the root's children, so it is a separate view from the one getRoot returns.
   */
  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final RadioButton radioParaplegic;

  private ItemWheelchairListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView paraplegicSubheader, @NonNull ConstraintLayout parentLayout,
      @NonNull RadioButton radioParaplegic) {
    this.rootView = rootView;
    this.paraplegicSubheader = paraplegicSubheader;
    this.parentLayout = parentLayout;
    this.radioParaplegic = radioParaplegic;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWheelchairListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWheelchairListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned root is the item itself. It is added to parent
    // only when attachToParent is true, which then requires a non-null parent or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_wheelchair_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWheelchairListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.paraplegicSubheader;
      TextView paraplegicSubheader = ViewBindings.findChildViewById(rootView, id);
      if (paraplegicSubheader == null) {
        break missingId;
      }

      id = R.id.parentLayout;
      ConstraintLayout parentLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentLayout == null) {
        break missingId;
      }

      id = R.id.radioParaplegic;
      RadioButton radioParaplegic = ViewBindings.findChildViewById(rootView, id);
      if (radioParaplegic == null) {
        break missingId;
      }

      // Only reached once all three lookups succeeded. The root must be a ConstraintLayout, or the
      // cast throws ClassCastException.
      return new ItemWheelchairListBinding((ConstraintLayout) rootView, paraplegicSubheader,
          parentLayout, radioParaplegic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
