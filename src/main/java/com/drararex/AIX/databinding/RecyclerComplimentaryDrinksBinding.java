/*
 * Binds a layout whose ConstraintLayout root holds an image and a radio button, and keeps both as
 * public final fields. Both inflate methods end in bind, and bind can also be called on a view
 * inflated elsewhere. bind looks up each required child and throws if one is absent, so any
 * instance that exists holds every view.
 */
package com.drararex.AIX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drararex.AIX.R;

public final class RecyclerComplimentaryDrinksBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgDrink;

  /**
   * Typed as RadioButton here, while RecyclerComplimentaryItemsBinding binds the same R.id to a
   * plain TextView; each binding takes the type from its own layout.
   */
  @NonNull
  public final RadioButton txtComplimentaryDrinks;

  private RecyclerComplimentaryDrinksBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgDrink, @NonNull RadioButton txtComplimentaryDrinks) {
    this.rootView = rootView;
    this.imgDrink = imgDrink;
    this.txtComplimentaryDrinks = txtComplimentaryDrinks;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerComplimentaryDrinksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerComplimentaryDrinksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build the root's layout params from the parent
    // without attaching it. With attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.recycler_complimentary_drinks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerComplimentaryDrinksBinding bind(@NonNull View rootView) {
    // id holds the first required view that is missing, for the error message.
    int id;
    missingId: {
      id = R.id.imgDrink;
      ImageView imgDrink = ViewBindings.findChildViewById(rootView, id);
      if (imgDrink == null) {
        break missingId;
      }

      id = R.id.txtComplimentaryDrinks;
      RadioButton txtComplimentaryDrinks = ViewBindings.findChildViewById(rootView, id);
      if (txtComplimentaryDrinks == null) {
        break missingId;
      }

      return new RecyclerComplimentaryDrinksBinding((ConstraintLayout) rootView, imgDrink,
          txtComplimentaryDrinks);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // With imgDrink absent, the first check breaks out while id is still R.id.imgDrink, so the
    // message names id/imgDrink and txtComplimentaryDrinks is never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
