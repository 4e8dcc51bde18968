/*
 * Wraps the views of the recycler_tempting_meals_items layout in typed fields. Both inflate
 * overloads load the layout and pass its root to bind. bind looks up fourteen child views in a
 * fixed order, throws NullPointerException naming the first id it cannot find, and otherwise hands
 * all of them to the private constructor. Every field of an instance is therefore set once and
 * never null, and getRoot returns the inflated ConstraintLayout.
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

public final class RecyclerTemptingMealsItemsBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; it is the same object bind received, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgMeal;

  /**
   * Despite its prefix this field is a TextView, matching the type bind looks it up as, so
   * ImageView methods cannot be called on it.
   */
  @NonNull
  public final TextView imgSelected;

  @NonNull
  public final ImageView imgStar;

  @NonNull
  public final ImageView imgVegNonVegMeal;

  @NonNull
  public final ConstraintLayout temptingMealsItems;

  @NonNull
  public final TextView txtFinalPrize;

  @NonNull
  public final TextView txtMealDesc;

  @NonNull
  public final TextView txtMealMsg;

  @NonNull
  public final TextView txtMealName;

  @NonNull
  public final TextView txtPrize;

  @NonNull
  public final TextView txtSelected;

  @NonNull
  public final TextView txtViewMore;

  /**
   * Both viewFilter and viewLine are plain View fields, since bind looks them up as View; only
   * View methods are available on them.
   */
  @NonNull
  public final View viewFilter;

  @NonNull
  public final View viewLine;

  /**
   * Private so instances come only from bind, which has verified that each of the fourteen views
   * exists.
   */
  private RecyclerTemptingMealsItemsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgMeal, @NonNull TextView imgSelected, @NonNull ImageView imgStar,
      @NonNull ImageView imgVegNonVegMeal, @NonNull ConstraintLayout temptingMealsItems,
      @NonNull TextView txtFinalPrize, @NonNull TextView txtMealDesc, @NonNull TextView txtMealMsg,
      @NonNull TextView txtMealName, @NonNull TextView txtPrize, @NonNull TextView txtSelected,
      @NonNull TextView txtViewMore, @NonNull View viewFilter, @NonNull View viewLine) {
    this.rootView = rootView;
    this.imgMeal = imgMeal;
    this.imgSelected = imgSelected;
    this.imgStar = imgStar;
    this.imgVegNonVegMeal = imgVegNonVegMeal;
    this.temptingMealsItems = temptingMealsItems;
    this.txtFinalPrize = txtFinalPrize;
    this.txtMealDesc = txtMealDesc;
    this.txtMealMsg = txtMealMsg;
    this.txtMealName = txtMealName;
    this.txtPrize = txtPrize;
    this.txtSelected = txtSelected;
    this.txtViewMore = txtViewMore;
    this.viewFilter = viewFilter;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerTemptingMealsItemsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root is neither given parent layout parameters nor attached; the
    // caller must place it in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerTemptingMealsItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root rather than the parent, which
    // bind then casts; the parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.recycler_tempting_meals_items, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerTemptingMealsItemsBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    missingId: {
      // Storing the id before each lookup means that after a break the variable holds the failing
      // view's id; with imgStar and txtMealName both absent, imgStar is reported because it is
      // checked first.
      id = R.id.imgMeal;
      ImageView imgMeal = ViewBindings.findChildViewById(rootView, id);
      if (imgMeal == null) {
        break missingId;
      }

      id = R.id.imgSelected;
      TextView imgSelected = ViewBindings.findChildViewById(rootView, id);
      if (imgSelected == null) {
        break missingId;
      }

      id = R.id.imgStar;
      ImageView imgStar = ViewBindings.findChildViewById(rootView, id);
      if (imgStar == null) {
        break missingId;
      }

      id = R.id.imgVegNonVegMeal;
      ImageView imgVegNonVegMeal = ViewBindings.findChildViewById(rootView, id);
      if (imgVegNonVegMeal == null) {
        break missingId;
      }

      id = R.id.temptingMealsItems;
      ConstraintLayout temptingMealsItems = ViewBindings.findChildViewById(rootView, id);
      if (temptingMealsItems == null) {
        break missingId;
      }

      id = R.id.txtFinalPrize;
      TextView txtFinalPrize = ViewBindings.findChildViewById(rootView, id);
      if (txtFinalPrize == null) {
        break missingId;
      }

      id = R.id.txtMealDesc;
      TextView txtMealDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtMealDesc == null) {
        break missingId;
      }

      id = R.id.txtMealMsg;
      TextView txtMealMsg = ViewBindings.findChildViewById(rootView, id);
      if (txtMealMsg == null) {
        break missingId;
      }

      id = R.id.txtMealName;
      TextView txtMealName = ViewBindings.findChildViewById(rootView, id);
      if (txtMealName == null) {
        break missingId;
      }

      id = R.id.txtPrize;
      TextView txtPrize = ViewBindings.findChildViewById(rootView, id);
      if (txtPrize == null) {
        break missingId;
      }

      id = R.id.txtSelected;
      TextView txtSelected = ViewBindings.findChildViewById(rootView, id);
      if (txtSelected == null) {
        break missingId;
      }

      id = R.id.txtViewMore;
      TextView txtViewMore = ViewBindings.findChildViewById(rootView, id);
      if (txtViewMore == null) {
        break missingId;
      }

      // The id used here is view_filter rather than viewFilter, so a missing-view message for this
      // field names view_filter.
      id = R.id.view_filter;
      View viewFilter = ViewBindings.findChildViewById(rootView, id);
      if (viewFilter == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Reached only if all fourteen lookups succeeded; the cast throws ClassCastException when
      // rootView is not a ConstraintLayout.
      return new RecyclerTemptingMealsItemsBinding((ConstraintLayout) rootView, imgMeal, imgSelected,
          imgStar, imgVegNonVegMeal, temptingMealsItems, txtFinalPrize, txtMealDesc, txtMealMsg,
          txtMealName, txtPrize, txtSelected, txtViewMore, viewFilter, viewLine);
    }
    // Converts the stored numeric id into its package:type/entry resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
