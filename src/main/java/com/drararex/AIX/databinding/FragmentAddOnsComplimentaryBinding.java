/*
 * Binds four required child views of the fragment_add_ons_complimentary layout to final fields:
 * two buttons, a bottom bar container and a RecyclerView. inflate creates the layout and passes
 * its root to bind, which looks up each id in turn. bind builds the binding only when all four are
 * present; otherwise it throws a NullPointerException naming the first missing id.
 */
package com.drararex.AIX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drararex.AIX.R;

/**
 * Instances come only from bind through the private constructor, so each field is non-null.
 */
public final class FragmentAddOnsComplimentaryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomFixedBar;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final RecyclerView gridViewComplementaryDrinks;

  private FragmentAddOnsComplimentaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomFixedBar, @NonNull Button btnCancel,
      @NonNull Button btnContinue, @NonNull RecyclerView gridViewComplementaryDrinks) {
    this.rootView = rootView;
    this.bottomFixedBar = bottomFixedBar;
    this.btnCancel = btnCancel;
    this.btnContinue = btnContinue;
    this.gridViewComplementaryDrinks = gridViewComplementaryDrinks;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddOnsComplimentaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddOnsComplimentaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters during inflation, while false leaves the view detached
    // until the addView below; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_add_ons_complimentary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddOnsComplimentaryBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup reassigns id first, so a break out of this block leaves the missing view's id
    // for the error message.
    missingId: {
      id = R.id.bottomFixedBar;
      ConstraintLayout bottomFixedBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomFixedBar == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnContinue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.gridViewComplementaryDrinks;
      RecyclerView gridViewComplementaryDrinks = ViewBindings.findChildViewById(rootView, id);
      if (gridViewComplementaryDrinks == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root and throws ClassCastException otherwise.
      return new FragmentAddOnsComplimentaryBinding((ConstraintLayout) rootView, bottomFixedBar,
          btnCancel, btnContinue, gridViewComplementaryDrinks);
    }
    // For example, a layout lacking btnCancel breaks at the second lookup, so the message names
    // btnCancel and gridViewComplementaryDrinks is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
