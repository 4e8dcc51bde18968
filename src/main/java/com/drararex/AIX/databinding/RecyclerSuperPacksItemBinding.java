/*
 * Wraps the views of the recycler_super_packs_item layout in typed fields so callers reach them
 * without repeated lookups. Either inflate overload loads the layout and hands its root to bind.
 * bind finds the twelve child views by id, stops at the first one absent and throws, and otherwise
 * passes every view to the private constructor. An instance is therefore built only by bind and
 * always holds twelve non-null views plus the root returned by getRoot.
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

public final class RecyclerSuperPacksItemBinding implements ViewBinding {
  /**
   * Kept private and reachable only through getRoot; its type is ConstraintLayout because bind
   * casts the inflated root to that class before storing it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgPackOne;

  @NonNull
  public final ImageView imgPackThree;

  @NonNull
  public final ImageView imgPackTwo;

  @NonNull
  public final ConstraintLayout superSaverPacksData;

  @NonNull
  public final ConstraintLayout superSaverPacksItems;

  @NonNull
  public final TextView txtCost;

  @NonNull
  public final TextView txtDiscount;

  /**
   * Held as a plain View rather than a TextView, since bind looks it up as View, so only View
   * methods are available on it.
   */
  @NonNull
  public final View txtLine;

  @NonNull
  public final TextView txtOff;

  @NonNull
  public final TextView txtPackFinalPrize;

  @NonNull
  public final TextView txtPackPrize;

  @NonNull
  public final TextView txtPackType;

  /**
   * Private so the only way to get an instance is through bind, which has already checked that
   * every argument was found and is non-null.
   */
  private RecyclerSuperPacksItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgPackOne, @NonNull ImageView imgPackThree,
      @NonNull ImageView imgPackTwo, @NonNull ConstraintLayout superSaverPacksData,
      @NonNull ConstraintLayout superSaverPacksItems, @NonNull TextView txtCost,
      @NonNull TextView txtDiscount, @NonNull View txtLine, @NonNull TextView txtOff,
      @NonNull TextView txtPackFinalPrize, @NonNull TextView txtPackPrize,
      @NonNull TextView txtPackType) {
    this.rootView = rootView;
    this.imgPackOne = imgPackOne;
    this.imgPackThree = imgPackThree;
    this.imgPackTwo = imgPackTwo;
    this.superSaverPacksData = superSaverPacksData;
    this.superSaverPacksItems = superSaverPacksItems;
    this.txtCost = txtCost;
    this.txtDiscount = txtDiscount;
    this.txtLine = txtLine;
    this.txtOff = txtOff;
    this.txtPackFinalPrize = txtPackFinalPrize;
    this.txtPackPrize = txtPackPrize;
    this.txtPackType = txtPackType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerSuperPacksItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout parameters from a parent and is left
    // unattached; the caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerSuperPacksItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only to build layout parameters; attachToRoot stays
    // false so the returned view is the layout root itself, not the parent, which bind needs in
    // order to cast it.
    View root = inflater.inflate(R.layout.recycler_super_packs_item, parent, false);
    if (attachToParent) {
      // Attaching is done here instead, so a true attachToParent with a null parent throws
      // NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerSuperPacksItemBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    missingId: {
      // Each step stores the id before the lookup, so after a break the variable names exactly the
      // view that failed; checks run in field order, so if txtCost and txtOff were both missing
      // the exception would name txtCost.
      id = R.id.imgPackOne;
      ImageView imgPackOne = ViewBindings.findChildViewById(rootView, id);
      if (imgPackOne == null) {
        break missingId;
      }

      id = R.id.imgPackThree;
      ImageView imgPackThree = ViewBindings.findChildViewById(rootView, id);
      if (imgPackThree == null) {
        break missingId;
      }

      id = R.id.imgPackTwo;
      ImageView imgPackTwo = ViewBindings.findChildViewById(rootView, id);
      if (imgPackTwo == null) {
        break missingId;
      }

      id = R.id.superSaverPacksData;
      ConstraintLayout superSaverPacksData = ViewBindings.findChildViewById(rootView, id);
      if (superSaverPacksData == null) {
        break missingId;
      }

      id = R.id.superSaverPacksItems;
      ConstraintLayout superSaverPacksItems = ViewBindings.findChildViewById(rootView, id);
      if (superSaverPacksItems == null) {
        break missingId;
      }

      id = R.id.txtCost;
      TextView txtCost = ViewBindings.findChildViewById(rootView, id);
      if (txtCost == null) {
        break missingId;
      }

      id = R.id.txtDiscount;
      TextView txtDiscount = ViewBindings.findChildViewById(rootView, id);
      if (txtDiscount == null) {
        break missingId;
      }

      id = R.id.txtLine;
      View txtLine = ViewBindings.findChildViewById(rootView, id);
      if (txtLine == null) {
        break missingId;
      }

      id = R.id.txtOff;
      TextView txtOff = ViewBindings.findChildViewById(rootView, id);
      if (txtOff == null) {
        break missingId;
      }

      id = R.id.txtPackFinalPrize;
      TextView txtPackFinalPrize = ViewBindings.findChildViewById(rootView, id);
      if (txtPackFinalPrize == null) {
        break missingId;
      }

      id = R.id.txtPackPrize;
      TextView txtPackPrize = ViewBindings.findChildViewById(rootView, id);
      if (txtPackPrize == null) {
        break missingId;
      }

      id = R.id.txtPackType;
      TextView txtPackType = ViewBindings.findChildViewById(rootView, id);
      if (txtPackType == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new RecyclerSuperPacksItemBinding((ConstraintLayout) rootView, imgPackOne,
          imgPackThree, imgPackTwo, superSaverPacksData, superSaverPacksItems, txtCost, txtDiscount,
          txtLine, txtOff, txtPackFinalPrize, txtPackPrize, txtPackType);
    }
    // getResourceName turns the numeric id into its full name of the form package:type/entry, so a
    // missing txtCost gives a message ending in ":id/txtCost".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
