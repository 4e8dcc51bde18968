/*
 * Binds the fragment_tempting_meals_desc layout, rooted in a ScrollView, to twenty-one required
 * child views. inflate builds the tree and passes the root to bind, which fetches each child by id
 * and packs all of them into one binding of final fields. bind can also be called on a tree
 * inflated elsewhere. A lookup that finds nothing ends in a NullPointerException naming that id,
 * and no partial binding is ever returned.
 */
package com.drararex.AIX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drararex.AIX.R;

public final class FragmentTemptingMealsDescBinding implements ViewBinding {
  /**
   * Typed as ScrollView because bind casts the root to it; a ScrollView accepts one direct child,
   * so every looked-up view lives inside that single child's subtree.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Bound from the id btn_cancel, the only field here whose name differs from its id.
   */
  @NonNull
  public final Button btnCancel;

  /**
   * An ImageView despite its name, so only View-level APIs such as click listeners apply, not
   * Button ones.
   */
  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final CheckBox checkSelectMeal;

  @NonNull
  public final ConstraintLayout complimentaryDrinks;

  @NonNull
  public final ConstraintLayout complimentaryDrinksInnerL;

  /**
   * A ConstraintLayout child distinct from the ScrollView root; getRoot returns the root, not this
   * view.
   */
  @NonNull
  public final ConstraintLayout dialog;

  /**
   * A RecyclerView, so callers must set an adapter and layout manager before it shows rows; the
   * binding sets neither.
   */
  @NonNull
  public final RecyclerView gridViewComplementaryDrinks;

  @NonNull
  public final ImageView imgStar;

  @NonNull
  public final ImageView imgTemptingMeal;

  @NonNull
  public final ImageView imgVegNonVegMeal;

  @NonNull
  public final View line;

  @NonNull
  public final View line1;

  @NonNull
  public final TextView noDrinkText;

  @NonNull
  public final ConstraintLayout separator;

  @NonNull
  public final ConstraintLayout separator1;

  @NonNull
  public final TextView txtComplimentary;

  @NonNull
  public final TextView txtItemPrice;

  @NonNull
  public final TextView txtMealMsg;

  @NonNull
  public final TextView txtTemptingMealDesc;

  @NonNull
  public final TextView txtTemptingMealName;

