/*
 * Wraps one inflated recycler_pack_cards_data view tree and exposes sixteen of its descendant
 * views as final fields, so callers reach them without repeated lookups. There are two ways in:
 * inflate builds the tree and hands it to bind, or bind is called directly on a tree that already
 * exists. Both paths end in the private constructor, which only stores references. Because bind
 * checks every required id before constructing anything, an instance never holds a null view.
 * getRoot returns the top ConstraintLayout, which the caller places wherever the layout is shown.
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

public final class RecyclerPackCardsDataBinding implements ViewBinding {
  /**
   * This is the same object that was passed to bind, cast to ConstraintLayout, and it is reachable
   * only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgAddPack;

  @NonNull
  public final ImageView imgPackOne;

  @NonNull
  public final ImageView imgPackThree;

  @NonNull
  public final ImageView imgPackTwo;

  @NonNull
  public final ConstraintLayout packCard;

  @NonNull
  public final ConstraintLayout superSaverPacksCard;

  @NonNull
  public final TextView txtDiscount;

  @NonNull
  public final TextView txtEnjoy;

  @NonNull
  public final TextView txtGuest;

  @NonNull
  public final TextView txtOff;

  @NonNull
  public final TextView txtPackCost;

  @NonNull
  public final TextView txtPackGuestPrize;

  @NonNull
  public final TextView txtPackOne;

  @NonNull
  public final TextView txtPackThree;

  @NonNull
  public final TextView txtPackTwo;

  @NonNull
  public final TextView txtPackType;

  /**
   * Private, so instances come only from bind, which has already checked that each argument is
   * non-null; the constructor stores the references without checking them again.
   */
  private RecyclerPackCardsDataBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgAddPack, @NonNull ImageView imgPackOne, @NonNull ImageView imgPackThree,
      @NonNull ImageView imgPackTwo, @NonNull ConstraintLayout packCard,
      @NonNull ConstraintLayout superSaverPacksCard, @NonNull TextView txtDiscount,
      @NonNull TextView txtEnjoy, @NonNull TextView txtGuest, @NonNull TextView txtOff,
      @NonNull TextView txtPackCost, @NonNull TextView txtPackGuestPrize,
      @NonNull TextView txtPackOne, @NonNull TextView txtPackThree, @NonNull TextView txtPackTwo,
      @NonNull TextView txtPackType) {
    this.rootView = rootView;
    this.imgAddPack = imgAddPack;
    this.imgPackOne = imgPackOne;
    this.imgPackThree = imgPackThree;
    this.imgPackTwo = imgPackTwo;
    this.packCard = packCard;
    this.superSaverPacksCard = superSaverPacksCard;
    this.txtDiscount = txtDiscount;
    this.txtEnjoy = txtEnjoy;
    this.txtGuest = txtGuest;
    this.txtOff = txtOff;
    this.txtPackCost = txtPackCost;
    this.txtPackGuestPrize = txtPackGuestPrize;
    this.txtPackOne = txtPackOne;
    this.txtPackThree = txtPackThree;
    this.txtPackTwo = txtPackTwo;
    this.txtPackType = txtPackType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerPackCardsDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the inflater has no container to build layout
    // params from, and the caller must add the returned root to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerPackCardsDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given. The parent still supplies
    // layout params for the root, while attachment happens separately below. This way bind
    // receives the inflated root rather than the parent, which is what inflate would return when
    // it attaches.
    View root = inflater.inflate(R.layout.recycler_pack_cards_data, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree built from this layout, whether it came from inflate or elsewhere. Each
   * lookup searches inside rootView, and rootView itself must be a ConstraintLayout or the cast at
   * the end throws ClassCastException.
   */
  @NonNull
  public static RecyclerPackCardsDataBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so after a break it holds the id of the view that was not
    // found.
    int id;
    // Any failed lookup leaves the labeled block through its break and goes straight to the error
    // path; the block's last statement returns, so the code below runs only after a break. For
    // example, if imgAddPack is found but imgPackOne is not, id equals R.id.imgPackOne at the
    // break, and the exception names that resource.
    missingId: {
      id = R.id.imgAddPack;
      ImageView imgAddPack = ViewBindings.findChildViewById(rootView, id);
      if (imgAddPack == null) {
        break missingId;
      }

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

      id = R.id.packCard;
      ConstraintLayout packCard = ViewBindings.findChildViewById(rootView, id);
      if (packCard == null) {
        break missingId;
      }

      id = R.id.superSaverPacksCard;
      ConstraintLayout superSaverPacksCard = ViewBindings.findChildViewById(rootView, id);
      if (superSaverPacksCard == null) {
        break missingId;
      }

      id = R.id.txtDiscount;
      TextView txtDiscount = ViewBindings.findChildViewById(rootView, id);
      if (txtDiscount == null) {
        break missingId;
      }

      id = R.id.txtEnjoy;
      TextView txtEnjoy = ViewBindings.findChildViewById(rootView, id);
      if (txtEnjoy == null) {
        break missingId;
      }

      id = R.id.txtGuest;
      TextView txtGuest = ViewBindings.findChildViewById(rootView, id);
      if (txtGuest == null) {
        break missingId;
      }

      id = R.id.txtOff;
      TextView txtOff = ViewBindings.findChildViewById(rootView, id);
      if (txtOff == null) {
        break missingId;
      }

      id = R.id.txtPackCost;
      TextView txtPackCost = ViewBindings.findChildViewById(rootView, id);
      if (txtPackCost == null) {
        break missingId;
      }

      id = R.id.txtPackGuestPrize;
      TextView txtPackGuestPrize = ViewBindings.findChildViewById(rootView, id);
      if (txtPackGuestPrize == null) {
        break missingId;
      }

      id = R.id.txtPackOne;
      TextView txtPackOne = ViewBindings.findChildViewById(rootView, id);
      if (txtPackOne == null) {
        break missingId;
      }

      id = R.id.txtPackThree;
      TextView txtPackThree = ViewBindings.findChildViewById(rootView, id);
      if (txtPackThree == null) {
        break missingId;
      }

      id = R.id.txtPackTwo;
      TextView txtPackTwo = ViewBindings.findChildViewById(rootView, id);
      if (txtPackTwo == null) {
        break missingId;
      }

      id = R.id.txtPackType;
      TextView txtPackType = ViewBindings.findChildViewById(rootView, id);
      if (txtPackType == null) {
        break missingId;
      }

      return new RecyclerPackCardsDataBinding((ConstraintLayout) rootView, imgAddPack, imgPackOne,
          imgPackThree, imgPackTwo, packCard, superSaverPacksCard, txtDiscount, txtEnjoy, txtGuest,
          txtOff, txtPackCost, txtPackGuestPrize, txtPackOne, txtPackThree, txtPackTwo,
          txtPackType);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails at bind time, so a layout that lacks any listed id is reported before a field is ever
    // used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
