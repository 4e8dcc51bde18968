/*
 * Binds five views of the fragment_add_ons_tempting_meals layout to final fields: the bottom bar,
 * the cancel and continue buttons, a RecyclerView and an ImageButton. inflate builds the view tree
 * and calls bind, which searches for the five ids in the order the fields are declared and only
 * then constructs the binding. A missing id stops the search at once, and bind throws a
 * NullPointerException naming it, so any returned binding has all five views.
 */
package com.drararex.AIX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drararex.AIX.R;

/**
 * The private constructor means callers obtain instances only through inflate or bind.
 */
public final class FragmentAddOnsTemptingMealsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomFixedBar;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final RecyclerView gridViewTemptingMeals;

  @NonNull
  public final ImageButton npsFeedbackButton;

  private FragmentAddOnsTemptingMealsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomFixedBar, @NonNull Button btnCancel,
      @NonNull Button btnContinue, @NonNull RecyclerView gridViewTemptingMeals,
      @NonNull ImageButton npsFeedbackButton) {
    this.rootView = rootView;
    this.bottomFixedBar = bottomFixedBar;
    this.btnCancel = btnCancel;
    this.btnContinue = btnContinue;
    this.gridViewTemptingMeals = gridViewTemptingMeals;
    this.npsFeedbackButton = npsFeedbackButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddOnsTemptingMealsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddOnsTemptingMealsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; attachment, if requested, happens through
    // parent.addView, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_add_ons_tempting_meals, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddOnsTemptingMealsBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a break jumps past the return to the error path, with id still set to the
    // view that failed.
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

      id = R.id.gridViewTemptingMeals;
      RecyclerView gridViewTemptingMeals = ViewBindings.findChildViewById(rootView, id);
      if (gridViewTemptingMeals == null) {
        break missingId;
      }

      // Checked last, so if both btnCancel and npsFeedbackButton were absent, the error would name
      // btnCancel.
      id = R.id.npsFeedbackButton;
      ImageButton npsFeedbackButton = ViewBindings.findChildViewById(rootView, id);
      if (npsFeedbackButton == null) {
        break missingId;
      }

      // Casting rootView requires the layout's root to be a ConstraintLayout.
      return new FragmentAddOnsTemptingMealsBinding((ConstraintLayout) rootView, bottomFixedBar,
          btnCancel, btnContinue, gridViewTemptingMeals, npsFeedbackButton);
    }
    // Turns the integer id back into its resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