  /**
   * Private; bind is the only caller and passes arguments already checked for null, so the
   * constructor just stores them.
   */
  private FragmentTemptingMealsDescBinding(@NonNull ScrollView rootView, @NonNull Button btnCancel,
      @NonNull ImageView btnClose, @NonNull Button btnConfirm, @NonNull CheckBox checkSelectMeal,
      @NonNull ConstraintLayout complimentaryDrinks,
      @NonNull ConstraintLayout complimentaryDrinksInnerL, @NonNull ConstraintLayout dialog,
      @NonNull RecyclerView gridViewComplementaryDrinks, @NonNull ImageView imgStar,
      @NonNull ImageView imgTemptingMeal, @NonNull ImageView imgVegNonVegMeal, @NonNull View line,
      @NonNull View line1, @NonNull TextView noDrinkText, @NonNull ConstraintLayout separator,
      @NonNull ConstraintLayout separator1, @NonNull TextView txtComplimentary,
      @NonNull TextView txtItemPrice, @NonNull TextView txtMealMsg,
      @NonNull TextView txtTemptingMealDesc, @NonNull TextView txtTemptingMealName) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnClose = btnClose;
    this.btnConfirm = btnConfirm;
    this.checkSelectMeal = checkSelectMeal;
    this.complimentaryDrinks = complimentaryDrinks;
    this.complimentaryDrinksInnerL = complimentaryDrinksInnerL;
    this.dialog = dialog;
    this.gridViewComplementaryDrinks = gridViewComplementaryDrinks;
    this.imgStar = imgStar;
    this.imgTemptingMeal = imgTemptingMeal;
    this.imgVegNonVegMeal = imgVegNonVegMeal;
    this.line = line;
    this.line1 = line1;
    this.noDrinkText = noDrinkText;
    this.separator = separator;
    this.separator1 = separator1;
    this.txtComplimentary = txtComplimentary;
    this.txtItemPrice = txtItemPrice;
    this.txtMealMsg = txtMealMsg;
    this.txtTemptingMealDesc = txtTemptingMealDesc;
    this.txtTemptingMealName = txtTemptingMealName;
  }

  /**
   * Narrows getRoot to ScrollView, letting callers use scroll APIs on the root without casting.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching; the root gets layout params only when some later
   * call adds it to a container.
   */
  @NonNull
  public static FragmentTemptingMealsDescBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, since parent.addView is called directly.
   */
  @NonNull
  public static FragmentTemptingMealsDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False here makes LayoutInflater return the ScrollView root instead of the parent, which bind
    // needs; attaching happens just below when asked.
    View root = inflater.inflate(R.layout.fragment_tempting_meals_desc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findChildViewById is generic, so each assignment casts to the declared type. A view of another
   * type under an expected id, say a TextView at btnConfirm, throws ClassCastException rather than
   * the missing-view error.
   */
  @NonNull
  public static FragmentTemptingMealsDescBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, so the error can name it.
    int id;
    // Order of lookups decides which id is reported: with checkSelectMeal and txtMealMsg both
    // absent, the message names checkSelectMeal because it is fetched first.
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.checkSelectMeal;
      CheckBox checkSelectMeal = ViewBindings.findChildViewById(rootView, id);
      if (checkSelectMeal == null) {
        break missingId;
      }

      id = R.id.complimentaryDrinks;
      ConstraintLayout complimentaryDrinks = ViewBindings.findChildViewById(rootView, id);
      if (complimentaryDrinks == null) {
        break missingId;
      }

      id = R.id.complimentaryDrinksInnerL;
      ConstraintLayout complimentaryDrinksInnerL = ViewBindings.findChildViewById(rootView, id);
      if (complimentaryDrinksInnerL == null) {
        break missingId;
      }

      id = R.id.dialog;
      ConstraintLayout dialog = ViewBindings.findChildViewById(rootView, id);
      if (dialog == null) {
        break missingId;
      }

      id = R.id.gridViewComplementaryDrinks;
      RecyclerView gridViewComplementaryDrinks = ViewBindings.findChildViewById(rootView, id);
      if (gridViewComplementaryDrinks == null) {
        break missingId;
      }

      id = R.id.imgStar;
      ImageView imgStar = ViewBindings.findChildViewById(rootView, id);
      if (imgStar == null) {
        break missingId;
      }

      id = R.id.imgTemptingMeal;
      ImageView imgTemptingMeal = ViewBindings.findChildViewById(rootView, id);
      if (imgTemptingMeal == null) {
        break missingId;
      }

      id = R.id.imgVegNonVegMeal;
      ImageView imgVegNonVegMeal = ViewBindings.findChildViewById(rootView, id);
      if (imgVegNonVegMeal == null) {
        break missingId;
      }

      // line and line1 are requested as View, so only their presence is checked, not their widget
      // class.
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.noDrinkText;
      TextView noDrinkText = ViewBindings.findChildViewById(rootView, id);
      if (noDrinkText == null) {
        break missingId;
      }

      id = R.id.separator;
      ConstraintLayout separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.separator1;
      ConstraintLayout separator1 = ViewBindings.findChildViewById(rootView, id);
      if (separator1 == null) {
        break missingId;
      }

      id = R.id.txtComplimentary;
      TextView txtComplimentary = ViewBindings.findChildViewById(rootView, id);
      if (txtComplimentary == null) {
        break missingId;
      }

      id = R.id.txtItemPrice;
      TextView txtItemPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtItemPrice == null) {
        break missingId;
      }

      id = R.id.txtMealMsg;
      TextView txtMealMsg = ViewBindings.findChildViewById(rootView, id);
      if (txtMealMsg == null) {
        break missingId;
      }

      id = R.id.txtTemptingMealDesc;
      TextView txtTemptingMealDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtTemptingMealDesc == null) {
        break missingId;
      }

      id = R.id.txtTemptingMealName;
      TextView txtTemptingMealName = ViewBindings.findChildViewById(rootView, id);
      if (txtTemptingMealName == null) {
        break missingId;
      }

      // All lookups succeeded; the argument list must match the constructor order, since many
      // share a type and a swap would compile but mis-assign views.
      return new FragmentTemptingMealsDescBinding((ScrollView) rootView, btnCancel, btnClose,
          btnConfirm, checkSelectMeal, complimentaryDrinks, complimentaryDrinksInnerL, dialog,
          gridViewComplementaryDrinks, imgStar, imgTemptingMeal, imgVegNonVegMeal, line, line1,
          noDrinkText, separator, separator1, txtComplimentary, txtItemPrice, txtMealMsg,
          txtTemptingMealDesc, txtTemptingMealName);
    }
    // Only reached through break, so id is the failed lookup; getResourceName turns it into a
    // package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
