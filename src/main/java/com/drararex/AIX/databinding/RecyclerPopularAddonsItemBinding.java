/*
 * Wraps one inflated popular-addons item layout and holds direct references to its twenty child
 * views plus the root ConstraintLayout. Both inflate overloads end in bind. bind looks up every
 * child by id under the root and stops at the first id it cannot find, throwing with that id's
 * resource name. When all are found it hands every view to the private constructor. The
 * constructor is private and only bind calls it, so every instance has all fields resolved, and
 * the final fields keep a binding tied to the views it was built from.
 */
package com.drararex.AIX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drararex.AIX.R;

public final class RecyclerPopularAddonsItemBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same view bind was given, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAddPkg;

  @NonNull
  public final Button btnRemovePkg;

  @NonNull
  public final ConstraintLayout constraintViewMore;

  @NonNull
  public final ImageView imgInfo;

  @NonNull
  public final ImageView imgPackage;

  @NonNull
  public final ImageView imgRemove;

  @NonNull
  public final ImageView imgStar;

  @NonNull
  public final ImageView infoImg;

  @NonNull
  public final ConstraintLayout offerPriceLayout;

  @NonNull
  public final ConstraintLayout pkgOneLayout;

  @NonNull
  public final ConstraintLayout rightLayout;

  @NonNull
  public final ConstraintLayout soldoutBtnLayout;

  @NonNull
  public final TextView txtBannerDesc;

  @NonNull
  public final TextView txtBannerOffer;

  @NonNull
  public final TextView txtBannerOffers;

  @NonNull
  public final TextView txtBannerTitle;

  @NonNull
  public final TextView txtMealMsg;

  @NonNull
  public final TextView txtMealName;

  /**
   * Declared as a plain View, so only View methods are reachable through this field without a
   * cast, and any view type with this id passes the lookup.
   */
  @NonNull
  public final View txtView;

  @NonNull
  public final TextView txtViewMore;

  /**
   * Private so that bind is the only way to build an instance, which is why none of these non-null
   * fields can be left unset.
   */
  private RecyclerPopularAddonsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnAddPkg, @NonNull Button btnRemovePkg,
      @NonNull ConstraintLayout constraintViewMore, @NonNull ImageView imgInfo,
      @NonNull ImageView imgPackage, @NonNull ImageView imgRemove, @NonNull ImageView imgStar,
      @NonNull ImageView infoImg, @NonNull ConstraintLayout offerPriceLayout,
      @NonNull ConstraintLayout pkgOneLayout, @NonNull ConstraintLayout rightLayout,
      @NonNull ConstraintLayout soldoutBtnLayout, @NonNull TextView txtBannerDesc,
      @NonNull TextView txtBannerOffer, @NonNull TextView txtBannerOffers,
      @NonNull TextView txtBannerTitle, @NonNull TextView txtMealMsg, @NonNull TextView txtMealName,
      @NonNull View txtView, @NonNull TextView txtViewMore) {
    this.rootView = rootView;
    this.btnAddPkg = btnAddPkg;
    this.btnRemovePkg = btnRemovePkg;
    this.constraintViewMore = constraintViewMore;
    this.imgInfo = imgInfo;
    this.imgPackage = imgPackage;
    this.imgRemove = imgRemove;
    this.imgStar = imgStar;
    this.infoImg = infoImg;
    this.offerPriceLayout = offerPriceLayout;
    this.pkgOneLayout = pkgOneLayout;
    this.rightLayout = rightLayout;
    this.soldoutBtnLayout = soldoutBtnLayout;
    this.txtBannerDesc = txtBannerDesc;
    this.txtBannerOffer = txtBannerOffer;
    this.txtBannerOffers = txtBannerOffers;
    this.txtBannerTitle = txtBannerTitle;
    this.txtMealMsg = txtMealMsg;
    this.txtMealName = txtMealName;
    this.txtView = txtView;
    this.txtViewMore = txtViewMore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerPopularAddonsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout attributes get no container to build layout
    // params from, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerPopularAddonsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root from it. Forcing
    // attachToRoot to false makes inflate return the item root rather than parent, and bind needs
    // that root as the base of its lookups.
    View root = inflater.inflate(R.layout.recycler_popular_addons_item, parent, false);
    // With attachToParent true, parent must not be null or addView throws a NullPointerException.
    // The view is added before bind runs, so it stays in parent even if bind then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerPopularAddonsItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Any break leaves the block with id set to the first id not found, and the code after the
    // block turns it into the error. Example: if btnAddPkg is found but btnRemovePkg is not, id
    // holds R.id.btnRemovePkg when the break fires, and the remaining eighteen lookups never run.
    missingId: {
      id = R.id.btnAddPkg;
      // findChildViewById is generic, so the cast to Button happens on this assignment. A view
      // with this id of another type throws ClassCastException rather than the missing-view error.
      Button btnAddPkg = ViewBindings.findChildViewById(rootView, id);
      if (btnAddPkg == null) {
        break missingId;
      }

      id = R.id.btnRemovePkg;
      Button btnRemovePkg = ViewBindings.findChildViewById(rootView, id);
      if (btnRemovePkg == null) {
        break missingId;
      }

      id = R.id.constraintViewMore;
      ConstraintLayout constraintViewMore = ViewBindings.findChildViewById(rootView, id);
      if (constraintViewMore == null) {
        break missingId;
      }

      id = R.id.imgInfo;
      ImageView imgInfo = ViewBindings.findChildViewById(rootView, id);
      if (imgInfo == null) {
        break missingId;
      }

      id = R.id.imgPackage;
      ImageView imgPackage = ViewBindings.findChildViewById(rootView, id);
      if (imgPackage == null) {
        break missingId;
      }

      id = R.id.imgRemove;
      ImageView imgRemove = ViewBindings.findChildViewById(rootView, id);
      if (imgRemove == null) {
        break missingId;
      }

      id = R.id.imgStar;
      ImageView imgStar = ViewBindings.findChildViewById(rootView, id);
      if (imgStar == null) {
        break missingId;
      }

      id = R.id.infoImg;
      ImageView infoImg = ViewBindings.findChildViewById(rootView, id);
      if (infoImg == null) {
        break missingId;
      }

      id = R.id.offerPriceLayout;
      ConstraintLayout offerPriceLayout = ViewBindings.findChildViewById(rootView, id);
      if (offerPriceLayout == null) {
        break missingId;
      }

      id = R.id.pkgOneLayout;
      ConstraintLayout pkgOneLayout = ViewBindings.findChildViewById(rootView, id);
      if (pkgOneLayout == null) {
        break missingId;
      }

      id = R.id.rightLayout;
      ConstraintLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      id = R.id.soldoutBtnLayout;
      ConstraintLayout soldoutBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (soldoutBtnLayout == null) {
        break missingId;
      }

      id = R.id.txtBannerDesc;
      TextView txtBannerDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtBannerDesc == null) {
        break missingId;
      }

      id = R.id.txtBannerOffer;
      TextView txtBannerOffer = ViewBindings.findChildViewById(rootView, id);
      if (txtBannerOffer == null) {
        break missingId;
      }

      id = R.id.txtBannerOffers;
      TextView txtBannerOffers = ViewBindings.findChildViewById(rootView, id);
      if (txtBannerOffers == null) {
        break missingId;
      }

      id = R.id.txtBannerTitle;
      TextView txtBannerTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtBannerTitle == null) {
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

      id = R.id.txtView;
      View txtView = ViewBindings.findChildViewById(rootView, id);
      if (txtView == null) {
        break missingId;
      }

      id = R.id.txtViewMore;
      TextView txtViewMore = ViewBindings.findChildViewById(rootView, id);
      if (txtViewMore == null) {
        break missingId;
      }

      // The root cast runs only after all twenty lookups succeed; a root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new RecyclerPopularAddonsItemBinding((ConstraintLayout) rootView, btnAddPkg,
          btnRemovePkg, constraintViewMore, imgInfo, imgPackage, imgRemove, imgStar, infoImg,
          offerPriceLayout, pkgOneLayout, rightLayout, soldoutBtnLayout, txtBannerDesc,
          txtBannerOffer, txtBannerOffers, txtBannerTitle, txtMealMsg, txtMealName, txtView,
          txtViewMore);
    }
    // getResourceName gives the full name in package:type/entry form, so a missing btnRemovePkg is
    // reported with a message ending in id/btnRemovePkg. Only the first absent view is named even
    // when several are missing, since lookup order decides which break fires.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
